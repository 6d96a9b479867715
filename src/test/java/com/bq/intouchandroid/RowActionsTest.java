/*
 * Tests the actions on a feed row and in its comment dialog: like, follow, comment and reply,
 * forward, not interested and report. Each test seeds the server through `Session.publish` and
 * `Session.call`, opens the main screen with the inherited `openMain`, then taps row views by id.
 * Results are checked through the inherited `rowText`, `post`, `posts` and `pull`, or in
 * `server.store` directly. `server.failing` makes chosen backend methods fail, to check that the
 * screen keeps its state.
 */
package com.bq.intouchandroid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bq.intouchandroid.ui.activity.ComplaintPeppleActivity;
import com.bq.intouchandroid.ui.activity.MainActivity;

import org.junit.Test;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feed row actions: like, follow, comment dialog, forward, not interested, report. */
public class RowActionsTest extends FeedsBase {

    private boolean toast(String text) {
        // Waits until the current toast has exactly this text.
        return host.waitFor(() -> text.equals(host.toast()));
    }

    private boolean shown(int row, int id) {
        // Maps an adapter row to a child index by adding the header count and subtracting the
        // first visible position. With one header and nothing scrolled, row 0 is child 1. It only
        // works for rows that are on screen.
        return list().getChildAt(row + list().getHeaderViewsCount() - list().getFirstVisiblePosition()).findViewById(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView comments() {
        return (RecyclerView) host.find("lv_dialog_comment");
    }

    private View comment(int n) {
        // The view holder exists only for laid-out rows, so callers first wait for the adapter
        // count.
        return comments().findViewHolderForAdapterPosition(n).itemView;
    }

    private String newestPostId() {
        // Takes the single entry on page 1 with page size 1 from all posts, which these tests
        // treat as the newest post.
        return server.store.page(new java.util.ArrayList<>(server.store.posts.values()), 1, 1).get(0).id;
    }

    @Test
    public void likeAndUnlikeToggleHeartAndCountThatSurviveARefresh() throws Exception {
        Session.publish(server, Session.user(server, "阿明"), "点个赞", "消息", "文字");
        openMain(Session.user(server, "我"));
        host.tap("rl_like_line");
        assertTrue(toast("点赞成功"));
        // The count becomes 1 and the filled heart replaces the empty one. The pull checks that
        // the server, not just the row, kept the like.
        assertEquals("1", rowText(0, R.id.tx_square_likenumber));
        assertTrue(shown(0, R.id.img_squar_islike) && !shown(0, R.id.img_squar_like));
        pull();
        assertEquals("1", rowText(0, R.id.tx_square_likenumber));
        assertTrue(shown(0, R.id.img_squar_islike));
        host.tap("rl_like_line");
        assertTrue(toast("取消赞"));
        assertEquals("0", rowText(0, R.id.tx_square_likenumber));
        assertTrue(shown(0, R.id.img_squar_like) && !shown(0, R.id.img_squar_islike));
    }

    @Test
    public void followAndUnfollowFlipTheLabelAndTheFollowingFeed() throws Exception {
        Session.publish(server, Session.user(server, "阿明"), "关注我吧", "消息", "文字");
        openMain(Session.user(server, "我"));
        host.tap("tv_square_isattention");
        assertTrue(toast("关注成功"));
        assertEquals("已关注", rowText(0, R.id.tv_square_isattention));
        // After the follow, the following tab holds exactly this post. After the unfollow it is
        // empty and shows the empty-state background.
        host.tap("llAttention");
        pull();
        assertEquals(1, posts());
        assertEquals("关注我吧", post(0).getContent());
        host.tap("llSquare");
        host.tap("tv_square_isattention");
        assertTrue(toast("取消关注"));
        assertEquals("关注", rowText(0, R.id.tv_square_isattention));
        host.tap("llAttention");
        pull();
        assertEquals(0, posts());
        assertTrue(host.find("lack_background") != null);
    }

    @Test
    public void commentDialogListsPagesAndSendsWithTheSendIcon() throws Exception {
        Store.User author = Session.user(server, "阿明");
        Session.publish(server, author, "来评论", "消息", "文字");
        String post = newestPostId();
        // Eleven comments make one page past the page size of ten: the first load shows 10,
        // loading more shows 11, and a pull goes back to 10.
        for (int i = 1; i <= 11; i++) {
            Session.call(server, author, "AjaxUserOperation.Comment", "content", "评论" + i, "commentType", "消息", "commentTargetId", post);
        }
        openMain(Session.user(server, "我"));
        assertEquals("11", rowText(0, R.id.tx_square_commentnumber));
        host.tap("img_squar_omment");
        assertTrue(host.waitFor(() -> "11条评论".equals(text("dialog_comment_number"))));
        assertEquals(10, comments().getAdapter().getItemCount());
        ((BGARefreshLayout) host.find("refreshLayout")).beginLoadingMore();
        assertTrue(host.waitFor(() -> comments().getAdapter().getItemCount() == 11));
        pull();
        assertEquals(10, comments().getAdapter().getItemCount());
        host.type("dialog_comment_edittext", "我来了");
        host.tap("dialog_comment_sendeditbutton");
        assertTrue(host.waitFor(() -> "12条评论".equals(text("dialog_comment_number"))));
        // Sending adds a twelfth comment, reloads the first page of ten and puts the new comment
        // at the top.
        assertTrue(host.waitFor(() -> comments().getAdapter().getItemCount() == 10));
        assertEquals("我来了", ((TextView) comment(0).findViewById(R.id.tv_dialog_maincomment)).getText().toString());
        host.tap("dialog_comment_delete");
        // Closing the dialog carries the new total back to the feed row.
        assertEquals("12", rowText(0, R.id.tx_square_commentnumber));
    }

    @Test
    public void aReplyGoesUnderItsCommentTheNextSendIsACommentAndCommentLikesToggle() throws Exception {
        Store.User author = Session.user(server, "阿明");
        Session.publish(server, author, "来评论", "消息", "文字");
        Session.call(server, author, "AjaxUserOperation.Comment", "content", "沙发", "commentType", "消息", "commentTargetId", newestPostId());
        openMain(Session.user(server, "我"));
        host.tap("img_squar_omment");
        assertTrue(host.waitFor(() -> "1条评论".equals(text("dialog_comment_number"))));
        host.row("lv_dialog_comment", 0);
        // Choosing reply on the comment puts the reply target in `huifu`. The send then comes from
        // the keyboard's send action rather than the icon.
        host.tap("回复@阿明");
        assertEquals("回复@阿明", text("huifu"));
        host.type("dialog_comment_edittext", "同意");
        ((EditText) host.find("dialog_comment_edittext")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(host.waitFor(() -> comments().getAdapter().getItemCount() == 1
                && ((RecyclerView) comment(0).findViewById(R.id.rl_comment_replymessage)).getAdapter().getItemCount() == 1));
        // The reply nests under its comment, so the top-level count stays 1. The nested list gets
        // one decoration, and `huifu` is removed, so the next send is a plain comment.
        assertEquals("1条评论", text("dialog_comment_number"));
        assertEquals(1, ((RecyclerView) comment(0).findViewById(R.id.rl_comment_replymessage)).getItemDecorationCount());
        assertTrue(host.find("huifu") == null);
        host.type("dialog_comment_edittext", "再说一句");
        host.tap("dialog_comment_sendeditbutton");
        assertTrue(host.waitFor(() -> "2条评论".equals(text("dialog_comment_number"))));
        host.tap("rl_like_line");
        assertTrue(toast("点赞成功"));
        // A like in the dialog applies to the comment, and its own count and heart toggle the same
        // way as on a feed row.
        assertEquals("1", text("tv_dialog_likenumbers"));
        assertTrue(host.find("img_squar_islike") != null);
        host.tap("rl_like_line");
        assertTrue(toast("取消赞"));
        assertEquals("0", text("tv_dialog_likenumbers"));
        assertTrue(host.find("img_dialog_like") != null);
        // a send or a pull whose reload fails leaves no row of the emptied list on screen
        server.failing.put("GetPagingCommentByInformationID", "status");
        host.type("dialog_comment_edittext", "第三句");
        host.tap("dialog_comment_sendeditbutton");
        // With the comment reload failing, the list holds no visible row right after a send, and
        // again after a pull.
        assertEquals(0, comments().getChildCount());
        server.failing.clear();
        pull();
        assertTrue(host.waitFor(() -> comments().getAdapter().getItemCount() == 3 && comments().getChildCount() > 0));
        server.failing.put("GetPagingCommentByInformationID", "status");
        pull();
        assertEquals(0, comments().getChildCount());
    }

    @Test
    public void aForwardShowsAsANewPostCarryingTheOriginal() throws Exception {
        Store.User author = Session.user(server, "阿明");
        Store.User me = Session.user(server, "我");
        // The original carries an image attachment. After the forward, row 0 is the new post
        // showing the original's author and text, and row 1, the original, shows a forward count
        // of 1.
        Session.publish(server, author, "原帖", "消息", "图片", "a.jpg");
        String original = newestPostId();
        openMain(me);
        host.tap("forwar_button");
        host.type("forward_edit", "转一下");
        host.tap("forward_confirm");
        assertTrue(toast("转发成功"));
        pull();
        assertEquals("转一下", rowText(0, R.id.content));
        assertTrue(shown(0, R.id.forward_bg));
        assertEquals("阿明", rowText(0, R.id.forward_name));
        assertEquals("原帖", rowText(0, R.id.forward_content));
        assertEquals(original, post(0).getForwardMessageID());
        assertEquals("1", rowText(1, R.id.tx_square_forwardtext));
        host.tap("forwar_button");
        // Forwarding with the friends-only choice is checked in the store: the newest post is the
        // user's own, has visibility 1 and points to the original.
        host.tap("forward_friend");
        host.tap("forward_confirm");
        assertTrue(host.waitFor(() -> newestPostId() != null && server.store.posts.get(newestPostId()).userId.equals(me.id)
                && server.store.posts.get(newestPostId()).visible == 1));
        assertEquals(original, server.store.posts.get(newestPostId()).forwardOf);
    }

    @Test
    public void notInterestedDropsThePostForGoodAndReportOpensTheComplaintScreen() throws Exception {
        Store.User me = Session.user(server, "我");
        Store.User author = Session.user(server, "阿明");
        // Following the author fills the following tab, where report is checked a second time.
        me.follows.add(author.id);
        Session.publish(server, author, "还在", "消息", "文字");
        Session.publish(server, author, "不想看", "消息", "文字");
        openMain(me);
        String dropped = post(0).getId();
        host.tap("Uninterested_button");
        host.tap("拉黑");
        // Not interested removes the post from the list, and after a pull it is still gone, so the
        // server kept the choice.
        assertTrue(host.waitFor(() -> !post(0).getId().equals(dropped)));
        pull();
        for (int i = 0; i < posts(); i++) assertFalse(post(i).getId().equals(dropped));
        host.tap("Uninterested_button");
        host.tap("举报");
        assertTrue(host.current() instanceof ComplaintPeppleActivity);
        // Report opens the complaint screen with the post author's id in the `USERID` extra.
        assertEquals(author.id, host.current().getIntent().getStringExtra("USERID"));
        host.back();
        host.tap("llAttention");
        pull();
        assertEquals("还在", post(0).getContent());
        host.tap("Uninterested_button");
        host.tap("举报");
        assertTrue(host.current() instanceof ComplaintPeppleActivity);
        assertEquals(author.id, host.current().getIntent().getStringExtra("USERID"));
    }

    @Test
    public void notInterestedOrOpeningThatFailsKeepsThePostAndTheScreen() throws Exception {
        Store.User me = Session.user(server, "我");
        Store.User author = Session.user(server, "阿明");
        me.follows.add(author.id);
        Session.publish(server, author, "还在", "消息", "文字");
        openMain(me);
        // With "drop" set for both methods, not interested leaves the post in place, and tapping
        // the row to open it keeps the main screen. This is checked on both tabs.
        server.failing.put("Uninterested", "drop");
        server.failing.put("GetInformationByID", "drop");
        for (String tab : new String[]{"llSquare", "llAttention"}) {
            host.tap(tab);
            assertTrue(host.waitFor(() -> posts() > 0));
            host.tap("Uninterested_button");
            host.tap("拉黑");
            assertEquals("还在", post(0).getContent());
            // The first post row sits right after the header views.
            host.row("lv_tabattention", list().getHeaderViewsCount());
            assertTrue(host.current() instanceof MainActivity);
        }
        // the author deleted the post meanwhile: the server answers that it is gone
        server.failing.clear();
        // Emptying the store under its lock makes opening any post answer that the post is gone,
        // and the main screen must still stay in front.
        synchronized (server.store) {
            server.store.posts.clear();
        }
        for (String tab : new String[]{"llSquare", "llAttention"}) {
            host.tap(tab);
            host.row("lv_tabattention", list().getHeaderViewsCount());
            assertTrue(host.current() instanceof MainActivity);
        }
    }
}
