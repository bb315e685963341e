/*
 * The purchase screen wires its monthly subscribe view and its back view to PurchaseClickListener
 * with codes 0 and 1. It passes activity results to the shared BillingProcessor before the default
 * handling.
 */
package com.drasavik.downloadvideos.adsAndSubscription;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.AdHelper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.video.downloader.mp4player.R;

import unnamed.PurchaseClickListener;

/**
 * The purchase screen: its subscribe view starts the monthly subscription and its back view
 * leaves.
 */
public final class SubscriptionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        // Both views share one listener class, told apart by the first argument: 0 for the
        // subscribe view and 1 for the back view.
        findViewById(R.id.subscribeMonthly).setOnClickListener(new PurchaseClickListener(0, this));
        findViewById(R.id.backSubscription).setOnClickListener(new PurchaseClickListener(1, this));
    }

    // The purchase flow answers with request code 32459; the billing library reads its own result.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is a static, shared field; it is null until billing has been set up elsewhere.
        BillingProcessor billing = AdHelper.billingClient;
        // When there is no billing processor, or it doesn't claim the result, the activity's
        // normal handling runs instead.
        if (billing == null || !billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
