/*
 * Contact list adapter that shows each contact's name, photo and score, with a letter header above
 * the first contact of each first-letter group. The constructor builds a letter-to-first-index map
 * once, and getView compares each row's position with that map to decide whether its header shows.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录好友列表：按首字母分组，每组第一行显示字母标题
 */
public class SideBarAdapter extends BaseAdapter {

    private List<Contacts> mDatas;
    //字母 -> 该字母第一个好友的位置
    private Map<String, Integer> map = new HashMap<>();
    private int mItemLayoutId;
    private Context context;

    public SideBarAdapter(Context context, List<Contacts> mDatas, int itemLayoutId) {
        this.context = context;
        this.mDatas = mDatas;
        mItemLayoutId = itemLayoutId;
        //列表已按首字母排好序，记下每个字母第一次出现的位置
        for (int i = 0; i < mDatas.size(); i++) {
            // Only the first index is stored, e.g. letters A, A, B, C, C give A -> 0, B -> 2, C ->
            // 3; the map is not rebuilt if the list changes later.
            if (!map.containsKey(mDatas.get(i).getFirstLetter())) {
                map.put(mDatas.get(i).getFirstLetter(), i);
            }
        }
    }

    /**
     * 获取当前字母的Position，没有该字母的好友时返回-1
     */
    public int getCurrentLetterPosition(String currentLetter) {
        Integer position = map.get(currentLetter);
        return position == null ? -1 : position;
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
        // A new row looks up its views once and keeps them in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(mItemLayoutId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.txtFirstLetter = convertView.findViewById(R.id.txt_letter_category);
            viewHolder.imgportrait = convertView.findViewById(R.id.imgportrait);
            viewHolder.txtName = convertView.findViewById(R.id.tv_username);
            viewHolder.tvEffect = convertView.findViewById(R.id.tv_Effect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Contacts contacts = mDatas.get(position);
        //每组第一行显示字母
        if (getCurrentLetterPosition(contacts.getFirstLetter()) == position) {
            viewHolder.txtFirstLetter.setVisibility(View.VISIBLE);
            viewHolder.txtFirstLetter.setText(contacts.getFirstLetter());
        } else {
            // The header must be hidden explicitly because a recycled row may still show one from
            // an earlier position; in the example above, rows 1 and 4 hide it.
            viewHolder.txtFirstLetter.setVisibility(View.GONE);
        }
        viewHolder.txtName.setText(contacts.getFriendName());
        // The score is shown after a slash, e.g. 12 becomes "/12".
        viewHolder.tvEffect.setText("/" + contacts.getConsequenceScore());
        // The photo is loaded on every bind so a recycled row shows the current contact.
        Glide.with(MyApp.getContext()).load(contacts.getFriendPhoto()).into(viewHolder.imgportrait);
        return convertView;
    }

    public class ViewHolder {
        CircleImageView imgportrait;
        TextView txtFirstLetter;
        TextView txtName;
        TextView tvEffect;
    }
}
