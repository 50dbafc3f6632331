// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which no registry
// serves. Only what this app calls: SERVICE_MISSING and its error dialog.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING("YouTube 앱이 설치되어 있지 않습니다.");

    private final String message;

    YouTubeInitializationResult(String message) {
        this.message = message;
    }

    /**
     * The requestCode argument is ignored, unlike the library's dialog, which offers to resolve
     * the error.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setTitle("알림").setMessage(message)
                .setPositiveButton("확인", null).create();
    }
}
