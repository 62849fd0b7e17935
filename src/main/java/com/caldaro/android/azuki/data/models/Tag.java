package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;

/**
 * Parcels carry a tag as one JSON string, and unknown JSON keys are dropped.
 */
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

  @Override
  public String toString() {
    // Returns the tag text, which is null until it is set.
    return getTag();
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public Tag createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        // A failed read is logged and rethrown unchecked, so a bad parcel stops the caller instead
        // of handing back a null Tag.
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
