/*
 * Stores saved videos in one SQLite table and maps rows to and from videoItem. The constructor
 * opens a writable database at once. That lets OpenHelper create the table on first use, or drop
 * and recreate it when the version number rises. Rows are addressed two ways: by the autoincrement
 * _id in updateData and selectData, and by video_id in removeData. Each manager keeps its own
 * helper and open database, and MyVideoAdapter creates a new manager for each confirmed delete.
 */
package mark.kr.myyoutubetv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class myYouTubeDBManager {
    private OpenHelper opener;
    private SQLiteDatabase db;
    private Context context;
    final static String dbName = "myYouTube.db";
    final static String Table_MYYOUTUBE = "myYouTube";
    /**
     * Raising this number triggers onUpgrade, which discards every stored row.
     */
    final static int dbVersion = 8;

    public myYouTubeDBManager(Context c) {
        this.context = c;
        opener = new OpenHelper(c, dbName, null, dbVersion);
        // Opening here runs onCreate or onUpgrade before any other method touches db.
        db = opener.getWritableDatabase();
    }

    //insert
    public void insertData(videoItem item) {
        ContentValues values = new ContentValues();
        values.put("video_id", item.getId());
        values.put("video_title", item.getTitle());
        // The description is always stored empty, whatever the item holds, and DownURL is not
        // stored at all.
        values.put("video_description", "");
        values.put("video_File", item.getDownFile());
        values.put("video_thumbnail", item.getThumbnail());
        values.put("video_thumbnailUrl", item.getThumbnailURL());
        values.put("video_mimeType", item.getMimeType());

        // insert reports failure by returning -1 rather than throwing, for example for a null
        // video_id against the NOT NULL column; the return value is ignored here.
        db.insert(Table_MYYOUTUBE, null, values);
    }

    //update
    public void updateData(videoItem item, int index) {
        // The values are bound as parameters but the _id is joined into the text; all seven
        // columns are overwritten, with nulls where the item has them.
        String sql = "update " + Table_MYYOUTUBE + " set video_id = ?,"
                + "video_title=?,"
                + "video_description=?,"
                + "video_File=?,"
                + "video_thumbnail=?, "
                + "video_thumbnailUrl=?, "
                + "video_mimeType=? "
                + "where _id = " + index + ";";

        db.execSQL(sql, new Object[]{item.getId(), item.getTitle(), item.getDescription(), item.getDownFile(),
                item.getThumbnail(), item.getThumbnailURL(), item.getMimeType()});
    }

    //remove
    public void removeData(String ID) {
        // Removes every row sharing this video_id, not just one.
        String sql = "delete from " + Table_MYYOUTUBE + " where video_id = ?;";
        db.execSQL(sql, new Object[]{ID});
    }

    //select
    public videoItem selectData(int index) {
        videoItem item = null;
        // The selected columns put mimeType before thumbnailUrl, so indices 5 and 6 below follow
        // this order rather than the table's.
        String sql = "select video_id, video_title, video_description,  video_File, video_thumbnail, video_mimeType, video_thumbnailUrl from " + Table_MYYOUTUBE + " where _id = " + index + ";";

        Cursor result = db.rawQuery(sql, null);
        if (result.moveToFirst()) {
            item = new videoItem();
            item.setId(result.getString(0));
            item.setTitle(result.getString(1));
            item.setDescription(result.getString(2));
            item.setDownFile(result.getString(3));
            item.setThumbnail(result.getString(4));
            item.setMimeType(result.getString(5));
            item.setThumbnailURL(result.getString(6));
        }
        result.close();

        // Null when no row has that _id.
        return item;
    }

    //select all;
    public ArrayList<videoItem> AllData() {
        ArrayList<videoItem> itemlist = new ArrayList<videoItem>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns.
        String sql = "SELECT video_id, video_title, video_description,  video_File, video_thumbnail, video_mimeType, video_thumbnailUrl FROM " + Table_MYYOUTUBE + " ;";

        Cursor result = db.rawQuery(sql, null);
        try {
            while (result.moveToNext()) {
                videoItem item = new videoItem();
                item.setId(result.getString(0));
                item.setTitle(result.getString(1));
                item.setDescription(result.getString(2));
                item.setDownFile(result.getString(3));
                item.setThumbnail(result.getString(4));
                item.setMimeType(result.getString(5));
                item.setThumbnailURL(result.getString(6));
                itemlist.add(item);

            }


        } catch (Exception e) {
            // A read error is logged and the rows read so far are still returned; the cursor is
            // closed in finally either way.
            e.printStackTrace();

        } finally {
            result.close();
        }

        return itemlist;
    }

    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // video_id is the only required column besides the key, and IF NOT EXISTS keeps this
            // from failing when the table is already there.
            String sql = "CREATE TABLE IF NOT EXISTS " + Table_MYYOUTUBE + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "video_id VARCHAR(20) NOT NULL, "
                    + "video_title VARCHAR(50) NULL, "
                    + " video_description TEXT, "
                    + "video_File VARCHAR(55) NULL , video_thumbnail VARCHAR(55) NULL,video_thumbnailUrl VARCHAR(255) NULL,video_mimeType VARCHAR(10) NULL)";
            db.execSQL(sql);
            Log.d(Table_MYYOUTUBE + " Insert", sql);

        }

        public void close() {
            super.close();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Any version increase, for example 7 to 8, drops the table with all saved videos and
            // rebuilds it empty.
            if (oldVersion < newVersion) {

                db.execSQL("DROP TABLE IF EXISTS " + Table_MYYOUTUBE);
                onCreate(db);
            }
        }
    }
}
