/*
 * Models a ticket offer read by Jackson from snake_case JSON, with custom classes for its dates
 * and status, and carried between components as a JSON string inside a Parcel. TicketStatus turns
 * the numeric status codes into enum values. The display helpers take an Android Context. Prices
 * go through CurrencyUtil, with a localized "free" label for zero, and the start and end times are
 * rendered by formatInZone in a time zone the caller supplies.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.azuki.data.deserializers.TicketDateDeserializer;
import com.caldaro.android.azuki.data.deserializers.TicketStatusDeserializer;
import com.caldaro.android.azuki.data.serializers.DateSerializer;
import com.caldaro.android.azuki.data.serializers.TicketStatusSerializer;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ticket extends Model {

  public static enum TicketStatus {
    UNKNOWN(-1),
    HOLD(0),
    ON_SALE(10),
    SOLDOUT(11),
    CUTOFF(12),
    CLOSED(13),
    SUSPENDED(14),

    CANCELED(20),
    DELETED(90);

    private int code;

    TicketStatus(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }

    /**
     * Codes without a case, including -1, fall through to UNKNOWN: fromCode(15) and fromCode(-1)
     * both give UNKNOWN, while fromCode(11) gives SOLDOUT. A new status therefore needs both a
     * constant and a case here.
     */
    public static TicketStatus fromCode(int code) {
      switch (code) {
        case 0:
          return HOLD;
        case 10:
          return ON_SALE;
        case 11:
          return SOLDOUT;
        case 12:
          return CUTOFF;
        case 13:
          return CLOSED;
        case 14:
          return SUSPENDED;
        case 20:
          return CANCELED;
        case 90:
          return DELETED;
      }
      return UNKNOWN;
    }

  }

  /**
   * Jackson reaches these private fields through the accessors below. The annotated ones fix the
   * snake_case JSON names, and the unannotated ones use the plain property name, such as name or
   * price.
   */
  private int id;
  private String name;
  private float price;
  private Date starts;
  private Date ends;
  private String currency;
  private int seatsMax;
  private int seatsSold;
  private int minQtyPerPurchase;
  private int maxQtyPerPurchase;
  private int winnerId;
  /**
   * Stays null until JSON or setStatus supplies a value. It does not default to UNKNOWN.
   */
  private TicketStatus status;
  private int attendanceId;

  @JsonIgnore
  public String getAnnotatedName() {
    // Each run of three or more whitespace characters becomes one line break, so "Early Bird
    // Standing" becomes "Early Bird\nStanding". Because \s also matches line breaks, three
    // consecutive newlines collapse to one.
    return (getName() == null) ? null : getName().replaceAll("\\s{3,}", "\n");
  }

  @JsonProperty("attendance_id")
  public int getAttendanceId() {
    return attendanceId;
  }

  public String getCurrency() {
    return currency;
  }

  @JsonSerialize(using = DateSerializer.class)
  public Date getEnds() {
    return ends;
  }

  public int getId() {
    return id;
  }

  @JsonProperty("max_qty_per_purchase")
  public int getMaxQtyPerPurchase() {
    return maxQtyPerPurchase;
  }

  @JsonProperty("min_qty_per_purchase")
  public int getMinQtyPerPurchase() {
    // must be at least one.
    return (minQtyPerPurchase > 1) ? minQtyPerPurchase : 1;
  }

  public String getName() {
    return name;
  }

  public float getPrice() {
    return price;
  }

  @JsonProperty("seats_max")
  public int getSeatsMax() {
    return seatsMax;
  }

  @JsonProperty("seats_sold")
  public int getSeatsSold() {
    return seatsSold;
  }

  @JsonSerialize(using = DateSerializer.class)
  public Date getStarts() {
    return starts;
  }

  /** The price as the list shows it: "Free", or the amount in the ticket's currency. */
  @JsonIgnore
  public String getFormattedPrice(Context context) {
    // The float comparison is exact: only a price of exactly 0 shows the free label, and 0.01
    // still goes through the currency formatter.
    if (price == 0) {
      return context.getString(R.string.free);
    }
    return CurrencyUtil.formatCurrency(price, currency);
  }

  /** An amount (the price, or a discounted price) in the ticket's currency; "Free" for 0. */
  @JsonIgnore
  public String formatPrice(Context context, double amount) {
    if (amount == 0) {
      return context.getString(R.string.free);
    }
    // The amount is narrowed to float so it goes through the same formatter call as
    // getFormattedPrice.
    return CurrencyUtil.formatCurrency((float) amount, currency);
  }

  /** When sales start, in the venue's time zone. */
  @JsonIgnore
  public String getFormattedStarts(Context context, String timezoneId) {
    return formatInZone(context, starts, timezoneId);
  }

  /** When sales end, in the venue's time zone. */
  @JsonIgnore
  public String getFormattedEnds(Context context, String timezoneId) {
    return formatInZone(context, ends, timezoneId);
  }

  private static String formatInZone(Context context, Date date, String timezoneId) {
    // Fresh formatters are built on each call from the device's locale and its 12/24-hour setting,
    // so changing their time zone touches no shared state.
    java.text.DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
    java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    // With a null id, both formatters keep the device's default zone. An id that TimeZone does not
    // recognise gives GMT.
    if (timezoneId != null) {
      dateFormat.setTimeZone(java.util.TimeZone.getTimeZone(timezoneId));
      timeFormat.setTimeZone(java.util.TimeZone.getTimeZone(timezoneId));
    }
    // The result is the medium date and the short time joined by a single space.
    return dateFormat.format(date) + " " + timeFormat.format(date);
  }

  @JsonSerialize(using = TicketStatusSerializer.class)
  public TicketStatus getStatus() {
    return status;
  }

  @JsonProperty("winner_id")
  public int getWinnerId() {
    return winnerId;
  }


  @JsonProperty("attendance_id")
  public void setAttendanceId(int attendanceId) {
    this.attendanceId = attendanceId;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  /**
   * Dates are read by TicketDateDeserializer but written by DateSerializer, so a round trip
   * through JSON works only while the two classes agree on the format.
   */
  @JsonDeserialize(using = TicketDateDeserializer.class)
  public void setEnds(Date ends) {
    this.ends = ends;
  }

  public void setId(int id) {
    this.id = id;
  }

  @JsonProperty("max_qty_per_purchase")
  public void setMaxQtyPerPurchase(int maxQtyPerPurchase) {
    this.maxQtyPerPurchase = maxQtyPerPurchase;
  }

  @JsonProperty("min_qty_per_purchase")
  public void setMinQtyPerPurchase(int minQtyPerPurchase) {
    this.minQtyPerPurchase = minQtyPerPurchase;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPrice(float price) {
    this.price = price;
  }

  @JsonProperty("seats_max")
  public void setSeatsMax(int seatsMax) {
    this.seatsMax = seatsMax;
  }

  @JsonProperty("seats_sold")
  public void setSeatsSold(int seatsSold) {
    this.seatsSold = seatsSold;
  }

  @JsonDeserialize(using = TicketDateDeserializer.class)
  public void setStarts(Date starts) {
    this.starts = starts;
  }

  @JsonDeserialize(using = TicketStatusDeserializer.class)
  public void setStatus(TicketStatus status) {
    this.status = status;
  }

  @JsonProperty("winner_id")
  public void setWinnerId(int winnerId) {
    this.winnerId = winnerId;
  }


  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public Ticket createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        // The parcel carries one JSON string. Any failure is logged and the creator returns null,
        // so code unpacking a Ticket must handle null.
        JsonNode node = mapper.readTree(source.readString());
        return mapper.readValue(node.traverse(), Ticket.class);
      } catch (Exception e) {
        Logger.logError(e, "Deserializing Ticket failed ");
      }
      return null;
    }

    @Override
    public Ticket[] newArray(int size) {
      return new Ticket[size];
    }
  };


}
