/*
 * Stripe payment option whose code is "Stripe" followed by the upper-cased currency, the form that
 * PaymentMethod's CREATOR matches to route here. fromJson rebuilds an instance from the code, the
 * label and the metadata, keeping publishable_key and, when present, android_pay_enabled. validate
 * needs a non-empty stripeToken in the Payment data.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StripePaymentMethod extends PaymentMethod {

	public final static Creator CREATOR = new Creator() {
		@Override
		public StripePaymentMethod createFromParcel(Parcel source) {
			ObjectMapper objectMapper = Model.getObjectMapper();
			StripePaymentMethod method;
			try {
				// Any exception from fromJson, such as one caused by missing keys, is logged and
				// turned into null.
				method = StripePaymentMethod.fromJson(objectMapper.readTree(source.readString()));
			} catch (Exception e) {
				Timber.e(e, "Deserializing StripePaymentMethod failed ");
				method = null;
			}
			return method;
		}

		@Override
		public StripePaymentMethod[] newArray(int size) {
			return new StripePaymentMethod[size];
		}
	};

	protected StripePaymentMethod() {
		metadata = new HashMap<String, String>();
	}

	public StripePaymentMethod(String currencyCode, String label) {
		this();
		// For example, ("usd", null) gives code "StripeUSD" and label "Stripe". A null currency
		// throws.
		setCode("Stripe" + currencyCode.toUpperCase());
		if (label == null) {
			label = "Stripe";
		}

		setLabel(label);
	}

	@Override
	public int getLogoId() {
		return super.getLogoId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.caldaro.android.Azuki.Model.PaymentMethod#validate(java.util.HashMap)
	 */
	@Override
	public boolean validate(HashMap<String, String> data) {
		String token = data.get("stripeToken");
		if (token == null) {
			return false;
		}

		// token is already known to be non-null here, so only the length matters: an empty token
		// fails.
		return (token != null && token.length() > 0);
	}

	public static StripePaymentMethod fromJson(JsonNode json) {
		String code = json.get("code").textValue();
		String label = json.get("label").textValue();

		JsonNode metadata = json.get("metadata");
		// A missing "metadata" or "publishable_key" key throws here, and the creator turns that
		// into null.
		String publishableKey = metadata.get("publishable_key").textValue();
		JsonNode androidPayEnabledNode = metadata.get("android_pay_enabled");
		// "Stripe" is 6 characters, so "StripeUSD" gives "USD". A code shorter than 6 characters
		// throws, and exactly "Stripe" gives "", which rebuilds the same code.
		String currencyCode = code.substring(6);

		StripePaymentMethod method = new StripePaymentMethod(currencyCode, label);
		Map<String, String> metadataMap = new HashMap<String, String>();
		if (metadataMap != null) {
			metadataMap.put("publishable_key", publishableKey);
			if (androidPayEnabledNode != null) {
				// textValue gives a value only for a JSON string node: the string "true" is kept,
				// while other node types store a null entry.
				metadataMap.put("android_pay_enabled", androidPayEnabledNode.textValue());
			}
		}
		method.setMetadata(metadataMap);

		return method;
	}
}
