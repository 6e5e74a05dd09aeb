// Stand-in for the Play Billing Library 1.x (see BillingClient): only held as a type.
package com.android.billingclient.api;

public class SkuDetails {
}
