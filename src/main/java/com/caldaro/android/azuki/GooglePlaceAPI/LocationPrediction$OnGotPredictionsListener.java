/*
 * Callback for the autocomplete task; the list may be null and its entries may be null.
 */
package com.caldaro.android.Azuki.GooglePlaceAPI;

import java.util.List;

public interface LocationPrediction$OnGotPredictionsListener {
    public void onPredictionsReceived(List<LocationPrediction> predictions);
}
