package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.actions.AdHelper;
import app.actions.AdHelpersKt;

import b.d.a.a.a.b_2;
import b.d.a.a.a.c;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.adsAndSubscription.SubscriptionActivity;

/**
 * Id 0 starts the monthly subscription purchase and id 1 calls activity.t_2.a(). Other ids throw
 * NullPointerException.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $activity;

    public PurchaseClickListener(int i, Object obj) {
        this.$id = i;
        this.$activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                ComponentActivity activity = (SubscriptionActivity) this.$activity;
                activity.t_2.a();
                return;
            }
            throw null;
        } else {
            SubscriptionActivity activity = (SubscriptionActivity) this.$activity;
            // Nothing happens if the monthly item is already purchased. If billingHelper is null,
            // only a short "Try Again" toast is shown.
            if (!AdHelpersKt.isMonthlyPurchased(activity)) {
                c billing = AdHelper.billingHelper;
                if (billing != null) {
                    String productId = activity.getResources().getString(R.string.item_key_monthly);
                    // If billing.b_4 is null or the product id is empty, the click does nothing.
                    if (billing.b_4 != null && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty("subs")) {
                        try {
                            // For a product id "abc" the payload is "subs:abc". The same string
                            // goes to billing.i and to D2.
                            String payload = "subs:" + productId;
                            billing.i(payload);
                            Bundle bundle = billing.b_4.D2(3, billing.c_3, productId, "subs", payload);
                            // A null bundle ends the click without reporting anything.
                            if (bundle != null) {
                                int responseCode = bundle.getInt("RESPONSE_CODE");
                                if (responseCode == 0) {
                                    PendingIntent buyIntent = (PendingIntent) bundle.getParcelable("BUY_INTENT");
                                    if (buyIntent != null) {
                                        // The result comes back through onActivityResult with
                                        // request code 32459, so the handler there must use the
                                        // same code.
                                        activity.startIntentSenderForResult(buyIntent.getIntentSender(), 32459, new Intent(), 0,
                                                0, 0);
                                    } else {
                                        billing.h(103, null);
                                    }
                                } else if (responseCode == 7) {
                                    // item already owned
                                    b_2 primaryCache = billing.e;
                                    primaryCache.j();
                                    if (!primaryCache.b_4.containsKey(productId)) {
                                        b_2 secondaryCache = billing.f;
                                        secondaryCache.j();
                                        if (!secondaryCache.b_4.containsKey(productId)) {
                                            billing.f();
                                        }
                                    }
                                    b.d.a.a.a.h_2 details = billing.e(productId, billing.e);
                                    if (billing.g != null) {
                                        b.d.a.a.a.h_2 purchaseDetails = details == null ? billing.e(productId, billing.f) : details;
                                        billing.g.d(productId, purchaseDetails);
                                    }
                                } else {
                                    // Any response code other than 0 or 7 is reported as 101.
                                    billing.h(101, null);
                                }
                            }
                        } catch (Exception e) {
                            // An exception anywhere in the request is logged and reported as 110.
                            Log.e("iabv3", "Error in purchase", e);
                            billing.h(110, e);
                        }
                    }
                } else {
                    Toast.makeText(activity, "Try Again", 0).show();
                }
            }
        }
    }
}
