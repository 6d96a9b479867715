/*
 * Drives the signed-in main screen end to end against the test backend. Most tests seed users and
 * posts through Session or straight into server.store, open the screen with openMain, then tap
 * tabs, pull, page and read rows back through the FeedsBase helpers. host.waitFor polls until a
 * load lands, so assertions after it see the server's answer. Failures are staged through
 * server.failing, which maps a request name to a failure mode and is cleared to recover. The three
 * feeds sit in one pager whose index tells which feed is on screen.
 */
package com.bq.intouchandroid;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.ui.activity.InformationActivity;
import com.bq.intouchandroid.ui.activity.MainActivity;
import com.bq.intouchandroid.ui.activity.TopicMesSingletonActivity;
import com.bq.intouchandroid.ui.activity.TopicMessageActivity;
import com.bq.intouchandroid.ui.activity.WebViewActivity;
import com.bq.intouchandroid.ui.fragment.MessageFragment;
import com.bq.intouchandroid.ui.fragment.MineFragment;
import com.bq.intouchandroid.ui.fragment.SquareFragment;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import standin.Host;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen and the three square feeds. */
public class FeedsTest extends FeedsBase {

    /**
     * Looks through the current screen's fragments for the first one of the given type and reports
     * whether it is not hidden; false when no such fragment was added. The current activity must
     * be a MainActivity, or the cast throws.
     */
    private boolean showing(Class<? extends Fragment> type) {
        for (Fragment f : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return !f.isHidden();
        }
        return false;
    }

    /**
     * The pager index of the square feeds: the first test shows 1 at start, 0 after tapping
     * llAttention and 2 after llFriend.
     */
    private int page() {
        return ((ViewPager) host.find("vpContent")).getCurrentItem();
    }

    /**
     * Each bottom-bar tap is checked both ways: the tapped tab's fragment shows and the last one
     * does not, so two tabs visible at once fails the test.
     */
    @Test
    public void mainOpensOnSquareFeedAndBarsSwitchTabsAndFeeds() throws Exception {
        Store.User author = Session.user(server, "阿明");
        Session.publish(server, author, "早上好", "消息", "文字");
        openMain(Session.user(server, "我"));
        assertTrue(showing(SquareFragment.class));
        assertEquals(1, page());
        host.tap("main_tab_message");
        assertTrue(showing(MessageFragment.class) && !showing(SquareFragment.class));
        host.tap("main_tab_mine");
        assertTrue(showing(MineFragment.class) && !showing(MessageFragment.class));
        host.tap("main_tab_square");
        assertTrue(showing(SquareFragment.class) && !showing(MineFragment.class));
        host.tap("llAttention");
        assertEquals(0, page());
        host.tap("llFriend");
        assertEquals(2, page());
        host.tap("llSquare");
        // Back on the square feed, row 0 is the one post published before the screen opened.
        assertEquals("早上好", post(0).getContent());
        // the screen turned (made again): the square tab alone, as at its start
        host.stack.get(host.stack.size() - 1).recreate();
        host.settle();
        assertEquals(1, ((android.view.ViewGroup) host.find("main_frame")).getChildCount());
    }

    @Test
    public void mainCountsUnreadMessagesAndKeepsFriendInvitations() throws Exception {
        Store.User me = Session.user(server, "我");
        Store.User other = Session.user(server, "阿明");
        Session.publish(server, other, "你好", "消息", "文字");
        openMain(me);
        // No badge view exists before any chat message arrives; a published post does not make
        // one.
        assertTrue(host.find("tvMessageCount") == null);
        // The app's IM client logs in as me so the message and invitation relayed below can be
        // delivered to it; the relay logs in as the other user with its own token.
        com.hyphenate.chat.EMClient.getInstance().login(me.easemobUserId, me.easemobPwd, null);
        String token = Session.relay(server, "login", "user", other.easemobUserId, "password", other.easemobPwd).get("token").getAsString();
        Session.relay(server, "send", "token", token, "to", me.easemobUserId, "text", "在吗", "time", System.currentTimeMillis());
        Session.relay(server, "invite", "token", token, "to", me.easemobUserId, "reason", "");
        assertTrue(host.waitFor(() -> host.find("tvMessageCount") != null));
        // Only the chat message counts: the badge reads 1, not 2, while the invitation lands in
        // MyApp.namelist instead.
        assertEquals("1", text("tvMessageCount"));
        assertTrue(host.waitFor(() -> com.bq.intouchandroid.app.MyApp.namelist.contains(other.easemobUserId)));
    }

    @Test
    public void squareRowsShowThePostAndTheEndLoadsTheNextPage() throws Exception {
        Store.User author = Session.user(server, "阿明");
        // Thirteen posts go in before the screen opens: 帖子1 to 帖子11, then a video post, then a
        // two-picture post, so newest first the rows are 两张图, 看视频, 帖子11 down to 帖子1.
        posts(author, "帖子", 11);
        Session.publish(server, author, "看视频", "消息", "视频", "v.mp4");
        Session.publish(server, author, "两张图", "消息", "图片", "a.jpg", "b.jpg");
        openMain(Session.user(server, "我"));
        assertEquals("阿明", rowText(0, R.id.tv_username));
        assertEquals("刚刚", rowText(0, R.id.tv_posttime));
        assertEquals("两张图", rowText(0, R.id.content));
        assertEquals("0", rowText(0, R.id.tx_square_likenumber));
        // Row 0's picture strip holds one item per attachment, and row 1, the video post, shows
        // its player.
        assertEquals(2, ((RecyclerView) list().getChildAt(0).findViewById(R.id.rv_image_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list().getChildAt(1).findViewById(R.id.jz_video).getVisibility());
        Session.publish(server, author, "纯文字", "消息", "文字");
        pull();
        assertEquals("纯文字", rowText(0, R.id.content));
        // Row 0 now shows a text-only post, so its picture strip must be hidden.
        assertEquals(View.GONE, list().getChildAt(0).findViewById(R.id.rv_image_list).getVisibility());
        // After the pull the feed holds one fresh page of 10 rows out of 14 posts: 纯文字, 两张图, 看视频,
        // then 帖子11 down to 帖子5.
        assertEquals(10, posts());
        more();
        assertTrue(host.waitFor(() -> posts() >= 14));
        // The next page appends the remaining four: index k from 3 on holds 帖子(14−k), so index 10
        // is 帖子4 and index 13, the last, is 帖子1.
        assertEquals("帖子4", post(10).getContent());
        assertEquals("帖子1", post(13).getContent());
    }

    @Test
    public void aRecycledRowKeepsNoBannerOrPicturesOfItsLastPost() throws Exception {
        Store.User author = Session.user(server, "阿明");
        // A real 8×4 PNG on disk gives the topic's cover something loadable, so the banner of the
        // first row turns into a bitmap.
        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", cover);
        Session.publish(server, author, "两张图", "消息", "图片", "a.jpg", "b.jpg");
        // The topic is written straight into the store, under its lock, as the newest post, so it
        // sits at row 0 above the two-picture post at row 1.
        synchronized (server.store) {
            Store.Post topic = server.store.addPost(author);
            topic.category = "话题";
            topic.messageType = "单选";
            topic.content = "有封面";
            topic.attachments.add(cover.getPath());
        }
        openMain(Session.user(server, "我"));
        View banner = list().getChildAt(0).findViewById(R.id.rl_square_topiclinebg);
        assertTrue(host.waitFor(() -> banner.getBackground() instanceof BitmapDrawable));
        // A picture post without attachments and a topic without a cover, published after, take
        // rows 1 and 0 after the pull, in the row views that showed the two pictures and the
        // cover.
        Session.publish(server, author, "没有图", "消息", "图片");
        Session.publish(server, author, "没有封面", "话题", "单选");
        pull();
        assertEquals("没有封面", rowText(0, R.id.content));
        // The old bitmap banner must not carry over to a topic that has no cover.
        assertFalse(list().getChildAt(0).findViewById(R.id.rl_square_topiclinebg).getBackground() instanceof BitmapDrawable);
        assertEquals("没有图", rowText(1, R.id.content));
        // Nor may the old picture strip stay visible for a picture post with no pictures.
        assertEquals(View.GONE, list().getChildAt(1).findViewById(R.id.rv_image_list).getVisibility());
    }

    @Test
    public void pullReloadsThePageAndARestartShowsTheCachedPageFirst() throws Exception {
        Store.User author = Session.user(server, "阿明");
        Store.User me = Session.user(server, "我");
        Session.publish(server, author, "一", "消息", "文字");
        openMain(me);
        Session.publish(server, author, "二", "消息", "文字");
        pull();
        assertEquals("二", post(0).getContent());
        assertEquals("一", post(1).getContent());
        // signed out and in again in the same process: the tabs are the same objects, the page shows once
        int shown = posts();
        host.current().finish();
        host.settle();
        openMain(me);
        // The same number of rows as before the sign-out means the reused tabs did not add the
        // page a second time.
        assertEquals(shown, posts());
        host.back();
        Host.newProcess();
        Session.publish(server, author, "三", "消息", "文字");
        openMain(me);
        // After the restart the first row is still 二 although 三 is on the server, so the screen
        // first showed the page saved before; only the pull brings 三 to the top.
        assertEquals("二", post(0).getContent());
        pull();
        assertEquals("三", post(0).getContent());
        assertEquals("二", post(1).getContent());
    }

    @Test
    public void followingShowsSuggestionsAndFollowedPostsFriendsShowFriendsPosts() throws Exception {
        Store.User me = Session.user(server, "我");
        // Both display names get the inTouchId appended so they are unique and the suggestion
        // strip can be checked against them by equality.
        me.name += me.inTouchId;
        Store.User followed = Session.user(server, "关注的人");
        followed.name += followed.inTouchId;
        Store.User friend = Session.user(server, "好友");
        Store.User stranger = Session.user(server, "路人");
        // Following is set on me alone, friendship on both users; the stranger is neither.
        me.follows.add(followed.id);
        me.friends.add(friend.id);
        friend.friends.add(me.id);
        posts(followed, "关注", 11);
        Session.publish(server, friend, "好友的", "消息", "文字");
        Session.publish(server, stranger, "路人的", "消息", "文字");
        openMain(me);
        host.tap("llAttention");
        RecyclerView strip = (RecyclerView) host.find("recyclerView");
        // The following tab shows a strip of suggested users above the first page of 10 followed
        // posts.
        assertTrue(host.waitFor(() -> strip.getChildCount() > 0 && posts() == 10));
        for (int i = 0; i < strip.getChildCount(); i++) {
            String name = ((android.widget.TextView) strip.getChildAt(i).findViewById(R.id.attention_name)).getText().toString();
            // Neither the signed-in user nor someone already followed may be suggested.
            assertFalse(name.equals(followed.name) || name.equals(me.name));
        }
        assertEquals("关注11", post(0).getContent());
        more();
        // The 11th followed post arrives alone as the second page, the oldest at the end.
        assertTrue(host.waitFor(() -> posts() == 11));
        assertEquals("关注1", post(10).getContent());
        Session.publish(server, followed, "关注12", "消息", "文字");
        pull();
        // A pull drops the second page and starts again from a first page of 10, now headed by
        // 关注12.
        assertEquals(10, posts());
        assertEquals("关注12", post(0).getContent());
        host.tap("llFriend");
        // The friends tab holds only the friend's post, not the stranger's or the followed user's.
        assertTrue(host.waitFor(() -> posts() == 1));
        assertEquals("好友的", post(0).getContent());
        Session.publish(server, friend, "好友的二", "消息", "文字");
        pull();
        assertEquals("好友的二", post(0).getContent());
    }

    @Test
    public void anEmptyFeedShowsItsEmptyView() throws Exception {
        Store.User me = Session.user(server, "我");
        Session.publish(server, Session.user(server, "阿明"), "一", "消息", "文字");
        synchronized (server.store) {
            // Every post is marked uninterested for me, so no feed has rows; openMain is not used
            // because it waits for a row.
            for (Store.Post p : server.store.posts.values()) p.uninterested.add(me.id);
        }
        Session.signIn(me);
        host.start(new android.content.Intent(host.app(), MainActivity.class));
        assertTrue(host.waitFor(() -> host.find("lack_background") != null));
        host.tap("llAttention");
        // The empty following feed still shows its suggestion strip next to the empty view.
        assertTrue(host.waitFor(() -> host.find("lack_background") != null && host.find("recyclerView") != null));
        host.tap("llFriend");
        assertTrue(host.waitFor(() -> host.find("lack_background") != null));
    }

    @Test
    public void rowTapOpensTheScreenOfItsCategory() throws Exception {
        Store.User author = Session.user(server, "阿明");
        // Published oldest first, so on screen row 0 is the message, 1 the article, 2 the
        // single-choice topic and 3 the multiple-choice topic.
        Session.publish(server, author, "多选题", "话题", "多选");
        Session.publish(server, author, "单选题", "话题", "单选");
        Session.publish(server, author, "一篇文章", "文章", "文字");
        Session.publish(server, author, "一条消息", "消息", "文字");
        openMain(Session.user(server, "我"));
        String[] ids = new String[4];
        // The ids are read before any tap, as each tap leaves the main screen.
        for (int i = 0; i < 4; i++) ids[i] = post(i).getId();
        host.row("lv_tabattention", 0);
        // A message opens InformationActivity with the whole Square as an extra, the article a web
        // view the same way; topics pass only their id as topicid.
        assertTrue(host.waitFor(() -> host.current() instanceof InformationActivity));
        assertEquals(ids[0], ((Square) host.current().getIntent().getSerializableExtra("informationid")).getId());
        host.back();
        host.row("lv_tabattention", 1);
        assertTrue(host.current() instanceof WebViewActivity);
        assertEquals(ids[1], ((Square) host.current().getIntent().getSerializableExtra("WebviewSquare")).getId());
        host.back();
        host.row("lv_tabattention", 2);
        assertTrue(host.current() instanceof TopicMesSingletonActivity);
        assertEquals(ids[2], host.current().getIntent().getStringExtra("topicid"));
        host.back();
        host.row("lv_tabattention", 3);
        assertTrue(host.current() instanceof TopicMessageActivity);
        assertEquals(ids[3], host.current().getIntent().getStringExtra("topicid"));
    }

    @Test
    public void followingRowsRouteBelowTheHeaderAndAForwardOpensItsOriginal() throws Exception {
        Store.User me = Session.user(server, "我");
        Store.User author = Session.user(server, "阿明");
        Store.User forwarder = Session.user(server, "转发的人");
        me.follows.add(forwarder.id);
        Session.publish(server, author, "原文", "消息", "文字");
        // With one post in the store, the first page of size 1 is that post, the original.
        String original = server.store.page(new java.util.ArrayList<>(server.store.posts.values()), 1, 1).get(0).id;
        Session.call(server, forwarder, "AjaxUserOperation.ForwardMessage", "informationId", original, "isPublic", true, "content", "看看");
        openMain(me);
        host.tap("llAttention");
        // Only the forward is by a followed user, so the following feed has one row.
        assertTrue(host.waitFor(() -> posts() == 1));
        // host.row counts the list's header, so position 0 is the header, which opens nothing, and
        // position 1 is the forward.
        host.row("lv_tabattention", 0);
        assertTrue(host.current() instanceof MainActivity);
        host.row("lv_tabattention", 1);
        assertTrue(host.waitFor(() -> host.current() instanceof InformationActivity));
        // Tapping the forward opens the original post, not the forward itself.
        assertEquals(original, ((Square) host.current().getIntent().getSerializableExtra("informationid")).getId());
    }

    /** Whether the feed on screen shows a refresh or load-more spinner. */
    private boolean spinning() {
        BGARefreshLayout layout = (BGARefreshLayout) host.find("refreshLayout");
        // A load-more in progress or any refresh state other than idle counts as spinning.
        return layout.isLoadingMore() || layout.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.IDLE;
    }

    @Test
    public void aFailedPullOrPageStopsItsSpinnerAndTheNextPageIsTheOneThatFailed() throws Exception {
        Store.User me = Session.user(server, "我");
        Store.User followed = Session.user(server, "关注的人");
        Store.User friend = Session.user(server, "好友");
        me.follows.add(followed.id);
        me.friends.add(friend.id);
        friend.friends.add(me.id);
        posts(followed, "关注", 11);
        posts(friend, "好友", 11);
        openMain(me);
        // Per tab: the tap, the name of its list request on the server, and the content expected
        // at index 10, the first post of page 2. Friend posts are newest, so the square feed's
        // 11th is 好友1, as on the friends tab; following has only 关注 posts.
        String[][] tabs = {{"llSquare", "GetMessageListOfSquare", "好友1"},
                {"llAttention", "GetMessageListOfAttention", "关注1"}, {"llFriend", "GetMessageListOfFriendCircle", "好友1"}};
        for (String[] tab : tabs) {
            host.tap(tab[0]);
            assertTrue(host.waitFor(() -> posts() == 10));
            // With the tab's list request dropped, both the pull and the load-more must end with
            // the spinner stopped.
            server.failing.put(tab[1], "drop");
            pull();
            assertTrue(host.waitFor(() -> !spinning()));
            more();
            assertTrue(host.waitFor(() -> !spinning()));
            server.failing.clear();
            // The failed load-more did not move the page on: this retry fetches page 2, whose
            // first post lands at index 10.
            more();
            assertTrue(host.waitFor(() -> posts() > 10));
            assertEquals(tab[2], post(10).getContent());
            assertTrue(host.waitFor(() -> !spinning()));
        }
        // signed in on another phone: the answer has no result
        synchronized (server.store) {
            // Replacing my token on the server leaves the client's token stale; even then the
            // load-more must stop its spinner.
            me.token = server.store.newId();
        }
        more();
        assertTrue(host.waitFor(() -> !spinning()));
    }

    @Test
    public void leavingTheFollowingFeedBeforeItsAnswerDropsTheAnswer() throws Exception {
        Store.User me = Session.user(server, "我");
        Store.User followed = Session.user(server, "关注的人");
        me.follows.add(followed.id);
        posts(followed, "关注", 1);
        openMain(me);
        host.tap("llAttention");
        assertTrue(host.waitFor(() -> posts() == 1));
        // the main screen is closed while the pull's answer is on its way
        ((BGARefreshLayout) host.find("refreshLayout")).beginRefreshing();
        // The 500 ms lets the pull's request go out before the screen is closed.
        Thread.sleep(500);
        host.current().finish();
        // The screen is taken off the host's stack and through pause, stop and destroy by hand, so
        // settle delivers the answer to a destroyed screen.
        host.stack.remove(host.stack.size() - 1).pause().stop().destroy();
        host.settle();
        // no crash started the app again
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void aSmallScrollAtTheTopPlaysTheVideoOnScreen() throws Exception {
        Store.User me = Session.user(server, "我");
        Store.User friend = Session.user(server, "好友");
        me.friends.add(friend.id);
        friend.friends.add(me.id);
        // The friend's video post is the only post, so it is row 0 in both the square and the
        // friends tab.
        Session.publish(server, friend, "看视频", "消息", "视频", "v.mp4");
        openMain(me);
        for (String tab : new String[]{"llSquare", "llFriend"}) {
            host.tap(tab);
            assertTrue(host.waitFor(() -> posts() > 0));
            // autoplay runs at most every 3 s
            host.waitMs(3000);
            View player = list().getChildAt(0).findViewById(R.id.jz_video);
            // A 20-pixel scroll over 100 ms keeps row 0 first on screen yet must still start
            // autoplay.
            list().smoothScrollBy(20, 100);
            host.waitMs(500);
            assertEquals(0, list().getFirstVisiblePosition());
            // The player now playing must be row 0's own view, compared by identity.
            assertTrue(MyApp.VideoPlaying == player);
        }
    }
}
