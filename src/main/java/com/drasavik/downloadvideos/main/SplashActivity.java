/*
 * Splash screen that sets up shared billing and the ad area before the app moves on. onCreate
 * creates the process-wide BillingProcessor if none exists and wires the start button. Buyers then
 * see the Lottie animation and everyone else sees a native ad. A main-thread Handler runs
 * SplashProgressRunnable six seconds later, alongside the start button's own listener.
 */
package com.drasavik.downloadvideos.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.actions.AdHelper;
import app.actions.AdHelpersKt;
import app.browser.menu.SplashProgressRunnable;
import app.browser.menu.SplashStartClickListener;
import app.tutorial.TutorialPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.video.downloader.mp4player.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {
    public TutorialPrefs tutorialPreferences;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        String billingKey = this.getResources().getString(R.string.billing_key);
        Intrinsics.checkNotNullExpressionValue(billingKey, "resources.getString(R.string.billing_key)");
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(billingKey, "billingKey");
        // The client is stored statically on AdHelper, so only the first splash in a process
        // creates it and later ones reuse it.
        if (AdHelper.billingClient == null) {
            AdHelper.billingClient = new BillingProcessor(this, billingKey, null);
        }

        this.tutorialPreferences = new TutorialPrefs(this);
        ((TextView) this.findCachedViewById(R.id.splashStartButton)).setOnClickListener(new SplashStartClickListener(this));
        // The two branches set opposite visibilities on the same two views: buyers get the
        // animation with the ad holder hidden, others get the reverse.
        if (AdHelpersKt.isAlreadyPurchased(this)) {
            FrameLayout adHolder = (FrameLayout) this.findCachedViewById(R.id.splashNativeAdLayoutHolder);
            Intrinsics.checkNotNullExpressionValue(adHolder, "splashNativeAdLayoutHolder");
            adHolder.setVisibility(View.GONE);
            // LottieAnimationView extends ImageView, so the cast result can be held as an
            // ImageView.
            ImageView animationView = (LottieAnimationView) this.findCachedViewById(R.id.animationView);
            Intrinsics.checkNotNullExpressionValue(animationView, "animationView");
            animationView.setVisibility(View.VISIBLE);
        } else {
            FrameLayout adHolder = (FrameLayout) this.findCachedViewById(R.id.splashNativeAdLayoutHolder);
            Intrinsics.checkNotNullExpressionValue(adHolder, "splashNativeAdLayoutHolder");
            adHolder.setVisibility(View.VISIBLE);
            ImageView animationView = (LottieAnimationView) this.findCachedViewById(R.id.animationView);
            Intrinsics.checkNotNullExpressionValue(animationView, "animationView");
            animationView.setVisibility(View.GONE);
            // Same id as adHolder above, so the cache returns the same view instance.
            FrameLayout nativeAdHolder = (FrameLayout) this.findCachedViewById(R.id.splashNativeAdLayoutHolder);
            Intrinsics.checkNotNullExpressionValue(nativeAdHolder, "splashNativeAdLayoutHolder");
            String nativeAdId = this.getResources().getString(R.string.native_ad_splash);
            Intrinsics.checkNotNullExpressionValue(nativeAdId, "resources.getString(R.string.native_ad_splash)");
            // Loads into the holder using the splash native layout and the ad unit id read from
            // the native_ad_splash string.
            AdHelpersKt.loadNativeAd(this, nativeAdHolder, R.layout.native_ad_layout_splash, nativeAdId);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The 6000 ms delay is posted to the main looper, so the runnable runs on the UI thread.
        handler.postDelayed(new SplashProgressRunnable(this), 6000L);
    }

    /**
     * Looks each id up once and reuses the view; a null result is cached but retried, because get
     * returns null for it.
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
}
