package com.bq.intouchandroid;

import android.content.Intent;
import android.widget.TextView;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.ui.activity.MessagePublishActivity;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.UUID;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a post: text, photos, video, who can see it, tagged friends. */
public class PublishTest extends AppTest {

    private Store.User user(String name) {
        synchronized (server.store) {
            Store.User u = server.store.addUser("137" + (10000000 + server.store.users.size()));
            u.name = name;
            u.photo = server.url() + "photo/" + u.id + ".png";
            u.firstLogin = false;
            u.token = UUID.randomUUID().toString();
            return u;
        }
    }

    /** Signs the user in and opens the publish screen as the app's publish buttons do. */
    private void openPublish(Store.User me) {
        MyApp.Token = me.token;
        MyApp.userinfo = new Gson().fromJson("{\"id\":\"" + me.id + "\"}", UserCenterInfo.class);
        host.app().startActivity(new Intent(host.app(), MessagePublishActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        assertEquals(MessagePublishActivity.class, host.current().getClass());
    }

    private Store.Post lastPostOf(Store.User u) {
        synchronized (server.store) {
            Store.Post last = null;
            for (Store.Post p : server.store.posts.values()) if (p.userId.equals(u.id)) last = p;
            return last;
        }
    }

    private boolean published() {
        return host.waitFor(() -> "上传成功".equals(host.toast()) && !(host.current() instanceof MessagePublishActivity));
    }

    @Test
    public void publishButtonIsEnabledOnlyWhileTheTextIsNotBlank() {
        openPublish(user("小明"));
        assertFalse(host.find("message_publish_button").isEnabled());
        host.type("content", "   ");
        assertFalse(host.find("message_publish_button").isEnabled());
        host.type("content", "你好");
        assertTrue(host.find("message_publish_button").isEnabled());
        host.type("content", "");
        assertFalse(host.find("message_publish_button").isEnabled());
    }

    @Test
    public void textOnlyPostIsPublished() {
        Store.User me = user("小明");
        openPublish(me);
        host.type("content", "今天很开心");
        host.tap("message_publish_button");
        assertTrue(published());
        Store.Post p = lastPostOf(me);
        assertEquals("今天很开心", p.content);
        assertEquals("文字", p.messageType);
        assertEquals(0, p.visible);
        assertTrue(p.attachments.isEmpty());
    }
}
