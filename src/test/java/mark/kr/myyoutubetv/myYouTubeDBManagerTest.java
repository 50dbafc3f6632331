package mark.kr.myyoutubetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class myYouTubeDBManagerTest {
    private myYouTubeDBManager db;

    @Before
    public void setUp() {
        db = new myYouTubeDBManager(RuntimeEnvironment.getApplication());
    }

    static videoItem item(String id, String title) {
        videoItem item = new videoItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }

    @Test
    public void storesUpdatesSelectsAndListsVideos() {
        db.insertData(item("aaa", "첫째"));
        db.insertData(item("bbb", "둘째"));
        videoItem changed = item("ccc", "바뀜");
        changed.setDescription("설명");
        db.updateData(changed, 1);

        videoItem first = db.selectData(1);
        assertEquals("ccc", first.getId());
        assertEquals("바뀜", first.getTitle());
        assertEquals("설명", first.getDescription());
        ArrayList<videoItem> all = db.AllData();
        assertEquals(2, all.size());
        assertEquals("ccc", all.get(0).getId());
        assertEquals("둘째", all.get(1).getTitle());
    }

    @Test
    public void insertStoresNoDescriptionAndSelectMapsEveryColumn() {
        videoItem item = item("aaa", "첫째");
        item.setDescription("설명");
        item.setDownFile("a.mp4");
        item.setThumbnail("a.png");
        item.setThumbnailURL("http://thumbnails/a.png");
        item.setMimeType("video/mp4");
        db.insertData(item);

        videoItem stored = db.selectData(1);
        assertEquals("", stored.getDescription());
        assertEquals("a.mp4", stored.getDownFile());
        assertEquals("a.png", stored.getThumbnail());
        assertEquals("http://thumbnails/a.png", stored.getThumbnailURL());
        assertEquals("video/mp4", stored.getMimeType());
        assertNull(db.selectData(2));
    }

    @Test
    public void removeDataRemovesEveryRowWithThatVideoId() {
        db.insertData(item("aaa", "첫째"));
        db.insertData(item("bbb", "둘째"));
        db.insertData(item("aaa", "셋째"));
        db.removeData("aaa");

        ArrayList<videoItem> all = db.AllData();
        assertEquals(1, all.size());
        assertEquals("bbb", all.get(0).getId());
    }
}
