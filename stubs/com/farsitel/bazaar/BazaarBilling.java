// Stand-in for Bazaar's in-app billing: the app's payment flow is not rebuilt, so a purchase
// always answers unpaid.
package com.farsitel.bazaar;

import android.app.Activity;

public class BazaarBilling {
    public static boolean purchase(Activity activity, String sku) {
        return false;
    }
}
