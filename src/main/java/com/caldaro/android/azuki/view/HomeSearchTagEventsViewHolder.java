/*
 * Binds a list of events found by tag search: after the base binding it shows the footer and
 * builds the header and "more" button texts from the tag. A tag that starts with "Geo_", in any
 * letter case, is read as a place name, with the prefix removed and underscores turned into
 * spaces, and the location string resources are used. Any other tag is shown as it is.
 */
package com.caldaro.android.Azuki.View;

import android.view.View;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.HomeEvents;
import com.caldaro.android.Azuki.View.Model.HomeSearchTagEvents;

public class HomeSearchTagEventsViewHolder extends HomeListEventsViewHolder {

    public HomeSearchTagEventsViewHolder(View view, HomeListEventsActionListener actionListener) {
        super(view, actionListener);
    }

    @Override
    public void bind(HomeEvents homeItem) {
        super.bind(homeItem);

        // Items of other HomeEvents types get only the base binding.
        if (homeItem instanceof HomeSearchTagEvents) {
            HomeSearchTagEvents homeItemEvents = (HomeSearchTagEvents) homeItem;

            if (this.footer != null) {
                this.footer.setVisibility(View.VISIBLE);
            }

            String tag = homeItemEvents.getTag();
            String place = null;
            // For example, "Geo_New_York" has the prefix, so place becomes "New York", and
            // "geo_paris" gives "paris". "Jazz" keeps place null, so the tag itself is used.
            if (tag.length() > 3) {
                String prefix = tag.substring(0, 4);
                if (prefix.equalsIgnoreCase("Geo_")) {
                    // The (?i) flag matches the prefix in any case, like equalsIgnoreCase above,
                    // and ^ anchors it to the start of the tag.
                    String placeString = tag.replaceFirst("^(?i)Geo_", "");
                    place = placeString.replaceAll("_", " ");
                }
            }

            if (this.headerTitle != null) {
                if (place == null) {
                    this.headerTitle.setText(String.format(this.context.getString(R.string.home_title_search_tag), tag));

                } else {
                    this.headerTitle.setText(String.format(this.context.getString(R.string.home_title_search_tag_location), place));
                }
            }

            if (this.moreButton != null) {
                if (place == null) {
                    this.moreButton.setText(String.format(this.context.getString(R.string.common_button_more_on_tag), tag));

                } else {
                    this.moreButton.setText(String.format(this.context.getString(R.string.common_button_more_on_tag_location), place));
                }
            }

        }
    }
}
