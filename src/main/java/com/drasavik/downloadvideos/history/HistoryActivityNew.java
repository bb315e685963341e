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

import h.a.a0;
import h.a.o0;
import h.a.t0;

import j.b.c.j_2;

import java.util.ArrayList;
import java.util.HashMap;

import m.m.b.e;

/**
 * History screen. It lists visited pages from HistoryDbHelper and has clear-all and back buttons.
 */
public final class HistoryActivityNew extends j_2 {
    public static final int DEFAULT_POSITION = 0;
    public ArrayList<VisitedPage> visitedPages;
    public HistoryDbHelper historyDatabase;
    public HistoryAdapter historyAdaptor;
    public RatingDialog customDialog;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_new);
        this.historyDatabase = new HistoryDbHelper(this);
        // This list is created before the adapter because the adapter is given this list at
        // construction.
        this.visitedPages = new ArrayList();
        this.historyAdaptor = new HistoryAdapter(new HistoryItemCallback(this), this.visitedPages);
        RecyclerView historyList = (RecyclerView) this.findCachedViewById(R.id.historyRecyclerViewNew);
        e.c(historyList, "historyRecyclerViewNew");
        HistoryAdapter adapter = this.historyAdaptor;
        if (adapter == null) {
            e.f("historyAdaptor");
        }
        historyList.setAdapter(adapter);
        // History loads in a coroutine launched after the adapter is attached to the RecyclerView.
        // HistoryErrorHandler is registered on the returned job as its completion handler.
        o0 loadJob = AdHelpersKt.launch(AdHelpersKt.coroutineScope(a0.a), null, null, new LoadHistoryCoroutine(this, null), 3, null);
        HistoryErrorHandler completionHandler = new HistoryErrorHandler(this);
        ((t0) loadJob).z(false, true, completionHandler);

        ((ImageView) this.findCachedViewById(R.id.clearAllHistory)).setOnClickListener(new HistoryClickListener(0, this));
        ((ImageView) this.findCachedViewById(R.id.backButtonHistory)).setOnClickListener(new HistoryClickListener(1, this));
    }

    /**
     * Static accessor that lets other classes reach visitedPages. It calls e.f when the field is
     * still null.
     */
    public static final ArrayList access$getVisitedPages$p(HistoryActivityNew activity) {
        ArrayList pages = activity.visitedPages;
        if (pages == null) {
            e.f("visitedPages");
        }

        return pages;
    }

    /**
     * Each id is looked up once and then served from viewCache. A null from findViewById is stored
     * too, but get returns null for it again, so that id is looked up afresh on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * message is a string resource id, not text. Duration 0 is Toast.LENGTH_SHORT.
     */
    public final void showToast(int message) {
        Toast toast = Toast.makeText(this, this.getResources().getString(message), 0);
        toast.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The purchase check runs on every resume, not only in onCreate, so a purchase made while
        // this screen was paused hides the banner on return.
        if (AdHelpersKt.isAlreadyPurchased(this)) {
            FrameLayout bannerHolder = (FrameLayout) this.findCachedViewById(R.id.bannerAdHolder);
            e.c(bannerHolder, "bannerAdHolder");
            bannerHolder.setVisibility(View.GONE);
        } else {
            FrameLayout bannerLayout = (FrameLayout) this.findCachedViewById(R.id.bannerAdLayout);
            e.c(bannerLayout, "bannerAdLayout");
            AdHelpersKt.loadBannerAd(bannerLayout, this);
        }
    }
}
