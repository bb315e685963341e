package com.drasavik.downloadvideos.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.actions.AdHelpersKt;
import app.download.VideoItem;
import app.storage.CompletedStore;

import b.f.b.b.a2;
import b.f.b.b.b1;
import b.f.b.b.b2;
import b.f.b.b.c2;
import b.f.b.b.d1;
import b.f.b.b.d2;
import b.f.b.b.e2;
import b.f.b.b.f2.a0;
import b.f.b.b.f2.e1;
import b.f.b.b.f2.f1;
import b.f.b.b.j1;
import b.f.b.b.j2.t;
import b.f.b.b.k0;
import b.f.b.b.l1;
import b.f.b.b.m1;
import b.f.b.b.o1;
import b.f.b.b.o2.e0;
import b.f.b.b.o2.j0;
import b.f.b.b.o2.k_2;
import b.f.b.b.o2.o0;
import b.f.b.b.o2.s0;
import b.f.b.b.p1;
import b.f.b.b.r0;
import b.f.b.b.r2.m_2;
import b.f.b.b.s1;
import b.f.b.b.s2.g0;
import b.f.b.b.s2.l_2;
import b.f.b.b.s2.s;
import b.f.b.b.s2.u;
import b.f.b.b.t2.f0;
import b.f.b.b.t2.i0;
import b.f.b.b.t2.p;
import b.f.b.b.t2.r;
import b.f.b.b.u0;
import b.f.b.b.w0;
import b.f.b.b.x0;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import j.b.c.j_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import m.m.b.e;
import m.m.b.f;

/**
 * Fullscreen player for one file path passed in the launching intent. A fresh player is built in
 * every onStart and released in every onStop, and the position is carried across through
 * playbackPosition.
 */
public final class VideoPlayerActivity extends j_2 implements o1.c, View.OnClickListener {
    public CompletedStore completedStore;
    public a2 player;
    /**
     * Saved in onStop and used as the seek target in the next onStart. It is 0 on the first start,
     * so playback starts from the beginning.
     */
    public long playbackPosition;

    public String origin;

    public boolean muted;
    public AudioManager audioManager;

    public String videoPath = "";
    public String videoTitle = "";
    public HashMap viewCache;
    public final m.b_2 dataSourceFactory;

    /**
     * The initializer is an inner class, so it holds a reference to this activity and can use it
     * as the Context it passes on.
     */
    public VideoPlayerActivity() {
        DataSourceFactoryInitializer initializer = new DataSourceFactoryInitializer();
        e.d(initializer, "initializer");
        dataSourceFactory = new m.f<>(initializer, null, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(com.video.downloader.mp4player.R.layout.activity_video_player);

        // Any of these extras may be missing and come back null. A null path skips preparing a
        // source in onStart, and the share and download buttons then only show a toast.
        videoPath = getIntent().getStringExtra("path");
        videoTitle = getIntent().getStringExtra("Video_tittle");
        origin = getIntent().getStringExtra("activity");

        // The share and download buttons get visibility and listeners only for this origin. For
        // any other origin they keep whatever the layout gives them.
        if (origin != null && origin.equals("whatsapp")) {
            final ImageView downloadButton = (ImageView) this.findCachedView(com.video.downloader.mp4player.R.id.downloadButton);
            e.c(downloadButton, "downloadButton");
            downloadButton.setVisibility(View.VISIBLE);
            final ImageView shareWhatsapp = (ImageView) this.findCachedView(com.video.downloader.mp4player.R.id.shareWhatsapp);
            e.c(shareWhatsapp, "shareWhatsapp");
            shareWhatsapp.setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedView(com.video.downloader.mp4player.R.id.shareWhatsapp)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        String path = videoPath;
                        if (path != null) {
                            File file = new File(path);
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                Context applicationContext = getApplicationContext();
                                e.c(applicationContext, "applicationContext");
                                // The authority must match a FileProvider declared under
                                // packageName + ".provider", or getUriForFile throws.
                                Uri uri = FileProvider.getUriForFile(VideoPlayerActivity.this, applicationContext.getPackageName().toString() + ".provider", file);
                                shareIntent.setType("video/*");
                                shareIntent.putExtra("android.intent.extra.SUBJECT", "Checkout this video...");
                                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                                // Lets the app picked in the chooser read the content URI without
                                // holding storage permission itself.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                            } catch (Exception e) {
                            }
                        } else {
                            AdHelpersKt.showToast(VideoPlayerActivity.this, "Can't Share");
                        }

                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            });

            ((ImageView) this.findCachedView(com.video.downloader.mp4player.R.id.downloadButton)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    try {
                        String path = videoPath;
                        String text = "Download Failed";
                        if (path != null) {
                            File file = new File(path);
                            String videoDir = DownloadManager.getDownloadPath();
                            String name = file.getName();
                            e.c(name, "fileToCopy.name");
                            boolean loadedDownload = false;
                            // A file counts as already downloaded when a stored item's link equals
                            // the source file's name. That same name is the last argument to
                            // completedStore.add below, so a second tap on the same file is
                            // detected.
                            Iterator<VideoItem> iterator = completedStore.items.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                if (e.a(iterator.next().link, name)) {
                                    loadedDownload = true;
                                    break;
                                }
                            }
                            if (!loadedDownload) {
                                // The suffix is always appended, even when the name already has
                                // one. For example, "clip.mp4" is saved as "clip.mp4.mp4" in the
                                // download folder.
                                File destination = new File(videoDir + "/" + file.getName() + ".mp4");

                                // The built path always contains a separator, so the destination
                                // has a parent. Missing directories are created before the file.
                                File parentFile = destination.getParentFile();
                                e.b(parentFile);
                                if (!parentFile.exists()) {
                                    parentFile = destination.getParentFile();
                                    e.b(parentFile);
                                    parentFile.mkdirs();
                                }
                                if (!destination.exists()) {
                                    destination.createNewFile();
                                }

                                InputStream inputStream = null;
                                OutputStream outputStream = null;
                                inputStream = new FileInputStream(file);
                                // FileOutputStream truncates an existing destination, so a
                                // leftover file with this name is overwritten rather than appended
                                // to.
                                outputStream = new FileOutputStream(destination);
                                byte[] buffer = new byte[1024];
                                int length;
                                // read returns -1 at end of stream. Each pass writes only the
                                // bytes just read, which can be fewer than 1024 on the last chunk.
                                while ((length = inputStream.read(buffer)) > 0) {
                                    outputStream.write(buffer, 0, length);
                                }
                                inputStream.close();
                                outputStream.close();

                                // The entry is recorded only after both streams are closed, so an
                                // I/O failure partway leaves the store unchanged.
                                completedStore.add(getApplicationContext(), destination.getName(), file.getName());
                                text = "Downloaded Successfully";
                                AdHelpersKt.showToast(VideoPlayerActivity.this, text);
                            } else {
                                text = getResources().getString(R.string.already_downloaded);
                                e.c(text, "resources.getString(R.string.already_downloaded)");
                                AdHelpersKt.showToast(VideoPlayerActivity.this, text);
                            }
                        } else {
                            AdHelpersKt.showToast(VideoPlayerActivity.this, text);
                        }
                    } catch (Throwable throwable) {
                        // Checked exceptions from the copy, such as IOException, leave onClick
                        // unwrapped and are not caught here.
                        throw sneakyThrow(throwable);
                    }
                }
            });
        }

        TextView videoTittles = (TextView) findCachedView(R.id.VideoTittle);
        e.c(videoTittles, "VideoTittle");
        videoTittles.setText(videoTitle);

        ((ImageView) findCachedView(R.id.backVideo)).setOnClickListener(this);

        ((ImageView) findCachedView(R.id.VideoVolume)).setOnClickListener(this);

        AdHelpersKt.showAdmobInterstitial(this, null, null, 3);

        // This is assigned after the listeners are registered. Clicks are only delivered after
        // onCreate returns, so the download handler always sees it set.
        CompletedStore completedVideos = CompletedStore.load(this);
        e.c(completedVideos, "CompletedVideos.load(this)");
        this.completedStore = completedVideos;


    }

    // Rethrows checked exceptions from the click handlers without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void t(c2 timeline, Object manifest, int reason) {
        p1.u(this, timeline, manifest, reason);
    }

    public final void showMutedIcon() {
        ImageView ivVolume = (ImageView) findCachedView(R.id.VideoVolume);
        Object compatLock = j.i.c.a.a;
        ivVolume.setImageDrawable(getDrawable(R.drawable.ic_mute_videoplayer));
    }

    public final void showUnmutedIcon() {
        ImageView ivVolume = (ImageView) findCachedView(R.id.VideoVolume);
        Object compatLock = j.i.c.a.a;
        ivVolume.setImageDrawable(getDrawable(R.drawable.ic_unmute_videoplayer));
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onClick(View view) {
        if (e.a(view, (ImageView) findCachedView(R.id.backVideo))) {
            finish();
        } else if (e.a(view, (ImageView) findCachedView(R.id.VideoVolume))) {
            if (!muted) {
                // ADJUST_MUTE (-100) and ADJUST_UNMUTE (+100) exist from API 23. Older devices use
                // the deprecated setStreamMute instead. Flags 0 means no system volume panel is
                // shown.
                if (Build.VERSION.SDK_INT >= 23) {
                    AudioManager audioManager = this.audioManager;
                    e.b(audioManager);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
                } else {
                    AudioManager audioManager2 = this.audioManager;
                    e.b(audioManager2);
                    audioManager2.setStreamMute(AudioManager.STREAM_MUSIC, true);
                }
                muted = true;
                showMutedIcon();
            } else {

                if (Build.VERSION.SDK_INT >= 23) {
                    AudioManager audioManager = this.audioManager;
                    e.b(audioManager);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, +100, 0);
                } else {
                    AudioManager audioManager2 = this.audioManager;
                    e.b(audioManager2);
                    audioManager2.setStreamMute(AudioManager.STREAM_MUSIC, false);
                }
                muted = false;
                showUnmutedIcon();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AudioManager audioManager = this.audioManager;
        e.b(audioManager);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case 24:
                // Stream volume is never negative, so volume up always shows the unmuted icon.
                if (streamVolume >= 0) {
                    showUnmutedIcon();
                    return true;
                }
                break;
            case 25:
                // Volume down shows the muted icon only once the stream has reached 0.
                if (streamVolume > 0) {
                    showUnmutedIcon();
                    return true;
                }
                break;
            // Back finishes the activity. Every other key is consumed here by returning true and
            // never reaches the default handling.
            default:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        finish();
                }
                return true;
        }

        showMutedIcon();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new player per onStart pairs with the full release in onStop. Reusing a released
        // player is not supported by this flow.
        a2.b_2 builder = new a2.b_2(this);
        m_2.g(!builder.q_2);
        builder.q_2 = true;
        this.player = new a2(builder);

        // Without a path the player is still attached, seeked and paused below, just with no
        // media.
        if (videoPath != null) {
            Uri videoUri = Uri.parse(videoPath);
            e.c(videoUri, "uri");
            b.f.b.b.o2.m_2 mediaSource;
            String label;

            if (e.a("", "dash")) {
                DashMediaSource.Factory build = new DashMediaSource.Factory((l_2.a) dataSourceFactory.getValue());
                d1.c builder2 = new d1.c();
                builder2.b_4 = videoUri;
                builder2.c = "application/dash+xml";
                builder2.u = null;
                d1 mediaItem = builder2.a();

                Objects.requireNonNull(mediaItem.b_4);
                b.f.b.b.o2.w0.k.c parser = new b.f.b.b.o2.w0.k.c();
                List streamKeys = mediaItem.b_4.e.isEmpty() ? build.h : mediaItem.b_4.e;
                g0.a parser2;
                if (!streamKeys.isEmpty()) {
                    parser2 = new b.f.b.b.n2.b_2<>(parser, streamKeys);
                } else {
                    parser2 = parser;
                }

                d1.g playbackProperties = mediaItem.b_4;
                Object tag = playbackProperties.h;

                boolean needsTagUpdate = playbackProperties.e.isEmpty() && !streamKeys.isEmpty();
                boolean needsCustomCacheKeyUpdate = mediaItem.c.a == -9223372036854775807L && build.f != -9223372036854775807L;
                if (needsTagUpdate || needsCustomCacheKeyUpdate) {
                    d1.c builder3 = mediaItem.a();
                    if (needsTagUpdate) {
                        builder3.p = !streamKeys.isEmpty() ? Collections.unmodifiableList(new ArrayList(streamKeys)) : Collections.emptyList();
                    }
                    if (needsCustomCacheKeyUpdate) {
                        builder3.w = build.f;
                    }
                    mediaItem = builder3.a();
                }
                mediaSource = new DashMediaSource(mediaItem, null, build.b, parser2, build.a, build.d, ((t) build.c).b(mediaItem),
                        build.e, build.g, null);
                label = "DashMediaSource.Factory(\u2026y).createMediaSource(uri)";
            } else {
                l_2.a upstreamFactory = ((l_2.a) dataSourceFactory.getValue());
                b.f.b.b.k2.f extractorsFactory = new b.f.b.b.k2.f();
                k_2 extractorsAdapter = new k_2(extractorsFactory);

                t drmProvider = new t();
                u loadErrorPolicy = new u();
                d1.c itemBuilder = new d1.c();
                itemBuilder.b_4 = videoUri;
                d1 progressiveItem = itemBuilder.a();

                Objects.requireNonNull(progressiveItem.b_4);
                Object tag = progressiveItem.b_4.h;
                mediaSource = new j0(progressiveItem, upstreamFactory, extractorsAdapter, drmProvider.b(progressiveItem), loadErrorPolicy, 1048576, null);
                label = "ProgressiveMediaSource.F\u2026y).createMediaSource(uri)";
            }

            e.c(mediaSource, label);

            a2 exoPlayer = this.player;
            if (exoPlayer == null) {
                e.f("simpleExoplayer");
                throw null;
            }

            exoPlayer.a0();
            List mediaSourceList = Collections.singletonList(mediaSource);
            exoPlayer.a0();
            u0 playerImpl = exoPlayer.e;
            playerImpl.S();
            playerImpl.R();
            playerImpl.u++;
            if (!playerImpl.l.isEmpty()) {
                playerImpl.Y(0, playerImpl.l.size());
            }
            ArrayList holders = new ArrayList();
            // Sources are inserted at index i, which keeps them in list order. With one source
            // this is a single insertion at 0.
            for (int i = 0; i < mediaSourceList.size(); i++) {
                j1.c holder = new j1.c((e0) mediaSourceList.get(i), playerImpl.m);
                holders.add(holder);
                playerImpl.l.add(i + 0, new u0.a(holder.b, holder.a.n));
            }

            o0 previousShuffleOrder = playerImpl.y;
            playerImpl.y = previousShuffleOrder.d(0, holders.size());
            s1 playlistTimeline = new s1(playerImpl.l, playerImpl.y);
            if (!playlistTimeline.q() && -1 >= playlistTimeline.e) {
                throw new b1(playlistTimeline, -1, -9223372036854775807L);
            }
            int firstWindowIndex = playlistTimeline.a(playerImpl.t);

            l1 maskedInfo = playerImpl.W(playerImpl.B, playlistTimeline, playerImpl.T(playlistTimeline, firstWindowIndex, -9223372036854775807L));
            int maskedState = maskedInfo.e;
            // When a first window exists and the state is not 1, the state becomes 4 if the
            // timeline is empty or the index is past its end, and 2 otherwise.
            if (!(firstWindowIndex == -1 || maskedState == 1)) {
                maskedState = playlistTimeline.q() || firstWindowIndex >= playlistTimeline.e ? 4 : 2;
            }
            l1 newPlaybackInfo = maskedInfo.f(maskedState);

            long startPositionUs = k0.a(-9223372036854775807L);
            o0 shuffleOrder = playerImpl.y;
            p handler = playerImpl.h.u;
            w0.a message = new w0.a(holders, shuffleOrder, firstWindowIndex, startPositionUs, null);
            ((f0.b_2) ((f0) handler).c(17, message)).b();

            playerImpl.b0(newPlaybackInfo, 0, 1, false, !playerImpl.B.b_4.a.equals(newPlaybackInfo.b_4.a) && !playerImpl.B.a.q(), 4, playerImpl.b(newPlaybackInfo), -1);

            exoPlayer.d();

        }


        // The view is attached after the source is set. The seek and pause below apply to the
        // player the view now shows.
        PlayerView playerView = (PlayerView) findCachedView(R.id.exoplayerView);
        e.c(playerView, "exoplayerView");

        a2 attachedPlayer = this.player;
        if (attachedPlayer == null) {
            e.f("simpleExoplayer");
            throw null;
        }
        playerView.setPlayer(attachedPlayer);

        a2 seekingPlayer = this.player;
        if (seekingPlayer == null) {
            e.f("simpleExoplayer");
            throw null;
        }
        // Restores the position saved in the last onStop within the current window. It is 0 on the
        // first start.
        seekingPlayer.k(seekingPlayer.O(), this.playbackPosition);

        a2 pausedPlayer = this.player;
        if (pausedPlayer == null) {
            e.f("simpleExoplayer");
            throw null;
        }
        pausedPlayer.a0();
        // Playback starts paused after every onStart, including a return from the background, so
        // the user has to press play.
        boolean playWhenReady = false;
        int playerCommand = pausedPlayer.o_2.d(playWhenReady, pausedPlayer.p());
        pausedPlayer.Z(playWhenReady, playerCommand, a2.T(playWhenReady, playerCommand));

        a2 listenedPlayer = this.player;
        if (listenedPlayer == null) {
            e.f("simpleExoplayer");
            throw null;
        }
        // Registered last, so state changes from the setup above are not delivered to j or v here.
        listenedPlayer.B(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        a2 currentPlayer = this.player;
        if (currentPlayer == null) {
            e.f("simpleExoplayer");
            throw null;
        }
        // The position is read before release, because the player cannot be queried after it is
        // torn down.
        this.playbackPosition = currentPlayer.R();

        a2 releasedPlayer = this.player;
        if (releasedPlayer == null) {
            e.f("simpleExoplayer");
            throw null;
        }
        releasedPlayer.a0();
        if (i0.a_4 < 21) {
            if (releasedPlayer.t_2 != null) {
                releasedPlayer.t_2.release();
                releasedPlayer.t_2 = null;
            }
        }
        releasedPlayer.n.a(false);
        b2 streamVolumeManager = releasedPlayer.p;
        b2.c volumeReceiver = streamVolumeManager.e;
        if (volumeReceiver != null) {
            try {
                streamVolumeManager.a.unregisterReceiver(volumeReceiver);
            } catch (RuntimeException e) {
                b.f.b.b.t2.s.a("Error unregistering stream volume receiver", e);
            }
            streamVolumeManager.e = null;
        }
        d2 wakeLockManager = releasedPlayer.q_2;
        wakeLockManager.d = false;
        wakeLockManager.a();
        e2 wifiLockManager = releasedPlayer.r;
        wifiLockManager.d = false;
        wifiLockManager.a();
        b.f.b.b.g0 audioFocusManager = releasedPlayer.o_2;
        audioFocusManager.c = null;
        audioFocusManager.a();
        u0 playerImpl = releasedPlayer.e;
        Objects.requireNonNull(playerImpl);
        String playerId = Integer.toHexString(System.identityHashCode(playerImpl));
        String deviceInfo = i0.e;
        HashSet<String> registeredModules = x0.a;
        String registeredNames;
        synchronized (x0.class) {
            registeredNames = x0.b;
        }
        String.valueOf(playerId).length();
        String.valueOf(deviceInfo).length();
        String.valueOf(registeredNames).length();
        w0 internalPlayer = playerImpl.h;
        // Asks the playback thread to release and waits for it up to its timeout.
        boolean released;
        synchronized (internalPlayer) {
            if (!internalPlayer.M && internalPlayer.v.isAlive()) {
                ((f0) internalPlayer.u).e(7);
                long remainingMs = internalPlayer.I;
                synchronized (internalPlayer) {
                    // The wait runs against a fixed deadline. Each pass recomputes the time left,
                    // so spurious wakeups do not extend the total wait. For example, a 500 ms
                    // timeout that wakes after 200 ms waits about 300 ms more.
                    long deadlineMs = internalPlayer.D.a() + remainingMs;
                    boolean interrupted = false;
                    while (true) {
                        if (Boolean.valueOf(internalPlayer.M).booleanValue() || remainingMs <= 0) {
                            break;
                        }
                        try {
                            internalPlayer.D.d();
                            internalPlayer.wait(remainingMs);
                        } catch (InterruptedException ignored) {
                            interrupted = true;
                        }
                        remainingMs = deadlineMs - internalPlayer.D.a();
                    }
                    // An interrupt during the wait is swallowed so the wait can finish. The flag
                    // is then set again so callers still see it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
                released = internalPlayer.M;
            } else {
                released = true;
            }
        }
        if (!released) {
            r listeners = playerImpl.i;
            listeners.b(11, b.f.b.b.s.a);
            listeners.a();
        }
        playerImpl.i.c();
        ((f0) playerImpl.f).a.removeCallbacksAndMessages(null);
        e1 analyticsCollector = playerImpl.o;
        if (analyticsCollector != null) {
            playerImpl.q.b(analyticsCollector);
        }
        l1 idleInfo = playerImpl.B.f(1);
        playerImpl.B = idleInfo;
        l1 resetInfo = idleInfo.a(idleInfo.b_4);
        playerImpl.B = resetInfo;
        resetInfo.q = resetInfo.s;
        playerImpl.B.r_2 = 0L;
        e1 playerAnalytics = releasedPlayer.m;
        f1.a eventTime = playerAnalytics.l0();
        playerAnalytics.s.put(1036, eventTime);
        r listenerSet = playerAnalytics.t_2;
        a0 releasedEvent = new a0(eventTime);
        f0 listenerHandler = (f0) listenerSet.b;
        Objects.requireNonNull(listenerHandler);
        f0.b_2 handlerMessage = f0.d();
        handlerMessage.a = listenerHandler.a.obtainMessage(1, 1036, 0, releasedEvent);
        handlerMessage.b();
        releasedPlayer.V();
        Surface surface = releasedPlayer.v;
        if (surface != null) {
            surface.release();
            releasedPlayer.v = null;
        }
        if (releasedPlayer.K) {
            throw null;
        }
        releasedPlayer.H = Collections.emptyList();
    }

    /**
     * The callbacks from here on forward their arguments unchanged. Only j and v add behaviour in
     * this activity.
     */
    @Override
    public void A(o1.b_2 events) {
        p1.a(this, events);
    }

    @Override
    public void I(c2 timeline, int reason) {
        p1.t(this, timeline, reason);
    }

    @Override
    public void O(int repeatMode) {
        p1.j(this, repeatMode);
    }

    @Override
    public void P(boolean playWhenReady, int playbackState) {
        p1.h(this, playWhenReady, playbackState);
    }

    @Override
    public void R(s0 trackGroups, b.f.b.b.q2.l_2 trackSelections) {
        p1.v(this, trackGroups, trackSelections);
    }

    @Override
    public void T(b.f.b.b.e1 error) {
        p1.g(this, error);
    }

    /**
     * Looks up views by id once and reuses them. A null result is also stored, but get then
     * returns null again, so a missing view is looked up anew on each call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void W(boolean isLoading) {
        p1.r(this, isLoading);
    }

    @Override
    public void Y(m1 mediaMetadata) {
        p1.i(this, mediaMetadata);
    }

    @Override
    public void b() {
        p1.q(this);
    }

    @Override
    public void c0(o1 player, o1.d events) {
        p1.b(this, player, events);
    }

    @Override
    public void e(o1.f oldPosition, o1.f newPosition, int reason) {
        p1.o(this, oldPosition, newPosition, reason);
    }

    @Override
    public void g(int value) {
        p1.k(this, value);
    }

    /**
     * State 2 shows the spinner, and states 3 and 4 hide it. Any other state leaves the spinner as
     * it was.
     */
    @Override
    public void j(boolean playWhenReady, int playbackState) {
        if (playbackState == 2) {
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
            e.c(progressBar, "progressBar");
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == 3 || playbackState == 4) {
            ProgressBar progressBar2 = (ProgressBar) findCachedView(R.id.progressBar);
            e.c(progressBar2, "progressBar");
            progressBar2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void k0(boolean flag) {
        p1.d(this, flag);
    }

    @Override
    public void l(boolean flag) {
        p1.e(this, flag);
    }

    @Override
    public void m(int value) {
        p1.n(this, value);
    }

    @Override
    public void q(List list) {
        p1.s(this, list);
    }

    @Override
    public void u(int value) {
        p1.p(this, value);
    }

    /**
     * The error's own text is appended to the toast. Nothing else here stops playback or retries.
     */
    @Override
    public void v(r0 error) {
        e.d(error, "error");
        AdHelpersKt.showToast(this, "Something went wrong Try again......" + error);

    }

    @Override
    public void x(boolean flag) {
        p1.c(this, flag);
    }

    @Override
    public void z(d1 mediaItem, int reason) {
        p1.f(this, mediaItem, reason);
    }

    /**
     * Supplies the value behind dataSourceFactory, built with this activity as the Context.
     */
    final class DataSourceFactoryInitializer extends f implements m.m.a.a<s> {
        DataSourceFactoryInitializer() {
            super(0);
        }

        @Override
        public s b() {
            return new s(VideoPlayerActivity.this, "exoplayer-sample");
        }
    }
}
