/*
 * Runs video downloads as a started service, one at a time. start copies a DownloadItem into the
 * shared intent. onStartCommand checks for a link and the Wi-Fi setting, then swaps out any
 * running Download under the class lock and runs the new one on its own thread. instance and
 * current are statics touched by both the UI thread and the download threads.
 */
package com.drasavik.downloadvideos.downloads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.drasavik.downloadvideos.main.MyApp;
import com.video.downloader.mp4player.R;

import app.download.DownloadItem;
import app.storage.CompletedStore;
import app.storage.DownloadStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the queue's head, one video at a time. Each start reads the item from the intent
 * extras (link, name, type, size, page, chunked, website) and fetches the link into the download
 * folder as name.type, carrying on from a partial file where the server answers a range request.
 * Once it ends, the item leaves downloads.dat (a finished one goes to completed.dat), then the
 * static listeners hear of it on the download thread; with none set the service starts the next.
 */
public class DownloadManager extends Service {
    /**
     * This is static, so a listener stays until it is replaced. While one is set, it rather than
     * the service decides what runs after a finished download.
     */
    public static DownloadListener downloadListener;
    public static StateListener stateListener;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this service; pause uses
     * it to stop the service.
     */
    public static DownloadManager instance;
    /**
     * Swapped only under the class lock, in reset and onStartCommand, and cleared under the same
     * lock at the end of run.
     */
    public static Download current;

    public interface DownloadListener {
        void onDownloadFinished();
    }

    public interface StateListener {
        void onDownloadFailed();
    }

    /**
     * The folder every download is written to, made on first use; null when it can't be made.
     */
    public static String getDownloadDirectory() {
        // This is Downloads/Videos on public external storage. The isDirectory check comes first
        // because mkdirs returns false when the folder already exists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Videos");
        if (folder.isDirectory() || folder.mkdirs()) {
            return folder.getAbsolutePath();
        }
        return null;
    }

    /**
     * Stops the running download without reporting it, so the next start begins afresh.
     */
    public static synchronized void reset() {
        if (current != null) {
            // Taking the Download's lock waits for any write in progress. After this, that thread
            // writes no more bytes, because it checks stopped before each write.
            synchronized (current) {
                current.stopped = true;
            }
            // The stopped Download sees stopped in run and returns before touching the stores or
            // the listeners.
            current = null;
        }
    }

    /**
     * Stops the running download and the service. The partial file stays for a later resume.
     */
    public static void pause() {
        // reset leaves the partial file on disk, so the next start sends a Range request from its
        // length.
        reset();
        if (instance != null) {
            instance.stopSelf();
        }
    }

    /**
     * Starts the service on item. The app's download intent is one shared intent: every extra is
     * overwritten here before startService.
     */
    public static void start(Context context, DownloadItem item) {
        Intent intent = MyApp.instance.downloadIntent;
        intent.putExtra("link", item.link);
        intent.putExtra("name", item.fileName);
        intent.putExtra("type", item.type);
        intent.putExtra("size", item.size);
        intent.putExtra("page", item.page);
        intent.putExtra("chunked", item.chunked);
        intent.putExtra("website", item.website);
        // Each call produces a new onStartCommand, which stops any running download before
        // beginning this one.
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no link there is nothing to fetch, so only this startId is released.
        if (intent == null || intent.getStringExtra("link") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The settings' "download with Wi-Fi only" switch: off Wi-Fi the item waits in the queue.
        if (getSharedPreferences("DefaultBrowser", Context.MODE_PRIVATE).getBoolean("downloadWithWifi", false) && !onWifi()) {
            Toast.makeText(this, getResources().getString(R.string.wifi_only_download), Toast.LENGTH_LONG).show();
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The extras are read now, before a later start can overwrite the shared intent.
        Download download = new Download(this, intent, startId);
        // Holding the class lock makes stopping the old download and publishing the new one a
        // single step with respect to run's final check.
        synchronized (DownloadManager.class) {
            reset();
            current = download;
        }
        // Every download gets a fresh thread; a stopped one ends by itself after its current read
        // returns.
        new Thread(download, "Video Download Thread").start();
        // If the process is killed, the start is not redelivered, but the item stays in
        // downloads.dat because it is removed only at the end of run.
        return START_NOT_STICKY;
    }

    public boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected Wi-Fi default network counts; no manager or no active network means not
        // on Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * One item's transfer. It ends quietly once stopped is set.
     */
    public static class Download implements Runnable {
        public final DownloadManager service;
        public final int startId;
        public final String link, name, type, size, page, website;
        public final boolean chunked;
        /**
         * volatile, so the download thread sees reset's write; the write loop also reads it under
         * this object's lock.
         */
        public volatile boolean stopped;

        public Download(DownloadManager service, Intent intent, int startId) {
            this.service = service;
            this.startId = startId;
            this.link = intent.getStringExtra("link");
            this.name = intent.getStringExtra("name");
            this.type = intent.getStringExtra("type");
            this.size = intent.getStringExtra("size");
            this.page = intent.getStringExtra("page");
            this.website = intent.getStringExtra("website");
            this.chunked = intent.getBooleanExtra("chunked", false);
        }

        @Override
        public void run() {
            // Stays false on any IOException, so a missing folder, a network error or an HTTP
            // error status all count as a failure.
            boolean finished = false;
            try {
                String folder = getDownloadDirectory();
                if (folder == null) {
                    throw new IOException("no download folder");
                }
                // For example, name "clip" and type "mp4" give clip.mp4. A file that doesn't exist
                // has length 0, so the request starts from byte 0.
                File file = new File(folder, name + "." + type);
                long have = file.length();
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                if (page != null) {
                    // The page the link was found on is sent as the Referer header.
                    connection.setRequestProperty("Referer", page);
                }
                if (have > 0) {
                    // For example, 1000 bytes already on disk gives "bytes=1000-".
                    connection.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = connection.getResponseCode();
                // 416: the partial file already holds every byte the server has.
                if (code == 416 && have > 0) {
                    finished = true;
                } else if (code >= 400) {
                    throw new IOException("HTTP " + code);
                } else {
                    // 206 continues the partial file; a plain 200 sends the whole file again.
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file, code == 206)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // A read that returns after a pause writes nothing: a resumed
                        // download may already be appending to the same file.
                        while ((n = in.read(buffer)) != -1) {
                            synchronized (this) {
                                if (stopped) {
                                    break;
                                }
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    // A stop during the copy leaves finished false, and the partial file is kept
                    // as it is.
                    finished = !stopped;
                }
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Uses the same lock as reset. Either reset ran first and this thread quits here, or
            // current is cleared here and a later reset has nothing to stop.
            synchronized (DownloadManager.class) {
                if (stopped) {
                    return;
                }
                current = null;
            }
            // The Progress page's ad row leaves with the item, as the page adds it again.
            String ad = service.getString(R.string.download_ad);
            // The queue is loaded fresh from storage rather than kept in memory, so changes made
            // while downloading are kept.
            DownloadStore queue = DownloadStore.load(service);
            // Removes every entry with this link, so an item queued twice leaves in one go, along
            // with every ad row.
            queue.items.removeIf(item -> link.equals(item.link) || ad.equals(item.fileName));
            queue.save(service);
            if (finished) {
                // Records the saved file name together with its link.
                CompletedStore.load(service).add(service, name + "." + type, link);
            }
            if (finished && downloadListener != null) {
                downloadListener.onDownloadFinished();
            } else if (!finished && stateListener != null) {
                stateListener.onDownloadFailed();
            } else if (queue.first() != null) {
                start(service, queue.first());
            }
            // stopSelf with this start's id only stops the service when no newer start has
            // arrived, so a download started since keeps running.
            service.stopSelf(startId);
        }
    }
}
