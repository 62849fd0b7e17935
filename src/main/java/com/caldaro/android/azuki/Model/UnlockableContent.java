/*
 * Jackson-bound record of content linked to an event, with a link, sponsor name and avatar, a
 * validity window and a redemption count. Several JSON keys differ from the Java names and are
 * mapped per accessor with @JsonProperty. The two dates pass through the project's DateSerializer
 * when written and DateDeserializer when read. Instances cross Parcels through
 * UnlockableContentCreator.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.Model.Deserializers.DateDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.DateSerializer;

import java.net.URI;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnlockableContent extends Model {
    /**
     * Android finds this field by name to unparcel; the creator rethrows on a parse failure
     * instead of returning null.
     */
    public static final Parcelable.Creator CREATOR = new UnlockableContentCreator();
    private String id;
    private String name;
    private URI uri;
    private String sponsorName;
    private URI sponsorAvatar;
    private Date validityStarts;
    private Date validityEnds;
    private int numRedeemed;
    private Event event;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * The JSON key is url while the field and accessors say uri; getter and setter must keep the
     * same key or reads and writes split into two properties.
     */
    @JsonProperty("url")
    public URI getUri() {
        return uri;
    }

    @JsonProperty("url")
    public void setUri(URI uri) {
        this.uri = uri;
    }

    @JsonProperty("sponsor_nickname")
    public String getSponsorName() {
        return sponsorName;
    }

    @JsonProperty("sponsor_nickname")
    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    @JsonProperty("sponsor_avatar")
    public URI getSponsorAvatar() {
        return sponsorAvatar;
    }

    @JsonProperty("sponsor_avatar")
    public void setSponsorAvatar(URI sponsorAvatar) {
        this.sponsorAvatar = sponsorAvatar;
    }

    /**
     * Writing uses DateSerializer on the getter while reading uses DateDeserializer on the setter,
     * so a date round-trips only if the two agree on format.
     */
    @JsonProperty("validity_start")
    @JsonSerialize(using = DateSerializer.class)
    public Date getValidityStarts() {
        return validityStarts;
    }

    /**
     * Same key and the matching deserializer as the getter above; a key absent from the JSON
     * leaves the date null.
     */
    @JsonProperty("validity_start")
    @JsonDeserialize(using = DateDeserializer.class)
    public void setValidityStarts(Date validityStarts) {
        this.validityStarts = validityStarts;
    }

    @JsonProperty("validity_end")
    @JsonSerialize(using = DateSerializer.class)
    public Date getValidityEnds() {
        return validityEnds;
    }

    @JsonProperty("validity_end")
    @JsonDeserialize(using = DateDeserializer.class)
    public void setValidityEnds(Date validityEnds) {
        this.validityEnds = validityEnds;
    }

    /**
     * A primitive int, so a missing num_redeemed key leaves the count at 0.
     */
    @JsonProperty("num_redeemed")
    public int getNumRedeemed() {
        return numRedeemed;
    }

    @JsonProperty("num_redeemed")
    public void setNumRedeemed(int numRedeemed) {
        this.numRedeemed = numRedeemed;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
