/*
 * Shows the saved browsing history in a list and hosts its two toolbar actions. onCreate opens
 * HistoryDbHelper, makes an empty visitedPages list and wraps it in a HistoryAdapter attached to
 * the RecyclerView. Only after that does it start LoadHistoryCoroutine on a background dispatcher,
 * handing the job's end to HistoryErrorHandler. The clear and back buttons share
 * HistoryClickListener, which writes customDialog back into this activity. onResume decides, on
 * each return to the foreground, whether a banner ad is loaded.
 */
package com.drasavik.downloadvideos.history;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.AdHelpersKt;
import app.dialog.RatingDialog;
import app.history.HistoryAdapter;
import app.history.HistoryDbHelper;
import app.history.HistoryErrorHandler;
import app.history.HistoryItemCallback;
import app.history.LoadHistoryCoroutine;
import app.history.VisitedPage;

import com.video.downloader.mp4player.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class HistoryActivityNew extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created in onCreate before the adapter, which is constructed with this same reference;
     * outside classes read it through getVisitedPages.
     */
    public ArrayList<VisitedPage> visitedPages;
    public HistoryDbHelper historyDatabase;
    public HistoryAdapter historyAdaptor;
    /**
     * Assigned by HistoryClickListener when the clear-history confirmation is opened.
     */
    public RatingDialog customDialog;
    /**
     * Maps view ids to views for findCachedViewById and is created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_new);
        this.historyDatabase = new HistoryDbHelper(this);
        this.visitedPages = new ArrayList();
        this.historyAdaptor = new HistoryAdapter(new HistoryItemCallback(this), this.visitedPages);
        RecyclerView historyList = (RecyclerView) this.findCachedViewById(R.id.historyRecyclerViewNew);
        Intrinsics.checkNotNullExpressionValue(historyList, "historyRecyclerViewNew");
        HistoryAdapter adapter = this.historyAdaptor;
        // historyAdaptor was assigned a few lines above, so this branch is not taken in onCreate.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdaptor");
        }
        historyList.setAdapter(adapter);
        // Uses a new scope on Dispatchers.Default with CoroutineStart.DEFAULT, so loading is
        // scheduled at once and runs off the main thread.
        Job loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHistoryCoroutine(this, null));
        HistoryErrorHandler completionHandler = new HistoryErrorHandler(this);
        // The handler runs when the job ends, whether it completed, failed or was cancelled.
        loadJob.invokeOnCompletion(completionHandler);

        ((ImageView) this.findCachedViewById(R.id.clearAllHistory)).setOnClickListener(new HistoryClickListener(0, this));
        ((ImageView) this.findCachedViewById(R.id.backButtonHistory)).setOnClickListener(new HistoryClickListener(1, this));
    }

    /**
     * Static accessor that lets other classes reach visitedPages. It throws when the field is
     * still null.
     */
    public static final ArrayList getVisitedPages(HistoryActivityNew activity) {
        ArrayList pages = activity.visitedPages;
        if (pages == null) {
            Intrinsics.throwUninitializedPropertyAccessException("visitedPages");
        }

        return pages;
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result from findViewById is stored as well, but get then returns null again, so
        // the lookup is retried on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Takes a string resource id, not text, and shows it for the short toast duration.
     */
    public final void showToast(int message) {
        Toast toast = Toast.makeText(this, this.getResources().getString(message), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: buyers get the banner holder hidden, and everyone else triggers
        // loadBannerAd into the inner layout again each time.
        if (AdHelpersKt.isAlreadyPurchased(this)) {
            FrameLayout bannerHolder = (FrameLayout) this.findCachedViewById(R.id.bannerAdHolder);
            Intrinsics.checkNotNullExpressionValue(bannerHolder, "bannerAdHolder");
            bannerHolder.setVisibility(View.GONE);
        } else {
            FrameLayout bannerLayout = (FrameLayout) this.findCachedViewById(R.id.bannerAdLayout);
            Intrinsics.checkNotNullExpressionValue(bannerLayout, "bannerAdLayout");
            AdHelpersKt.loadBannerAd(bannerLayout, this);
        }
    }
}
