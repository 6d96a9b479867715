package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class ChatActivity$$ViewBinder<T extends ChatActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.chat_list, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.chat_input, "field 'chatInput'");
    target.chatInput = finder.castView(view, R.id.chat_input, "field 'chatInput'");
    view = finder.findRequiredView(source, R.id.chat_send, "field 'chatSend'");
    target.chatSend = finder.castView(view, R.id.chat_send, "field 'chatSend'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.chatList = null;
    target.chatInput = null;
    target.chatSend = null;
  }
}
