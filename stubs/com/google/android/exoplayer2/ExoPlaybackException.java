/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2;

/** A playback failure, reported through Player.EventListener.onPlayerError. */
public final class ExoPlaybackException extends Exception {
    /**
     * ExoPlayer itself creates this exception through static factory methods, not a public message
     * constructor.
     */
    public ExoPlaybackException(String message) {
        super(message);
    }
}
