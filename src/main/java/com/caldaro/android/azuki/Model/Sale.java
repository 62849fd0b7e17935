/*
 * Minimal sale record with an id and a numeric status, carried through a parcel as one JSON string
 * like the other models.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;

import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

public class Sale extends Model {

	private int id;
	private int status;

	public final static Creator CREATOR = new Creator() {
		@Override
		public Sale createFromParcel(Parcel source) {
			ObjectMapper objectMapper = Model.getObjectMapper();
			Sale sale;
			try {
				// Unlike the other models, this class has no ignoreUnknown annotation. With the
				// mapper's default settings, an unrecognised JSON key makes binding throw, which
				// is logged here and gives null.
				sale = objectMapper.readValue(objectMapper.readTree(source.readString()).traverse(), Sale.class);
			} catch (Exception e) {
				Timber.e(e, "Deserializing Sale failed ");
				sale = null;
			}
			return sale;
		}

		@Override
		public Sale[] newArray(int size) {
			return new Sale[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
