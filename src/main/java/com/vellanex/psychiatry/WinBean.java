/*
 * A public list that every screen reads directly; GlobalApplicationClass replaces the whole
 * instance at start.
 */
package com.vellanex.psychiatry;

import java.util.ArrayList;

/** The content's app objects: one per module, or a single one whose chapters are the top level. */
public class WinBean {
    public ArrayList<AppBean> appobj = new ArrayList<AppBean>();
}
