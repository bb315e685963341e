/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which is not served here: a plain
 * renderer-less player that keeps its media item, position, play-when-ready and listeners.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * prepare() moves to buffering at once, then on the player's looper to ready when the source's
 * file exists, or reports an error and goes idle when it does not.
 */
public final class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private int windowIndex;
    private long positionMs;
    /**
     * Starts true here, whereas ExoPlayer's players start with play-when-ready false.
     */
    private boolean playWhenReady = true;
    private int playbackState = STATE_IDLE;
    private boolean released;

    private SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        windowIndex = 0;
        positionMs = 0;
    }

    public void prepare() {
        final MediaSource source = mediaSource;
        if (source == null) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (released || source != mediaSource) {
                return;
            }
            Uri uri = source.getMediaItem().playbackProperties.uri;
            String path = uri == null ? null : uri.getPath();
            // Ready depends only on the path existing as a file; nothing is read or decoded,
            // unlike ExoPlayer, which loads and parses the media.
            if (path != null && new File(path).exists()) {
                setState(STATE_READY);
            } else {
                ExoPlaybackException error = new ExoPlaybackException("Source error: " + uri);
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerError(error);
                }
                setState(STATE_IDLE);
            }
        });
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public long getCurrentPosition() {
        // Only returns the last seek position; unlike ExoPlayer, it never advances during
        // playback.
        return positionMs;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void release() {
        released = true;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyState();
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
