package mark.kr.myyoutubetv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void wifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Makes the YouTube app's player resolve.
     */
    static void installPlayer(Context context) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = YouTubeStandalonePlayer.PACKAGE;
        info.activityInfo.name = "Player";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(YouTubeStandalonePlayer.ACTION).setPackage(YouTubeStandalonePlayer.PACKAGE), info);
    }

    static View row(ListView list, int position) {
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(position);
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private ListView myList() {
        return (ListView) activity.findViewById(R.id.list_my);
    }

    private void save(String... ids) {
        for (String id : ids) {
            activity.addMyYouTube(myYouTubeDBManagerTest.item(id, "제목 " + id));
        }
    }

    private boolean checked(int position) {
        return ((CheckBox) row(myList(), position).findViewById(R.id.checkBoxIDX)).isChecked();
    }

    private ArrayList<String> playedIds(Intent toPlayer) {
        ArrayList<String> ids = new ArrayList<String>();
        for (ListEntry entry : (ArrayList<ListEntry>) toPlayer.getSerializableExtra("PlayList")) {
            ids.add(entry.getId());
        }
        return ids;
    }

    @Test
    public void startShowsEmptySavedListUnderMyApplication() {
        assertSame(activity, MainActivity.main);
        assertTrue(activity.getApplication() instanceof myApplication);
        assertTrue(myList().getAdapter() instanceof MyVideoAdapter);
        assertEquals(0, myList().getCount());
    }

    @Test
    public void savedVideosShowWithCheckPlayAndDelete() {
        save("aaa", "bbb");
        videoItem noId = myYouTubeDBManagerTest.item("", "아이디 없음");
        noId.setThumbnailURL("");
        activity.addMyYouTube(noId);

        assertEquals("내 동영상에 저장했습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, myList().getCount());
        View first = row(myList(), 0);
        assertEquals("제목 aaa", ((TextView) first.findViewById(R.id.video_title)).getText().toString());
        assertEquals("제목 bbb", ((TextView) row(myList(), 1).findViewById(R.id.video_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.checkID).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_del).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btn_down).getVisibility());
        View empty = row(myList(), 2);
        assertEquals(View.GONE, empty.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.btn_del).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.video_thumbnail).getVisibility());
    }

    @Test
    public void offWifiRowButtonsAskFirst() {
        save("aaa");
        row(myList(), 0).findViewById(R.id.btn_play).performClick();
        assertEquals("3G 또는 4G 연결은 데이터 요금이 발생할수 있습니다. 그래도 연결하시겠습니까?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(myList(), 0).findViewById(R.id.btn_play).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MyYouTubePlayer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playOnSavedRowReachesThePlayer() {
        wifi(activity);
        save("aaa");
        row(myList(), 0).findViewById(R.id.btn_play).performClick();
        Intent toPlayer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("aaa"), playedIds(toPlayer));

        MyYouTubePlayer player = Robolectric.buildActivity(MyYouTubePlayer.class, toPlayer).setup().get();
        assertNull(shadowOf(player).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        installPlayer(activity);
        player = Robolectric.buildActivity(MyYouTubePlayer.class, toPlayer).setup().get();
        Intent play = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(YouTubeStandalonePlayer.PACKAGE, play.getPackage());
        assertEquals(Arrays.asList("aaa"), play.getStringArrayListExtra("video_ids"));
    }

    @Test
    public void deleteAsksThenRemovesRowAndReloads() {
        wifi(activity);
        save("aaa", "bbb");
        row(myList(), 0).findViewById(R.id.btn_del).performClick();
        assertEquals("제목 aaa\r\n 삭제 하시겠습니까?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, myList().getCount());

        row(myList(), 0).findViewById(R.id.btn_del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, myList().getCount());
        assertEquals("bbb", ((videoItem) myList().getItemAtPosition(0)).getId());
    }

    @Test
    public void checkedRowsPlayTogetherInListOrder() {
        save("aaa", "bbb", "ccc");
        myList().performItemClick(row(myList(), 0), 0, 0);
        myList().performItemClick(row(myList(), 2), 2, 2);
        assertTrue(checked(0));
        assertFalse(checked(1));
        assertTrue(checked(2));

        activity.findViewById(R.id.btn_play_checked).performClick();
        Intent toPlayer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyYouTubePlayer.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals(Arrays.asList("aaa", "ccc"), playedIds(toPlayer));

        myList().performItemClick(row(myList(), 0), 0, 0);
        assertFalse(checked(0));
    }

    @Test
    public void allCheckboxSetsEveryRowAndNothingCheckedPlaysNothing() {
        save("aaa", "bbb", "ccc");
        activity.findViewById(R.id.btn_play_checked).performClick();
        assertEquals("선택한 동영상이 없습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.check_all).performClick();
        assertTrue(checked(0) && checked(1) && checked(2));
        activity.findViewById(R.id.check_all).performClick();
        assertFalse(checked(0) || checked(1) || checked(2));
    }
}
