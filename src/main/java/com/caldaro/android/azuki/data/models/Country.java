/*
 * Models one country entry and builds the list of them, either by requesting "country/all.json"
 * through CaldaroApi2 or, when CaldaroApplication reports no network, by parsing the JSON snapshot
 * embedded in loadBundledCountries. Both paths end in parseCountries. It walks the object under
 * data.country and binds each value to a Country with the mapper from Model.getObjectMapper, then
 * copies the object key into iso2Code. Binding runs through the annotated setters, so the quoted
 * id and the labels object go through the deserializers named on setId and setLabelByLanguage.
 * CREATOR rebuilds a Country from a JSON string in a Parcel, and toString returns the name chosen
 * by getLocalizedName.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.data.deserializers.CategoryLabelDeserializer;
import com.caldaro.android.azuki.data.deserializers.StringToIntegerDeserializer;
import com.caldaro.android.azuki.data.serializers.CategoryLabelSerializer;
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import io.reactivex.BackpressureStrategy;
import com.caldaro.android.Azuki.Model.Timezone;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;


@JsonIgnoreProperties(ignoreUnknown = true)
public class Country extends Model {

    /**
     * Numeric id. The JSON carries it as a quoted string such as "392" for JP, and the
     * StringToIntegerDeserializer named on setId handles that form. If a country object has no id,
     * the setter is never called and the field keeps Java's default of 0.
     */
    int id;
    /**
     * Two-letter key of the country inside data.country, such as "JP" or "GB". It is the name of
     * the JSON object, not a property inside it, so binding alone never fills it; parseCountries
     * sets it right after each bind.
     */
    String iso2Code;

    // String-to-String label
    HashMap<String, String> labelByLanguage;

    /**
     * Bound from the timezones array, whose elements each carry utc_diff, name and label in the
     * JSON. The order follows the array, and one country can hold many entries: the bundled US and
     * CA entries list dozens, while most others have one.
     */
    Timezone[] timezones;

    /**
     * Currency codes taken from the currencies array. Each entry in the bundled snapshot has
     * exactly one code, for example "EUR" for DE or "USD" for several countries whose labels
     * mention tickets in USD. The array type still allows several codes or none.
     */
    String[] currencies;

    /**
     * Static, so one list reference is shared across the whole process for as long as the class
     * stays loaded. clearCache empties that list and then resets the reference to null.
     */
    private static ArrayList<Country> cachedCountries;

    /**
     * The connectivity check runs when loadCountries is called, not when the returned Flowable is
     * subscribed. Offline, the snapshot is also parsed at call time, because Flowable.just
     * receives an already built list. A Flowable kept and subscribed later therefore reflects the
     * network state at the moment it was created. Online, each new subscription runs the callback
     * again and makes a fresh request.
     */
    public static Flowable<ArrayList<Country>> loadCountries() {
        // Without a network connection the bundled snapshot is handed to Flowable.just and no request is
        // made, so offline results are only as current as SAMPLE. With a connection, the request
        // and the parse both run inside the FlowableOnSubscribe callback given to Flowable.create.
        if (!CaldaroApplication.isNetworkConnected()) {
            // Any RuntimeException from loadBundledCountries is thrown out of loadCountries
            // itself. It happens before a Flowable exists, so it never reaches a subscriber's
            // onError, and callers must be ready for the throw at call time.
            return Flowable.just(loadBundledCountries());
        }

        // BUFFER holds the single emitted list until the subscriber requests an item, so a slow
        // subscriber gets no MissingBackpressureException. No scheduler is applied here. The
        // request and the parse run on whichever thread subscribes unless the caller adds
        // subscribeOn.
        return Flowable.create(new FlowableOnSubscribe<ArrayList<Country>>() {

            @Override
            public void subscribe(FlowableEmitter<ArrayList<Country>> emitter) {
                // Fetches the whole catalogue in one response, with null as the second argument. A
                // null result is treated as failure just below and ends the subscription with an
                // error, not an empty list.
                InputStream stream = CaldaroApi2.get("country/all.json", null);
                // Handled before the try block, so the finally block that closes the stream is
                // only reached with a non-null stream.
                if (stream == null) {
                    Throwable e = new RuntimeException("No country!");
                    Logger.log(e, e.getMessage());
                    // The cancelled check keeps onError from reaching a disposed subscription. In
                    // RxJava 2, an error emitted after cancellation cannot be delivered and is
                    // passed to the global RxJavaPlugins error handler, which may crash the app if
                    // none is installed. The same guard wraps every other emission in this
                    // callback.
                    if (emitter != null && !emitter.isCancelled()) {
                        emitter.onError(e);
                    }
                    return;
                }

                ArrayList<Country> countries = null;
                // The same shared mapper is used by the bundled snapshot and by CREATOR, so
                // online, offline and unparceled countries are all bound with the same annotations
                // and settings.
                ObjectMapper mapper = getObjectMapper();
                try {
                    // The whole response is read into a tree first. That lets the root be checked
                    // for error_code before any binding is tried, and lets the same tree then go
                    // to parseCountries without a second read of the stream.
                    JsonNode root = mapper.readTree(stream);
                    // Only the root level is searched for error_code. When it is absent, get
                    // returns null and the response goes straight to parsing. When present, only
                    // the value 503 gets special handling below, and any other code falls through
                    // to parseCountries.
                    JsonNode object = root.get("error_code");
                    if (object != null) {
                        // For a node that is not numeric, JsonNode.intValue returns 0. An
                        // error_code sent as the string "503" therefore fails the comparison below
                        // and is handled like any other response.
                        int errorCode = object.intValue();
                        if (errorCode == 503) {
                            // ServiceUnavailableException lets subscribers tell a 503 apart from
                            // network and parse failures, which arrive as other exception types.
                            // Returning from inside the try still runs the finally block, so the
                            // stream is closed on this path too.
                            emitter.onError(new ServiceUnavailableException());
                            return;
                        }
                    }
                    // Example: a response whose data.country holds {"JP": {...}, "GB": {...}}
                    // gives a list of two Country objects in that order, with iso2Code "JP" and
                    // "GB".
                    countries = parseCountries(root);
                    // Emits one list and then completes, so each subscription sees at most one
                    // onNext. If the subscriber cancelled while the request or parse was running,
                    // the parsed list is dropped without any signal.
                    if (emitter != null && !emitter.isCancelled()) {
                        emitter.onNext(countries);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    // Covers IOException from reading or binding the JSON, including malformed
                    // text, which Jackson reports as JsonProcessingException, a subclass of
                    // IOException. It also covers runtime exceptions thrown during binding. Each
                    // is logged with its own message and then sent to the subscriber, unless
                    // cancelled.
                    Logger.log(e, e.getMessage());
                    if (emitter != null && !emitter.isCancelled()) {
                        emitter.onError(e);
                    }
                } finally {
                    // Closing in finally releases the response stream after success, after the 503
                    // return and after an exception. A failure to close is ignored, because by
                    // then the result has been emitted or the error already reported, and a second
                    // signal would break the single-terminal-event rule.
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * A second call finds the reference already null and does nothing. The list is cleared before
     * the reference is dropped, so any other code still holding the same ArrayList also sees it
     * become empty.
     */
    public static void clearCache() {
        if (cachedCountries != null) {
            cachedCountries.clear();
            cachedCountries = null;
        }
    }


    /**
     * Builds the offline list from the embedded snapshot, which has the same data.country layout
     * as the API response, so parseCountries handles both. Each call parses the text again and
     * returns a new list, so a caller can change its result without affecting later calls. Any
     * parse or bind failure is rethrown unchecked.
     */
    public static ArrayList<Country> loadBundledCountries() {
        // Each entry is keyed by a two-letter code and holds timezones, a quoted id, labels under
        // en and ja, and currencies. Jackson object nodes keep insertion order, so the list comes
        // out in the order written here: ID first and NZ last, not sorted by code or name. The
        // utc_diff values are multiples of 900, for example 32400 = 9 × 3600 for Asia/Tokyo and
        // 19800 = 5.5 × 3600 for Asia/Kolkata. Editing this text changes what users see whenever
        // the device is offline.
        final String SAMPLE = "{\n" +
                "    \"data\": {\n" +
                "        \"country\": {\n" +
                "            \"ID\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 25200,\n" +
                "                        \"name\": \"Asia/Jakarta\",\n" +
                "                        \"label\": \"WIB\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 25200,\n" +
                "                        \"name\": \"Asia/Pontianak\",\n" +
                "                        \"label\": \"WIB\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Makassar\",\n" +
                "                        \"label\": \"WITA\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 32400,\n" +
                "                        \"name\": \"Asia/Jayapura\",\n" +
                "                        \"label\": \"WIT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"360\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Indonesia (tickets in USD)\",\n" +
                "                    \"ja\": \"インドネシア（チケットは米ドル）\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"USD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"AU\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 39600,\n" +
                "                        \"name\": \"Australia/Lord_Howe\",\n" +
                "                        \"label\": \"LHDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 39600,\n" +
                "                        \"name\": \"Antarctica/Macquarie\",\n" +
                "                        \"label\": \"MIST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 39600,\n" +
                "                        \"name\": \"Australia/Hobart\",\n" +
                "                        \"label\": \"AEDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 39600,\n" +
                "                        \"name\": \"Australia/Currie\",\n" +
                "                        \"label\": \"AEDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 39600,\n" +
                "                        \"name\": \"Australia/Melbourne\",\n" +
                "                        \"label\": \"AEDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 39600,\n" +
                "                        \"name\": \"Australia/Sydney\",\n" +
                "                        \"label\": \"AEDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 37800,\n" +
                "                        \"name\": \"Australia/Broken_Hill\",\n" +
                "                        \"label\": \"ACDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 36000,\n" +
                "                        \"name\": \"Australia/Brisbane\",\n" +
                "                        \"label\": \"AEST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 36000,\n" +
                "                        \"name\": \"Australia/Lindeman\",\n" +
                "                        \"label\": \"AEST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 37800,\n" +
                "                        \"name\": \"Australia/Adelaide\",\n" +
                "                        \"label\": \"ACDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 34200,\n" +
                "                        \"name\": \"Australia/Darwin\",\n" +
                "                        \"label\": \"ACST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Australia/Perth\",\n" +
                "                        \"label\": \"AWST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 31500,\n" +
                "                        \"name\": \"Australia/Eucla\",\n" +
                "                        \"label\": \"ACWST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"36\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Australia\",\n" +
                "                    \"ja\": \"オーストラリア\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"AUD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"PH\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Manila\",\n" +
                "                        \"label\": \"PHT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"608\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Philipines\",\n" +
                "                    \"ja\": \"フィリピン\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"PHP\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"IE\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 0,\n" +
                "                        \"name\": \"Europe/Dublin\",\n" +
                "                        \"label\": \"GMT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"372\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Ireland\",\n" +
                "                    \"ja\": \"アイルランド\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"NL\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Amsterdam\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"528\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Netherlands\",\n" +
                "                    \"ja\": \"オランダ\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"GB\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 0,\n" +
                "                        \"name\": \"Europe/London\",\n" +
                "                        \"label\": \"GMT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"826\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"United Kingdom\",\n" +
                "                    \"ja\": \"英国\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"GBP\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"AT\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Vienna\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"40\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Austria\",\n" +
                "                    \"ja\": \"オーストリア\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"BE\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Brussels\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"56\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Belgium\",\n" +
                "                    \"ja\": \"ベルギー\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"HK\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Hong_Kong\",\n" +
                "                        \"label\": \"HKT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"344\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Hong Kong\",\n" +
                "                    \"ja\": \"香港\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"HKD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"TW\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Taipei\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"158\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Taiwan\",\n" +
                "                    \"ja\": \"台湾\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"TWD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"MY\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Kuala_Lumpur\",\n" +
                "                        \"label\": \"MYT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Kuching\",\n" +
                "                        \"label\": \"MYT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"458\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Malaysia\",\n" +
                "                    \"ja\": \"マレーシア\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"MYR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"KR\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 32400,\n" +
                "                        \"name\": \"Asia/Seoul\",\n" +
                "                        \"label\": \"KST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"410\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"South Korea (tickets in USD)\",\n" +
                "                    \"ja\": \"韓国（チケットは米ドル）\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"USD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"CA\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": -12600,\n" +
                "                        \"name\": \"America/St_Johns\",\n" +
                "                        \"label\": \"NST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -14400,\n" +
                "                        \"name\": \"America/Halifax\",\n" +
                "                        \"label\": \"AST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -14400,\n" +
                "                        \"name\": \"America/Glace_Bay\",\n" +
                "                        \"label\": \"AST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -14400,\n" +
                "                        \"name\": \"America/Moncton\",\n" +
                "                        \"label\": \"AST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -14400,\n" +
                "                        \"name\": \"America/Goose_Bay\",\n" +
                "                        \"label\": \"AST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -14400,\n" +
                "                        \"name\": \"America/Blanc-Sablon\",\n" +
                "                        \"label\": \"AST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Toronto\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Nipigon\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Thunder_Bay\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Iqaluit\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Pangnirtung\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Resolute\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Atikokan\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Rankin_Inlet\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Winnipeg\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Rainy_River\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Regina\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Swift_Current\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Edmonton\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Cambridge_Bay\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Yellowknife\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Inuvik\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Creston\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Dawson_Creek\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -28800,\n" +
                "                        \"name\": \"America/Vancouver\",\n" +
                "                        \"label\": \"PST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -28800,\n" +
                "                        \"name\": \"America/Whitehorse\",\n" +
                "                        \"label\": \"PST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -28800,\n" +
                "                        \"name\": \"America/Dawson\",\n" +
                "                        \"label\": \"PST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"124\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Canada\",\n" +
                "                    \"ja\": \"カナダ\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"CAD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"JP\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 32400,\n" +
                "                        \"name\": \"Asia/Tokyo\",\n" +
                "                        \"label\": \"JST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"392\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Japan\",\n" +
                "                    \"ja\": \"日本\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"JPY\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"DE\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Berlin\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Busingen\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"276\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Germany\",\n" +
                "                    \"ja\": \"ドイツ\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"CN\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Shanghai\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 21600,\n" +
                "                        \"name\": \"Asia/Urumqi\",\n" +
                "                        \"label\": \"XJT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"156\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"China (free tickets only)\",\n" +
                "                    \"ja\": \"中国（無料チケットのみ）\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"USD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"LU\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Luxembourg\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"442\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Luxembourg\",\n" +
                "                    \"ja\": \"ルクセンブルグ\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"IT\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Rome\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"380\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Italy\",\n" +
                "                    \"ja\": \"イタリア\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"SG\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 28800,\n" +
                "                        \"name\": \"Asia/Singapore\",\n" +
                "                        \"label\": \"SGT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"702\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Singapore\",\n" +
                "                    \"ja\": \"シンガポール\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"SGD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"IN\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 19800,\n" +
                "                        \"name\": \"Asia/Kolkata\",\n" +
                "                        \"label\": \"IST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"356\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"India (tickets in USD)\",\n" +
                "                    \"ja\": \"インド（チケットは米ドル）\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"USD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"VN\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 25200,\n" +
                "                        \"name\": \"Asia/Ho_Chi_Minh\",\n" +
                "                        \"label\": \"ICT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"704\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Viet Nam (tickets in USD)\",\n" +
                "                    \"ja\": \"ベトナム（チケットは米ドル）\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"USD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"US\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/New_York\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Detroit\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Kentucky/Louisville\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Kentucky/Monticello\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Indiana/Indianapolis\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Indiana/Vincennes\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Indiana/Winamac\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Indiana/Marengo\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Indiana/Petersburg\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -18000,\n" +
                "                        \"name\": \"America/Indiana/Vevay\",\n" +
                "                        \"label\": \"EST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Chicago\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Indiana/Tell_City\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Indiana/Knox\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/Menominee\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/North_Dakota/Center\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/North_Dakota/New_Salem\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -21600,\n" +
                "                        \"name\": \"America/North_Dakota/Beulah\",\n" +
                "                        \"label\": \"CST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Denver\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Boise\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -25200,\n" +
                "                        \"name\": \"America/Phoenix\",\n" +
                "                        \"label\": \"MST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -28800,\n" +
                "                        \"name\": \"America/Los_Angeles\",\n" +
                "                        \"label\": \"PST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -28800,\n" +
                "                        \"name\": \"America/Metlakatla\",\n" +
                "                        \"label\": \"PST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -32400,\n" +
                "                        \"name\": \"America/Anchorage\",\n" +
                "                        \"label\": \"AKST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -32400,\n" +
                "                        \"name\": \"America/Juneau\",\n" +
                "                        \"label\": \"AKST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -32400,\n" +
                "                        \"name\": \"America/Sitka\",\n" +
                "                        \"label\": \"AKST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -32400,\n" +
                "                        \"name\": \"America/Yakutat\",\n" +
                "                        \"label\": \"AKST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -32400,\n" +
                "                        \"name\": \"America/Nome\",\n" +
                "                        \"label\": \"AKST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -36000,\n" +
                "                        \"name\": \"America/Adak\",\n" +
                "                        \"label\": \"HAST\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": -36000,\n" +
                "                        \"name\": \"Pacific/Honolulu\",\n" +
                "                        \"label\": \"HST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"840\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"United States\",\n" +
                "                    \"ja\": \"米国\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"USD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"TH\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 25200,\n" +
                "                        \"name\": \"Asia/Bangkok\",\n" +
                "                        \"label\": \"ICT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"764\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Thailand\",\n" +
                "                    \"ja\": \"タイ\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"THB\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"LK\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 19800,\n" +
                "                        \"name\": \"Asia/Colombo\",\n" +
                "                        \"label\": \"IST\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"144\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Sri Lanka (tickets in USD)\",\n" +
                "                    \"ja\": \"スリランカ（チケットは米ドル）\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"USD\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"ES\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Madrid\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Africa/Ceuta\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 0,\n" +
                "                        \"name\": \"Atlantic/Canary\",\n" +
                "                        \"label\": \"WET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"724\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"Spain\",\n" +
                "                    \"ja\": \"スペイン\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"FR\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 3600,\n" +
                "                        \"name\": \"Europe/Paris\",\n" +
                "                        \"label\": \"CET\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"250\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"France\",\n" +
                "                    \"ja\": \"フランス\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"EUR\"\n" +
                "                ]\n" +
                "            },\n" +
                "            \"NZ\": {\n" +
                "                \"timezones\": [\n" +
                "                    {\n" +
                "                        \"utc_diff\": 46800,\n" +
                "                        \"name\": \"Pacific/Auckland\",\n" +
                "                        \"label\": \"NZDT\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"utc_diff\": 49500,\n" +
                "                        \"name\": \"Pacific/Chatham\",\n" +
                "                        \"label\": \"CHADT\"\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"id\": \"554\",\n" +
                "                \"labels\": {\n" +
                "                    \"en\": \"New Zealand\",\n" +
                "                    \"ja\": \"ニュージーランド\"\n" +
                "                },\n" +
                "                \"currencies\": [\n" +
                "                    \"NZD\"\n" +
                "                ]\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "}";

        try {
            ObjectMapper mapper = Model.getObjectMapper();
            // readTree on an in-memory String cannot fail on I/O. An exception here or in the bind
            // means the snapshot text itself is malformed or no longer binds to Country, for
            // example after the setter annotations change.
            JsonNode root = mapper.readTree(SAMPLE);
            return parseCountries(root);
        } catch (Exception e) {
            // Wrapped as unchecked so the method needs no throws clause. In loadCountries the
            // exception therefore leaves the call directly instead of travelling through the Rx
            // error channel.
            throw new RuntimeException(e);
        }
    }

    /**
     * Package-private and shared by the network and snapshot paths. It expects root to be the
     * whole response object, not the inner country object. It returns null when data has no
     * country field. Otherwise it returns one Country per field, or an empty list when country is
     * an empty object.
     */
    static ArrayList<Country> parseCountries(JsonNode root) throws IOException {
        ObjectMapper mapper = Model.getObjectMapper();
        // Two-step lookup, because the countries sit under data.country in both the API response
        // and the embedded snapshot.
        JsonNode countries = root.get("data").get("country");
        if (countries == null) return null;
        ArrayList<Country> _countries = new ArrayList<>();
        // The field names become the iso2Code values. With Jackson's default settings, a key that
        // appears twice in the text survives in the tree only once, holding its last value, so it
        // yields a single Country.
        Iterator<String> keys = countries.fieldNames();
        while (keys.hasNext()) {
            String key = keys.next();
            // Fetches the object for this key; it is bound on its own, so one country's fields
            // never leak into another.
            JsonNode node = countries.get(key);
            // traverse gives a parser over just this subtree, so readValue binds it with Country's
            // annotations: ignoreUnknown, StringToIntegerDeserializer on setId and
            // CategoryLabelDeserializer on setLabelByLanguage. A single entry that fails to bind
            // throws and aborts the whole list. No partial list is returned.
            Country country = mapper.readValue(node.traverse(), Country.class);
            // Must follow readValue, since the key lies outside the bound object. Any iso2Code
            // property that happened to sit inside the object is overwritten here by the key.
            country.setIso2Code(key);
            _countries.add(country);
        }
        // The list keeps the iteration order of the field names, which for Jackson object nodes is
        // the order in the source JSON.
        return _countries;
    }

    /**
     * Uses the ja label only when the default locale equals Locale.JAPAN exactly, meaning language
     * ja with country JP. A device set to plain ja, or to ja with another country, gets the en
     * label. Example: with an en_US default and labels {en: "Canada", ja: ...}, the result is
     * "Canada". Returns "" instead of null when neither label exists, so the value can be shown
     * directly.
     */
    public String getLocalizedName() {
        String name = null;
        // Locale.getDefault is read on every call, so changing the device language changes the
        // result of later calls without rebinding the Country.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            name = labelByLanguage.get("ja");
        }
        // Reached both for locales other than Locale.JAPAN and for Japanese locales where the ja
        // label is missing, so en is the fallback in both cases.
        if (name == null) {
            name = labelByLanguage.get("en");
        }
        // Example: labels containing only a "fr" entry produce "", since only en and ja are ever
        // looked up.
        if (name == null) return "";
        return name;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this Country.
     */
    public String[] getCurrencies() {
        return currencies;
    }

    /**
     * 0 if the bound JSON had no id property.
     */
    public int getId() {
        return id;
    }

    /**
     * Null for a Country bound outside parseCountries, for example through CREATOR, unless that
     * JSON included an iso2Code property handled by setIso2Code.
     */
    public String getIso2Code() {
        return iso2Code;
    }

    /**
     * Written out under the JSON name labels through CategoryLabelSerializer, matching the name
     * the setter reads. A Country serialized and read back therefore uses the same property name
     * in both directions.
     */
    @JsonProperty("labels")
    @JsonSerialize(using = CategoryLabelSerializer.class)
    public HashMap<String, String> getLabelByLanguage() {
        return labelByLanguage;
    }

    /**
     * Returns the stored array without copying, so changes to its elements affect this Country.
     */
    public Timezone[] getTimezones() {
        return timezones;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setCurrencies(String[] currency) {
        this.currencies = currency;
    }

    /**
     * Makes the bind of id go through StringToIntegerDeserializer. That deserializer receives
     * values such as the quoted "360" from the JSON, and the result is stored as the int 360.
     */
    @JsonDeserialize(using = StringToIntegerDeserializer.class)
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Called by parseCountries with the data.country key after each bind, and by the mapper if the
     * JSON contains an iso2Code property.
     */
    public void setIso2Code(String iso2Code) {
        this.iso2Code = iso2Code;
    }

    /**
     * Reads the JSON labels object, such as {"en": "Japan", "ja": ...}, through
     * CategoryLabelDeserializer. getLocalizedName then looks up only the en and ja keys of the
     * resulting map.
     */
    @JsonProperty("labels")
    @JsonDeserialize(using = CategoryLabelDeserializer.class)
    public void setLabelByLanguage(HashMap<String, String> labelByLanguage) {
        this.labelByLanguage = labelByLanguage;
    }

    /**
     * Keeps the given array reference without copying.
     */
    public void setTimezones(Timezone[] timezones) {
        this.timezones = timezones;
    }

    /**
     * Any code that renders a Country through toString, such as a list adapter, shows the
     * localized name, for example "Japan" under an en_US default. A Country without a usable label
     * displays as an empty string.
     */
    @Override
    public String toString() {
        return getLocalizedName();
    }

    /**
     * Raw Parcelable.Creator. The parcel must hold the whole country as one JSON string at the
     * current read position. That string is parsed into a tree and then bound with the same mapper
     * and annotations as parseCountries, so id and labels go through the same deserializers.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Country createFromParcel(Parcel parcel) {
            ObjectMapper mapper = getObjectMapper();
            try {
                // Reads one string at the current parcel position, so the value must have been
                // written to the parcel at that same point in the sequence.
                String json = parcel.readString();
                // Parsing into a tree first means malformed JSON fails here, before any Country is
                // created. traverse then feeds the tree back to readValue as a parser.
                JsonParser p = mapper.readTree(json).traverse();
                return mapper.readValue(p, Country.class);
            } catch (Exception e) {
                // Logged and rethrown unchecked, since createFromParcel cannot declare checked
                // exceptions. The failure surfaces in whatever code is unparceling, such as
                // restoring saved state.
                Logger.log(e, "Deserializing country failed");
                throw new RuntimeException(e);
            }
        }

        @Override
        public Country[] newArray(int i) {
            return new Country[i];
        }
    };
}
