/*
 * Backs a contact-picker ListView whose rows are grouped under letter headers. The constructor
 * builds an index from each first letter to the row where its group starts. getView uses that
 * index to show a header only on a group's first row, and getCurrentLetterPosition hands the same
 * index to callers. Row highlighting comes from the static isSelected map, keyed by row position.
 */
package com.bq.intouchandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Contacts;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSideBarAdapter extends BaseAdapter {

    /**
     * Shared by every instance and never cleared here; getView treats a missing key the same as
     * false.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    private List<Contacts> mDatas;
    private Map<String, Integer> map;
    private int mItemLayoutId;
    /**
     * Lets traverseList record the first row's letter even though it already equals current; it
     * turns false after index 0 and is not reset.
     */
    private boolean isFirstItemLetter = true;
    private Context context;

    public SelectSideBarAdapter(Context context,
                                 List<Contacts> mDatas, int itemLayoutId) {
        this.mDatas = mDatas;
        map = new HashMap<>();
        mItemLayoutId = itemLayoutId;
        this.context = context;
        traverseList();
    }

    /**
     * Requires a non-empty list and a non-empty first letter on each item. An entry is added when
     * the letter changes to one in A-Z, so letters A, A, B, #, C give A=0, B=2, C=4; a '#' after
     * the first row gets no entry and leaves current unchanged. A letter that returns after
     * another letter moves its entry to the later row.
     */
    public void traverseList() {
        String current = mDatas.get(0).getFirstLetter();
        for (int i = 0; i < mDatas.size(); i++) {
            char tempChar = mDatas.get(i).getFirstLetter().charAt(0);
            String tempFirstLetter = mDatas.get(i).getFirstLetter();
            if (!tempFirstLetter.equals(current) && tempChar >= 'A' && tempChar <= 'Z') {
                current = mDatas.get(i).getFirstLetter();
                map.put(current, i);
            } else if (isFirstItemLetter) {
                map.put(current, i);
            }

            isFirstItemLetter = false;
        }
    }

    /**
     * 获取当前字母的Position
     */
    public int getCurrentLetterPosition(String currentLetter) {
        int currentlyPosition;
        // The null check avoids unboxing a missing entry; a letter with no entry, such as '#' in
        // the example above, gives -1.
        if (map.get(currentLetter) != null) {
            currentlyPosition = map.get(currentLetter);
        } else {
            currentlyPosition = -1;
        }

        return currentlyPosition;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only for a freshly inflated row; recycled rows reuse the
        // ViewHolder stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seletc_listitem_myfriend,
                    null);
            viewHolder.txtFirstLetter = convertView.findViewById(R.id.txt_letter_category);
            viewHolder.txtName = convertView.findViewById(R.id.tv_username);
            viewHolder.txtletterbackground = convertView.findViewById(R.id.txt_letter_background);
            viewHolder.imgportrait = convertView.findViewById(R.id.imgportrait);
            viewHolder.tvEffect = convertView.findViewById(R.id.tv_Effect);
            viewHolder.myfriendtimes = convertView.findViewById(R.id.myfriend_times);
            viewHolder.myfriendlocation = convertView.findViewById(R.id.myfriend_location);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isSelected.containsKey(position)  && isSelected.get(position) ==true) {
            viewHolder.imgportrait.setBackgroundResource(R.drawable.select_touxiangbg);
        }else {
            // A recycled row may still carry the highlight of the position it showed before, so
            // the background is cleared here.
            viewHolder.imgportrait.setBackground(null);
        }
        // With letters A, A, B, row 1 maps A to 0 rather than 1, so its header stays hidden.
        if (map.get(mDatas.get(position).getFirstLetter()) != null
                && map.get(mDatas.get(position).getFirstLetter()).equals(position)) {
            viewHolder.txtFirstLetter.setVisibility(View.VISIBLE);
            viewHolder.txtletterbackground.setVisibility(View.VISIBLE);
            viewHolder.txtFirstLetter.setText(mDatas.get(position).getFirstLetter());
        } else {
            viewHolder.txtletterbackground.setVisibility(View.GONE);
            viewHolder.txtFirstLetter.setVisibility(View.GONE);
        }
        viewHolder.txtName.setText(mDatas.get(position).getFriendName());
        Glide.with(MyApp.getContext()).load(mDatas.get(position).getFriendPhoto()).into(viewHolder.imgportrait);
        // Concatenating with a string passes a CharSequence; an int passed straight to setText
        // would be taken as a string resource id.
        viewHolder.tvEffect.setText("/"+ mDatas.get(position).getConsequenceScore());
        viewHolder.myfriendtimes.setText(""+mDatas.get(position).getCreateTime());
        viewHolder.myfriendlocation.setText(""+mDatas.get(position).getDistance());
        return convertView;
    }

    public class ViewHolder {
        CircleImageView imgportrait;
        TextView txtFirstLetter;
        TextView txtName;
        TextView tvEffect;
        TextView myfriendtimes;
        TextView myfriendlocation;
        AutoLinearLayout txtletterbackground;
    }

}
