/*
 * Holds a currency and a price text with value equality. Two instances are equal when both strings
 * match.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseDetailModel {
    public String currency;
    public String priceText;

    public PurchaseDetailModel(String currency, String priceText) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(priceText, "priceText");
        this.currency = currency;
        this.priceText = priceText;
    }

    /**
     * Equal to itself or to another PurchaseDetailModel whose currency and priceText are both
     * equal. Null fields compare equal to null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseDetailModel) {
                PurchaseDetailModel purchaseDetailModel = (PurchaseDetailModel) obj;
                if (Intrinsics.areEqual(this.currency, purchaseDetailModel.currency) && Intrinsics.areEqual(this.priceText, purchaseDetailModel.priceText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes 31 times the currency hash plus the priceText hash. A null field counts as 0, so
     * nulls in both fields give 0.
     */
    public int hashCode() {
        String currency = this.currency;
        int priceHash = 0;
        int hashCode = (currency != null ? currency.hashCode() : 0) * 31;
        String priceText = this.priceText;
        if (priceText != null) {
            priceHash = priceText.hashCode();
        }
        return hashCode + priceHash;
    }

    /**
     * Builds text such as PurchaseDetailModel(currency=USD, priceText=1.99).
     */
    public String toString() {
        StringBuilder text = new StringBuilder("PurchaseDetailModel(currency=");
        text.append(this.currency);
        text.append(", priceText=");
        return text.append(this.priceText).append(")").toString();
    }
}
