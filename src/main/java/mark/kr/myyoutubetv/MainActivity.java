package mark.kr.myyoutubetv;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Searches YouTube and shows the found videos above the saved ones.
 */
public class MainActivity extends Activity {
    public static Activity main;
    /**
     * The setting holding the YouTube Data API's base address.
     */
    public static final String PREF_API_URL = "youtube_api_url";
    static final String API_URL = "https://www.googleapis.com/youtube/v3/";

    myYouTubeDBManager myDBManager;
    MyVideoAdapter myVideoAdapter;
    ListView searchList;
    ListView myList;
    EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main = this;
        myDBManager = new myYouTubeDBManager(this);
        searchList = (ListView) findViewById(R.id.list_search);
        myList = (ListView) findViewById(R.id.list_my);
        searchText = (EditText) findViewById(R.id.search_text);

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchText.getText().toString().trim());
            }
        });

        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myVideoAdapter.setChecked(position);
                myVideoAdapter.notifyDataSetChanged();
            }
        });

        ((CheckBox) findViewById(R.id.check_all)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myVideoAdapter.setAllChecked(isChecked);
                myVideoAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btn_play_checked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ListEntry> PlayList = myVideoAdapter.getChecked();
                if (PlayList.isEmpty()) {
                    Toast.makeText(MainActivity.this, "선택한 동영상이 없습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), MyYouTubePlayer.class);
                intent.putExtra("PlayList", PlayList);
                startActivity(intent);
            }
        });

        myYouTubeList();
    }

    /**
     * True when some activity can handle the intent.
     */
    public boolean canResolveIntent(Intent intent) {
        return !getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public void addMyYouTube(videoItem item) {
        myDBManager.insertData(item);
        Toast.makeText(this, "내 동영상에 저장했습니다.", Toast.LENGTH_SHORT).show();
        myYouTubeList();
    }

    /**
     * Shows the saved videos, with every check flag cleared.
     */
    public void myYouTubeList() {
        myVideoAdapter = new MyVideoAdapter(this, myDBManager.AllData());
        myList.setAdapter(myVideoAdapter);
    }

    void search(final String query) {
        if (query.equals("")) {
            Toast.makeText(this, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        final String apiUrl = PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_API_URL, API_URL);
        new AsyncTask<Void, Void, ArrayList<videoItem>>() {
            @Override
            protected ArrayList<videoItem> doInBackground(Void... params) {
                try {
                    return searchVideos(apiUrl, query);
                } catch (Exception e) {
                    Log.e("search", "검색 실패", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<videoItem> result) {
                if (result == null) {
                    Toast.makeText(MainActivity.this, "검색에 실패했습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    searchList.setAdapter(new VideoApiAdapter(MainActivity.this, result));
                }
            }
        }.execute();
    }

    /**
     * Asks the Data API's search for videos matching query; a missing text becomes "".
     */
    static ArrayList<videoItem> searchVideos(String apiUrl, String query) throws Exception {
        URL url = new URL(apiUrl + "search?part=snippet&type=video&q=" + URLEncoder.encode(query, "UTF-8")
                + "&key=YOUR_YOUTUBE_API_KEY");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        StringBuilder body = new StringBuilder();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
        } finally {
            conn.disconnect();
        }

        ArrayList<videoItem> items = new ArrayList<videoItem>();
        JSONArray found = new JSONObject(body.toString()).getJSONArray("items");
        for (int i = 0; i < found.length(); i++) {
            JSONObject video = found.getJSONObject(i);
            JSONObject snippet = video.getJSONObject("snippet");
            JSONObject thumbnails = snippet.optJSONObject("thumbnails");
            JSONObject thumbnail = thumbnails == null ? null : thumbnails.optJSONObject("default");
            videoItem item = new videoItem();
            item.setId(video.getJSONObject("id").getString("videoId"));
            item.setTitle(snippet.optString("title"));
            item.setDescription(snippet.optString("description"));
            item.setThumbnailURL(thumbnail == null ? "" : thumbnail.optString("url"));
            items.add(item);
        }
        return items;
    }
}
