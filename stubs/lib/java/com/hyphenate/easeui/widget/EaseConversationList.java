/*
 * Stand-in for EaseUI's EaseConversationList (stubs/, not the real library): a ListView of
 * conversations, one row each as EaseUI draws it: avatar (the first letter of the id), the other
 * user's IM id, the last message, its time and the unread count. Rows are built in code.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationList extends ListView {

    /** Gives the second line of a row (the last message's text when none is set or it gives null). */
    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

    private List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationListHelper helper;
    private final Adapter adapter = new Adapter();

    public EaseConversationList(Context context) {
        this(context, null);
    }

    /**
     * In this stub the attributes go only to ListView, while EaseUI's list also reads its own text
     * colour and size attributes from them.
     */
    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** Shows these conversations; the list is kept, so refresh() shows later changes to it. */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        refresh();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void setConversationListHelper(EaseConversationListHelper helper) {
        this.helper = helper;
    }

    private int dp(int n) {
        return Math.round(n * getResources().getDisplayMetrics().density);
    }

    private TextView text(int sp, int color) {
        TextView t = new TextView(getContext());
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setSingleLine(true);
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    /** The views of one row. */
    private final class Row {
        final LinearLayout root = new LinearLayout(getContext());
        final TextView avatar = text(18, Color.WHITE), name = text(16, Color.BLACK), message = text(14, Color.GRAY),
                time = text(12, Color.GRAY), unread = text(11, Color.WHITE);

        Row() {
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(dp(12), dp(10), dp(12), dp(10));
            avatar.setGravity(Gravity.CENTER);
            avatar.setBackground(oval(Color.rgb(0x7e, 0xa8, 0xd8)));
            root.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));
            LinearLayout middle = new LinearLayout(getContext());
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.addView(name);
            middle.addView(message);
            LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            mp.leftMargin = mp.rightMargin = dp(10);
            root.addView(middle, mp);
            LinearLayout right = new LinearLayout(getContext());
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            right.addView(time);
            unread.setGravity(Gravity.CENTER);
            unread.setBackground(oval(Color.RED));
            right.addView(unread, new LinearLayout.LayoutParams(dp(20), dp(20)));
            root.addView(right);
            root.setTag(this);
        }

        void show(EMConversation c) {
            String id = c.conversationId();
            // This stub draws the avatar as the upper-cased first letter of the id on a coloured
            // circle, while EaseUI shows an avatar image here.
            avatar.setText(id.isEmpty() ? "" : id.substring(0, 1).toUpperCase(Locale.ROOT));
            name.setText(id);
            EMMessage last = c.getLastMessage();
            String second = last != null && helper != null ? helper.onSetItemSecondaryText(last) : null;
            message.setText(second != null ? second : last == null ? "" : String.valueOf(last.getBody()));
            time.setText(last == null ? "" : new SimpleDateFormat(DateUtils.isToday(last.getMsgTime()) ? "HH:mm" : "yyyy-MM-dd",
                    Locale.getDefault()).format(new Date(last.getMsgTime())));
            int n = c.getUnreadMsgCount();
            unread.setText(n > 99 ? "99+" : String.valueOf(n));
            unread.setVisibility(n > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView == null ? new Row() : (Row) convertView.getTag();
            row.show(getItem(position));
            return row.root;
        }
    }
}
