/*
 * Stand-in for the Vitamio player (a player and renderer, not rebuilt here): nothing is decoded or
 * drawn. It logs what it is asked, with its class name as tag.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
