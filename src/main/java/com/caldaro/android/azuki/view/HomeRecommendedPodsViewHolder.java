/*
 * Pods card whose bind runs the parent's binding and then sets the recommended-pods header and
 * more-button text.
 */
package com.caldaro.android.Azuki.View;

import android.view.View;

import com.caldaro.android.azuki.R;
import com.caldaro.android.Azuki.View.Model.HomePods;

public class HomeRecommendedPodsViewHolder extends HomeListPodsViewHolder
{
    public HomeRecommendedPodsViewHolder(View itemView, HomeListPodsActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(final HomePods pods)
    {
        super.bind(pods);

        // Runs even when the parent bind returned early for an empty pod list.
        if (headerTitle != null)
        {
            headerTitle.setText(context.getString(R.string.recommended_pods_header));
        }

        if (moreButton != null)
        {
            moreButton.setText(context.getString(R.string.more_recommended_pods));
        }
    }
}
