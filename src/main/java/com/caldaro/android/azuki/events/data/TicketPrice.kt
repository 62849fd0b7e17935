/*
 * Holds one ticket option's id, name, type, price and discounted price, which Gson maps from JSON.
 * The properties can only be set through the constructor. equals, hashCode and toString are
 * written by hand and cover all five fields.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName

class TicketPrice(
    id: String,
    name: String,
    type: TicketType,
    price: Double,
    discountedPrice: Double,
) {
    @SerializedName("id")
    var id: String = id
        private set

    @SerializedName("name")
    var name: String = name
        private set

    @SerializedName("type")
    var type: TicketType = type
        private set

    @SerializedName("price")
    var price: Double = price
        private set

    @SerializedName("discountedPrice")
    var discountedPrice: Double = discountedPrice
        private set

    @Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketPrice) return false
        if (this.id != other.id) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // matches Double.hashCode, so equal prices also hash alike.
        if (this.price.compareTo(other.price) != 0) {
            return false
        }
        if (this.discountedPrice.compareTo(other.discountedPrice) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + discountedPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "TicketPrice(id=$id, name=$name, type=$type, price=$price, discountedPrice=$discountedPrice)"
    }
}
