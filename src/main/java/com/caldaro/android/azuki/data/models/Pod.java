/*
 * Holds a group bound from JSON, with fromNode returning an array for both array and single-object
 * input, or null on failure. CREATOR parses the leading JSON string, then reads up to two optional
 * tags, "LOGO" and "COVER", each possibly followed by a bitmap that is skipped. writeToParcel
 * writes a null string after the JSON, so a parcel written here ends at the first tag check. The
 * logo and cover bitmaps are @JsonIgnore and never travel with the JSON; getUri builds the group's
 * web address the same way Event does.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.CaldaroWeb;

import java.net.URI;

/**
 * Group data bound from JSON by Jackson, with unknown fields ignored, and parceled as a JSON
 * string through Model, followed by a null string marking that no optional parts follow.
 */
@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pod extends Model {

    /**
     * A JSON string that cannot be parsed is logged and gives null. Otherwise the first element of
     * fromNode's array is used, which for a single object is its only element.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Pod createFromParcel(Parcel parcel) {
            String json = parcel.readString();
            ObjectMapper objectMapper = getObjectMapper();
            JsonNode jsonNode = null;
            try {
                jsonNode = objectMapper.readTree(json);
            } catch (Exception ex) {
                Logger.error(ex, "Deserializing pod(s) failed");
            }

            if (null == jsonNode) {
                return null;
            }

            Pod pod = fromNode(jsonNode)[0];

            final String OPT_LOGO = "LOGO";
            // A null string is what Pod.writeToParcel writes after the JSON, so the usual path
            // returns here.
            String type = parcel.readString();
            if (null == type) {
                return pod;
            }

            // A tag other than "LOGO" is consumed without skipping a bitmap, and the string after
            // it is then read as the cover tag.
            if (type.equalsIgnoreCase(OPT_LOGO)) {
                // Position just after the tag; restored if reading the bitmap fails, so the next
                // tag read starts from there.
                int pos = parcel.dataPosition();
                try {
                    Bitmap b = Bitmap.CREATOR.createFromParcel(parcel);
                } catch (Exception ex) {
                    parcel.setDataPosition(pos);
                }
            }

            final String OPT_COVER = "COVER";
            type = parcel.readString();
            // The cover tag is read only after the logo slot, so a cover-only parcel must still
            // have a logo tag or some other string first.
            if (null != type && type.equalsIgnoreCase(OPT_COVER)) {
                int pos = parcel.dataPosition();
                try {
                    Bitmap b = Bitmap.CREATOR.createFromParcel(parcel);
                } catch (Exception ex) {
                    parcel.setDataPosition(pos);
                }
            }

            return pod;
        }

        @Override
        public Pod[] newArray(int i) {
            return new Pod[i];
        }
    };
    private int id;
    private String name;
    private String description;
    private URI logoUri;
    private URI coverUri;
    private User owner;
    private int type;
    private int numUpcomingEvents;
    private int numPastEvents;
    private int numMembers;
    private URI podUri;
    private String subdomain;
    private String locationHint;
    /**
     * Each entry is bound by Jackson with Event's own rules, including its date and status
     * converters.
     */
    private Event[] upcomingEvents;
    // The logo and cover picked for upload on the create and edit pod screens; never JSON.
    private Bitmap logoBmp;
    private Bitmap coverBmp;

    public static Pod[] fromNode(JsonNode node) {

        ObjectMapper objectMapper = getObjectMapper();
        try {
            JsonParser jsonParser = node.traverse();
            if (node.isArray()) {
                return objectMapper.readValue(jsonParser, Pod[].class);
            } else {
                Pod[] pods = new Pod[1];
                pods[0] = objectMapper.readValue(jsonParser, Pod.class);
                return pods;
            }
        } catch (Exception ex) {
            Logger.error(ex, "Deserializing pod(s) failed");
        }

        return null;
    }

    /**
     * Bound from the "cover" key, the same key that Event uses for its cover URI.
     */
    @JsonProperty("cover")
    public URI getCoverURI() {
        return coverUri;
    }

    @JsonProperty("cover")
    public void setCoverURI(URI coverURI) {
        this.coverUri = coverURI;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdStr() {
        return Integer.toString(id);
    }

    @JsonProperty("location_hint")
    public String getLocationHint() {
        return locationHint;
    }

    @JsonProperty("location_hint")
    public void setLocationHint(String locationHint) {
        this.locationHint = locationHint;
    }

    @JsonProperty("logo")
    public URI getLogoURI() {
        return logoUri;
    }

    @JsonProperty("logo")
    public void setLogoURI(URI logoURI) {
        this.logoUri = logoURI;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    public int getNumEvents() {
        // Past plus upcoming, for example 3 and 2 give 5; @JsonIgnore keeps this derived total out
        // of the JSON.
        return numPastEvents + numUpcomingEvents;
    }

    @JsonProperty("num_members")
    public int getNumMembers() {
        return numMembers;
    }

    @JsonProperty("num_members")
    public void setNumMembers(int numMembers) {
        this.numMembers = numMembers;
    }

    @JsonProperty("num_past_events")
    public int getNumPastEvents() {
        return numPastEvents;
    }

    @JsonProperty("num_past_events")
    public void setNumPastEvents(int numPastEvents) {
        this.numPastEvents = numPastEvents;
    }

    @JsonProperty("num_upcoming_events")
    public int getNumUpcomingEvents() {
        return numUpcomingEvents;
    }

    @JsonProperty("num_upcoming_events")
    public void setNumUpcomingEvents(int numUpcomingEvents) {
        this.numUpcomingEvents = numUpcomingEvents;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    @JsonProperty("url")
    public URI getPodURI() {
        return podUri;
    }

    @JsonProperty("url")
    public void setPodURI(URI podUri) {
        this.podUri = podUri;
    }

    @JsonProperty("subdomain")
    public String getSubdomain() {
        return subdomain;
    }

    @JsonProperty("subdomain")
    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JsonProperty("upcoming_events")
    public Event[] getUpcomingEvents() {
        return upcomingEvents;
    }

    @JsonProperty("upcoming_events")
    public void setUpcomingEvents(Event[] upcomingEvents) {
        this.upcomingEvents = upcomingEvents;
    }

    @JsonIgnore
    public Uri getUri() {
        if (null == subdomain) {
            return CaldaroWeb.buildWebUri("group/" + Integer.toString(getId()), false);
        } else {
            Uri uri = CaldaroWeb.buildWebUri("/", false);
            return Uri.parse(String.format("http://%s.%s", subdomain, uri.getHost()));
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // A null string marks that no logo or cover parts follow, which makes CREATOR return right
        // after the JSON.
        out.writeString(null);
    }

    @JsonIgnore
    public Bitmap getLogoBmp() {
        return logoBmp;
    }

    @JsonIgnore
    public void setLogoBmp(Bitmap logoBmp) {
        this.logoBmp = logoBmp;
    }

    @JsonIgnore
    public Bitmap getCoverBmp() {
        return coverBmp;
    }

    @JsonIgnore
    public void setCoverBmp(Bitmap coverBmp) {
        this.coverBmp = coverBmp;
    }
}
