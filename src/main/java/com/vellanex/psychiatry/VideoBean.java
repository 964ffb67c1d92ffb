/*
 * Gson fills these from content.json; unlike the other task beans, the id field here is spelled
 * taskid. The bean only stores the five stream URLs; choosing one of them, as the end of a search
 * id, happens in its readers.
 */
package com.vellanex.psychiatry;

/** A video task, with one URL per stream kind. */
public class VideoBean {
    private int orderno;
    private int taskid;
    private int greenflag;
    private String streamingvideo;
    private String hdvideo;
    private String sdvideo;
    private String mobilevideo;
    private String httpvideo;

    public int getOrderno() {
        return orderno;
    }

    public int getTaskid() {
        return taskid;
    }

    public int getGreenflag() {
        return greenflag;
    }

    public String getStreamingvideo() {
        return streamingvideo;
    }

    public String getHdvideo() {
        return hdvideo;
    }

    public String getSdvideo() {
        return sdvideo;
    }

    public String getMobilevideo() {
        return mobilevideo;
    }

    public String getHttpvideo() {
        return httpvideo;
    }
}
