/*
 * A Gson-filled subject; search lists its name and image as an entry that opens module.
 */
package com.vellanex.psychiatry;

/** One subject of a channel. */
public class SubjectBean {
    private String subjectname;
    private String imagename;

    public String getSubjectname() {
        return subjectname;
    }

    public String getImagename() {
        return imagename;
    }
}
