/*
 * Drives the app's message screens through the shared test host and checks them against the
 * server's store. Users are created with Session.user and signed in with Users.signIn, screens are
 * started by intent, and views are tapped and read by id name. List rows are read by joining
 * chosen child texts, so each expected value is a bracketed list of "|"-joined fields. Each test
 * seeds the store directly, under its lock where the app may be running, and some tests change the
 * store mid-test to see how a screen copes with data that went stale after it loaded.
 */
package com.bq.intouchandroid;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.ui.activity.ChatActivity;
import com.bq.intouchandroid.ui.activity.InformationActivity;
import com.bq.intouchandroid.ui.activity.MainActivity;
import com.bq.intouchandroid.ui.activity.MyCommentActivity;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message tab: conversations and chat, comments on the user's content. */
public class MessageTest extends AppTest {

    /**
     * The cast and getText run without a null check, so a missing view fails the test with an
     * exception rather than an assertion message.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The rows of a list: the texts of the views with these id names, joined by "|". */
    private List<String> rows(String list, String... ids) {
        // Only the list's direct children are walked, so the rows are the item views attached at
        // that moment; two rows read with tv_username and mes_comment give, for example, [A|x,
        // B|y].
        List<String> rows = new ArrayList<>();
        ViewGroup g = (ViewGroup) host.find(list);
        for (int i = 0; i < g.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            // The separator is added only once the builder holds text, so an empty first field is
            // followed by no "|".
            for (String id : ids) b.append(b.length() > 0 ? "|" : "").append(((TextView) g.getChildAt(i).findViewById(host.idOf(id))).getText());
            rows.add(b.toString());
        }
        return rows;
    }

    /**
     * Signing in before MainActivity starts makes the main screen open with that session; the tab
     * tap then shows the conversation list.
     */
    private void openMessageTab(Store.User me) {
        Users.signIn(host, me);
        host.start(new Intent(host.app(), MainActivity.class));
        host.tap("main_tab_message");
    }

    @Test
    public void chatMessagesReachTheOtherUserWhoSeesThemListedUnreadAndRefreshed() throws Exception {
        // One user sends from ChatActivity, then the receiver's list shows one unread
        // conversation; a second sender's message must appear while the list is open, go to the
        // top and raise the unread count from 1 to 2.
        Store.User a = Session.user(server, "阿甘"), b = Session.user(server, "布丁"), c = Session.user(server, "Carl");
        Users.signIn(host, a);
        host.start(new Intent(host.app(), ChatActivity.class).putExtra("userId", b.easemobUserId));
        host.type("chat_input", "你好，布丁");
        host.tap("chat_send");
        // The sent text shows as a chat message and the input is emptied, which confirms the send
        // went through.
        assertEquals("你好，布丁", text("chat_message"));
        assertEquals("", text("chat_input"));
        host.back();
        openMessageTab(b);
        assertTrue(host.waitFor(() -> host.find("tv_username") != null));
        assertEquals("[阿甘|你好，布丁]", rows("ease_list_recycler", "tv_username", "mes_comment").toString());
        // The time text depends on the clock, so only its presence is checked.
        assertTrue(text("tv_easemessage_time").length() > 0);
        assertEquals("1", text("tvMessageCount"));
        Users.sendFromAnotherPhone(server, c, b, "在吗");
        assertTrue(host.waitFor(() -> rows("ease_list_recycler", "tv_username").size() == 2));
        assertEquals("[Carl|在吗, 阿甘|你好，布丁]", rows("ease_list_recycler", "tv_username", "mes_comment").toString());
        assertEquals("2", text("tvMessageCount"));
        // Row 1 is the first sender's conversation, pushed down by the newer one; opening and
        // leaving it must drop the unread count back to 1.
        host.row("ease_list_recycler", 1);
        assertEquals("阿甘", text("tvToolbarTitle"));
        assertEquals("你好，布丁", text("chat_message"));
        host.back();
        assertEquals("1", text("tvMessageCount"));
    }

    @Test
    public void conversationsAreNamedInTheOrderOfTheirIds() throws Exception {
        Store.User me = Session.user(server, "阿甘");
        String[] names = {"布丁", "Carl", "大卫"};
        for (String name : names) {
            Users.sendFromAnotherPhone(server, Session.user(server, name), me, "我是" + name);
            // The pause keeps successive sends from carrying the same time; the list is then
            // expected newest first, the reverse of the send order.
            Thread.sleep(5);
        }
        openMessageTab(me);
        assertTrue(host.waitFor(() -> rows("ease_list_recycler", "tv_username").size() == 3));
        assertEquals("[大卫|我是大卫, Carl|我是Carl, 布丁|我是布丁]", rows("ease_list_recycler", "tv_username", "mes_comment").toString());
    }

    /**
     * Adds a comment straight to the store under the same lock used for other store edits; replyTo
     * holds the id of the answered comment, or null for a comment on the post itself.
     */
    private static Store.Comment comment(Store store, Store.Post p, Store.User by, String text, Store.Comment to) {
        synchronized (store) {
            Store.Comment c = new Store.Comment();
            c.id = store.newId();
            c.postId = p.id;
            c.userId = by.id;
            c.content = text;
            c.createTime = Store.now();
            c.replyTo = to == null ? null : to.id;
            store.comments.put(c.id, c);
            return c;
        }
    }

    @Test
    public void commentsOnTheUsersContentAreWordedByTypeAndOpenThePost() {
        Store.User me = Session.user(server, "阿甘"), b = Session.user(server, "布丁"), c = Session.user(server, "Carl");
        Store.Post mine, theirs;
        synchronized (server.store) {
            mine = server.store.addPost(me);
            theirs = server.store.addPost(c);
        }
        // One comment of each kind is seeded: the user's own comment on their own post, which must
        // not be listed, a comment on their post, a reply to their comment on another user's post,
        // and a plain comment on that other post.
        comment(server.store, mine, me, "自己的评论不算", null);
        comment(server.store, mine, b, "好看", null);
        Store.Comment myComment = comment(server.store, theirs, me, "不错", null);
        comment(server.store, theirs, b, "同意", myComment);
        comment(server.store, theirs, c, "谢谢", null);
        Users.signIn(host, me);
        host.start(new Intent(host.app(), MyCommentActivity.class));
        assertTrue(host.waitFor(() -> host.find("tv_username") != null));
        // Three rows in reverse seeding order; the type word and the target word differ for a
        // comment on the user's post, a reply to the user and a comment elsewhere.
        assertEquals("[Carl|评论|别人的作品|谢谢, 布丁|回复|你的消息|同意, 布丁|评论|你的作品|好看]",
                rows("rl_mycomment", "tv_username", "tv_Effectname", "tv_Effect", "mes_comment").toString());
        // Row 0's avatar opens its author's profile, and the author's id must travel in the userid
        // extra.
        host.tapIn("rl_mycomment", 0, "imgportrait");
        assertTrue(host.waitFor(() -> host.current() instanceof UserCenterInfoActivity));
        assertEquals(c.id, host.current().getIntent().getStringExtra("userid"));
        host.back();
        // Row 2 is the comment on the user's own post, so its post is the one passed to
        // InformationActivity.
        host.row("rl_mycomment", 2);
        assertTrue(host.waitFor(() -> host.current() instanceof InformationActivity));
        assertEquals(mine.id, ((Square) host.current().getIntent().getSerializableExtra("informationid")).getId());
        // a post deleted since the list was loaded
        host.back();
        synchronized (server.store) {
            server.store.posts.remove(theirs.id);
        }
        // Row 0 now refers to a post that no longer exists, so the tap must leave the comment
        // screen in front.
        host.row("rl_mycomment", 0);
        assertEquals(MyCommentActivity.class, host.current().getClass());
    }
}
