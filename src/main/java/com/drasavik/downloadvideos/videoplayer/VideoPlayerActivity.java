/*
 * Plays a single local video with ExoPlayer and offers back, mute, and, for one launch origin,
 * share and copy-to-downloads buttons. onCreate reads the path, title and origin from the intent
 * extras, wires the buttons and loads the completed-downloads store. onStart then builds a fresh
 * player, prepares it with the path, attaches it to the PlayerView, seeks to the saved position
 * and registers this activity for player events. onStop saves the position and releases that
 * player, so each start/stop pair owns exactly one player instance. Views are looked up through
 * findCachedView, which keeps them in a shared map.
 */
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

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import androidx.appcompat.app.AppCompatActivity;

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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Serves as its own player-event listener (spinner and error toast) and as the click listener for
 * the back and volume buttons.
 */
public final class VideoPlayerActivity extends AppCompatActivity implements Player.EventListener, View.OnClickListener {
    public CompletedStore completedStore;
    public SimpleExoPlayer player;
    /**
     * Position in milliseconds written in onStop and used as the seek target in the next onStart;
     * it is 0 on the first start.
     */
    public long playbackPosition;

    public String origin;

    /**
     * Tracks the state the volume button last set; onClick reads it to decide whether the next tap
     * mutes or unmutes.
     */
    public boolean muted;
    public AudioManager audioManager;

    public String videoPath = "";
    public String videoTitle = "";
    /**
     * Map from view id to the View found for it, created on the first findCachedView call.
     */
    public HashMap viewCache;
    /**
     * Built on the first getValue call in onStart and then reused by every later player, while the
     * player itself is rebuilt on each start.
     */
    public final Lazy<DefaultDataSourceFactory> dataSourceFactory;

    /**
     * The null check always passes because the initializer was created on the line before.
     */
    public VideoPlayerActivity() {
        DataSourceFactoryInitializer initializer = new DataSourceFactoryInitializer();
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        dataSourceFactory = LazyKt.lazy(initializer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.activity_video_player);

        // getStringExtra returns null when an extra is absent; the share and copy handlers and
        // onStart each check videoPath for null before using it.
        videoPath = getIntent().getStringExtra("path");
        videoTitle = getIntent().getStringExtra("Video_tittle");
        origin = getIntent().getStringExtra("activity");

        // Only this origin shows the share and copy buttons; for any other origin, or none, they
        // keep the visibility the layout gives them.
        if (origin != null && origin.equals("whatsapp")) {
            final ImageView downloadButton = (ImageView) this.findCachedView(R.id.downloadButton);
            Intrinsics.checkNotNullExpressionValue(downloadButton, "downloadButton");
            downloadButton.setVisibility(View.VISIBLE);
            final ImageView shareWhatsapp = (ImageView) this.findCachedView(R.id.shareWhatsapp);
            Intrinsics.checkNotNullExpressionValue(shareWhatsapp, "shareWhatsapp");
            shareWhatsapp.setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedView(R.id.shareWhatsapp)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        String path = videoPath;
                        if (path != null) {
                            File file = new File(path);
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                Context applicationContext = getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                // The authority is the package name plus ".provider" and has to
                                // match a FileProvider declared for the app; getUriForFile throws
                                // if it does not or if the file is outside the provider's paths,
                                // and the catch below turns that into the "Can't Share" toast.
                                Uri uri = FileProvider.getUriForFile(VideoPlayerActivity.this, applicationContext.getPackageName().toString() + ".provider", file);
                                shareIntent.setType("video/*");
                                shareIntent.putExtra("android.intent.extra.SUBJECT", "Checkout this video...");
                                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                                // Lets the app chosen in the chooser read the content URI without
                                // any storage permission of its own.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                            } catch (Exception e) {
                                AdHelpersKt.showToast(VideoPlayerActivity.this, "Can't Share");
                            }
                        } else {
                            AdHelpersKt.showToast(VideoPlayerActivity.this, "Can't Share");
                        }

                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            });

            ((ImageView) this.findCachedView(R.id.downloadButton)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    try {
                        String path = videoPath;
                        String text = "Download Failed";
                        if (path != null) {
                            File file = new File(path);
                            // The copy lands in the download directory as "<source name>.mp4", so
                            // a source named "clip.mp4" becomes "clip.mp4.mp4" there.
                            String videoDir = DownloadManager.getDownloadDirectory();
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "fileToCopy.name");
                            // Scans the completed store for an item whose link equals the source
                            // file name and stops at the first match; a match skips the copy and
                            // shows the already-downloaded message instead.
                            boolean alreadyDownloaded = false;
                            // completedStore is assigned at the end of onCreate, which finishes
                            // before any click can run, so it is set by the time this handler
                            // executes.
                            Iterator<VideoItem> iterator = completedStore.items.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                if (Intrinsics.areEqual(iterator.next().link, name)) {
                                    alreadyDownloaded = true;
                                    break;
                                }
                            }
                            if (!alreadyDownloaded) {
                                File destination = new File(videoDir + "/" + file.getName() + ".mp4");

                                // Creates any missing parent directories before the destination
                                // file, so the copy below can open it for writing.
                                File parentFile = destination.getParentFile();
                                Intrinsics.checkNotNull(parentFile);
                                if (!parentFile.exists()) {
                                    parentFile = destination.getParentFile();
                                    Intrinsics.checkNotNull(parentFile);
                                    parentFile.mkdirs();
                                }
                                if (!destination.exists()) {
                                    destination.createNewFile();
                                }

                                // FileOutputStream truncates an existing destination, so a
                                // leftover file with this name is overwritten rather than appended
                                // to. Both streams close when the copy ends or fails.
                                try (InputStream inputStream = new FileInputStream(file);
                                     OutputStream outputStream = new FileOutputStream(destination)) {
                                    // Copies 1024 bytes at a time; read returns -1 at end of file,
                                    // which ends the loop.
                                    byte[] buffer = new byte[1024];
                                    int length;
                                    while ((length = inputStream.read(buffer)) > 0) {
                                        outputStream.write(buffer, 0, length);
                                    }
                                }

                                // The store entry is recorded only after the copy finishes; an
                                // exception during the copy skips it and reaches the catch below.
                                completedStore.add(getApplicationContext(), destination.getName(), file.getName());
                                text = "Downloaded Successfully";
                                AdHelpersKt.showToast(VideoPlayerActivity.this, text);
                            } else {
                                text = getResources().getString(R.string.already_downloaded);
                                Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.already_downloaded)");
                                AdHelpersKt.showToast(VideoPlayerActivity.this, text);
                            }
                        } else {
                            AdHelpersKt.showToast(VideoPlayerActivity.this, text);
                        }
                    } catch (Throwable throwable) {
                        // A copy that fails, for example on an IOException, is reported as failed.
                        AdHelpersKt.showToast(VideoPlayerActivity.this, "Download Failed");
                    }
                }
            });
        }

        // Sets the title from the intent extra; a null extra leaves the view empty.
        TextView titleView = (TextView) findCachedView(R.id.VideoTittle);
        Intrinsics.checkNotNullExpressionValue(titleView, "VideoTittle");
        titleView.setText(videoTitle);

        ((ImageView) findCachedView(R.id.backVideo)).setOnClickListener(this);

        ((ImageView) findCachedView(R.id.VideoVolume)).setOnClickListener(this);

        // Shows an interstitial ad through the shared ad helper each time the activity is created.
        AdHelpersKt.showAdmobInterstitial(this);

        CompletedStore completedVideos = CompletedStore.load(this);
        Intrinsics.checkNotNullExpressionValue(completedVideos, "CompletedVideos.load(this)");
        this.completedStore = completedVideos;


    }

    /**
     * Only swaps the icon; onClick and onKeyUp decide when it is called.
     */
    public final void showMutedIcon() {
        ImageView volumeButton = (ImageView) findCachedView(R.id.VideoVolume);
        volumeButton.setImageDrawable(getDrawable(R.drawable.ic_mute_videoplayer));
    }

    public final void showUnmutedIcon() {
        ImageView volumeButton = (ImageView) findCachedView(R.id.VideoVolume);
        volumeButton.setImageDrawable(getDrawable(R.drawable.ic_unmute_videoplayer));
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Views are compared against the cached instances from findCachedView, so both lookups return
     * the same object for a given id.
     */
    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (ImageView) findCachedView(R.id.backVideo))) {
            finish();
        } else if (Intrinsics.areEqual(view, (ImageView) findCachedView(R.id.VideoVolume))) {
            if (!muted) {
                // From API 23 the stream is muted with adjustStreamVolume; older releases use
                // setStreamMute. A flags value of 0 means the system volume panel is not shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AudioManager audioManager = this.audioManager;
                    Intrinsics.checkNotNull(audioManager);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                } else {
                    AudioManager audioManager = this.audioManager;
                    Intrinsics.checkNotNull(audioManager);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                }
                // The flag and icon are updated after the audio call, so the next tap takes the
                // opposite branch.
                muted = true;
                showMutedIcon();
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AudioManager audioManager = this.audioManager;
                    Intrinsics.checkNotNull(audioManager);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                } else {
                    AudioManager audioManager = this.audioManager;
                    Intrinsics.checkNotNull(audioManager);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                }
                muted = false;
                showUnmutedIcon();
            }
        }
    }

    /**
     * Runs after a hardware key is released and reads the music stream volume at that moment to
     * pick the icon; only the icon changes, and the muted flag used by onClick is left as it was.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AudioManager audioManager = this.audioManager;
        Intrinsics.checkNotNull(audioManager);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (streamVolume >= 0) {
                    showUnmutedIcon();
                    return true;
                }
                break;
            // Volume down shows the unmuted icon while volume remains, but at 0 it breaks out to
            // the muted icon. For example, pressing down at volume 1 leaves 0, so the muted icon
            // appears.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (streamVolume > 0) {
                    showUnmutedIcon();
                    return true;
                }
                break;
            // Back finishes the activity; every other key returns true without touching the icon.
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

    /**
     * A new player is built on every start because onStop releases the previous one.
     */
    @Override
    public void onStart() {
        super.onStart();

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        this.player = builder.build();

        if (videoPath != null) {
            // The path is parsed as a URI with no scheme; ExoPlayer's default data source reads
            // such URIs as local files.
            Uri videoUri = Uri.parse(videoPath);
            Intrinsics.checkNotNullExpressionValue(videoUri, "uri");
            MediaSource mediaSource;
            String label;

            if (Intrinsics.areEqual("", "dash")) {
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dataSourceFactory.getValue());
                MediaItem.Builder dashItemBuilder = new MediaItem.Builder();
                dashItemBuilder.setUri(videoUri);
                dashItemBuilder.setMimeType("application/dash+xml");
                MediaItem mediaItem = dashItemBuilder.build();
                mediaSource = dashFactory.createMediaSource(mediaItem);
                label = "DashMediaSource.Factory(\u2026y).createMediaSource(uri)";
            } else {
                // The progressive source handles single-file containers such as MP4 and draws its
                // bytes from the lazily built factory.
                DefaultDataSourceFactory upstreamFactory = dataSourceFactory.getValue();
                MediaItem.Builder itemBuilder = new MediaItem.Builder();
                itemBuilder.setUri(videoUri);
                MediaItem progressiveItem = itemBuilder.build();
                mediaSource = new ProgressiveMediaSource.Factory(upstreamFactory).createMediaSource(progressiveItem);
                label = "ProgressiveMediaSource.F\u2026y).createMediaSource(uri)";
            }

            // The label is used only as the message for this null check.
            Intrinsics.checkNotNullExpressionValue(mediaSource, label);

            SimpleExoPlayer exoPlayer = this.player;
            if (exoPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("simpleExoplayer");
                throw null;
            }

            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();

        }


        PlayerView playerView = (PlayerView) findCachedView(R.id.exoplayerView);
        Intrinsics.checkNotNullExpressionValue(playerView, "exoplayerView");

        SimpleExoPlayer attachedPlayer = this.player;
        if (attachedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoplayer");
            throw null;
        }
        playerView.setPlayer(attachedPlayer);

        SimpleExoPlayer seekingPlayer = this.player;
        if (seekingPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoplayer");
            throw null;
        }
        // Restores the position saved by the last onStop; on the first start this seeks to 0.
        seekingPlayer.seekTo(seekingPlayer.getCurrentWindowIndex(), this.playbackPosition);

        SimpleExoPlayer pausedPlayer = this.player;
        if (pausedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoplayer");
            throw null;
        }
        // The player starts paused, so playback waits until something sets playWhenReady to true.
        boolean playWhenReady = false;
        pausedPlayer.setPlayWhenReady(playWhenReady);

        SimpleExoPlayer listenedPlayer = this.player;
        if (listenedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoplayer");
            throw null;
        }
        // Registered last, so state changes from the setup above are not delivered to
        // onPlayerStateChanged or onPlayerError here.
        listenedPlayer.addListener(this);
    }

    /**
     * The position is read before release, since the released player is not used again; the next
     * onStart replaces it.
     */
    @Override
    public void onStop() {
        super.onStop();

        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoplayer");
            throw null;
        }
        this.playbackPosition = currentPlayer.getCurrentPosition();

        SimpleExoPlayer releasedPlayer = this.player;
        if (releasedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoplayer");
            throw null;
        }
        releasedPlayer.release();
    }

    /**
     * The first lookup of an id calls findViewById and stores the result, and later calls return
     * the stored View. A null result is stored too, but it reads back as null, so a missing id is
     * looked up again on each call.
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

    /**
     * Buffering shows the spinner, and ready or ended hide it with INVISIBLE so the layout keeps
     * its space; an idle state leaves it unchanged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED) {
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The toast appends the exception's string form to the message, and nothing else is done about
     * the failure.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AdHelpersKt.showToast(this, "Something went wrong Try again......" + error);

    }

    /**
     * Supplies the lazily created data source factory for dataSourceFactory; it runs once, on the
     * first getValue call.
     */
    final class DataSourceFactoryInitializer extends Lambda<DefaultDataSourceFactory> implements Function0<DefaultDataSourceFactory> {
        DataSourceFactoryInitializer() {
            super(0);
        }

        @Override
        public DefaultDataSourceFactory invoke() {
            // The second argument is the user-agent string the factory passes to its HTTP data
            // source.
            return new DefaultDataSourceFactory(VideoPlayerActivity.this, "exoplayer-sample");
        }
    }
}
