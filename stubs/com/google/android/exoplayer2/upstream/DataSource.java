/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2.upstream;

/** Reads media data; sources are built from a Factory of these. */
public interface DataSource {
    /**
     * Lacks ExoPlayer's createDataSource method.
     */
    interface Factory {
    }
}
