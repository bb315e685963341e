/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

/** The uri (and mime type) of one piece of media. */
public final class MediaItem {
    public final PlaybackProperties playbackProperties;

    private MediaItem(Uri uri, String mimeType) {
        // Always builds playbackProperties, even without a uri, whereas ExoPlayer's builder leaves
        // it null when no uri was set.
        this.playbackProperties = new PlaybackProperties(uri, mimeType);
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class PlaybackProperties {
        public final Uri uri;
        public final String mimeType;

        PlaybackProperties(Uri uri, String mimeType) {
            this.uri = uri;
            this.mimeType = mimeType;
        }
    }

    public static final class Builder {
        private Uri uri;
        private String mimeType;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri, mimeType);
        }
    }
}
