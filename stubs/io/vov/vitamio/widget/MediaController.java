/*
 * Stand-in for the Vitamio player (a player and renderer, not rebuilt here): nothing is decoded or
 * drawn. It logs what it is asked, with its class name as tag.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController {

    public MediaController(Context context) {
    }
}
