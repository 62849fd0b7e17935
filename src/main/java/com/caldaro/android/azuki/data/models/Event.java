/*
 * Holds one event as bound from JSON by Jackson through the shared mapper in Model, with unknown
 * keys ignored and dates and status converted by the named serializer and deserializer classes.
 * Parceling writes the event's JSON string through Model.writeToParcel, and CREATOR reads it back
 * with fromJson and then steps over an optional "COVER" tag with a bitmap. Most boolean helpers
 * are derived from the status code or a single flag and answer the event screens' questions, such
 * as ended, open, lottery or unavailable. formatDateRange renders start and end in the venue's
 * time zone, and getUri builds the event's web address.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.content.Context;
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
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.deserializers.DateDeserializer;
import com.caldaro.android.azuki.data.deserializers.EventStatusDeserializer;
import com.caldaro.android.azuki.data.serializers.DateSerializer;
import com.caldaro.android.azuki.data.serializers.EventStatusSerializer;
import com.caldaro.android.azuki.data.serializers.StreamingTypeSerializer;
import com.caldaro.android.azuki.utils.Html;

import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event extends Model {
    /**
     * Reads the JSON string that Model.writeToParcel wrote and parses it through fromJson. A parse
     * failure, or JSON that yields more than one event, returns null instead of an event, since a
     * parcel carries exactly one event.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Event createFromParcel(final Parcel parcel) {
            Event[] events = Event.fromJson(parcel.readString());
            if (null == events || events.length > 1) {
                return null;
            }

            Event event = events[0];
            // skip an optional cover bitmap that may follow the JSON
            final String OPT_COVER = "COVER";
            // Remember where the optional tag starts: if the next string is not "COVER", the
            // position is rewound so the parcel is left exactly where the JSON ended for whoever
            // reads next.
            int pos = parcel.dataPosition();
            String type = parcel.readString();
            if (null != type && type.equalsIgnoreCase(OPT_COVER)) {
                pos = parcel.dataPosition();
                try {
                    // The bitmap is read only to move past it and is then dropped; if reading
                    // fails, the position goes back to just after the tag.
                    Bitmap b = Bitmap.CREATOR.createFromParcel(parcel);
                } catch (Exception ex) {
                    parcel.setDataPosition(pos);
                }
            } else {
                parcel.setDataPosition(pos);
            }

            return event;
        }

        @Override
        public Event[] newArray(final int size) {
            return new Event[size];
        }
    };
    /**
     * Numeric event id; used in getIdStr and in the "event/<id>" web path when there is no
     * subdomain.
     */
    private int id;
    private String name;
    /**
     * Must be set before formatDateRange is called, since it is formatted without a null check;
     * ends may be null.
     */
    private Date starts;
    private Date ends;
    private Date cutoff;
    private Date selectionAt;
    private Date sweepstakesAt;
    private String subdomain;
    private Venue venue;
    private User organizer;
    private String description;
    /**
     * Raw numeric type as sent in JSON; no code here interprets it.
     */
    private int type;
    private int numAttendees;
    private boolean showNumAttendees;
    private boolean showAttendeesName;
    private boolean splitTicketsEnabled;
    private boolean resaleEnabled;
    private String[] tags;
    private Tag[] tagsObjects;
    private Ticket[] tickets;
    /**
     * Drives isEnded, isLottery, isOpen, isSoldOut and isUnavailable; while it is null every one
     * of them returns false.
     */
    private EventStatus status;
    /**
     * Zero means the default check-in ticket; any other value makes isWebviewTicket true.
     */
    private int ticketMode;
    private boolean colorsyncEnabled;
    private boolean externallyTicketed;
    private Pod pod;
    private URI cover;
    private String videoSrc;
    private boolean online;
    private StreamingType streamingService;
    private String streamingURL;
    private String attendeeInfo;
    private String transactionLawUrl;
    private String watchStreamUriPath;
    private String eventAdHtml;
    /**
     * Appended as the last argument to every date-range format string.
     */
    private String timezoneLabel;

    /**
     * An array node becomes an array of events, while a single object becomes a one-element array,
     * so callers always get an array on success. Any Jackson failure is logged and null is
     * returned, so callers must check for null.
     */
    public static Event[] fromNode(JsonNode node) {
        ObjectMapper objectMapper = getObjectMapper();
        try {
            JsonParser jsonParser = node.traverse();
            if (node.isArray()) {
                return objectMapper.readValue(jsonParser, Event[].class);
            } else {
                Event[] events = new Event[1];
                events[0] = objectMapper.readValue(jsonParser, Event.class);
                return events;
            }
        } catch (Exception ex) {
            Logger.error(ex, "Deserializing event(s) failed");
        }

        return null;
    }

    /**
     * Parses the string into a tree first so that fromNode can decide between the array and
     * single-object forms; malformed JSON is logged and gives null.
     */
    public static Event[] fromJson(String json) {
        ObjectMapper objectMapper = getObjectMapper();
        try {
            JsonNode jsonNode = objectMapper.readTree(json);
            return fromNode(jsonNode);
        } catch (Exception ex) {
            Logger.error(ex, "Deserializing event(s) failed");
        }

        return null;
    }

    @JsonIgnore
    public CharSequence formatDateRange(Context context) {
        DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // "EEE" gives the abbreviated weekday name in the device locale, such as "Sat".
        DateFormat dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());

        // format in the venue's time zone when it is known
        if (null != venue && null != venue.getTimezoneId()) {
            // All three formatters get the same zone so that date, time and weekday never disagree
            // for the same instant.
            dayFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
            dateFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
            timeFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
        }

        Date start = getStarts();
        String _startDate = dateFormat.format(start);
        String _startTime = timeFormat.format(start);
        String startDay = dayFormat.format(start);
        // The Calendar uses the same time zone as the date format, the venue zone when known.
        Calendar startCalendar = Calendar.getInstance(dateFormat.getTimeZone());
        startCalendar.setTime(start);

        Date finish = getEnds();
        // in case event has no end date yet
        if (null == finish) {
            // Arguments in order: start date, start time, start weekday, time zone label.
            String format = context.getString(R.string.format_date_starts_time);
            return String.format(format, _startDate, _startTime, startDay, timezoneLabel);
        }

        String _finishDate = dateFormat.format(finish);
        String _finishTime = timeFormat.format(finish);
        String finishDay = dayFormat.format(finish);
        Calendar finishCalendar = Calendar.getInstance(dateFormat.getTimeZone());
        finishCalendar.setTime(finish);

        // if same date
        if (startCalendar.get(Calendar.YEAR) == finishCalendar.get(Calendar.YEAR)
                && startCalendar.get(Calendar.DAY_OF_YEAR) == finishCalendar.get(Calendar.DAY_OF_YEAR)) {
            // For example, a start at 23:00 UTC and an end at 01:00 UTC the next day, with a venue
            // zone of UTC-5, give 18:00 and 20:00 on one local day, so this single-date format is
            // chosen even though the UTC dates differ.
            String format = context.getString(R.string.format_date_same_date);
            return String.format(format, _startDate, _startTime, _finishTime, startDay, timezoneLabel);
        } else {
            // Arguments in order: start date, start time, finish date, finish time, start weekday,
            // finish weekday, time zone label.
            String format = context.getString(R.string.format_date_different_dates);
            return String.format(format, _startDate, _startTime, _finishDate, _finishTime, startDay, finishDay, timezoneLabel);
        }
    }

    @JsonIgnore
    public boolean isEnded() {
        // True for finished and for every payout stage (codes 12 and 28 to 31). Canceled, held and
        // deleted events are not counted here; isUnavailable covers them.
        return (status == EventStatus.FINISHED ||
                status == EventStatus.PAYOUTCREATED ||
                status == EventStatus.PAIDOUT ||
                status == EventStatus.PAYOUT_POSTPONED ||
                status == EventStatus.PAYOUT_WORKING);
    }

    @JsonProperty("is_online")
    public boolean isOnline() {
        return online;
    }

    @JsonProperty("resale_enabled")
    public boolean isResaleEnabled() {
        return resaleEnabled;
    }

    // Members the event page, description page and event lists read (events part).
    private boolean privateEvent;
    /**
     * Bound from "resale_tickets"; null when the JSON has no such key.
     */
    private ResaleTicket[] resaleTickets;
    private int numUnlockableContents;
    private boolean featured;

    /** A private event is shown only with its password. */
    @JsonProperty("is_private")
    public boolean isPrivate() {
        return privateEvent;
    }

    @JsonProperty("is_private")
    public void setPrivate(boolean privateEvent) {
        this.privateEvent = privateEvent;
    }

    @JsonProperty("resale_tickets")
    public ResaleTicket[] getResaleTickets() {
        return resaleTickets;
    }

    @JsonProperty("resale_tickets")
    public void setResaleTickets(ResaleTicket[] resaleTickets) {
        this.resaleTickets = resaleTickets;
    }

    @JsonProperty("num_unlockable_contents")
    public int getNumUnlockableContents() {
        return numUnlockableContents;
    }

    @JsonProperty("num_unlockable_contents")
    public void setNumUnlockableContents(int numUnlockableContents) {
        this.numUnlockableContents = numUnlockableContents;
    }

    @JsonProperty("is_featured")
    public boolean isFeatured() {
        return featured;
    }

    @JsonProperty("is_featured")
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /** Content only attendees may see (unlockable contents) sits behind sign-in. */
    @JsonIgnore
    public boolean hasProtectedContent() {
        // Any positive count counts as protected; zero or a negative count does not.
        return numUnlockableContents > 0;
    }

    /** The lottery phases: applications, entries, sales open to winners. */
    @JsonIgnore
    public boolean isLottery() {
        // Codes 7, 8 and 9 of EventStatus.
        return status == EventStatus.APPLICATION || status == EventStatus.ENTRY || status == EventStatus.OPEN_TO_WINNERS;
    }

    @JsonIgnore
    public boolean isOpen() {
        return status == EventStatus.OPEN;
    }

    @JsonIgnore
    public boolean isSoldOut() {
        return status == EventStatus.SOLDOUT;
    }

    /** Canceled, held or deleted events sell nothing. */
    @JsonIgnore
    public boolean isUnavailable() {
        // Codes 20, 21, 22 and 90; a null status returns false.
        return status == EventStatus.CANCELED || status == EventStatus.CANCELEDADMIN
                || status == EventStatus.ONHOLD || status == EventStatus.DELETED;
    }

    /** Tickets are sold for the event: in the app, or on the web for externally ticketed events. */
    @JsonIgnore
    public boolean isTicketingEnabled() {
        // A null or empty ticket list still counts as ticketing when the event is externally
        // ticketed; otherwise it gives false.
        return (tickets != null && tickets.length > 0) || externallyTicketed;
    }

    /** Checkout happens on the web ticket page only. */
    @JsonIgnore
    public boolean isWebCheckoutOnly() {
        return externallyTicketed;
    }

    @JsonIgnore
    public boolean isAttendeesVisible() {
        return showNumAttendees;
    }

    /** The list badge marks online events. */
    @JsonIgnore
    public boolean hasBadge() {
        return online;
    }

    /** A ticket row's second action: transfer, where tickets may be split. */
    @JsonIgnore
    public boolean hasSecondaryAction() {
        return splitTicketsEnabled;
    }

    /** A ticket row's third action: resale. */
    @JsonIgnore
    public boolean hasTertiaryAction() {
        return resaleEnabled;
    }

    @JsonIgnore
    public CharSequence getAnnotatedDescription() {
        // Converts the HTML description to plain text with Html.toPlainText and keeps a null
        // description as null.
        String description = this.description;
        if (null == description) {
            return null;
        }

        return Html.toPlainText(description);
    }

    @JsonIgnore
    public String getAnnotatedName() {
        // For example, "Day One   Night Show" (three spaces) becomes "Day One" and "Night Show" on
        // two lines, while two spaces are kept as they are.
        String name = getName();
        if (null == name) {
            return null;
        }

        // three or more consecutive whitespace characters become a newline
        return name.replaceAll("\\s{3,}", "\n");
    }

    @JsonProperty("attendee_info")
    public String getAttendeeInfo() {
        return attendeeInfo;
    }

    @JsonProperty("attendee_info")
    public void setAttendeeInfo(String info) {
        attendeeInfo = info;
    }

    public URI getCover() {
        return cover;
    }

    public void setCover(URI cover) {
        this.cover = cover;
    }

    @JsonSerialize(using = DateSerializer.class)
    public Date getCutoff() {
        return cutoff;
    }

    @JsonDeserialize(using = DateDeserializer.class)
    public void setCutoff(final Date cutoff) {
        this.cutoff = cutoff;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    @JsonSerialize(using = DateSerializer.class)
    public Date getEnds() {
        return ends;
    }

    @JsonDeserialize(using = DateDeserializer.class)
    public void setEnds(final Date ends) {
        this.ends = ends;
    }

    @JsonProperty("eventad_html")
    public String getEventAdHtml() {
        return eventAdHtml;
    }

    @JsonProperty("eventad_html")
    public void setEventAdHtml(String eventAdHtml) {
        this.eventAdHtml = eventAdHtml;
    }

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getIdStr() {
        // Decimal string of the id, for example 42 gives "42".
        return Integer.toString(getId());
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @JsonProperty("num_attendees")
    public int getNumAttendees() {
        return numAttendees;
    }

    @JsonProperty("num_attendees")
    public void setNumAttendees(final int numAttendees) {
        this.numAttendees = numAttendees;
    }

    public User getOrganizer() {
        return organizer;
    }

    public void setOrganizer(final User organizer) {
        this.organizer = organizer;
    }

    public Pod getPod() {
        return pod;
    }

    public void setPod(Pod pod) {
        this.pod = pod;
    }

    @JsonProperty("selection_at")
    @JsonSerialize(using = DateSerializer.class)
    public Date getSelectionAt() {
        return selectionAt;
    }

    @JsonProperty("selection_at")
    @JsonDeserialize(using = DateDeserializer.class)
    public void setSelectionAt(Date selectionAt) {
        this.selectionAt = selectionAt;
    }

    @JsonSerialize(using = DateSerializer.class)
    public Date getStarts() {
        return starts;
    }

    @JsonDeserialize(using = DateDeserializer.class)
    public void setStarts(final Date starts) {
        this.starts = starts;
    }

    @JsonSerialize(using = EventStatusSerializer.class)
    public EventStatus getStatus() {
        return status;
    }

    @JsonDeserialize(using = EventStatusDeserializer.class)
    public void setStatus(final EventStatus status) {
        this.status = status;
    }

    @JsonProperty("ticket_mode")
    public int getTicketMode() {
        return ticketMode;
    }

    @JsonProperty("ticket_mode")
    public void setTicketMode(int mode) {
        // Stored as given; only isWebviewTicket reads it in this class.
        ticketMode = mode;

    }

    /**
     * Whether the ticket of this event is a web page (the web ticket screen) rather than the
     * check-in ticket: any ticket mode other than the default 0.
     */
    public boolean isWebviewTicket() {
        return ticketMode != 0;
    }

    @JsonProperty("streaming_service")
    @JsonSerialize(using = StreamingTypeSerializer.class)
    public StreamingType getStreamingService() {
        return streamingService;
    }

    @JsonProperty("streaming_service")
    @JsonSerialize(using = StreamingTypeSerializer.class)
    public void setStreamingService(final StreamingType streamingService) {
        this.streamingService = streamingService;
    }

    @JsonProperty("streaming_url")
    public String getStreamingURL() {
        return streamingURL;
    }

    @JsonProperty("streaming_url")
    public void setStreamingURL(String streamingURL) {
        this.streamingURL = streamingURL;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public void setSubdomain(final String subdomain) {
        this.subdomain = subdomain;
    }

    @JsonProperty("sweepstake")
    @JsonSerialize(using = DateSerializer.class)
    public Date getSweepstakesAt() {
        return sweepstakesAt;
    }

    @JsonProperty("sweepstake")
    @JsonDeserialize(using = DateDeserializer.class)
    public void setSweepstakesAt(Date sweepstakesAt) {
        this.sweepstakesAt = sweepstakesAt;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(final String[] tags) {
        this.tags = tags;
    }

    @JsonProperty("tags_objects")
    public Tag[] getTagsObjects() {
        return tagsObjects;
    }

    @JsonProperty("tags_objects")
    public void setTagsObjects(final Tag[] tags) {
        this.tagsObjects = tags;
    }

    public Ticket[] getTickets() {
        return tickets;
    }

    public void setTickets(final Ticket[] tickets) {
        this.tickets = tickets;
    }

    @JsonProperty("timezone_label")
    public String getTimezoneLabel() {
        return timezoneLabel;
    }

    @JsonProperty("timezone_label")
    public void setTimezoneLabel(String timezoneLabel) {
        this.timezoneLabel = timezoneLabel;
    }

    @JsonProperty("transaction_law_compliance_url")
    public String getTransactionLawUrl() {
        return transactionLawUrl;
    }

    @JsonProperty("transaction_law_compliance_url")
    public void setTransactionLawUrl(String transactionLawUrl) {
        this.transactionLawUrl = transactionLawUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    @JsonIgnore
    public Uri getUri() {
        if (null == subdomain) {
            return CaldaroWeb.buildWebUri("event/" + Integer.toString(getId()), false);
        } else {
            Uri uri = CaldaroWeb.buildWebUri("/", false);
            return Uri.parse(String.format("http://%s.%s", subdomain, uri.getHost()));
        }
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(final Venue venue) {
        this.venue = venue;
    }

    /**
     * Read from "is_externally_ticketed"; isTicketingEnabled and isWebCheckoutOnly both depend on
     * it.
     */
    @JsonProperty("is_externally_ticketed")
    public void setExternallyTicketed(boolean externallyTicketed) {
        this.externallyTicketed = externallyTicketed;
    }

    /**
     * Returns the text that follows one of the listed URL markers, up to the first '#', '&', '?'
     * or newline, or "" when no marker is found. For example, ".../watch?v=abc123&t=5" gives
     * "abc123", and ".../embed/xyz?autoplay=1" gives "xyz".
     */
    public String getVideoId() {
        // Regex pattern to get URL ID (whether it's youtu.be or youtube.com)
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

        // The pattern is compiled on every call; the lookbehind keeps the marker itself out of the
        // match, so group() holds only the id.
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(videoSrc);
        if (matcher.find()) {
            return matcher.group();
        }

        return "";
    }

    @JsonProperty("video_src")
    public String getVideoSrc() {
        return videoSrc;
    }

    @JsonProperty("video_src")
    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    @JsonProperty("watch_stream_uri_path")
    public String getWatchStreamUriPath() {
        return watchStreamUriPath;
    }

    @JsonProperty("watch_stream_uri_path")
    public void setWatchStreamUriPath(String watchStreamUriPath) {
        this.watchStreamUriPath = watchStreamUriPath;
    }

    @JsonProperty("colorsync_enabled")
    public void setColorsyncEnabled(boolean colorsyncEnabled) {
        this.colorsyncEnabled = colorsyncEnabled;
    }

    @JsonProperty("show_num_attendees")
    public void setShowNumAttendees(boolean showNumAttendees) {
        this.showNumAttendees = showNumAttendees;
    }

    @JsonProperty("show_attendees_name")
    public void setShowAttendeesName(boolean showAttendeesName) {
        this.showAttendeesName = showAttendeesName;
    }

    @JsonProperty("is_online")
    public void setIsOnline(boolean isOnline) {
        this.online = isOnline;
    }

    @JsonProperty("resale_enabled")
    public void setResaleEnabled(boolean resaleEnabled) {
        this.resaleEnabled = resaleEnabled;
    }

    @JsonProperty("split_tickets_enabled")
    public void setSplitTicketsEnabled(boolean splitTicketsEnabled) {
        this.splitTicketsEnabled = splitTicketsEnabled;
    }

    @JsonProperty("split_tickets_enabled")
    public boolean isSplitTicketsEnabled() {
        return this.splitTicketsEnabled;
    }

    /**
     * Writes only the JSON string and no optional tag after it, so when CREATOR reads the next
     * string it finds no "COVER" and rewinds.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Server status codes with gaps between groups: drafts (0 to 1), lottery phases (7 to 9), on
     * sale (10 to 12), canceled or held (20 to 22), payout (28 to 31) and deleted (90).
     */
    public enum EventStatus {
        UNKNOWN(-1),
        DRAFT(0),
        PENDING_APPROVAL(1),
        APPLICATION(7),
        ENTRY(8),
        OPEN_TO_WINNERS(9),
        OPEN(10),
        SOLDOUT(11),
        FINISHED(12),
        CANCELED(20),
        CANCELEDADMIN(21),
        ONHOLD(22),
        PAYOUT_POSTPONED(28),
        PAYOUT_WORKING(29),
        PAYOUTCREATED(30),
        PAIDOUT(31),
        DELETED(90);

        private int code;

        EventStatus(int code) {
            this.code = code;
        }

        /**
         * Maps a numeric code to its constant; any code not listed, such as 13 or -1, gives
         * UNKNOWN rather than an error.
         */
        public static EventStatus fromCode(int code) {
            switch (code) {
                case 0:
                    return EventStatus.DRAFT;
                case 1:
                    return EventStatus.PENDING_APPROVAL;
                case 7:
                    return EventStatus.APPLICATION;
                case 8:
                    return EventStatus.ENTRY;
                case 9:
                    return EventStatus.OPEN_TO_WINNERS;
                case 10:
                    return EventStatus.OPEN;
                case 11:
                    return EventStatus.SOLDOUT;
                case 12:
                    return EventStatus.FINISHED;
                case 20:
                    return EventStatus.CANCELED;
                case 21:
                    return EventStatus.CANCELEDADMIN;
                case 22:
                    return EventStatus.ONHOLD;
                case 28:
                    return EventStatus.PAYOUT_POSTPONED;
                case 29:
                    return EventStatus.PAYOUT_WORKING;
                case 30:
                    return EventStatus.PAYOUTCREATED;
                case 31:
                    return EventStatus.PAIDOUT;
                case 90:
                    return EventStatus.DELETED;
            }

            return EventStatus.UNKNOWN;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Numeric codes 0 to 10; getCode returns the code for the named serializer to write.
     */
    public enum StreamingType {
        NONE(0),
        CALDARO(1),
        OTHER(2),
        YOUTUBE(3),
        FBLIVE(4),
        ZOOM(5),
        YOUTUBE_MANUAL(6),
        FBLIVE_MANUAL(7),
        ZOOM_MANUAL(8),
        VIMEO(9),
        VIMEO_MANUAL(10);

        private int code;

        StreamingType(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
