/*
 * Holds one tag (id, type, name and an optional cover image) and builds arrays of them from the
 * search-categories endpoint. searchTags fetches that JSON, parses it by hand into Tag objects and
 * emits them together with the country code that was asked for. Otherwise instances move between
 * components through the Parcelable CREATOR, which rebuilds a Tag from a JSON string with Model's
 * shared Jackson mapper. isExtra and isHeader only test the value of getExtraId.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.CaldaroApi2;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag extends Model {

  int id;
  int type;
  String tag;
  URI cover;

  public URI getCover() {
    return cover;
  }

  public int getId() {
    return id;
  }

  public String getTag() {
    return tag;
  }

  public int getType() {
    return type;
  }

  public void setCover(URI cover) {
    this.cover = cover;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setType(int type) {
    this.type = type;
  }

  /** A row whose look the other-version tag lists set by its extra id (1 tag with cover, 7 search, 8 header). */
  @JsonIgnore
  public boolean isExtra() {
    // Any value other than -1 makes a row extra, not only the 1, 7 and 8 named above.
    return getExtraId() != -1;
  }

  @JsonIgnore
  public boolean isHeader() {
    return getExtraId() == 8;
  }

  /**
   * The search categories of a country (GET search/categories?country_code=), as tags, with the
   * country code they are for.
   */
  public static Flowable<Pair<Tag[], String>> searchTags(final String countryCode) {
    // Nothing runs until subscription. The request and the parse then run on the subscribing
    // thread and emit one pair and then complete, or deliver an error instead.
    return Flowable.create(emitter -> {
      HashMap<String, String> params = new HashMap<>(1);
      // A null code sends the request with no parameters, and the emitted pair then carries null
      // as its second value.
      if (countryCode != null) {
        params.put("country_code", countryCode);
      }
      try (InputStream in = CaldaroApi2.get("search/categories", params)) {
        if (in == null) {
          throw new java.io.IOException("search categories were null");
        }
        // path never returns null. If data or categories is absent, the missing node has size 0,
        // so an empty array is emitted rather than an error.
        JsonNode categories = Model.getObjectMapper().readTree(in).path("data").path("categories");
        Tag[] tags = new Tag[categories.size()];
        for (int i = 0; i < tags.length; i++) {
          JsonNode node = categories.get(i);
          tags[i] = new Tag();
          // Missing fields fall back to defaults: id and type become 0, and the name becomes null
          // through asText(null).
          tags[i].setId(node.path("id").asInt());
          tags[i].setTag(node.path("name").asText(null));
          tags[i].setType(node.path("type").asInt());
          if (node.hasNonNull("cover")) {
            // A malformed cover string makes URI.create throw, which sends the whole batch down
            // the error path below.
            tags[i].setCover(URI.create(node.get("cover").asText()));
          }
        }
        emitter.onNext(Pair.create(tags, countryCode));
        emitter.onComplete();
      } catch (Exception e) {
        // tryOnError drops the error quietly when the subscriber has already cancelled, instead of
        // raising it as undeliverable.
        emitter.tryOnError(e);
      }
    }, BackpressureStrategy.BUFFER);
  }

  @Override
  public String toString() {
    // Returns null when the tag name was never set.
    return getTag();
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public Tag createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        // The parcel holds the tag as one JSON string. Unlike the creators of the user models, a
        // failure here is rethrown rather than turned into null.
        JsonNode node = mapper.readTree(source.readString());
        return mapper.readValue(node.traverse(), Tag.class);
      } catch (Exception e) {
        Logger.logError(e, "Deserializing tag failed");
        throw new RuntimeException(e);
      }
    }

    @Override
    public Tag[] newArray(int size) {
      return new Tag[size];
    }

  };

}
