/*
 * Events card whose bind runs the parent's binding and then sets the recommended-events header and
 * more-button text.
 */
package com.caldaro.android.Azuki.View;

import android.view.View;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.HomeEvents;

public class HomeRecommendedEventsViewHolder extends HomeListEventsViewHolder
{
    public HomeRecommendedEventsViewHolder(View itemView, HomeListEventsActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(final HomeEvents events)
    {
        super.bind(events);

        // The text is set even when the parent bind returned early for an empty event list.
        if (headerTitle != null)
        {
            headerTitle.setText(context.getString(R.string.recommended_events_header));
        }

        if (moreButton != null)
        {
            moreButton.setText(context.getString(R.string.more_recommended_events));
        }
    }
}
