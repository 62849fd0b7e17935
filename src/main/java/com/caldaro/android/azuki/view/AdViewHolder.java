/*
 * RecyclerView row holder for a native ad. The constructor finds the ad container and its media,
 * headline, body and card views once. bind sets headline and body text from a GoogleNativeAd,
 * registers those views with the UnifiedNativeAdView, and attaches the ad last.
 */
package com.caldaro.android.Azuki.View;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.caldaro.android.Azuki.Model.ads.GoogleNativeAd;
import com.caldaro.android.Azuki.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView nativeAdView;
    private MediaView mediaView;
    private TextView headlineView;
    private TextView bodyView;
    private CardView cardView;
    private boolean cardVisible;

    public AdViewHolder(View v) {
        super(v);
        // The other views are looked up inside nativeAdView, so the layout must nest them under
        // R.id.adView.
        nativeAdView = (UnifiedNativeAdView) v.findViewById(R.id.adView);

        mediaView = (MediaView) nativeAdView.findViewById(R.id.mediaView);
        headlineView = (TextView) nativeAdView.findViewById(R.id.headlineView);
        bodyView = (TextView) nativeAdView.findViewById(R.id.bodyView);
        cardView = (CardView) nativeAdView.findViewById(R.id.card_view);
        cardVisible = false;
    }

    public void bind(GoogleNativeAd googleNativeAd) {
        // Card visibility follows the cardVisible flag, which the constructor starts as false.
        if (cardVisible) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        headlineView.setText(googleNativeAd.getTitle());
        bodyView.setText(googleNativeAd.getDescription());

        // The asset views are registered before setNativeAd, since the ad view uses these
        // registrations when the ad is attached.
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setNativeAd(googleNativeAd.getNativeAd());
    }
}
