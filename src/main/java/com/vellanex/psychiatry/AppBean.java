/*
 * Holds a module's title, image name and chapter list, as Gson fills them from content.json; when
 * the JSON omits the chapters, the empty list from the field initializer stays.
 */
package com.vellanex.psychiatry;

import java.util.ArrayList;

/** One module of the content. */
public class AppBean {
    private String apptitle;
    private String appimagename;
    private ArrayList<ChepterBean> chepterlist = new ArrayList<ChepterBean>();

    public String getApptitle() {
        return apptitle;
    }

    public String getAppimagename() {
        return appimagename;
    }

    public ArrayList<ChepterBean> getChepterlist() {
        return chepterlist;
    }
}
