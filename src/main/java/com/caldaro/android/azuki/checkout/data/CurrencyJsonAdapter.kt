/*
 * Converts Currency to and from JSON with Moshi, one name at a time. fromJson matches each key
 * against a fixed option list and keeps the last value seen for each key. It then builds the
 * result through the normal constructor, or, when symbol was absent, through the Kotlin
 * default-argument constructor, which is found by reflection and cached. toJson writes all five
 * keys in a fixed order and includes symbol even when it is null.
 */
package com.caldaro.android.azuki.checkout.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrencyJsonAdapter(moshi: Moshi): JsonAdapter<Currency>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minPrice", "code", "precision", "formattedMinPrice", "symbol")

    private val minPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "minPrice")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val precisionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "precision")

    /**
     * Typed as nullable so a JSON null for symbol is accepted rather than rejected.
     */
    private val symbolAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "symbol")


    /**
     * Volatile so a constructor looked up on one thread is seen by the others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Currency>? = null

    override fun fromJson(reader: JsonReader): Currency? {
        reader.beginObject()
        var _minPrice: Double? = null
        var _code: String? = null
        var _precision: Int? = null
        var _formattedMinPrice: String? = null
        var _symbol: String? = null
        // All bits set means every defaulted parameter still takes its default; clearing bit 4
        // (0x10, symbol's position) marks symbol as supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    _minPrice = minPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minPrice",
                        "minPrice", reader
                    )
                1 ->
                    _code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code",
                        reader
                    )
                2 ->
                    _precision = precisionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "precision",
                        "precision", reader
                    )
                // formattedMinPrice is also a String, so it reuses codeAdapter.
                3 ->
                    _formattedMinPrice = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formattedMinPrice",
                        "formattedMinPrice", reader
                    )
                4 -> {
                    _symbol = symbolAdapter.fromJson(reader)
                    // Symbol field is nullable, so skip the null check.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra server fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: Currency
        // Only when a symbol key was read does mask0 equal 0xffffffef, and then the plain
        // constructor is used. For example,
        // {"minPrice":100.0,"code":"JPY","precision":0,"formattedMinPrice":"100"} leaves mask0 at
        // -1 and takes the else branch, where symbol gets its default null. A missing required
        // field throws missingProperty in both branches.
        if (mask0 == 0xffffffef.toInt()) {
            result = Currency(
                _minPrice ?: throw Util.missingProperty("minPrice", "minPrice", reader),
                _code ?: throw Util.missingProperty("code", "code", reader),
                _precision ?: throw Util.missingProperty("precision", "precision", reader),
                _formattedMinPrice ?: throw Util.missingProperty("formattedMinPrice", "formattedMinPrice", reader),
                _symbol
            )
        }
        else {
            // Defaults for absent properties are filled in through the synthetic constructor.
            val localConstructor: Constructor<Currency> = constructorCache
            ?: Currency::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // The mask tells the synthetic constructor which defaulted parameters to fill in, and
            // the trailing null fills its marker parameter.
            result = localConstructor.newInstance(
                _minPrice ?: throw Util.missingProperty("minPrice", "minPrice", reader),
                _code ?: throw Util.missingProperty("code", "code", reader),
                _precision ?: throw Util.missingProperty("precision", "precision", reader),
                _formattedMinPrice ?: throw Util.missingProperty("formattedMinPrice", "formattedMinPrice", reader),
                _symbol,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Currency?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minPrice")
        minPriceAdapter.toJson(writer, value.minPrice)
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("precision")
        precisionAdapter.toJson(writer, value.precision)
        writer.name("formattedMinPrice")
        codeAdapter.toJson(writer, value.formattedMinPrice)
        writer.name("symbol")
        symbolAdapter.toJson(writer, value.symbol)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(")
            .append("Currency")
            .append(')')
            .toString()
    }
}
