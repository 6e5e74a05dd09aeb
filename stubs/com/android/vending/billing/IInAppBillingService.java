// Stand-in for the Play Store's in-app billing service interface: only held as a type.
package com.android.vending.billing;

public interface IInAppBillingService {
}
