/*
 * Receives an API call's result as a parsed Jackson JsonNode.
 */
package com.caldaro.android.Azuki;

import com.fasterxml.jackson.databind.JsonNode;

public interface CaldaroApi$OnApiResultCallback {
   void onResult(JsonNode result);
}
