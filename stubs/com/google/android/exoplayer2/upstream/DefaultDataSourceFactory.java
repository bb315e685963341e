/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** The data-source factory for local files and http. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Ignores both arguments; builds no data source.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
