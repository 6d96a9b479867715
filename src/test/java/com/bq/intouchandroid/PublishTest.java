/*
 * Tests drive the publish screen through `host` (typing, tapping, finding views by id) against an
 * in-process `server`, then check the post that lands in `server.store` and the feeds that show
 * it. Each test builds users with `user` and `befriend` and calls `openPublish`. It acts on the
 * screen, waits for `published()`, and reads that user's post back with `lastPostOf`. Feed
 * visibility is checked with `inFeed`, uploaded files with `get`, and `server.failing` makes a
 * backend method fail so retries can be tested.
 */
package com.bq.intouchandroid;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bq.intouchandroid.ui.activity.MessagePublishActivity;
import com.bq.intouchandroid.ui.activity.SelectFriendActivity;
import com.bq.intouchandroid.ui.activity.WhocanseeActivity;

import org.junit.Test;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publishing a post: text, photos, video, who can see it, tagged friends. */
public class PublishTest extends AppTest {

    /**
     * Gives each user a photo URL on the server's storage endpoint built from the user's id, so
     * every user created here starts with a photo URL of their own.
     */
    private Store.User user(String name) {
        Store.User u = Session.user(server, name);
        u.photo = server.ossEndpoint() + "/photo-" + u.id + ".png";
        return u;
    }

    private void befriend(Store.User a, Store.User b) {
        // Both friend lists change under the `server.store` lock, the same lock `lastPostOf`
        // takes, so a reader holding it never sees the link in one direction only.
        synchronized (server.store) {
            a.friends.add(b.id);
            b.friends.add(a.id);
        }
    }

    /** Whether the feed (a backend method) that the user sees holds the post. */
    private boolean inFeed(Store.User viewer, String feed, Store.Post p) throws Exception {
        // Only the first page of ten is fetched, and the match is a substring test on the raw
        // response, so a post ranked eleventh or later reads as absent.
        return Session.call(server, viewer, "AjaxInformation." + feed, "page", 1, "pageSize", 10).toString().contains(p.id);
    }

    private String text(String id) {
        TextView v = (TextView) host.find(id);
        // Returns null instead of throwing when the view is not on screen, so callers can assert
        // on views that have closed.
        return v == null ? null : v.getText().toString();
    }

    /** Signs the user in and opens the publish screen as the app's publish buttons do. */
    private void openPublish(Store.User me) {
        Session.signIn(me);
        host.start(new Intent(host.app(), MessagePublishActivity.class));
        // Fails early if the start did not land on the publish screen, since every later `find`
        // assumes it.
        assertEquals(MessagePublishActivity.class, host.current().getClass());
    }

    private Store.Post lastPostOf(Store.User u) {
        synchronized (server.store) {
            Store.Post last = null;
            // Keeps the last match in the map's iteration order and returns null when the user has
            // no post.
            for (Store.Post p : server.store.posts.values()) if (p.userId.equals(u.id)) last = p;
            return last;
        }
    }

    private boolean published() {
        // Both conditions must hold: the expected toast text and the publish screen no longer in
        // front.
        return host.waitFor(() -> "上传成功".equals(host.toast()) && !(host.current() instanceof MessagePublishActivity));
    }

    @Test
    public void publishButtonIsEnabledOnlyWhileTheTextIsNotBlank() {
        openPublish(user("小明"));
        assertFalse(host.find("message_publish_button").isEnabled());
        // Whitespace only counts as blank, so the button stays disabled.
        host.type("content", "   ");
        assertFalse(host.find("message_publish_button").isEnabled());
        host.type("content", "你好");
        assertTrue(host.find("message_publish_button").isEnabled());
        host.type("content", "");
        assertFalse(host.find("message_publish_button").isEnabled());
    }

    @Test
    public void textOnlyPostIsPublished() throws Exception {
        Store.User me = user("小明");
        openPublish(me);
        host.type("content", "今天很开心");
        host.tap("message_publish_button");
        assertTrue(published());
        Store.Post p = lastPostOf(me);
        assertEquals("今天很开心", p.content);
        assertEquals("文字", p.messageType);
        // Zero is the default, public choice, which is why a user who is not a friend finds the
        // post in the square feed.
        assertEquals(0, p.visible);
        assertTrue(p.attachments.isEmpty());
        assertTrue(inFeed(user("老王"), "GetMessageListOfSquare", p));
    }

    @Test
    public void friendsOnlyChoiceIsSentAndAStrangerDoesNotSeeThePost() throws Exception {
        Store.User me = user("小明"), friend = user("小红"), stranger = user("老王");
        befriend(me, friend);
        openPublish(me);
        host.tap("select_type_button");
        assertEquals(WhocanseeActivity.class, host.current().getClass());
        assertEquals("谁可以看", text("tvToolbarTitle"));
        // The first visit leaves through the toolbar back icon without choosing, showing that
        // cancelling returns to the publish screen.
        host.tap("ivToolbarNavigation");
        assertEquals(MessagePublishActivity.class, host.current().getClass());

        host.tap("select_type_button");
        host.tap("friend");
        assertEquals("完成", text("select_text"));
        // The chosen option's label turns opaque red, RGB 252, 39, 65.
        assertEquals(Color.argb(255, 252, 39, 65), ((TextView) host.find("friend_text")).getCurrentTextColor());
        host.tap("select_text");
        assertEquals(MessagePublishActivity.class, host.current().getClass());
        host.type("content", "只给朋友看");
        host.tap("message_publish_button");
        assertTrue(published());
        Store.Post p = lastPostOf(me);
        // One is the friends-only value: the stranger sees the post in neither feed, the friend
        // sees it in the friend circle.
        assertEquals(1, p.visible);
        assertFalse(inFeed(stranger, "GetMessageListOfSquare", p));
        assertFalse(inFeed(stranger, "GetMessageListOfFriendCircle", p));
        assertTrue(inFeed(friend, "GetMessageListOfFriendCircle", p));
    }

    /** Opens the friend picker from the publish screen once the friends have loaded. */
    private ListView openPicker() {
        host.tap("select_myfriend_button");
        assertEquals(SelectFriendActivity.class, host.current().getClass());
        // Friends load asynchronously, so the wait needs both the list view and at least one child
        // row before returning it.
        assertTrue(host.waitFor(() -> host.find("rl_myattention") != null
                && ((ListView) host.find("rl_myattention")).getChildCount() > 0));
        return (ListView) host.find("rl_myattention");
    }

    @Test
    public void taggedFriendsArePickedByLetterAndSentWithThePost() {
        Store.User me = user("小明");
        String[] names = {"张伟", "李娜", "王芳", "陈静", "赵磊", "孙丽", "周杰", "吴敏", "郑爽", "冯巩"};
        Store.User[] friends = new Store.User[names.length];
        for (int i = 0; i < names.length; i++) befriend(me, friends[i] = user(names[i]));
        // friends[3] now shares friends[9]'s photo URL, which sets up the double tap on row 0
        // below.
        friends[3].photo = friends[9].photo;
        openPublish(me);
        ListView list = openPicker();
        assertEquals("选择联系人", text("tvToolbarTitle"));
        // The done button carries the tag count, zero at first.
        assertEquals("完成0", text("select_text"));

        // The initials here are C, F, L, S, W and Z, six slots. Y = 2.5/6 of the bar's height is
        // the middle of the third slot, L, so the list is expected to jump to position 2, the
        // first L row.
        host.touch("side_bar", 0.5f, 2.5f / 6);
        assertTrue(host.waitFor(() -> list.getFirstVisiblePosition() == 2));
        assertEquals("李娜", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        // A touch near the top selects C and scrolls back to position 0.
        host.touch("side_bar", 0.5f, 0.01f);
        assertTrue(host.waitFor(() -> list.getFirstVisiblePosition() == 0));

        // Each row tap toggles that friend's tag, and the counter follows: two tags, then one
        // after row 0 is untagged.
        host.row("rl_myattention", 0);
        host.row("rl_myattention", 1);
        assertEquals("完成2", text("select_text"));
        host.row("rl_myattention", 0);
        assertEquals("完成1", text("select_text"));
        // 陈静 (row 0) has 冯巩's photo: tagged and untagged again, 冯巩 stays tagged
        host.row("rl_myattention", 0);
        host.row("rl_myattention", 0);
        // The strip of tagged friends holds one entry in the picker and the same one after the
        // picker is confirmed.
        assertEquals(1, ((RecyclerView) host.find("GetLikelist")).getAdapter().getItemCount());
        host.tap("select_text");
        assertEquals(MessagePublishActivity.class, host.current().getClass());
        assertEquals(1, ((RecyclerView) host.find("GetLikelist")).getAdapter().getItemCount());

        host.type("content", "和朋友一起");
        host.tap("message_publish_button");
        assertTrue(published());
        // Only friends[9]'s id is sent.
        assertEquals(Arrays.asList(friends[9].id), lastPostOf(me).friendIds);
    }

    @Test
    public void friendsAreGroupedByThePinyinOfTheirNamesFirstLetter() {
        Store.User me = user("小明");
        // The names cover a Latin name, one that starts with a digit and an empty one, which tests
        // the grouping beyond Chinese initials.
        for (String name : new String[]{"张伟", "李娜", "lucy", "8号", "刘洋", "王芳", ""}) befriend(me, user(name));
        openPublish(me);
        ListView list = openPicker();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built from the adapter with no recycled view, so rows off screen are
            // checked too. The letter header shows only on the first row of each group.
            View row = list.getAdapter().getView(i, null, list);
            TextView letter = row.findViewById(R.id.txt_letter_category);
            TextView name = row.findViewById(R.id.tv_username);
            rows.append(letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "").append(name.getText()).append(' ');
        }
        // the friend with an empty name goes under # (the empty name after 8号)
        assertEquals("#:8号  L:李娜 lucy 刘洋 W:王芳 Z:张伟 ", rows.toString());
    }

    /** The bytes at a URL the feed hands out. */
    private byte[] get(String url) throws Exception {
        // try-with-resources closes the stream even when the read fails.
        try (java.io.InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until `read` returns -1 at end of stream, appending only the bytes actually read
        // each pass.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void photoPostUploadsThePickedPhotosLessTheRemovedOne() throws Exception {
        Store.User me = user("小明");
        openPublish(me);
        host.type("content", "看图");
        host.tap("add");
        host.tap("从相册中选取");
        String[] photos = {"src/main/res/drawable-xhdpi/fabu_bg.png", "src/main/res/drawable-xhdpi/unfabu_bg.png",
                "src/main/res/mipmap-xhdpi/add_photo.png"};
        host.pick(String.join(" ", photos));
        GridView grid = (GridView) host.find("grid_content");
        // The grid count runs one above the photo count: four with three picked, and no add button
        // once the pick fills it.
        assertEquals(4, grid.getAdapter().getCount());
        assertNull(host.find("add"));
        // `det` removes the first photo, since the upload check below matches files 1 and 2.
        host.tap("det");
        assertEquals(3, grid.getAdapter().getCount());

        // The publish call fails, the tip goes away, and the grid keeps its three cells, so the
        // retry sends the same photos.
        server.failing.put("MessagePublish", "status");
        host.tap("message_publish_button");
        assertTrue(host.waitFor(() -> host.find("tvTip") == null));
        assertEquals(3, grid.getAdapter().getCount());
        server.failing.clear();
        host.tap("message_publish_button");
        assertTrue(published());
        Store.Post p = lastPostOf(me);
        assertEquals("图片", p.messageType);
        assertEquals(2, p.attachments.size());
        assertTrue(Session.call(server, user("老王"), "AjaxInformation.GetMessageListOfSquare", "page", 1, "pageSize", 10)
                .toString().contains(p.attachments.get(0)));
        for (int i = 0; i < 2; i++) {
            // Each attachment URL must serve exactly the bytes of the picked file, in the order
            // picked.
            assertArrayEquals(Files.readAllBytes(Paths.get(photos[i + 1])), get(p.attachments.get(i)));
        }
    }

    @Test
    public void recordedVideoIsUploadedAndPublishedAsVideo() throws Exception {
        Store.User me = user("小明");
        openPublish(me);
        host.type("content", "看视频");
        host.tap("add");
        host.tap("拍视频");
        host.tap("video_record");
        GridView grid = (GridView) host.find("grid_content");
        // One recorded video gives a grid count of two, with its delete button visible.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(host.find("det").isShown());

        host.tap("message_publish_button");
        assertTrue(published());
        Store.Post p = lastPostOf(me);
        assertEquals("视频", p.messageType);
        assertEquals(1, p.attachments.size());
        assertTrue(p.attachments.get(0).endsWith(".mp4"));
        // Bytes 4 to 7 of an MP4 file hold the `ftyp` box type, so this checks the upload is real
        // MP4 data.
        assertEquals("ftyp", new String(get(p.attachments.get(0)), 4, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void visibilityIsTheLastConfirmedChoice() {
        Store.User me = user("小明");
        openPublish(me);
        host.tap("select_type_button");
        host.tap("friend");
        // Public is chosen after friends and confirmed. The later friends choice is left with back
        // and never confirmed, so the post stays at 0.
        host.tap("gongkai");
        host.tap("select_text");
        host.tap("select_type_button");
        host.tap("friend");
        host.back();
        assertEquals(MessagePublishActivity.class, host.current().getClass());
        host.type("content", "大家好");
        host.tap("message_publish_button");
        assertTrue(published());
        assertEquals(0, lastPostOf(me).visible);
    }
}
