/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** A plain FrameLayout that takes a player. */
public class PlayerView extends FrameLayout {
    /**
     * Only stored; ExoPlayer's view also binds it to a video surface.
     */
    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
