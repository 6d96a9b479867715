/*
 * Tests the friend and profile screens against the test backend: users and their follows, friends,
 * pictures and posts are seeded in server.store or through Session, a user signs in, and a screen
 * is started by Intent before its rows, toasts and opened screens are checked. Invitations travel
 * through the IM client: contactEvents records the listener callbacks, and MyApp.namelist holds
 * the inviter ids that NewFriendsActivity lists. Session.signIn, which opens no IM session, is
 * used where IM events must stay away. server.failing makes named requests fail for the error-path
 * tests.
 */
package com.bq.intouchandroid;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bq.intouchandroid.adapter.SideBarAdapter;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.activity.AddFriendsActivity;
import com.bq.intouchandroid.ui.activity.ChatActivity;
import com.bq.intouchandroid.ui.activity.ComplaintPeppleActivity;
import com.bq.intouchandroid.ui.activity.MyFriendActivity;
import com.bq.intouchandroid.ui.activity.MyMessageActivity;
import com.bq.intouchandroid.ui.activity.NewFriendsActivity;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends and other users: adding, accepting, the friends list, relationships, system messages, profiles, reporting. */
public class FriendsTest extends AppTest {

    /**
     * Text of the TextView the host finds under the given id name; a missing view throws.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Starts a screen by class with no extras.
     */
    private void open(Class<?> screen) {
        host.start(new Intent(host.app(), screen));
    }

    /**
     * Types into the query box and sends it, which starts a search.
     */
    private void search(String value) {
        host.type("query", value);
        host.send("query");
    }

    /** IM contact events that reach the signed-in user: "invite <id>" or "accepted <id>". */
    private List<String> contactEvents() {
        List<String> events = new ArrayList<>();
        // The listener is set for whoever is signed in at the call, so call this after signing in
        // the user whose events are wanted; the list fills from IM callbacks and is read through
        // host.waitFor.
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            public void onContactInvited(String username, String reason) {
                events.add("invite " + username);
            }

            public void onFriendRequestAccepted(String username) {
                events.add("accepted " + username);
            }
        });
        return events;
    }

    private static void befriend(Store.User a, Store.User b) {
        // Sets the friendship on both users, since the tests check it from both sides.
        a.friends.add(b.id);
        b.friends.add(a.id);
    }

    @Test
    public void addFriendFindsAUserByNameOrIdAndSendsAnInvitation() {
        // a name no earlier test gave, so the name finds this user
        Store.User a = Session.user(server, "阿甘"), b = Session.user(server, "布丁" + server.store.users.size());
        Users.signIn(host, a);
        open(AddFriendsActivity.class);
        // An unknown query shows the empty view and no user row.
        search("没有这个人");
        assertTrue(host.waitFor(() -> host.find("lack_background") != null));
        assertEquals(null, host.find("tv_username"));
        search(b.inTouchId);
        assertTrue(host.waitFor(() -> host.find("tv_username") != null));
        assertEquals(b.name, text("tv_username"));
        // Searching for nobody again clears the row found by id, so the wait after the name search
        // can only pass on that search's own answer.
        search("没有这个人");
        assertTrue(host.waitFor(() -> host.find("lack_background") != null));
        search(b.name);
        assertTrue(host.waitFor(() -> host.find("tv_username") != null));
        // Tapping the row's button sends the invitation, which its toast confirms.
        host.tap("tv_square_isattention");
        assertEquals("已发送", host.toast());
        // Signing in as the invited user and listening afterwards shows the invitation arriving
        // under the inviter's IM id.
        Users.signIn(host, b);
        List<String> events = contactEvents();
        assertTrue(host.waitFor(() -> events.contains("invite " + a.easemobUserId)));
    }

    /** The invited user signs in and accepts the inviter's invitation under 新的好友. */
    private void accept(Store.User invited, Store.User inviter) throws Exception {
        // The inviter sends the IM contact request first, then the invited user signs in to answer
        // it.
        Users.signIn(host, inviter);
        EMClient.getInstance().contactManager().addContact(invited.easemobUserId, "");
        Users.signIn(host, invited);
        // what the main screen's invitation listener keeps
        MyApp.namelist.add(inviter.easemobUserId);
        open(NewFriendsActivity.class);
        assertTrue(host.waitFor(() -> host.find("tv_username") != null));
        assertEquals(inviter.name, text("tv_username"));
        host.tap("tv_square_isattention");
        // Accepting removes the row; the wait ends only once no row is left, so the inviter must
        // be the only pending invitation.
        assertTrue(host.waitFor(() -> host.find("tv_username") == null));
        assertEquals("添加成功", host.toast());
        host.back();
    }

    @Test
    public void newFriendIsAcceptedOnTheServerAndUnderTheInvitersImId() throws Exception {
        Store.User a = Session.user(server, "阿甘"), b = Session.user(server, "布丁");
        accept(b, a);
        // Both users now list each other on the server.
        assertTrue(a.friends.contains(b.id) && b.friends.contains(a.id));
        Users.signIn(host, a);
        List<String> events = contactEvents();
        // The inviter, listening after signing back in, gets the acceptance under the invited
        // user's IM id.
        assertTrue(host.waitFor(() -> events.contains("accepted " + b.easemobUserId)));
    }

    @Test
    public void twoRowsAddedBeforeTheFirstAnswerEachRemoveTheirOwnRow() throws Exception {
        Store.User me = Session.user(server, "布丁");
        Store.User[] inviters = {Session.user(server, "阿甘"), Session.user(server, "Carl"), Session.user(server, "大卫")};
        Session.signIn(me);
        // what the main screen's invitation listener keeps; no IM session, so no IM event reaches the main thread
        for (Store.User u : inviters) MyApp.namelist.add(u.easemobUserId);
        open(NewFriendsActivity.class);
        // Three invitations give three rows in the order added: 阿甘, Carl, 大卫.
        assertTrue(host.waitFor(() -> ((ViewGroup) host.find("rl_myattention")).getChildCount() == 3));
        ViewGroup list = (ViewGroup) host.find("rl_myattention");
        View add0 = list.getChildAt(0).findViewById(R.id.tv_square_isattention), add1 = list.getChildAt(1).findViewById(R.id.tv_square_isattention);
        add0.performClick();
        // Idling the main looper runs the first tap's work so its request goes out.
        shadowOf(Looper.getMainLooper()).idle();
        // the first answer waits on the main thread while the second row is tapped
        for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) Thread.sleep(5);
        add1.performClick();
        // Each answer must remove its own row: of 阿甘, Carl and 大卫 only 大卫 is left, and namelist
        // keeps only his id.
        assertTrue(host.waitFor(() -> list.getChildCount() == 1));
        assertEquals("大卫", text("tv_username"));
        assertEquals(java.util.Arrays.asList(inviters[2].easemobUserId), MyApp.namelist);
    }

    @Test
    public void friendsAreGroupedByFirstLetterWithAnIndexAndOpenTheChat() {
        Store.User me = Session.user(server, "布丁");
        // Han, Latin, lower-case and digit names test the grouping: each sorts under its first
        // letter, a digit goes under #, and only a group's first row shows its letter, so 刘备
        // follows 李四 without one.
        String[] names = {"李四", "阿甘", "Carl", "9号", "刘备", "bob"};
        for (String name : names) befriend(me, Session.user(server, name));
        Users.signIn(host, me);
        open(MyFriendActivity.class);
        assertTrue(host.waitFor(() -> host.find("tv_username") != null));
        ListView list = (ListView) host.find("rl_myattention");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built straight from the adapter, so rows off screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            TextView letter = row.findViewById(R.id.txt_letter_category);
            TextView name = row.findViewById(R.id.tv_username);
            rows.add((letter.getVisibility() == View.VISIBLE ? letter.getText() + " " : "") + name.getText());
        }
        assertEquals("[# 9号, A 阿甘, B bob, C Carl, L 李四, 刘备]", rows.toString());
        // The pile of friend avatars settles at five views for six friends.
        assertTrue(host.waitFor(() -> ((ViewGroup) host.find("friend_pileavertview")).getChildCount() == 5));
        // the letter index: [#, A, B, C, L], the fourth of five letters jumps to the first C row
        View bar = host.find("side_bar");
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3.5f / 5, 0));
        // The letter under the finger is shown large while touching.
        assertEquals("C", text("txt_show_current_letter"));
        host.settle();
        // C's first row is position 3, and the list scrolled away from the top to reach it.
        assertEquals(3, ((SideBarAdapter) list.getAdapter()).getCurrentLetterPosition("C"));
        assertTrue(list.getFirstVisiblePosition() > 0);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 0, 0));
        // Lifting the finger removes the large letter.
        assertEquals(null, host.find("txt_show_current_letter"));
        // Row 1 is 阿甘, whose chat opens with the name in its toolbar.
        host.row("rl_myattention", 1);
        assertEquals(ChatActivity.class, host.current().getClass());
        assertEquals("阿甘", text("tvToolbarTitle"));
    }

    @Test
    public void relationshipsShowRelatedUsersAroundTheUserJoinedByLines() {
        Store.User me = Session.user(server, "布丁"), fan = Session.user(server, "粉丝");
        befriend(me, Session.user(server, "阿甘"));
        me.follows.add(Session.user(server, "Carl").id);
        fan.follows.add(me.id);
        Users.signIn(host, me);
        open(MyFriendActivity.class);
        host.tap("llContacts");
        // One friend, one followed user and one fan make three people around the user.
        assertTrue(host.waitFor(() -> ((ViewGroup) host.find("randomlayout")).getChildCount() == 3));
        host.waitMs(200);
        // After a short wait the background image behind them is set.
        assertTrue(((android.widget.ImageView) host.find("main_background")).getDrawable() != null);
        // the screen turned (made again): the friends list alone, as at its start
        host.stack.get(host.stack.size() - 1).recreate();
        host.settle();
        assertEquals(1, ((ViewGroup) host.find("friend_container")).getChildCount());
    }

    @Test
    public void systemMessagesAreListedNewestFirst() throws Exception {
        Store.User me = Session.user(server, "阿甘");
        // Two invitations by me, accepted first by 布丁 and then by Carl, give two system messages.
        accept(Session.user(server, "布丁"), me);
        accept(Session.user(server, "Carl"), me);
        Users.signIn(host, me);
        open(MyMessageActivity.class);
        assertTrue(host.waitFor(() -> host.find("tv_username") != null));
        ViewGroup list = (ViewGroup) host.find("rl_mymessage");
        assertEquals(2, list.getChildCount());
        // Newest first: Carl accepted later, so Carl heads the list.
        assertEquals("Carl", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        assertEquals("布丁", ((TextView) list.getChildAt(1).findViewById(R.id.tv_username)).getText().toString());
        assertTrue(text("mes_comment").contains("好友"));
    }

    @Test
    public void anotherUsersProfileShowsThePersonAndOffersFriendBlockAndReport() {
        Store.User me = Session.user(server, "阿甘"), b = Session.user(server, "布丁"), c = Session.user(server, "Carl");
        // Profile data is set in the store under its lock: 布丁 follows Carl, Carl and me follow 布丁,
        // and 布丁 liked Carl's post.
        synchronized (server.store) {
            b.birthday = "1995-07-23";
            b.comment = "我的签名";
            b.pictures.add("one.png");
            c.pictures.addAll(java.util.Arrays.asList("1.png", "2.png", "3.png"));
            b.follows.add(c.id);
            c.follows.add(b.id);
            me.follows.add(b.id);
            server.store.addPost(b).content = "布丁的动态";
            Store.Post liked = server.store.addPost(c);
            liked.content = "Carl的动态";
            liked.likes.put(b.id, Store.now());
        }
        Users.signIn(host, me);
        host.start(new Intent(host.app(), UserCenterInfoActivity.class).putExtra("userid", b.id));
        assertTrue(host.waitFor(() -> "布丁".equals(text("match_name"))));
        assertEquals(b.inTouchId, text("match_id"));
        assertTrue(text("match_effect").startsWith("影响力/"));
        assertEquals("我的签名", text("match_content"));
        // The counts read follows, fans, likes received: 布丁 follows 1 (Carl), has 2 fans (Carl and
        // me) and got 0 likes, the one like being one 布丁 gave.
        assertEquals("1 2 0", text("match_attention_number") + " " + text("match_fans_number") + " " + text("match_getlike_number"));
        ImageView star = (ImageView) host.find("match_xingzuo");
        // The birthday picks the star-sign icon, checked by its resource id.
        assertEquals(R.mipmap.xz_shizi_white, shadowOf(star.getDrawable()).getCreatedFromResId());
        // One picture shows as a single image, not a pager.
        assertTrue(host.find("usercenter_oneimage") != null && host.find("viewPager") == null);
        assertTrue(host.waitFor(() -> host.texts().contains("布丁的动态")));
        host.tap("lllike");
        // The like tab is page 1 of the profile pager and lists the post 布丁 liked.
        assertEquals(1, ((ViewPager) host.find("viewpager_main")).getCurrentItem());
        assertTrue(host.waitFor(() -> host.texts().contains("Carl的动态")));
        host.tap("match_addfriend");
        assertEquals("已发送", host.toast());
        // After sending, the button itself reads 已发送.
        assertEquals("已发送", text("match_addfriend"));
        // hor_button opens the menu holding block and report; it is opened again for each.
        host.tap("hor_button");
        host.tap("report_black");
        assertTrue(host.waitFor(() -> "已拉黑".equals(host.toast())));
        host.tap("hor_button");
        host.tap("report_user");
        assertEquals(ComplaintPeppleActivity.class, host.current().getClass());
        assertEquals(b.id, host.current().getIntent().getStringExtra("USERID"));
        // Two backs leave the complaint screen and then the profile.
        host.back();
        host.back();
        host.start(new Intent(host.app(), UserCenterInfoActivity.class).putExtra("userid", c.id));
        // Carl's three pictures give three views in viewGroup and a pager is shown.
        assertTrue(host.waitFor(() -> ((ViewGroup) host.find("viewGroup")).getChildCount() == 3));
        assertTrue(host.find("viewPager") != null);
    }

    @Test
    public void aProfileTheServerDoesNotGiveClosesTheWaitAndOffersNothingToActOn() {
        Session.signIn(Session.user(server, "阿甘"));
        // No user has the id nobody, so the profile request yields nothing.
        host.start(new Intent(host.app(), UserCenterInfoActivity.class).putExtra("userid", "nobody"));
        // The loading tip is gone although no profile came.
        assertEquals(null, host.find("tvTip"));
        host.tap("match_addfriend");
        host.tap("hor_button");
        assertEquals(null, host.find("report_black"));
        // Tapping add friend and the menu did nothing: there is no block entry and the button
        // still reads 加好友.
        assertEquals("加好友", text("match_addfriend"));
    }

    @Test
    public void reportSendsNothingUntilAReasonIsChosen() {
        Store.User me = Session.user(server, "阿甘"), bad = Session.user(server, "坏人");
        Users.signIn(host, me);
        host.start(new Intent(host.app(), ComplaintPeppleActivity.class).putExtra("USERID", bad.id));
        // The screen lists six reasons and names the reported user.
        assertTrue(host.waitFor(() -> ((ViewGroup) host.find("recyclerView")).getChildCount() == 6));
        assertEquals("对 坏人 进行举报", text("namecontent"));
        host.tap("complain_button");
        host.waitMs(300);
        // Without a reason the button leaves the screen open and shows no toast.
        assertEquals(ComplaintPeppleActivity.class, host.current().getClass());
        assertEquals(null, host.toast());
        // Choosing reason row 1 lets the report go; the toast shows and the screen closes.
        host.row("recyclerView", 1);
        host.tap("complain_button");
        assertTrue(host.waitFor(() -> "已举报".equals(host.toast())));
        assertFalse(host.current() instanceof ComplaintPeppleActivity);
    }

    @Test
    public void failedRequestsLeaveAnotherUsersPostsUsable() {
        Store.User me = Session.user(server, "阿甘"), b = Session.user(server, "布丁");
        Store.Post last = null;
        synchronized (server.store) {
            // Seven posts by 布丁; last keeps the one added last.
            for (int i = 1; i <= 7; i++) (last = server.store.addPost(b)).content = "布丁的动态" + i;
        }
        Users.signIn(host, me);
        host.start(new Intent(host.app(), UserCenterInfoActivity.class).putExtra("userid", b.id));
        IntSupplier rows = () -> ((RecyclerView) host.find("recycler_fragment")).getAdapter().getItemCount();
        // The first page shows 6 items.
        assertTrue(host.waitFor(() -> rows.getAsInt() == 6));
        // The dropped load-more must not spoil the list: after clearing the failure the next
        // load-more brings the count to 8.
        server.failing.put("GetPersonalLifeList", "drop");
        host.pull("recycler_fragment", true);
        server.failing.clear();
        host.pull("recycler_fragment", true);
        assertTrue(host.waitFor(() -> rows.getAsInt() == 8));
        server.failing.put("ForwardMessage", "drop");
        host.tapIn("recycler_fragment", 0, "forwar_button");
        host.tap("forward_confirm");
        // A dropped forward still closes its wait tip.
        assertNull(host.find("tvTip"));
        // A failed details request for a post leaves the user on the profile.
        server.failing.put("GetInformationByID", "status");
        host.tapIn("recycler_fragment", 0, "content");
        assertEquals(UserCenterInfoActivity.class, host.current().getClass());
        // a post deleted since the list was loaded
        server.failing.clear();
        synchronized (server.store) {
            server.store.posts.remove(last.id);
        }
        host.tapIn("recycler_fragment", 0, "content");
        // Tapping row 0 again after the removal also keeps the profile on screen.
        assertEquals(UserCenterInfoActivity.class, host.current().getClass());
    }
}
