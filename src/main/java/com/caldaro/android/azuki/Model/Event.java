/*
 * Event data model filled by Jackson from JSON, with helpers that turn its name, description,
 * dates and status into display text. parseEvents accepts a JSON array or a single object and
 * returns an array, or null after logging a failure. EventStatus maps numeric codes to constants
 * and string resource ids, and the isOpenForSale, isFinished and isCanceled checks group those
 * constants. Parceling writes the Model data, then a cover marker and an optional bitmap, and the
 * creator reads them back in that same order.
 */
package com.caldaro.android.Azuki.Model;

import com.caldaro.android.azuki.data.models.Pod;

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
import com.caldaro.android.Azuki.Model.Deserializers.DateDeserializer;
import com.caldaro.android.Azuki.Model.Deserializers.EventStatusDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.DateSerializer;
import com.caldaro.android.Azuki.Model.Serializers.EventStatusSerializer;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.utils.Html;
import com.caldaro.android.Azuki.Util.Image;

import timber.log.Timber;

import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Keys with no matching property are skipped instead of failing, so parseEvents tolerates extra
 * fields in the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event extends Model {
    /**
     * Cached width of event cover image.
     */
    private static float coverWidth = 0;

    private int id;
    private int numUnlockableContents;

    private String name;

    private EventStatus status;

    private URI cover;

    private String description;

    private Venue venue;
    private boolean externallyTicketed;

    private Date starts;

    private Date ends;

    private User organizer;

    private Pod pod;

    private Ticket tickets[];

    private String eventAdHtml;

    private String subdomain;

    private String tags[];

    // Cached Events related vars
    Bitmap coverBmp;
    private String baseColorString;

    /**
     * Converts 910 dp to pixels once, using whichever Context arrives first, and keeps the result
     * in the static field; zero doubles as "not computed yet".
     */
    public static float getCoverWidth(Context ctx) {
        if(coverWidth == 0) {
            coverWidth = Image.dpToPx(ctx, 910);
        }
        return coverWidth;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Status goes through EventStatusSerializer on output and EventStatusDeserializer on input, so
     * its JSON form is set by those classes rather than by Jackson's default enum handling.
     */
    @JsonSerialize(using=EventStatusSerializer.class)
    public EventStatus getStatus() {
        return status;
    }

    @JsonDeserialize(using=EventStatusDeserializer.class)
    public void setStatus(EventStatus status) { this.status = status;}

    public URI getCover() {
        return cover;
    }

    public void setCover(URI cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return  description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Both dates use DateSerializer and DateDeserializer the same way, so their JSON format is
     * fixed by those classes.
     */
    @JsonSerialize(using = DateSerializer.class)
    public Date getEnds() {
        return ends;
    }

    @JsonDeserialize(using=DateDeserializer.class)
    public void setEnds(Date ends) {
        this.ends = ends;
    }

    @JsonSerialize(using = DateSerializer.class)
    public Date getStarts() {
        return starts;
    }

    @JsonDeserialize(using= DateDeserializer.class)
    public void setStarts(Date starts) {
        this.starts = starts;
    }

    public User getOrganizer() {
        return organizer;
    }

    public void setOrganizer(User organizer) {
        this.organizer = organizer;
    }

    public Pod getPod() {
        return pod;
    }

    public void setPod(Pod pod) {
        this.pod = pod;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Venue getVenue() {
        return this.venue;
    }

    public Ticket[] getTickets() {
        return tickets;
    }

    public void setTickets(Ticket[] tickets) {
        this.tickets = tickets;
    }

    @JsonProperty("num_unlockable_contents")
    public int getNumUnlockableContents() {
        return numUnlockableContents;
    }

    @JsonProperty("num_unlockable_contents")
    public void setNumUnlockableContents(int numUnlockableContents) {
        this.numUnlockableContents = numUnlockableContents;
    }

    @JsonProperty("eventad_html")
    public String getEventAdHtml() {
        return eventAdHtml;
    }

    @JsonProperty("eventad_html")
    public void setEventAdHtml(String eventAdHtml) {
        this.eventAdHtml = eventAdHtml;
    }

    @JsonProperty("is_externally_ticketed")
    public boolean isExternallyTicketed() {
        return externallyTicketed;
    }

    @JsonProperty("is_externally_ticketed")
    public void setExternallyTicketed(boolean externallyTicketed) {
        this.externallyTicketed = externallyTicketed;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    @JsonIgnore
    public Uri getUri() {
        Uri uri;
        // Without a subdomain the link is the web path event/<id>, for example event/42 for id 42.
        if(subdomain == null) {
            String path = "event/" + Integer.toString(this.getId());
            uri = CaldaroWeb.buildWebUri(path, false);
        } else {
            // Build http://<subdomain>.<web host>
            Uri base = CaldaroWeb.buildWebUri("/", false);
            uri = Uri.parse(String.format("http://%s.%s", subdomain, base.getHost()));
        }
        return uri;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String tags[]) {
        this.tags = tags;
    }

    /****************** 
     * Convenience methods for accessing cached miscellaneous information
     */

    @JsonIgnore
    public Bitmap getCoverBmp() {
        return coverBmp;
    }

    @JsonIgnore
    public void setCoverBmp(Bitmap coverBmp) {
        this.coverBmp = coverBmp;
    }

    @JsonIgnore
    public String getBaseColorString() {
        return baseColorString;
    }

    @JsonIgnore
    public void setBaseColorString(String baseColorString) {
        this.baseColorString = baseColorString;
    }

    /****************** 
     * Helper methods
     */

    @JsonIgnore
    public String getAnnotatedName() {
        // Null stays null; otherwise each run of three or more whitespace characters, tabs and
        // newlines included, becomes one newline, so "Summer   Fest" gives "Summer\nFest" while a
        // double space is left as is.
        String name = this.getName();
        if(name == null) {
            return null;
        }

        // Convert 3 or more whitespace characters into a new line
        name = name.replaceAll("\\s{3,}", "\n");
        return name;
    }

    @JsonIgnore
    public CharSequence getFormattedDateTime(Context ctx) {
        // starts must be set, since every branch formats it; the date and time formats follow the
        // Context's locale and 12/24-hour setting.
        DateFormat mediumDate = android.text.format.DateFormat.getMediumDateFormat(ctx);
        DateFormat timeMedium = android.text.format.DateFormat.getTimeFormat(ctx);
        // EEE gives the short weekday name in the default locale, for example "Mon" under an
        // English locale.
        SimpleDateFormat weekDayShort = new SimpleDateFormat("EEE"); //EEEE for full name

        Date startdate = this.getStarts();
        String sd =  mediumDate.format(startdate);
        String st = timeMedium.format(startdate);
        String sw = weekDayShort.format(startdate);
        Calendar scal = Calendar.getInstance();
        scal.setTime(startdate);

        Date enddate = this.getEnds();

        String dateString;
        // With no end only the start date, time and weekday are passed, in that order.
        if(enddate == null) {
            dateString = String.format(ctx.getString(2131165347), sd, st, sw);
        } else {
            String ed = mediumDate.format(enddate);
            String et = timeMedium.format(enddate);
            String ew = weekDayShort.format(enddate);
            // Check if they are same day
            Calendar ecal = Calendar.getInstance();
            ecal.setTime(enddate);
            // Same day means equal year and day of year in the default time zone, so 23:00 to
            // 01:00 the next morning counts as two days.
            if(scal.get(Calendar.YEAR) == ecal.get(Calendar.YEAR) && scal.get(Calendar.DAY_OF_YEAR) == ecal.get(Calendar.DAY_OF_YEAR)) {
                // Same-day events pass one date with both times: sd, st, et, sw.
                dateString = String.format(ctx.getString(2131165349), sd, st, et, sw);
            } else {
                // Multi-day events pass both dates, times and weekdays: sd, st, ed, et, sw, ew.
                dateString = String.format(ctx.getString(2131165348), sd, st, ed, et, sw, ew);
            }
        }

        return dateString;
    }


    @JsonIgnore
    public String getFormattedDate(Context ctx) {
        // Works like getFormattedDateTime but without times; starts must be set.
        DateFormat mediumDate = android.text.format.DateFormat.getMediumDateFormat(ctx);
        SimpleDateFormat weekDayShort = new SimpleDateFormat("EEE"); //EEEE for full name

        Date startdate = this.getStarts();
        String sd =  mediumDate.format(startdate);
        String sw = weekDayShort.format(startdate);
        Calendar scal = Calendar.getInstance();
        scal.setTime(startdate);

        Date enddate = this.getEnds();

        String dateString;
        if(enddate == null) {
            dateString = String.format(ctx.getString(2131165344), sd, sw);
        } else {
            String ed = mediumDate.format(enddate);
            String ew = weekDayShort.format(enddate);
            // Check if they are same day
            Calendar ecal = Calendar.getInstance();
            ecal.setTime(enddate);
            if(scal.get(Calendar.YEAR) == ecal.get(Calendar.YEAR) && scal.get(Calendar.DAY_OF_YEAR) == ecal.get(Calendar.DAY_OF_YEAR)) {
                // A same-day event uses the same one-date format as an event without an end, so
                // only sd and sw appear.
                dateString = String.format(ctx.getString(2131165344), sd, sw);
            } else {
                // Multi-day events pass sd, ed, sw, ew, in that order.
                dateString = String.format(ctx.getString(2131165346), sd, ed, sw, ew);
            }
        }

        return dateString;
    }


    @JsonIgnore
    public String getFormattedDuration(Context ctx) {
        DateFormat mediumDate = android.text.format.DateFormat.getMediumDateFormat(ctx);
        SimpleDateFormat weekDayShort = new SimpleDateFormat("EEE"); //EEEE for full name

        Date startdate = this.getStarts();
        Date enddate = this.getEnds();

        // Both starts and ends must be set here.
        long duration = enddate.getTime() - startdate.getTime();
        long ONE_DAY = 1000 * 60 * 60 * 24;
        // The long division truncates before Math.ceil runs, so 47 hours gives 1 and 72 hours
        // gives 3.
        long numDays = (long)Math.ceil((double) (duration / ONE_DAY));

        String sd =  mediumDate.format(startdate);
        String sw = weekDayShort.format(startdate);

        String dateString;
        // A positive count passes numDays + 1, so 72 hours shows 4; anything under a day, or an
        // end before the start, falls back to the one-date format.
        if(numDays > 0) {
            dateString = String.format(ctx.getString(2131165345), sd, sw, numDays + 1);
        } else {
            dateString = String.format(ctx.getString(2131165344), sd, sw);
        }

        return dateString;
    }

    @JsonIgnore
    public CharSequence getAnnotatedDescription() {
        // Null stays null; otherwise the HTML description goes through Html.toPlainText.
        return this.description == null ? this.description : Html.toPlainText(this.description);
    }

    @JsonIgnore
    public boolean isOpenForSale() {
        // SOLDOUT is not in this set, nor is any status before ENTRY; a null status makes all
        // three checks false.
        return this.status == EventStatus.ENTRY || this.status == EventStatus.OPEN_TO_WINNERS ||
                this.status == EventStatus.OPEN;
    }

    @JsonIgnore
    public boolean isFinished() {
        // FINISHED plus PAYOUTCREATED and PAIDOUT; DELETED is not counted.
        return this.status == EventStatus.FINISHED || this.status == EventStatus.PAYOUTCREATED ||
                this.status == EventStatus.PAIDOUT;
    }

    @JsonIgnore
    public boolean isCanceled() {
        // ONHOLD shares a label id with the canceled states but is not counted as canceled here.
        return this.status == EventStatus.CANCELED || this.status == EventStatus.CANCELEDADMIN;
    }

    /**
     * Each constant carries the numeric code used by fromCode; the gaps between codes, such as 2
     * to 7, map to UNKNOWN.
     */
    public enum EventStatus {
        UNKNOWN(-1),

        DRAFT(0),
        PENDING_APPROVAL(1),

        ENTRY(8),
        OPEN_TO_WINNERS(9),
        OPEN(10),
        SOLDOUT(11),

        FINISHED(12),

        CANCELED(20),
        CANCELEDADMIN(21),

        ONHOLD(22),

        PAYOUTCREATED(30),
        PAIDOUT(31),
        DELETED(90);

        private int code;

        EventStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public int getLabelId() {
            // This first id is the result only for codes 12, 30 and 31, whose cases break without
            // changing it.
            int strId = 2131165386;
            switch(this.code) {
                case 8:
                    strId = 2131165385;
                    break;
                case 9:
                    strId = 2131165388;
                    break;
                case 10:
                    strId = 2131165387;
                    break;
                case 11:
                    strId = 2131165389;
                    break;
                case 12:
                    break;
                case 30:
                    break;
                case 31:
                    break;
                // Codes 20, 21 and 22 share one label id.
                case 20:
                    strId = 2131165384;
                    break;
                case 21:
                    strId = 2131165384;
                    break;
                case 22:
                    strId = 2131165384;
                    break;
                // UNKNOWN, DRAFT, PENDING_APPROVAL and DELETED fall here and get 0, which is not a
                // valid resource id, so callers must check before using it.
                default:
                    strId = 0;
            }
            return strId;
        }

        /**
         * Reverses getCode for every defined constant except UNKNOWN; any other code, -1 included,
         * becomes UNKNOWN, so fromCode(10) is OPEN and fromCode(5) is UNKNOWN.
         */
        public static EventStatus fromCode(int code) {
            EventStatus status;
            switch(code) {
                case 0:
                    status = DRAFT;
                    break;
                case 1:
                    status = PENDING_APPROVAL;
                    break;
                case 8:
                    status = ENTRY;
                    break;
                case 9:
                    status = OPEN_TO_WINNERS;
                    break;
                case 10:
                    status = OPEN;
                    break;
                case 11:
                    status = SOLDOUT;
                    break;
                case 12:
                    status = FINISHED;
                    break;
                case 20:
                    status = CANCELED;
                    break;
                case 21:
                    status = CANCELEDADMIN;
                    break;
                case 22:
                    status = ONHOLD;
                    break;
                case 30:
                    status = PAYOUTCREATED;
                    break;
                case 31:
                    status = PAIDOUT;
                    break;
                case 90:
                    status = DELETED;
                    break;
                default:
                    status = UNKNOWN;
            }
            return status;
        }
    }

    /**
     * Static helper to convert Json to fully fledged objects
     */
    public static Event[] parseEvents(String json) {
        ObjectMapper mapper = Model.getObjectMapper();
        Event[] events = null;
        try {
            // Only a failure in readTree is caught here, since the node overload catches and logs
            // its own errors.
            JsonNode tree = mapper.readTree(json);
            events = parseEvents(tree);
        } catch(Exception ex) {
            Timber.e(ex, "Deserializing event(s) failed");
        }
        return events;
    }

    public static Event[] parseEvents(JsonNode tree) {
        ObjectMapper mapper = Model.getObjectMapper();
        Event[] events = null;
        try {
            JsonParser jp = tree.traverse();
            // An array node yields Event[] directly; an object is wrapped in a one-element array,
            // so callers handle one shape.
            if(tree.isArray()) {
                events = mapper.readValue(jp, Event[].class);
            } else {
                Event event = mapper.readValue(jp, Event.class);
                events = new Event[]{event};
            }
        } catch(Exception ex) {
            Timber.e(ex, "Deserializing event(s) failed");
        }
        return events;
    }

    public static final Parcelable.Creator<Event> CREATOR =
            new Parcelable.Creator<Event>() {
                // Reads one JSON string, then a marker string, then the bitmap only when the
                // marker is "COVER", matching the order writeToParcel uses.
                public Event createEventFromParcel(Parcel pl) {
                    // Deserialize event portion of parcel
                    String jsonEvent = pl.readString();
                    Event[] events = Event.parseEvents(jsonEvent);
                    if(events == null || events.length > 1) {
                        return null;
                    }
                    Event event = events[0];

                    // Deserialize cover picture if it exists
                    String coverInd = pl.readString();
                    // The marker is compared ignoring case; "NO COVER" or any other value skips
                    // the bitmap.
                    if(coverInd.equalsIgnoreCase("COVER")) {
                        int cur_pos = pl.dataPosition();
                        try {
                            Bitmap coverBmp = Bitmap.CREATOR.createFromParcel(pl);
                            if(coverBmp != null) {
                                event.coverBmp = coverBmp;
                            }
                        } catch(Exception ex) {
                            // Reset position if the bitmap could not be read
                            pl.setDataPosition(cur_pos);
                        }
                    }

                    return event;
                }

                @Override
                public Event createFromParcel(Parcel parcel) {
                    // Delegates to createEventFromParcel, which may return null.
                    return createEventFromParcel(parcel);
                }

                @Override
                public Event[] newArray(int i) {
                    return newEventArray(i);
                }

                public Event[] newEventArray(int i) {
                    return new Event[i];
                }
            };

    /**
     * Order matters: super's data, then the marker, then the bitmap, exactly as
     * createEventFromParcel reads them; adding fields here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel d, int flags) {
        // Write model data from super
        super.writeToParcel(d, flags);
        // Write cover data if available
        if(coverBmp == null) {
            d.writeString("NO COVER");
        } else {
            d.writeString("COVER");
            coverBmp.writeToParcel(d, flags);
        }
    }
}
