package unnamed;

import android.view.View;
import android.widget.Toast;

import app.actions.AdHelper;
import app.actions.AdHelpersKt;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.adsAndSubscription.SubscriptionActivity;

/**
 * Id 0 starts the monthly subscription purchase and id 1 calls activity.onBackPressed(). Other
 * ids throw NullPointerException.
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
                SubscriptionActivity activity = (SubscriptionActivity) this.$activity;
                activity.onBackPressed();
                return;
            }
            throw null;
        } else {
            SubscriptionActivity activity = (SubscriptionActivity) this.$activity;
            // Nothing happens if the monthly item is already purchased. If billingClient is null,
            // only a short "Try Again" toast is shown.
            if (!AdHelpersKt.isMonthlyPurchased(activity)) {
                BillingProcessor billing = AdHelper.billingClient;
                if (billing != null) {
                    String productId = activity.getResources().getString(R.string.item_key_monthly);
                    // The result comes back through onActivityResult with request code 32459, where
                    // SubscriptionActivity hands it to the billing library.
                    billing.subscribe(activity, productId);
                } else {
                    Toast.makeText(activity, "Try Again", 0).show();
                }
            }
        }
    }
}
