package mark.kr.myyoutubetv;

import static android.os.Looper.getMainLooper;
import static mark.kr.myyoutubetv.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.net.ResponseCache;
import java.time.Duration;

import youtubedataapi.YouTubeDataApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {
    private YouTubeDataApiServer server;
    private MainActivity activity;

    /**
     * Starts the Data API stand-in and points the app's setting at it, then starts the app.
     */
    static MainActivity start(YouTubeDataApiServer server) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainActivity.PREF_API_URL, server.url()).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Types the words, presses search and waits until the found list or a message changes.
     */
    static void search(MainActivity activity, String words) throws InterruptedException {
        ListView found = (ListView) activity.findViewById(R.id.list_search);
        Object before = found.getAdapter();
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.search_text)).setText(words);
        activity.findViewById(R.id.btn_search).performClick();
        for (int i = 0; i < 200 && found.getAdapter() == before && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new YouTubeDataApiServer(0);
        activity = start(server);
    }

    @After
    public void tearDown() {
        server.stop();
        ResponseCache.setDefault(null);
    }

    private ListView found() {
        return (ListView) activity.findViewById(R.id.list_search);
    }

    @Test
    public void searchShowsTheMatchingVideos() throws Exception {
        search(activity, "CAT");
        assertEquals(2, found().getCount());
        videoItem first = (videoItem) found().getItemAtPosition(0);
        assertEquals("catVlog0001", first.getId());
        assertEquals("House cat daily life", first.getDescription());
        assertTrue(first.getThumbnailURL().endsWith("/thumbnails/catVlog0001.png"));
        View row = row(found(), 0);
        assertEquals("고양이 브이로그", ((TextView) row.findViewById(R.id.video_title)).getText().toString());
        assertEquals("길고양이 구조기", ((TextView) row(found(), 1).findViewById(R.id.video_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.checkID).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_del).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_down).getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(Color.parseColor("#e0e0e0"), ((ColorDrawable) row(found(), 1).getBackground()).getColor());

        ImageView thumbnail = (ImageView) row.findViewById(R.id.video_thumbnail);
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(thumbnail.getDrawable());
    }

    @Test
    public void playOnFoundRowStartsThePlayerOrSaysItIsMissing() throws Exception {
        MainActivityTest.wifi(activity);
        search(activity, "cat");
        row(found(), 0).findViewById(R.id.btn_play).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        MainActivityTest.installPlayer(activity);
        row(found(), 0).findViewById(R.id.btn_play).performClick();
        ShadowActivity.IntentForResult play = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, play.requestCode);
        assertEquals("catVlog0001", play.intent.getStringExtra("video_id"));
    }

    @Test
    public void downOnFoundRowSavesIt() throws Exception {
        MainActivityTest.wifi(activity);
        search(activity, "cat");
        row(found(), 1).findViewById(R.id.btn_down).performClick();

        ListView saved = (ListView) activity.findViewById(R.id.list_my);
        assertEquals(1, saved.getCount());
        assertEquals("catRescue03", ((videoItem) saved.getItemAtPosition(0)).getId());
        assertEquals("길고양이 구조기", new myYouTubeDBManager(activity).selectData(1).getTitle());

        search(activity, "no title");
        row(found(), 0).findViewById(R.id.btn_down).performClick();
        assertEquals("untitled006", ((videoItem) saved.getItemAtPosition(1)).getId());
    }

    @Test
    public void emptyQueryIsRefusedAndAFailedSearchKeepsTheList() throws Exception {
        search(activity, "  ");
        assertEquals("검색어를 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertNull(found().getAdapter());

        search(activity, "cat");
        server.stop();
        search(activity, "dog");
        assertEquals("검색에 실패했습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, found().getCount());
    }
}
