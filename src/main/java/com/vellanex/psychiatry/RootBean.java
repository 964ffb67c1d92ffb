/*
 * One Gson-filled element of Global.rootarray; when the JSON omits its channels, the empty default
 * list stays.
 */
package com.vellanex.psychiatry;

import java.util.ArrayList;

/** One root of the content, holding its channels. */
public class RootBean {
    private ArrayList<RootchannelBean> rootchannelBeans = new ArrayList<RootchannelBean>();

    public ArrayList<RootchannelBean> getRootchannelBeans() {
        return rootchannelBeans;
    }
}
