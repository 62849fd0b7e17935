/*
 * Callback for submitting a checkout: an error code and description, or the sale with its
 * metadata.
 */
package com.caldaro.android.Azuki.Controller;

import com.caldaro.android.Azuki.Model.Sale;

import java.util.HashMap;

public interface CheckoutController$OnGotSaleAndAnalyticsListener {
  void onError(int errorcode, String errorDesc);
  void onSaleAndMetadata(Sale sale, HashMap<String, Object> metadata);
}
