/*
 * Callback that receives a place's details node, or null when the lookup failed.
 */
package com.caldaro.android.Azuki.GooglePlaceAPI;

import com.fasterxml.jackson.databind.JsonNode;

public interface LocationPrediction$OnGotLocationListener {
    public void onLocationReceived(JsonNode location);
}
