/*
 * Supplies list rows whose buttons are play and download; the checkbox area and the delete button
 * are hidden. Both buttons share one listener that, like MyVideoAdapter, asks for confirmation
 * when Utils.wifiCheck returns false before calling runAction. runAction opens the YouTube
 * standalone player for the item's id, or hands the item to MainActivity.addMyYouTube. When no
 * activity can take the player intent, it shows an error dialog instead. Every launch goes through
 * the static MainActivity.main, so that activity must exist when a button is tapped.
 */
package mark.kr.myyoutubetv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoApiAdapter extends BaseAdapter {

    private Context mContext = null;
    private ArrayList<videoItem> mListData = null;

    public VideoApiAdapter(Context context, ArrayList<videoItem> listData) {
        mContext = context;
        mListData = listData;
        Log.d("정보", "ApiAdapter 접근");
    }

    public int getCount() {
        return mListData.size();
    }

    @Override
    public videoItem getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call and convertView is not reused.
        convertView = inflater.inflate(R.layout.video_item, null);
        ImageButton btn_play = (ImageButton) convertView.findViewById(R.id.btn_play);
        ImageButton btn_down = (ImageButton) convertView.findViewById(R.id.btn_down);
        ImageButton btn_del = (ImageButton) convertView.findViewById(R.id.btn_del);
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
        TextView title = (TextView) convertView.findViewById(R.id.video_title);
        RelativeLayout vitem = (RelativeLayout) convertView.findViewById(R.id.video_item);
        LinearLayout checkid = (LinearLayout) convertView.findViewById(R.id.checkID);
        // This list has no selection, so the checkbox area is removed.
        checkid.setVisibility(View.GONE);

        // The thumbnail URL and title must not be null, since equals is called on them; an empty
        // string leaves the image or text as the layout defines it.
        if (!mListData.get(position).getThumbnailURL().equals(""))
        {
            Picasso.with(mContext.getApplicationContext()).load(mListData.get(position).getThumbnailURL()).into(thumbnail);
        }


        if (!mListData.get(position).getTitle().equals(""))
        {
            title.setText(mListData.get(position).getTitle());
        }

        // The listener casts these tags to videoItem.
        btn_play.setTag(mListData.get(position));
        btn_down.setTag(mListData.get(position));
        btn_del.setTag(mListData.get(position));
        // Delete does not apply here: its tag is set, but it gets no listener and stays hidden.
        btn_del.setVisibility(View.GONE);

        btn_play.setOnClickListener(mitemkListener);
        btn_down.setOnClickListener(mitemkListener);

        // Even positions get a white row and odd positions a light gray one.
        if (position % 2 == 0) {

            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }

        return convertView;
    }

    View.OnClickListener mitemkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            final videoItem selectItem = (videoItem) v.getTag();
            // Captured as final for use inside the dialog callback.
            final int viewId = v.getId();

            if (!Utils.wifiCheck(mContext)) {
                AlertDialog.Builder msg = new AlertDialog.Builder(mContext);
                msg.setTitle("알림");
                msg.setCancelable(false);
                msg.setMessage("3G 또는 4G 연결은 데이터 요금이 발생할수 있습니다. 그래도 연결하시겠습니까?");
                msg.setPositiveButton("연결", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        runAction(viewId, selectItem);
                    }
                });

                msg.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                msg.show();

            } else {
                runAction(viewId, selectItem);
            }
        }
    };

    public void runAction(int viewId, final videoItem selectItem) {
        switch (viewId) {
            case R.id.btn_play:
                // Starts playback at 0 ms, with autoplay and lightbox mode both off.
                Intent intent = YouTubeStandalonePlayer.createVideoIntent(MainActivity.main,
                        "YOUR_YOUTUBE_API_KEY", selectItem.getId(), 0, false, false);
                // If no intent comes back, the tap does nothing.
                if (intent != null) {
                    // canResolveIntent decides whether an activity can handle the intent; when
                    // none can, a SERVICE_MISSING error dialog is shown with request code 2.
                    if (((MainActivity) MainActivity.main).canResolveIntent(intent)) {
                        // Request code 1 identifies this launch when its result returns to
                        // MainActivity.
                        MainActivity.main.startActivityForResult(intent, 1);
                    } else {
                        YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(MainActivity.main, 2).show();
                    }
                }
                break;
            //다운버튼 클릭 selectItem에 들어 있음.
            case R.id.btn_down:
                ((MainActivity) MainActivity.main).addMyYouTube(selectItem);
                break;
        }

    }
}
