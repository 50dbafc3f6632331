package mark.kr.myyoutubetv;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import youtubedataapi.YouTubeDataApiServer;

/**
 * The app's start as its host runs it here: the YouTube Data API stand-in on 127.0.0.1, the app's
 * setting pointed at it, and MainActivity launched under Robolectric; with -Dq=words it then
 * searches. Run it with: mvn -B test -Dtest=AppStart -Dq=고양이
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        YouTubeDataApiServer server = new YouTubeDataApiServer(0);
        MainActivity activity = SearchTest.start(server);
        System.out.println("MainActivity 시작, 저장된 동영상 "
                + ((ListView) activity.findViewById(R.id.list_my)).getCount() + "개");
        String words = System.getProperty("q");
        if (words != null) {
            SearchTest.search(activity, words);
            ListView found = (ListView) activity.findViewById(R.id.list_search);
            if (found.getAdapter() == null) {
                System.out.println(ShadowToast.getTextOfLatestToast());
            }
            for (int i = 0; i < found.getCount(); i++) {
                videoItem item = (videoItem) found.getItemAtPosition(i);
                System.out.println(item.getId() + "  " + item.getTitle() + "  " + item.getThumbnailURL());
            }
        }
        server.stop();
    }
}
