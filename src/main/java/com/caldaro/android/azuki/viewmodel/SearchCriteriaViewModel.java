/*
 * Holds the current search: optional tag, keywords, country code, location, date-range key, nearby
 * flag, and the trigger that started it. Criteria are merged through updateCriteria, set one at a
 * time through chainable setters, or parsed from text in which a leading bracketed part is the
 * tag. The getters turn the criteria back into display text and a lat,lng string, and report
 * whether any criterion is set.
 */
package com.caldaro.android.Azuki.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.Azuki.Util.StringUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCriteriaViewModel extends ViewModel {

    private TriggerType triggerType;
    private String keywords;
    private Tag tag;
    private String countryIso2Code;
    private CaldaroLocation location;
    private boolean displayNearby;
    private String dateRangeKey;

    public static enum TriggerType {
        Unknown,
        SearchBar,
        Location,
        DateRange,
        Tag;

        /**
         * Gives the key string for each trigger; Unknown gives "unknown".
         */
        public String getKey() {
            switch (this) {
                case SearchBar: return "search_bar";
                case Location: return "location";
                case DateRange: return "date_range";
                case Tag: return "tag";
            }
            return "unknown";
        }
    }


    /**
     * Tag "jazz" with keywords "live" gives "[jazz] live", the tag alone gives "[jazz]", and
     * neither gives "". A tag with an empty name is skipped.
     */
    public static String buildSearchLabel(Tag tag, String keywords) {
        ArrayList<String> parts = new ArrayList<>(2);
        if (tag != null && !TextUtils.isEmpty(tag.getTag())) {
            parts.add(String.format("[%s]", tag.getTag()));
        }
        if (keywords != null) {
            parts.add(keywords);
        }
        String searchText = parts.size() > 0 ? TextUtils.join(" ", parts) : "";
        return searchText;
    }

    /**
     * triggerType is null until set, while dateRangeKey starts empty rather than null.
     */
    public SearchCriteriaViewModel() {
        triggerType = null;
        displayNearby = false;
        dateRangeKey = "";
    }




    /**
     * Unlike buildSearchLabel, the tag part always ends with a space, so tag "jazz" with no
     * keywords gives "[jazz] ".
     */
    public String getSearchQueryText() {
        String queryText = "";
        Tag tag = getTag();
        if (tag != null && !TextUtils.isEmpty(tag.getTag())) {
            queryText += "[" + tag.getTag() + "] ";
        }
        if (keywords != null) {
            queryText += keywords;
        }
        return queryText;
    }

    public String getCountryIso2Code() {
        return countryIso2Code;
    }

    public String getDateRangeKey() {
        return dateRangeKey;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Returns null when there is no location or the location is ANYWHERE. Otherwise it formats
     * with Locale.US, so the separator is always a dot; %f prints six decimals, for example
     * "51.507400,-0.127800".
     */
    public String getLatlng() {
        if (location == null) {
            return null;
        }

        switch (location.getLocationType()) {
            case ANYWHERE:
                return null;
            default:
                return String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude());
        }
    }

    public CaldaroLocation getLocation() {
        return location;
    }

    /**
     * A space is inserted only when both the tag part and the keywords are present.
     */
    public String getRecentSearchText() {
        String text = "";
        if (getTag() != null) {
            text += String.format("[%s]", getTag().getTag());
        }
        if (getKeywords() != null) {
            if (text.length() > 0) {
                text += " ";
            }
            text += getKeywords();
        }
        return text;
    }

    public Tag getTag() {
        return tag;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    public boolean isDisplayNearby() {
        return displayNearby;
    }

    public boolean isOnline() {
        if (location == null) {
            return false;
        }
        return location.getLocationType() == CaldaroLocation.LocationType.ONLINE;
    }

    /**
     * An empty tag name or empty keywords do not count, but any non-null location or country code
     * does. The date range, trigger and nearby flag are not checked.
     */
    public boolean hasCriteria() {
        if (tag != null && !TextUtils.isEmpty(tag.getTag())) {
            return true;
        }
        if (keywords != null && keywords.length() > 0) {
            return true;
        }
        if (location != null) {
            return true;
        }

        if (countryIso2Code != null) {
            return true;
        }

        return false;
    }

    /**
     * Null arguments leave the current value in place, so this method can replace criteria but
     * never clear them. displayNearby is always overwritten.
     */
    public void updateCriteria(
        TriggerType triggerType,
        String keywords,
        Tag tag,
        String countryIso2Code,
        CaldaroLocation location,
        String dateRangeKey,
        boolean displayNearby
    ) {

        if (triggerType != null) {
            this.triggerType = triggerType;
        }
        if (keywords != null) {
            this.keywords = keywords;
        }
        if (tag != null) {
            this.tag = tag;
        }
        if (countryIso2Code != null) {
            this.countryIso2Code = countryIso2Code;
        }
        if (location != null) {
            this.location = location;
        }
        if (dateRangeKey != null) {
            this.dateRangeKey = dateRangeKey;

        }
        this.displayNearby = displayNearby;
    }


    public SearchCriteriaViewModel setCountryIso2Code(String countryIso2Code) {
        this.countryIso2Code = countryIso2Code;
        return this;
    }

    /**
     * For "[jazz] live music" the tag becomes "jazz" and the keywords become "live music" once
     * leading whitespace is removed. Text without a leading bracket clears the tag and keeps the
     * whole text as keywords, and null or empty text clears both. Because .+ is greedy, "[a] x
     * [b]" gives tag "a] x [b" and empty keywords.
     */
    public SearchCriteriaViewModel setFromSearchText(String text) {
        if (text != null && text.length() > 0) {
            // A leading "[...]" part is taken as the tag, the rest as keywords
            Pattern p = Pattern.compile("^\\[(.+)\\]");
            Matcher m = p.matcher(text);

            // The pattern has exactly one group, so only find decides this branch.
            if (m.find() && m.groupCount() > 0) {
                Tag tag = new Tag();
                tag.setTag(m.group(1));
                this.tag = tag;
            }
            else {
                this.tag = null;
            }

            this.keywords = StringUtil.stripLeadingWhitespace(text.replaceAll("^\\[(.+)\\]", ""));
        }
        else {
            this.tag = null;
            this.keywords = null;
        }
        return this;
    }

    /**
     * Also resets displayNearby to false.
     */
    public SearchCriteriaViewModel setLocation(CaldaroLocation location) {
        setLocationAndNearby(location, false);
        return this;
    }

    public SearchCriteriaViewModel setLocationAndNearby(CaldaroLocation location, boolean displayNearby) {
        this.location = location;
        this.displayNearby = displayNearby;
        return this;
    }

    /**
     * Setting a non-null tag drops the keywords, while a null tag keeps them.
     */
    public SearchCriteriaViewModel setTag(Tag tag) {
        this.tag = tag;
        if (this.tag != null) {
            this.keywords = null;
        }
        return this;
    }

    public SearchCriteriaViewModel setTriggerType(TriggerType type) {
        this.triggerType = type;
        return this;
    }

    public void setDateRangeKey(String key) {
        this.dateRangeKey = key;
    }

    public void setDisplayNearby(boolean displayNearby) {
        this.displayNearby = displayNearby;
    }
}
