// Stand-in for the host's account bridge: the user comes from the settings host.lskey and host.uin.
package com.tencent.news.dynamicload.bridge.account;

public class DLUserInfoUtils {
    /** The login key; "" when nobody is logged in. */
    public static String getLskey() {
        return System.getProperty("host.lskey", "");
    }

    public static String getUin() {
        return System.getProperty("host.uin", "");
    }
}
