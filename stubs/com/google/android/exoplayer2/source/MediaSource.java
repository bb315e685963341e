/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

/** A source of media that a player can be given. */
public interface MediaSource {
    /**
     * ExoPlayer's MediaSource interface declares many more methods.
     */
    MediaItem getMediaItem();
}
