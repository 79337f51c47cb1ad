package com.fenbelix.Tvguide.activity.web;

/**
 * Class for storing constants
 */
public class Constants {
    /**
     * Single log tag, so all messages that use it filter under one name.
     */
    public static final String LOG_TAG = "WebView";
}
