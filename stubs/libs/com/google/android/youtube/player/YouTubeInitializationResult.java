// Stand-in for the YouTube Android Player API (see YouTubePlayerFragment.java): why the player
// could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, NETWORK_ERROR, DEVELOPER_KEY_INVALID
}
