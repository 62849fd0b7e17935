/*
 * Defines the DgEcon payment option: a fixed code, a label from resources, and validation of a
 * form data map. validate checks katakana last and first names only when the default locale is not
 * Locale.JAPAN, then always checks the phone. Instances come from a JSON node or from a parcel
 * holding one JSON string, and any failure is logged and gives null.
 */
package com.caldaro.android.Azuki.Model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.CaldaroApplication;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Locale;

/*
 * Represents payment using DG ECON
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class DgEconPaymentMethod extends PaymentMethod {

    @Override
    public String getCode() {
        return "DgEcon";
    }

    @Override
    public String getLabel() {
        // Reads the label through the application singleton's context, so callers need not pass a
        // Context.
        Context ctx = CaldaroApplication.getInstance().getApplicationContext();
        return ctx.getString(2131165351);
    }

    @Override
    public boolean validate(HashMap<String, String> data) {
        // Locale.JAPAN is ja_JP, so under that default locale only the phone is validated; any
        // other locale, plain "ja" included, also requires both names.
        if(!Locale.JAPAN.equals(Locale.getDefault())) {
            // Each name must be non-empty and consist only of katakana from ァ to ヶ, ASCII or
            // full-width spaces and ー, so "ヤマダ" passes while "山田" or "Yamada" fails.
            String ln = data.get("lastname");
            if(TextUtils.isEmpty(ln)) {
                return false;
            }

            // Match Japanese phonetic symbols
            if(!ln.matches("^[ァ-ヶ 　ー]+$")) {
                return false;
            }

            String fn = data.get("firstname");
            if(TextUtils.isEmpty(fn)) {
                return false;
            }

            if(!fn.matches("^[ァ-ヶ 　ー]+$")) {
                return false;
            }
        }

        String phone = data.get("phone");
        if(TextUtils.isEmpty(phone)) {
            return false;
        }

        if(!Patterns.PHONE.matcher(phone).matches()) {
            return false;
        }

        // The length counts separators too, so "03-1234-56" (10 characters) passes this check and
        // "1234-567" fails.
        if(phone.length() < 10) {
            return false;
        }

        return true;
    }

    /**
     * Static helper to convert Json node to a fully fledged object
     */
    public static DgEconPaymentMethod fromJson(JsonNode json) {
        // Any mapping error is logged and null is returned, so callers must check for null.
        ObjectMapper mapper = Model.getObjectMapper();
        JsonParser jp = json.traverse();
        DgEconPaymentMethod method = null;
        try {
            method = mapper.readValue(jp, DgEconPaymentMethod.class);
        } catch(Exception ex) {
            Timber.e(ex, "Deserializing DgEconPaymentMethod failed ");
        }
        return method;
    }

    public static final Parcelable.Creator<DgEconPaymentMethod> CREATOR =
            new Parcelable.Creator<DgEconPaymentMethod>() {
                @Override
                public DgEconPaymentMethod createFromParcel(Parcel pl) {
                    // Deserialize payment method from string
                    ObjectMapper mapper = Model.getObjectMapper();
                    DgEconPaymentMethod method = null;
                    try {
                        JsonNode pln = mapper.readTree(pl.readString());
                        method = DgEconPaymentMethod.fromJson(pln);
                    } catch(Exception ex) {
                        Timber.e(ex, "Deserializing DgEconPaymentMethod failed ");
                    }
                    return method;
                }

                @Override
                public DgEconPaymentMethod[] newArray(int i) {
                    return new DgEconPaymentMethod[i];
                }
            };
}
