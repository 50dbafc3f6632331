/*
 * Supplies list rows for saved videos, each with a thumbnail, title, play and delete buttons and a
 * checkbox that ignores touches. Checkbox state lives in a boolean array indexed like the data
 * list. setChecked and setAllChecked change that array, and getChecked reads it back as ListEntry
 * objects. Play and delete clicks share one listener: when Utils.wifiCheck returns false, a
 * confirm dialog must be accepted before runAction runs; otherwise runAction runs at once.
 * runAction either starts MyYouTubePlayer with a one-entry playlist or, after a second
 * confirmation, deletes the video from the database and has MainActivity rebuild its list.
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
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyVideoAdapter extends BaseAdapter {
    /**
     * Created anew each time a delete is confirmed in runAction, and null until then.
     */
    myYouTubeDBManager myDBManager;
    private Context mContext = null;
    private ArrayList<videoItem> mListData = null;
    /**
     * Holds only the ViewHolder built by the latest getView call, which is the one setAllChecked
     * writes through.
     */
    private ViewHolder viewHolder = null;

    public MyVideoAdapter(Context context, ArrayList<videoItem> listData) {
        mContext = context;
        mListData = listData;
        // The check array is sized once from the list, so the list must not grow afterwards or
        // getView and getChecked index past its end.
        isCheckedConfrim = new boolean[listData.size()];
        Log.d("정보", "MyVideoAdapter 접근");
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own ViewHolder.
        convertView = inflater.inflate(R.layout.video_item, null);

        viewHolder = new ViewHolder();
        viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
        viewHolder.btn_play = (ImageButton) convertView.findViewById(R.id.btn_play);
        viewHolder.btn_down = (ImageButton) convertView.findViewById(R.id.btn_down);
        viewHolder.btn_del = (ImageButton) convertView.findViewById(R.id.btn_del);
        viewHolder.title = (TextView) convertView.findViewById(R.id.video_title);
        viewHolder.vitem = (RelativeLayout) convertView.findViewById(R.id.video_item);
        viewHolder.checkid = (LinearLayout) convertView.findViewById(R.id.checkID);
        viewHolder.checkBoxIDX = (CheckBox) convertView.findViewById(R.id.checkBoxIDX);
        viewHolder.checkBoxIDX.setClickable(false); // 터치x
        viewHolder.checkBoxIDX.setFocusable(false); // 터치x
        // The box shows the stored state for this position; the user can only change it through
        // setChecked.
        viewHolder.checkBoxIDX.setChecked(isCheckedConfrim[position]);
        viewHolder.checkid.setVisibility(View.VISIBLE);
        // An empty thumbnail URL hides the image but keeps its space (INVISIBLE), while an empty
        // title below collapses the text view (GONE).
        if (!"".equals(mListData.get(position).getThumbnailURL())) {
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
            Picasso.with(mContext.getApplicationContext()).load(mListData.get(position).getThumbnailURL()).into(viewHolder.thumbnail);
        } else {
            viewHolder.thumbnail.setVisibility(View.INVISIBLE);
        }
        if (!"".equals(mListData.get(position).getTitle())) {
            viewHolder.title.setText(mListData.get(position).getTitle());
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // Without a video id the row cannot be played or deleted, so both buttons are removed.
        if (!"".equals(mListData.get(position).getId())) {
            viewHolder.vitem.setTag(mListData.get(position).getId());
            viewHolder.btn_play.setVisibility(View.VISIBLE);
            viewHolder.btn_del.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_play.setVisibility(View.GONE);
            viewHolder.btn_del.setVisibility(View.GONE);
        }
        // The buttons carry the whole videoItem so the shared listener can recover it; the
        // checkbox carries only the id string.
        viewHolder.btn_play.setTag(mListData.get(position));
        viewHolder.btn_del.setTag(mListData.get(position));
        viewHolder.checkBoxIDX.setTag(mListData.get(position).getId());
        viewHolder.btn_down.setVisibility(View.GONE);

        viewHolder.btn_play.setOnClickListener(mitemkListener);
        viewHolder.btn_del.setOnClickListener(mitemkListener);

        // Alternates row colours: position 4 gives 4 % 2 = 0 and a white row, while position 5
        // gives a gray one.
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

            // Both values are final so the dialog callback below can still reach them after
            // onClick returns.
            final videoItem selectItem = (videoItem) v.getTag();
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

                // Cancelling does nothing, so the action is dropped.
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

    class ViewHolder {
        private CheckBox cBox = null;
        private ImageView thumbnail = null;
        private ImageButton btn_play = null;
        private ImageButton btn_down = null;
        private ImageButton btn_del = null;
        private TextView title = null;
        private RelativeLayout vitem = null;
        private LinearLayout checkid = null;
        private CheckBox checkBoxIDX = null;
    }

    private boolean[] isCheckedConfrim;

    public void setChecked(int index) {
        // Flips rather than sets, so calling it twice on the same index restores the old state; an
        // index outside the list throws.
        isCheckedConfrim[index] = !isCheckedConfrim[index];
    }

    public void setAllChecked(boolean ischeked) {
        Log.i("checked", " in setAllChecked ");
        // Only the checkbox of the last built row is updated here; other rows show the new value
        // when the list redraws them through getView.
        for (int a = 0; a < isCheckedConfrim.length; a++) {
            isCheckedConfrim[a] = ischeked;
            viewHolder.checkBoxIDX.setChecked(isCheckedConfrim[a]);
        }
    }

    public ArrayList<ListEntry> getChecked() {
        Log.i("getChecked", "in getChecked");
        ArrayList<ListEntry> mArrayList = new ArrayList<ListEntry>();

        // Walks positions in order, so results follow list order; an empty list comes back when
        // nothing is checked.
        for (int b = 0; b < isCheckedConfrim.length; b++) {
            if (isCheckedConfrim[b]) {
                ListEntry lm = new ListEntry();
                lm.setId(mListData.get(b).getId());
                lm.setTitle(mListData.get(b).getTitle());
                mArrayList.add(lm);
            }
        }
        return mArrayList;
    }

    public void runAction(int viewId, final videoItem selectItem) {
        switch (viewId) {
            case R.id.btn_play:
                ListEntry pl = new ListEntry();
                pl.setTitle(selectItem.getTitle());
                pl.setId(selectItem.getId());
                // The player receives a single-entry list under the PlayList extra, built from the
                // tapped item's title and id.
                ArrayList<ListEntry> PlayList = new ArrayList<ListEntry>();
                PlayList.add(pl);
                Intent intent = new Intent(mContext.getApplicationContext(), MyYouTubePlayer.class);
                intent.putExtra("PlayList", PlayList);
                mContext.startActivity(intent);

                break;
            case R.id.btn_del:
                AlertDialog.Builder msg = new AlertDialog.Builder(mContext);
                msg.setTitle("알림");
                msg.setCancelable(false);
                // Shows the item's title followed by the question on a new line.
                msg.setMessage(selectItem.getTitle() + "\r\n 삭제 하시겠습니까?");
                msg.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        myDBManager = new myYouTubeDBManager(mContext);
                        // Deletes every saved row whose video_id matches, and the list is then
                        // rebuilt through MainActivity.
                        myDBManager.removeData(selectItem.getId());
                        ((MainActivity) MainActivity.main).myYouTubeList();
                    }
                });
                msg.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                msg.show();

                break;
        }


    }
}
