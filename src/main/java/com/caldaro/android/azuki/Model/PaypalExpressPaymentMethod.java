/*
 * PayPal Express payment option whose code carries the currency. A bare "PaypalExpress" stands for
 * JPY; any other currency is upper-cased and appended. fromJson rebuilds an instance from the
 * code, the label and two metadata entries, taking the currency back from the code suffix, and the
 * parcel CREATOR relies on fromJson. validate requires non-empty PayPal payment and transaction
 * ids in the Payment data.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class PaypalExpressPaymentMethod extends PaymentMethod {

	public final static Creator CREATOR = new Creator() {
		@Override
		public PaypalExpressPaymentMethod createFromParcel(Parcel source) {
			ObjectMapper objectMapper = Model.getObjectMapper();
			PaypalExpressPaymentMethod method;
			try {
				// Missing JSON keys make fromJson throw; that is logged here and turned into a
				// null result.
				method = PaypalExpressPaymentMethod.fromJson(objectMapper.readTree(source.readString()));
			} catch (Exception e) {
				Timber.e(e, "Deserializing PaypalExpressPaymentMethod failed ");
				method = null;
			}
			return method;
		}

		@Override
		public PaypalExpressPaymentMethod[] newArray(int size) {
			return new PaypalExpressPaymentMethod[size];
		}
	};

	/**
	 * Makes sure metadata is never null, even for instances built through this constructor alone.
	 */
	protected PaypalExpressPaymentMethod() {
		metadata = new HashMap<String, String>();
	}

	public PaypalExpressPaymentMethod(String currencyCode, String label) {
		this();
		String code = "PaypalExpress";
		// Upper-casing first means "jpy" also gives the bare code. For example, ("usd", null)
		// gives code "PaypalExpressUSD" with label "PayPal", and ("JPY", x) gives "PaypalExpress".
		// A null currency throws.
		currencyCode = currencyCode.toUpperCase();
		if (!currencyCode.equals("JPY")) {
			code += currencyCode.toUpperCase();
		}

		setCode(code);
		if (label == null) {
			label = "PayPal";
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
		String paymentId = data.get("paypalPaymentId");
		String transactionId = data.get("paypalTransactionId");
		if (paymentId == null || transactionId == null) {
			return false;
		}

		// Both ids must be present and non-empty; a key holding "" fails just like a missing key.
		return (paymentId.length() > 0 && transactionId.length() > 0);
	}

	public static PaypalExpressPaymentMethod fromJson(JsonNode json) {
		// A missing "code", "label" or "metadata" key makes get return null and the following call
		// throw; the creator catches that. A JSON null label becomes null here and the constructor
		// turns it into "PayPal".
		String code = json.get("code").textValue();
		String label = json.get("label").textValue();

		JsonNode metadata = json.get("metadata");
		String clientId = metadata.get("client_id").textValue();
		String configuration = metadata.get("configuration").textValue();
		// "PaypalExpress" is 13 characters, so anything after it is the currency:
		// "PaypalExpressUSD" gives "USD", and a bare code gives "JPY". The constructor then
		// rebuilds the same code from that currency.
		String currencyCode = (code.length() > 13) ? code.substring(13) : "JPY";

		PaypalExpressPaymentMethod method = new PaypalExpressPaymentMethod(currencyCode, label);
		// The constructor's map is replaced with one that holds only client_id and configuration;
		// any other metadata keys in the JSON are dropped.
		Map<String, String> metadataMap = new HashMap<String, String>();
		if (metadataMap != null) {
			metadataMap.put("client_id", clientId);
			metadataMap.put("configuration", configuration);
		}
		method.setMetadata(metadataMap);

		return method;
	}
}
