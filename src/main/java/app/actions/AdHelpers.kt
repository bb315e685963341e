/*
 * Ad, purchase and small UI helpers shared by the activities, compiled into AdHelpersKt for Java
 * callers. Paid state comes from the billing client under the monthly product id.
 * showAdmobInterstitial checks that state before showing the preloaded interstitial kept in
 * InterstitialAdManager's singleton, whose close callback later reads the site and listener stored
 * here. Native and banner ads are loaded with Google Mobile Ads and inflated into containers the
 * caller gives. The found-videos readers parse the JSON that DetectListener writes to shared
 * preferences.
 */
@file:JvmName("AdHelpersKt")

package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.sites.SiteModel
import com.drasavik.downloadvideos.adsAndSubscription.SubscriptionActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.video.downloader.mp4player.R

/**
 * The monthly subscription is the app's only product. Bought means ad-free; with no billing
 * client, or no store service to answer it, the user is unpaid.
 */
fun isMonthlyPurchased(context: Context): Boolean {
    val billing = AdHelper.billingClient ?: return false
    val productId = context.getString(R.string.item_key_monthly)
    // An active subscription or a purchase under the same product id counts, so one matching
    // record is enough to report paid.
    return billing.isSubscribed(productId) || billing.isPurchased(productId)
}

/**
 * Gives the same answer as isMonthlyPurchased; showAdmobInterstitial checks paid state through
 * this name.
 */
fun isAlreadyPurchased(context: Context): Boolean = isMonthlyPurchased(context)

/**
 * Shows the preloaded interstitial. The listener gets siteModel once the ad closes
 * (InterstitialReloadCallback); with no ad ready, or for a paid user, it gets it at once. Each
 * call uses up InterstitialAdManager.siteTapAdDue, so site taps show an ad every other time.
 */
@JvmOverloads
fun showAdmobInterstitial(activity: Activity, siteModel: SiteModel? = null, listener: AdEventListener? = null) {
    val companion: InterstitialAdManager.Companion = InterstitialAdManager.Companion
    val manager = companion.getInstance()
    // The site and listener go on the shared manager before anything else, so the close callback
    // can still reach them after this call returns.
    manager.pendingSite = siteModel
    manager.listener = listener
    InterstitialAdManager.siteTapAdDue = 0
    val interstitialAd = manager.interstitialAd
    // A paid user never sees the ad, even when one is loaded. The listener is told only when a
    // site was given, so a call without siteModel ends here silently.
    if (interstitialAd == null || isAlreadyPurchased(activity)) {
        if (siteModel != null) listener?.onAdLoaded(siteModel)
        return
    }
    // Only on this path is listener.onAdLoaded left to the close callback instead of being called
    // here.
    interstitialAd.show(activity)
}

/** Loads a native ad and shows it in holder with the given layout. */
fun loadNativeAd(activity: Activity, holder: FrameLayout, layout: Int, adUnitId: String) {
    // No failure listener is set, so after a failed load the holder keeps whatever it showed
    // before.
    AdLoader.Builder(activity, adUnitId)
        .forNativeAd { nativeAd -> showLoadedNativeAd(activity, holder, layout, nativeAd) }
        .build()
        .loadAd(AdRequest.Builder().build())
}

/** Loads a native ad and hands it to listener.onAdResult: (true, ad), or (false, null) on failure. */
fun loadNativeAdWithCallback(listener: AdEventListener, context: Context, adUnitId: String) {
    AdLoader.Builder(context, adUnitId)
        .forNativeAd { nativeAd -> listener.onAdResult(true, nativeAd) }
        .withAdListener(object : AdListener() {
            // Only failure reaches this listener; the error details are dropped and the caller
            // just gets false with no ad.
            override fun onAdFailedToLoad(error: LoadAdError) {
                listener.onAdResult(false, null)
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}

/** Binds nativeAd to the layout (a NativeAdView) and makes it the container's only child. */
fun showLoadedNativeAd(activity: Activity, container: ViewGroup, layout: Int, nativeAd: NativeAd) {
    // Inflated without attaching, so it can be added after the container is emptied below. The
    // cast fails if the layout's root is not a NativeAdView.
    val adView = activity.layoutInflater.inflate(layout, container, false) as NativeAdView
    // The layout must hold adHeadline, adBody and adCallToAction; a missing one throws here.
    val headline = adView.findViewById<TextView>(R.id.adHeadline)!!
    headline.text = nativeAd.headline
    adView.setHeadlineView(headline)
    val body = adView.findViewById<TextView>(R.id.adBody)!!
    body.text = nativeAd.body
    adView.setBodyView(body)
    val callToAction = adView.findViewById<Button>(R.id.adCallToAction)!!
    callToAction.text = nativeAd.callToAction
    adView.setCallToActionView(callToAction)
    // Called after the three asset views are registered, so the ad view knows its headline, body
    // and button when it takes the ad.
    adView.setNativeAd(nativeAd)
    // Clearing first keeps a single ad in the container when it is refilled.
    container.removeAllViews()
    container.addView(adView)
}

/** Loads a banner into container; AdContainerCallback puts it there once it has loaded. */
fun loadBannerAd(container: FrameLayout, context: Context) {
    val adView = AdView(context)
    // Size and unit id are set before loadAd, which the ads library needs before it can request a
    // banner.
    adView.setAdSize(AdSize.BANNER)
    adView.setAdUnitId(context.getString(R.string.banner_id))
    adView.setAdListener(AdContainerCallback(container, adView))
    adView.loadAd(AdRequest.Builder().build())
}

fun openPurchaseScreen(activity: Activity) {
    activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
}

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun hideKeyboard(activity: Activity, windowToken: IBinder) {
    val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 asks for no special hiding behaviour; nothing hides unless that window token holds
    // the keyboard.
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}

/** The shown page's found videos (stored by app.browser.DetectListener), or null when none were found. */
fun getFoundVideos(context: Context): app.browser.VideoResponse? =
    readFoundVideos(context, app.animation.VideoResponseToken().type)

/** The same stored found videos, read for the found-videos dialog. */
fun loadFoundDetails(context: Context): app.browser.VideoResponse? =
    readFoundVideos(context, app.animation.VideoResponseToken().type)

private fun readFoundVideos(context: Context, type: java.lang.reflect.Type): app.browser.VideoResponse? {
    // Reads the same preference file and key that DetectListener.save writes; no stored string
    // means null.
    val json = context.getSharedPreferences(app.browser.DetectListener.PREFS, Context.MODE_PRIVATE)
        .getString(app.browser.DetectListener.KEY, null) ?: return null
    val found: app.browser.VideoResponse? = com.google.gson.Gson().fromJson(json, type)
    // An empty result and a list with no videos both come back as null, so callers only test for
    // null.
    return if (found == null || found.videos.isEmpty()) null else found
}

/** Spacing between the rows of a vertical list. */
fun createDividerDecoration(activity: Activity): app.animation.SpacingDecoration =
    app.animation.SpacingDecoration(activity, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL, activity)
