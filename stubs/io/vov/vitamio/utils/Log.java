/*
 * Stand-in for the Vitamio player (a player and renderer, not rebuilt here): nothing is decoded or
 * drawn. It logs what it is asked, with its class name as tag.
 */
package io.vov.vitamio.utils;

public class Log {

    public static void e(String msg) {
        android.util.Log.e("Log", msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
