/*
 * Holds one billing processor in a static field that other code shares.
 */
package app.actions;

import com.anjlab.android.iab.v3.BillingProcessor;

public final class AdHelper {
    public static BillingProcessor billingClient;
}
