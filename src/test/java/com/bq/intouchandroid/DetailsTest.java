/*
 * Robolectric tests of the screens a feed row opens: a post, an article, and single- and
 * multiple-choice topics. Each test seeds the server's store, either directly or through its admin
 * routes. It then signs a viewer in and opens the screen with the intent extra a feed row would
 * put. Host taps, typing and pulls drive the screen, and the tests check both the views and the
 * store. Putting a call name into server.failing makes that server call fail in the named way,
 * which lets the tests reach the error paths. The map is cleared before the next step.
 */
package com.bq.intouchandroid;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.ui.activity.InformationActivity;
import com.bq.intouchandroid.ui.activity.TopicMesSingletonActivity;
import com.bq.intouchandroid.ui.activity.TopicMessageActivity;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.bq.intouchandroid.ui.activity.WebViewActivity;
import com.google.gson.Gson;
import com.previewlibrary.GPreviewActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail screens a feed row opens: post, article, single- and multiple-choice topic. */
public class DetailsTest extends AppTest {

    private Store.User user(String name) {
        return Session.user(server, name);
    }

    /**
     * Every post gets the same content text. The type string used here is "图片", "视频" or "文字", and
     * the attachments are URLs on the test server.
     */
    private Store.Post post(Store.User author, String type, String... attachments) {
        // Store edits are made while holding the store's monitor, as the other helpers also do.
        synchronized (server.store) {
            Store.Post p = server.store.addPost(author);
            p.content = "今天天气不错";
            p.messageType = type;
            p.attachments.addAll(Arrays.asList(attachments));
            return p;
        }
    }

    private Store.Comment comment(Store.Post p, Store.User by, String text) {
        synchronized (server.store) {
            // Builds a top-level comment by hand (no replyTo) with a fresh store id and the
            // current time, then files it under that id.
            Store.Comment c = new Store.Comment();
            c.id = server.store.newId();
            c.postId = p.id;
            c.userId = by.id;
            c.content = text;
            c.createTime = Store.now();
            server.store.comments.put(c.id, c);
            return c;
        }
    }

    /** Signs the viewer in and opens the screen with the extra a feed row puts, as the app does. */
    private void open(Class<?> screen, Store.User viewer, String key, Object value) {
        Session.signIn(viewer);
        Intent intent = new Intent(host.app(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A String extra is an id. A Post is first turned into the store's square view for this
        // viewer, then serialized and parsed back as the app's Square, so the screen gets the
        // fields a feed row would carry.
        if (value instanceof String) intent.putExtra(key, (String) value);
        else intent.putExtra(key, new Gson().fromJson(StandInServer.GSON.toJson(server.store.square((Store.Post) value, viewer)), Square.class));
        host.app().startActivity(intent);
        // Pending work is let finish before checking which activity is in front.
        host.settle();
        assertEquals(screen, host.current().getClass());
    }

    /** The server operator's route: POST /admin/<path>, answers the new post's id. */
    private String admin(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "admin/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any non-200 status fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        String answer = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The greedy leading .* makes the pattern take the last "id" value in the body. For
        // example, {"data":{"id":"42"}} yields "42".
        return answer.replaceAll(".*\"id\":\"([^\"]+)\".*", "$1");
    }

    private String text(String id) {
        TextView v = (TextView) host.find(id);
        // A missing view reads as empty text, so a waitFor on it keeps polling instead of
        // throwing.
        return v == null ? "" : v.getText().toString();
    }

    private int rows(String id) {
        RecyclerView r = (RecyclerView) host.find(id);
        // A missing list or a missing adapter counts as zero rows.
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    private boolean toastIs(String text) {
        // Polls until the latest toast has exactly this text.
        return host.waitFor(() -> text.equals(host.toast()));
    }

    @Test
    public void postShowsAuthorImagesLikersAndCommentsAndTakesCommentsRepliesLikesAndFollow() {
        Store.User author = user("小明"), viewer = user("小红");
        Store.Post p = post(author, "图片", server.url() + "oss/a.png", server.url() + "oss/b.png");
        // The viewer already likes the post, so the likers list has one row that shows the
        // viewer's name.
        p.likes.put(viewer.id, Store.now());
        Store.Comment first = comment(p, author, "第一条");
        open(InformationActivity.class, viewer, "informationid", p);

        // Comments and likes load asynchronously, so this waits for both before reading the other
        // views.
        assertTrue(host.waitFor(() -> "1条评论".equals(text("include_comment_number")) && rows("GetLikelist") == 1));
        assertEquals("小明", text("tv_username"));
        assertEquals("今天天气不错", text("content"));
        assertEquals("关注", text("tv_square_isattention"));
        assertTrue(host.texts().contains("小红"));

        host.type("dialog_comment_edittext", "说得好");
        host.send("dialog_comment_edittext");
        assertTrue(host.waitFor(() -> "2条评论".equals(text("include_comment_number"))));

        // The comment just sent is listed first, so row 1 is the author's comment. Its sheet item
        // turns the next send into a reply to it.
        host.row("include_comment_body", 1);
        host.tap("sheet_item");
        assertEquals("回复@小明", text("huifu"));
        host.type("dialog_comment_edittext", "同意");
        host.send("dialog_comment_edittext");
        assertTrue(host.waitFor(() -> host.texts().contains("同意")));
        assertTrue(server.store.comments.values().stream().anyMatch(c -> "同意".equals(c.content) && first.id.equals(c.replyTo)));
        // a reply answers one comment only: the next send is a comment on the post again
        assertNull(host.find("huifu"));
        host.type("dialog_comment_edittext", "这条应是普通评论");
        host.send("dialog_comment_edittext");
        assertTrue(host.waitFor(() -> "3条评论".equals(text("include_comment_number"))));

        host.tap("rl_like_line");
        assertTrue(toastIs("点赞成功"));
        host.tap("tv_square_isattention");
        assertTrue(host.waitFor(() -> "已关注".equals(text("tv_square_isattention"))));
        assertTrue(viewer.follows.contains(author.id));

        // Tapping the second image opens the preview at position 1.
        host.tapIn("rv_image_list", 1, "list_item_image");
        assertEquals(GPreviewActivity.class, host.current().getClass());
        assertEquals(1, host.current().getIntent().getIntExtra("com.previewlibrary.extra.POSITION", -1));
        host.back();
        host.tap("imgportrait");
        assertEquals(UserCenterInfoActivity.class, host.current().getClass());
        assertEquals(author.id, host.current().getIntent().getStringExtra("userid"));
    }

    @Test
    public void postGridHasOneTwoOrThreeColumnsByImageCountAndRowsSplitItsHeight() {
        Store.User author = user("小明");
        // Indexed by image count, with index 0 unused: 1→1, 2→2, 3→3, 4→2 and 5→3 columns.
        int[] columns = {0, 1, 2, 3, 2, 3};
        for (int n = 1; n <= 5; n++) {
            String[] images = new String[n];
            Arrays.fill(images, server.url() + "oss/a.png");
            open(InformationActivity.class, author, "informationid", post(author, "图片", images));
            RecyclerView grid = (RecyclerView) host.find("rv_image_list");
            assertEquals("images: " + n, columns[n], ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            android.view.ViewGroup.LayoutParams cell = grid.getChildAt(0).findViewById(R.id.list_item_image).getLayoutParams();
            // Each cell is one column wide. Up to three images form one row with the grid's full
            // height; four or five images form two rows of half height each. For example, 4 images
            // give 2 columns and height/2.
            assertEquals(grid.getWidth() / columns[n], cell.width);
            assertEquals(grid.getHeight() / (n <= 3 ? 1 : 2), cell.height);
            // Going back lets the next count open a fresh screen.
            host.back();
        }
    }

    @Test
    public void videoPostShowsThePlayerWithItsCoverInsteadOfTheGrid() {
        Store.User author = user("小明");
        Store.Post p = post(author, "视频", server.url() + "oss/v.mp4");
        p.videoCover = server.url() + "oss/v.png";
        open(InformationActivity.class, author, "informationid", p);
        // The video player takes the attachment URL, and the image grid is not in the layout at
        // all.
        cn.jzvd.JzvdStd video = (cn.jzvd.JzvdStd) host.find("jz_video");
        assertEquals(server.url() + "oss/v.mp4", video.jzDataSource.getCurrentUrl().toString());
        assertEquals(null, host.find("rv_image_list"));
    }

    @Test
    public void articleShowsItsHtmlAndTakesFollowForwardAndReplies() throws IOException {
        Store.User viewer = user("小红");
        // The admin route creates the article's author from the phone and name given, so the
        // screen shows "编辑部".
        String id = admin("article", "{\"phone\":\"10001\",\"name\":\"编辑部\",\"title\":\"春天来了\",\"html\":\"<p>万物复苏</p>\"}");
        Store.Post p = server.store.posts.get(id);
        Store.Comment first = comment(p, viewer, "写得好");
        open(WebViewActivity.class, viewer, "WebviewSquare", p);

        assertTrue(host.waitFor(() -> "1条评论".equals(text("include_comment_number"))));
        WebView web = (WebView) host.find("wb_WebviewACT");
        // The article's HTML has to reach the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>万物复苏</p>"));
        assertEquals("春天来了", text("tx_webview_title"));
        assertEquals("编辑部", text("tv_username"));

        host.tap("tv_square_isattention");
        assertTrue(host.waitFor(() -> "已关注".equals(text("tv_square_isattention"))));
        assertTrue(viewer.follows.contains(p.userId));
        host.tap("ibToolbarMore");
        // The toolbar menu's first item undoes the follow that was just made.
        host.row("sheet_items", 0);
        assertTrue(host.waitFor(() -> "关注".equals(text("tv_square_isattention"))));
        assertFalse(viewer.follows.contains(p.userId));

        host.tap("ibToolbarMore");
        // The second item opens the forward dialog. Confirming must create a post whose forwardOf
        // is the article.
        host.row("sheet_items", 1);
        host.type("forward_edit", "推荐");
        host.tap("forward_confirm");
        assertTrue(toastIs("转发成功"));
        assertTrue(server.store.posts.values().stream().anyMatch(q -> id.equals(q.forwardOf)));

        // This is the only comment, so it is row 0.
        host.row("include_comment_body", 0);
        host.tap("sheet_item");
        host.type("dialog_comment_edittext", "谢谢");
        host.send("dialog_comment_edittext");
        assertTrue(host.waitFor(() -> host.texts().contains("谢谢")));
        assertTrue(server.store.comments.values().stream().anyMatch(c -> "谢谢".equals(c.content) && first.id.equals(c.replyTo)));

        host.tap("imgportrait");
        assertEquals(UserCenterInfoActivity.class, host.current().getClass());
        assertEquals(p.userId, host.current().getIntent().getStringExtra("userid"));
    }

    @Test
    public void singleChoiceTopicShowsVotesAndTakesOneVote() throws IOException {
        Store.User viewer = user("小红");
        String id = admin("topic", "{\"type\":\"单选\",\"title\":\"早餐\",\"summary\":\"吃什么\",\"question\":\"甜还是咸？\","
                + "\"cover\":\"\",\"options\":[{\"option\":\"甜\",\"note\":\"豆花加糖\"},{\"option\":\"咸\",\"note\":\"豆花加酱\"}]}");
        // The topic screens take the id string rather than a Square.
        open(TopicMesSingletonActivity.class, viewer, "topicid", id);

        assertTrue(host.waitFor(() -> "0人".equals(text("topic_votenum1"))));
        assertEquals("甜还是咸？", text("question_text"));
        assertEquals("咸", text("botton_topic_choose2"));

        host.tap("botton_topic_choose2");
        assertTrue(toastIs("投票成功"));
        assertTrue(host.waitFor(() -> "1人".equals(text("topic_votenum2"))));
        SeekBar bar = (SeekBar) host.find("timeline");
        assertEquals(1, bar.getMax());
        assertEquals(0, bar.getProgress());

        // A second vote is refused with the server's message, and option 1's count stays at zero.
        host.tap("botton_topic_choose1");
        assertTrue(toastIs("您已经参与过该话题了"));
        assertEquals("0人", text("topic_votenum1"));
    }

    @Test
    public void multipleChoiceTopicVotesForTheTickedOptionsAndPagesComments() throws IOException {
        Store.User viewer = user("小红");
        String id = admin("topic", "{\"type\":\"多选\",\"title\":\"周末\",\"question\":\"去哪儿？\","
                + "\"options\":[{\"note\":\"爬山\"},{\"note\":\"看书\"},{\"note\":\"逛街\"}]}");
        Store.Post p = server.store.posts.get(id);
        // Twelve comments make a first page of 10, leaving 2 for a load-more.
        for (int i = 0; i < 12; i++) comment(p, viewer, "评论" + i);
        open(TopicMessageActivity.class, viewer, "topicid", id);

        assertTrue(host.waitFor(() -> rows("rl_topicmchoose") == 3 && rows("include_comment_body") == 10));
        host.tapIn("rl_topicmchoose", 0, "main_list_item_checkBox");
        host.tapIn("rl_topicmchoose", 2, "main_list_item_checkBox");
        host.tap("botton_topic_true");
        assertTrue(toastIs("投票成功"));
        assertEquals(2, p.votes.get(viewer.id).size());

        BGARefreshLayout refresh = (BGARefreshLayout) host.find("refreshLayout");
        // The load-more fails first: the loading state must end with no rows added. After the
        // failure is cleared, the same pull brings all 12.
        server.failing.put("GetPagingCommentByInformationID", "status");
        host.pull("refreshLayout", true);
        assertTrue(host.waitFor(() -> !refresh.isLoadingMore()));
        server.failing.clear();
        host.pull("refreshLayout", true);
        assertTrue(host.waitFor(() -> rows("include_comment_body") == 12 && !refresh.isLoadingMore()));
        // Pulling down reloads only the first page of 10. A refresh whose request is dropped must
        // still return the layout to IDLE.
        host.pull("refreshLayout", false);
        assertTrue(host.waitFor(() -> rows("include_comment_body") == 10
                && refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
        server.failing.put("GetPagingCommentByInformationID", "drop");
        host.pull("refreshLayout", false);
        assertTrue(host.waitFor(() -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
    }

    @Test
    public void aSecondVoteOnAMultipleChoiceTopicShowsTheServersMessage() throws IOException {
        Store.User viewer = user("小红");
        String id = admin("topic", "{\"type\":\"多选\",\"title\":\"周末\",\"options\":[{\"note\":\"爬山\"},{\"note\":\"看书\"}]}");
        open(TopicMessageActivity.class, viewer, "topicid", id);
        assertTrue(host.waitFor(() -> rows("rl_topicmchoose") == 2));
        host.tapIn("rl_topicmchoose", 1, "main_list_item_checkBox");
        host.tap("botton_topic_true");
        assertTrue(toastIs("投票成功"));
        host.tap("botton_topic_true");
        assertTrue(toastIs("您已经参与过该话题了"));
        // Only the first vote's single option stays stored.
        assertEquals(1, server.store.posts.get(id).votes.get(viewer.id).size());
    }

    @Test
    public void detailScreensStayWhenTheirContentFailsToLoadAndTopicsTakeNoVoteThen() throws IOException {
        Store.User viewer = user("小红");
        String single = admin("topic", "{\"type\":\"单选\",\"title\":\"早餐\",\"options\":[{\"option\":\"甜\"},{\"option\":\"咸\"}]}");
        String multiple = admin("topic", "{\"type\":\"多选\",\"title\":\"周末\",\"options\":[{\"note\":\"爬山\"},{\"note\":\"看书\"}]}");
        String article = admin("article", "{\"title\":\"春天来了\",\"html\":\"<p>万物复苏</p>\"}");
        // The topic content load fails with a status, and the article load is dropped. The screens
        // must stay open, and the vote taps must store nothing.
        server.failing.put("GetTheContentOfTheTopicThroughTheTopic", "status");
        server.failing.put("GetArticleById", "drop");
        open(TopicMesSingletonActivity.class, viewer, "topicid", single);
        host.tap("botton_topic_choose1");
        host.back();
        open(TopicMessageActivity.class, viewer, "topicid", multiple);
        host.tap("botton_topic_true");
        host.back();
        open(WebViewActivity.class, viewer, "WebviewSquare", server.store.posts.get(article));
        assertEquals(WebViewActivity.class, host.current().getClass());
        assertTrue(server.store.posts.get(single).votes.isEmpty() && server.store.posts.get(multiple).votes.isEmpty());
    }

    @Test
    public void aFailedLoadIsAskedAgainASentCommentShowsTheFirstPageAndAFailedFollowEndsItsWait() throws IOException {
        Store.User viewer = user("小红");
        String article = admin("article", "{\"title\":\"春天来了\",\"html\":\"<p>万物复苏</p>\"}");
        String topic = admin("topic", "{\"type\":\"单选\",\"title\":\"早餐\",\"options\":[{\"option\":\"甜\"},{\"option\":\"咸\"}]}");
        // Each row holds the screen, its extra key and its extra value, which is either a Post or
        // a topic id.
        Object[][] screens = {{InformationActivity.class, "informationid", post(user("小明"), "文字")},
                {WebViewActivity.class, "WebviewSquare", server.store.posts.get(article)}, {TopicMesSingletonActivity.class, "topicid", topic}};
        for (Object[] screen : screens) {
            Store.Post p = screen[2] instanceof Store.Post ? (Store.Post) screen[2] : server.store.posts.get((String) screen[2]);
            for (int i = 0; i < 12; i++) comment(p, viewer, "评论" + i);
            open((Class<?>) screen[0], viewer, (String) screen[1], screen[2]);
            assertTrue(host.waitFor(() -> rows("include_comment_body") == 10));
            BGARefreshLayout refresh = (BGARefreshLayout) host.find("refreshLayout");
            server.failing.put("GetPagingCommentByInformationID", "status");
            host.pull("refreshLayout", true);
            assertTrue(host.waitFor(() -> !refresh.isLoadingMore()));
            server.failing.clear();
            host.pull("refreshLayout", true);
            assertTrue(host.waitFor(() -> rows("include_comment_body") == 12));

            host.type("dialog_comment_edittext", "新评论");
            host.send("dialog_comment_edittext");
            // Sending a comment raises the count to 13 and reloads the list back to a first page
            // of 10, with the new comment at the top.
            assertTrue(host.waitFor(() -> "13条评论".equals(text("include_comment_number"))));
            assertEquals(10, rows("include_comment_body"));
            assertEquals("新评论", ((TextView) host.rowOf("include_comment_body", 0).findViewById(R.id.tv_dialog_maincomment)).getText().toString());

            server.failing.put("GetPagingCommentByInformationID", "drop");
            host.pull("refreshLayout", false);
            assertTrue(host.waitFor(() -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
            // The follow call fails while this runs, and no waiting tip may remain afterwards.
            server.failing.put("Follow", "status");
            // Only screens that show a follow button are tapped.
            if (host.find("tv_square_isattention") != null) {
                host.tap("tv_square_isattention");
                assertNull(host.find("tvTip"));
            }
            // Failures are cleared so that the next screen starts with a server that answers
            // normally.
            server.failing.clear();
            host.back();
        }
    }
}
