package mark.kr.myyoutubetv;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;

/**
 * Plays the ids of the "PlayList" extra, in order, through the YouTube player.
 */
public class MyYouTubePlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<ListEntry> PlayList = (ArrayList<ListEntry>) getIntent().getSerializableExtra("PlayList");
        ArrayList<String> videoIds = new ArrayList<String>();
        for (ListEntry entry : PlayList) {
            videoIds.add(entry.getId());
        }
        Intent intent = YouTubeStandalonePlayer.createVideosIntent(this, "YOUR_YOUTUBE_API_KEY", videoIds, 0, 0, true, false);
        if (((MainActivity) MainActivity.main).canResolveIntent(intent)) {
            startActivityForResult(intent, 1);
        } else {
            Dialog dialog = YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this, 2);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }
}
