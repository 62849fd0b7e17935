/*
 * Base for model classes that pass through a Parcel as one JSON string. One lazily created Jackson
 * ObjectMapper is shared by all of them, and each subclass supplies its own CREATOR that reads the
 * string back.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

public abstract class Model implements Parcelable {

	private static ObjectMapper objectMapper;

	public static ObjectMapper getObjectMapper() {
		// Built on the first call and then reused by every writeToParcel and every CREATOR.
		if (Model.objectMapper == null) {
			Model.objectMapper = new ObjectMapper();
		}
		return Model.objectMapper;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes object to parcel by serializing it to JSON
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ObjectMapper objectMapper = Model.getObjectMapper();
		try {
			dest.writeString(objectMapper.writeValueAsString(this));
		} catch (Exception e) {
			Timber.e(e, "Write to parcel failed ");
			// The CREATORs return null when reading fails, but a failure here is rethrown
			// unchecked. The caller sees the error instead of getting a parcel with no string for
			// the reader.
			throw new RuntimeException(e);
		}

	}
}
