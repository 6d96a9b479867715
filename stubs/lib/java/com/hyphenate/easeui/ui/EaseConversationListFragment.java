/*
 * Stand-in for EaseUI's EaseConversationListFragment (stubs/, not the real library): a support
 * Fragment showing the signed-in user's conversations that hold messages, newest first, in an
 * EaseConversationList, kept current while the fragment is resumed.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EaseConversationListFragment extends Fragment {
    private final List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationList list;
    private final EMConversationListener listener = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This stub's view is only the list, built in code, while EaseUI's fragment inflates a
        // layout that also holds a title bar and a search box.
        list = new EaseConversationList(getActivity());
        list.init(conversations);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addConversationListener(listener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeConversationListener(listener);
    }

    private void refresh() {
        conversations.clear();
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        synchronized (all) {
            for (EMConversation c : all.values()) if (c.getAllMsgCount() > 0) conversations.add(c);
        }
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        if (list != null) list.refresh();
    }
}
