/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2;

/** Player states and the listener that the activity registers. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * Declares just two of the callbacks that ExoPlayer's EventListener has.
     */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
