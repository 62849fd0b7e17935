/*
 * Lists the streaming services an event can name, each read by Gson from the lowercase string
 * given in its annotation. Manual variants are separate values from their plain ones.
 */
package com.caldaro.android.azuki.data.models.event

import com.google.gson.annotations.SerializedName

enum class StreamingService {
    /**
     * Gson turns a JSON string that matches no name here into null, not into one of these values.
     */
    @SerializedName("none")
    NONE,

    @SerializedName("caldaro")
    CALDARO,

    @SerializedName("other")
    OTHER,

    @SerializedName("youtube")
    YOUTUBE,

    @SerializedName("fblive")
    FBLIVE,

    @SerializedName("zoom")
    ZOOM,

    @SerializedName("youtube_manual")
    YOUTUBE_MANUAL,

    @SerializedName("fblive_manual")
    FBLIVE_MANUAL,

    @SerializedName("zoom_manual")
    ZOOM_MANUAL,

    @SerializedName("vimeo")
    VIMEO,

    @SerializedName("vimeo_manual")
    VIMEO_MANUAL,
}
