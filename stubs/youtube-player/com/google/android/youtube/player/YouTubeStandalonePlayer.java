// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer, which no registry serves;
// its player is the YouTube app itself. Only the members this app calls: each builds an Intent
// addressed to the YouTube app that carries the video id(s) and the options as extras.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class YouTubeStandalonePlayer {
    public static final String ACTION = "com.google.android.youtube.api.StandalonePlayerActivity.START";
    public static final String PACKAGE = "com.google.android.youtube";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return intent(activity, developerKey, timeMillis, autoplay, lightboxMode).putExtra("video_id", videoId);
    }

    public static Intent createVideosIntent(Activity activity, String developerKey, List<String> videoIds,
                                            int startIndex, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return intent(activity, developerKey, timeMillis, autoplay, lightboxMode)
                .putStringArrayListExtra("video_ids", new ArrayList<String>(videoIds))
                .putExtra("start_index", startIndex);
    }

    private static Intent intent(Activity activity, String developerKey, int timeMillis,
                                 boolean autoplay, boolean lightboxMode) {
        return new Intent(ACTION).setPackage(PACKAGE)
                .putExtra("app_package", activity.getPackageName())
                .putExtra("developer_key", developerKey)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }
}
