package com.fenbelix.Tvguide.activity.web;

/**
 * Class for storing constants
 */
public class Constants {
    /**
     * Single log tag, so all messages that use it filter under one name.
     */
    public static final String LOG_TAG = "WebView";

    /**
     * Base address of the content server: the system property tvguide.host, read each time a URL
     * is built, so a run or a test can point the app at another machine.
     */
    public static String host() {
        return System.getProperty("tvguide.host", "http://203.0.113.10");
    }
}
