/*
 * Holds one autocomplete prediction (id, place id, display text) and builds the shared Places
 * request URL used by both Places tasks. fromJsonArray maps each array element through fromJson,
 * and toString returns the description so the object can be shown directly where text is expected.
 */
package com.caldaro.android.Azuki.GooglePlaceAPI;

import android.net.Uri;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A wrapper for single location prediction
 */
public class LocationPrediction {
  private String id;
  private String placeId;
  private String description;

  public LocationPrediction(String id, String placeId, String description) {
    this.id = id;
    this.placeId = placeId;
    this.description = description;
  }

  public String getId() {
    return id;
  }

  public String getPlaceId() {
    return placeId;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public String toString() {
    return getDescription();
  }

  /**
   * Gives null both when the key is missing and when its value isn't a JSON string, because
   * textValue returns null for non-text nodes.
   */
  private static String getTextField(JsonNode node, String key){
    JsonNode field = node.get(key);
    return (field != null) ? field.textValue() : null;
  }

  /**
   * All three fields are required; if any one is missing, the element is rejected with null
   * instead of a partial object.
   */
  public static LocationPrediction fromJson(JsonNode node){
    String id           = getTextField(node, "id");
    String placeId      = getTextField(node, "place_id");
    String description  = getTextField(node, "description");

    if (id == null || placeId == null || description == null) {
      return null;
    } else {
      return new LocationPrediction(id, placeId, description);
    }
  }

  /**
   * Returns null, not an empty list, for a non-array node. For an array of 3 elements where one
   * lacks place_id, the list has 3 entries and one of them is null.
   */
  public static List<LocationPrediction> fromJsonArray(JsonNode array){
    List<LocationPrediction> predictions = null;

    if (array.isArray()) {
      predictions = new ArrayList<LocationPrediction>(array.size());

      for(JsonNode node : array) {
        predictions.add(fromJson(node));
      }
    }

    return predictions;
  }

  static Uri.Builder buildApiUri(String action) {
    // The action becomes a path segment, so "details" gives .../place/details/json. Key, sensor
    // and language are added here, and callers append the rest.
    Uri.Builder builder = Uri.parse("https://maps.googleapis.com/maps/api/place/" + action + "/json").buildUpon();
    builder.appendQueryParameter("key", "YOUR_GOOGLE_API_KEY");
    builder.appendQueryParameter("sensor", "false");
    builder.appendQueryParameter("language", Locale.getDefault().getLanguage());
    return builder;
  }
}
