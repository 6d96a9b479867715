/*
 * Exercises the Mine tab and the screens reached from it by seeding users, posts, likes and labels
 * in the server's store, starting the app from a saved session and driving views by id name.
 * openMine restores the session and waits for the header, rows and rowText read RecyclerView
 * adapters, and answerDialog fills in an open dialog. Failures are injected by putting a request
 * name with a mode ("status" or "drop") into server.failing, and they last until the map is
 * cleared. Store edits made while the app may be reading are wrapped in the store's lock.
 */
package com.bq.intouchandroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bq.intouchandroid.ui.activity.ComplaintTitle;
import com.bq.intouchandroid.ui.activity.ContactusActivity;
import com.bq.intouchandroid.ui.activity.EditDate;
import com.bq.intouchandroid.ui.activity.InfluenceParticularsDetailActivity;
import com.bq.intouchandroid.ui.activity.LabelTitleActivity;
import com.bq.intouchandroid.ui.activity.LoginStepsone;
import com.bq.intouchandroid.ui.activity.MainActivity;
import com.bq.intouchandroid.ui.activity.MessagePublishActivity;
import com.bq.intouchandroid.ui.activity.MyQRcodeActivity;
import com.bq.intouchandroid.ui.activity.TitleActivity;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.bq.intouchandroid.util.AccountSDK;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.Period;

import javax.imageio.ImageIO;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens. */
public class MineTest extends AppTest {

    /**
     * A fixed sex and birthday let tests assert the sex icon, the age and the star sign;
     * 1995-07-23 falls under 狮子座, the sign the edit screen shows.
     */
    private Store.User user(String name) {
        Store.User u = Session.user(server, name);
        synchronized (server.store) {
            u.sex = "男";
            u.birthday = "1995-07-23";
        }
        return u;
    }

    /**
     * Posts with images get the paths as attachments and the message type 图片; a text-only post
     * keeps the type addPost gave it.
     */
    private Store.Post post(Store.User author, String content, String... images) {
        synchronized (server.store) {
            Store.Post p = server.store.addPost(author);
            p.content = content;
            for (String i : images) p.attachments.add(i);
            if (images.length > 0) p.messageType = "图片";
            return p;
        }
    }

    private long postsOf(Store.User u) {
        synchronized (server.store) {
            return server.store.posts.values().stream().filter(p -> p.userId.equals(u.id)).count();
        }
    }

    /** Whether the feed that the user's app asks for holds the post. */
    private boolean inFeed(Store.User u, String feed, Store.Post p) throws Exception {
        // Presence is decided by searching the raw response text for the post id, so any
        // occurrence of the id string counts.
        return Session.call(server, u, "AjaxInformation." + feed, "page", 1, "pageSize", 10).toString().contains(p.id);
    }

    /** Starts the app with the user's stored session, as after an earlier sign-in, and opens the Mine tab. */
    private void openMine(Store.User me) {
        // Saving the account info before launch makes the app start with this user's session; the
        // wait on mineNameAge makes sure the profile has arrived before tests assert on it.
        AccountSDK.saveUserInfo(me.name, me.id, me.token, false);
        host.launch();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        host.tap("main_tab_mine");
        assertTrue(host.waitFor(() -> text("mineNameAge").length() > 0));
    }

    /** Taps the view and waits for the screen it opens. */
    private void open(String id, Class<? extends Activity> screen) {
        host.tap(id);
        assertTrue(host.waitFor(() -> screen.isInstance(host.current())));
    }

    private String text(String id) {
        // Returns "" for a missing view so waitFor predicates can poll before the view exists.
        TextView v = (TextView) host.find(id);
        return v == null ? "" : v.getText().toString();
    }

    private int rows(String list) {
        RecyclerView r = (RecyclerView) host.find(list);
        // -1 marks a missing list or adapter, which keeps it apart from an empty list's 0.
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    private String rowText(String list, int n, String id) {
        RecyclerView r = (RecyclerView) host.find(list);
        // The row is scrolled to and laid out first, because findViewHolderForAdapterPosition
        // returns null for a position that has no bound holder.
        r.scrollToPosition(n);
        host.settle();
        RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(n);
        return ((TextView) h.itemView.findViewById(host.idOf(id))).getText().toString();
    }

    private int imageRes(String id) {
        // Compares the resource id the shown drawable was created from, which identifies the image
        // without comparing pixels.
        return shadowOf(((ImageView) host.find(id)).getDrawable()).getCreatedFromResId();
    }

    /** Types into the input of the open dialog and confirms it. */
    private void answerDialog(String text) {
        // button1 is the platform id of a dialog's positive button.
        host.type("EditText", text);
        host.tap("button1");
    }

    /**
     * Depth-first search in child order that checks v itself first and returns the first view of
     * the type, or null.
     */
    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String yesterday() {
        // Noon of the previous day in the store's "date time" text form, so a like stamped with it
        // falls on yesterday.
        return LocalDate.now().minusDays(1) + " 12:00:00";
    }

    @Test
    public void headerShowsTheProfileAndCountsAndPullToRefreshReloadsIt() {
        Store.User me = user("小明"), a = user("小红"), b = user("小刚");
        me.comment = "今天天气不错";
        me.follows.add(a.id);
        a.follows.add(me.id);
        Store.Post p = post(me, "第一条");
        p.likes.put(a.id, Store.now());
        p.likes.put(b.id, Store.now());
        openMine(me);
        // The age follows the current date: the full years from the birthday to today.
        int age = Period.between(LocalDate.of(1995, 7, 23), LocalDate.now()).getYears();
        assertEquals("小明，" + age, text("mineNameAge"));
        assertEquals("ID:" + me.inTouchId, text("mineId"));
        // The user follows one person and is followed by one, and the single post has two likes,
        // giving 1, 1 and 2.
        assertEquals("1", text("mineAttention"));
        assertEquals("1", text("mineFans"));
        assertEquals("2", text("mineLikes"));
        assertEquals("今天天气不错", text("mineComment"));
        assertEquals(R.mipmap.dsas, imageRes("mineSex"));
        assertEquals(R.mipmap.xz_shizi, imageRes("mine_xingzzuo"));

        // A new fan and a second post are added while the tab is shown; the header keeps the old
        // counts until the pull.
        synchronized (server.store) {
            b.follows.add(me.id);
            post(me, "第二条");
        }
        host.tap("minetext2");
        // The adapter holds one row more than the posts shown: one post gives 2 rows, and two
        // posts give 3 after the refresh.
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 2));
        // The false flag asks for a pull-down refresh, which must reload both the header and the
        // post list.
        host.pull("swiperefresh", false);
        assertTrue(host.waitFor(() -> "2".equals(text("mineFans"))));
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 3));
    }

    @Test
    public void functionsPageShowsScoreAndLabelsAndOpensEachScreen() {
        Store.User me = user("小明"), a = user("小红");
        me.labels.put("l1", "旅行");
        me.labels.put("l2", "音乐");
        post(me, "第一条").likes.put(a.id, Store.now());
        openMine(me);
        // The score is 1 here, the one like on the only post.
        assertEquals("1", text("functionConsequenceScore"));
        assertEquals(2, rows("FunctionAddlabel"));
        assertEquals("旅行", rowText("FunctionAddlabel", 0, "labelname"));
        // Entry ids, toolbar titles and screen classes are paired by index, so both arrays must
        // keep the same length and order.
        String[][] entries = {{"a1", "设置"}, {"functionlabel", "加标签"}, {"influence_button", "我的影响力"}, {"Inviting_friends", "我的二维码"}};
        Class<?>[] screens = {TitleActivity.class, LabelTitleActivity.class, InfluenceParticularsDetailActivity.class, MyQRcodeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            open(entries[i][0], (Class<? extends Activity>) screens[i]);
            assertEquals(entries[i][1], text("tvToolbarTitle"));
            host.back();
            assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        }
        // Tapping a label row also opens the label screen.
        host.row("FunctionAddlabel", 1);
        assertTrue(host.waitFor(() -> host.current() instanceof LabelTitleActivity));
        host.back();
        open("publish_message", MessagePublishActivity.class);
    }

    @Test
    public void myPostsPageByPageAndTheMoreButtonDeletesOrLimitsAPost() {
        Store.User me = user("小明");
        // Seven posts with a page of five: the first page gives 6 rows (5 posts plus one), newest
        // first, and a load-more pull gives 8.
        for (int i = 1; i <= 7; i++) post(me, "动态" + i);
        openMine(me);
        host.tap("minetext2");
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 6));
        assertEquals("动态7", rowText("recycler_fragment", 0, "content"));
        host.pull("recycler_fragment", true);
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 8));

        host.tapIn("recycler_fragment", 0, "live_message_morebutton");
        host.tap("update_delete");
        assertTrue(host.waitFor(() -> "删除成功".equals(host.toast())));
        // Deleting row 0 removes the newest post from the store; after a refresh, row 0 is the
        // next newest.
        assertEquals(6, postsOf(me));
        host.pull("swiperefresh", false);
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 6 && "动态6".equals(rowText("recycler_fragment", 0, "content"))));

        host.tapIn("recycler_fragment", 0, "live_message_morebutton");
        // Limiting visibility to friends must keep the post, so the count stays at 6.
        host.tap("update_onlyfriend");
        assertTrue(host.waitFor(() -> "操作成功".equals(host.toast())));
        assertEquals(6, postsOf(me));
    }

    @Test
    public void failedRequestsLeaveTheProfileAndBothListsUsable() {
        Store.User me = user("小明"), a = user("小红");
        Store.Post mine = null, liked = null;
        for (int i = 1; i <= 7; i++) mine = post(me, "动态" + i);
        for (int i = 1; i <= 6; i++) (liked = post(a, "小红的动态" + i)).likes.put(me.id, Store.now());
        openMine(me);
        // With the profile request failing, the header keeps what it showed and the refresh
        // indicator must stop.
        server.failing.put("GetUserCenterInfo", "status");
        host.pull("swiperefresh", false);
        assertTrue(text("mineNameAge").startsWith("小明，"));
        assertFalse(((SwipeRefreshLayout) host.find("swiperefresh")).isRefreshing());

        host.tap("minetext2");
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 6));
        // A dropped load-more leaves the list usable; the next pull asks for the same page, so the
        // rows still reach 8.
        server.failing.put("GetPersonalLifeList", "drop");
        host.pull("recycler_fragment", true);
        server.failing.clear();
        host.pull("recycler_fragment", true);
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 8));
        // When the detail lookup fails, tapping the row stays on the main screen.
        server.failing.put("GetInformationByID", "status");
        host.tapIn("recycler_fragment", 0, "square_item_bgclick");
        assertEquals(MainActivity.class, host.current().getClass());
        server.failing.put("DeleteInformation", "drop");
        host.tapIn("recycler_fragment", 0, "live_message_morebutton");
        host.tap("update_delete");
        // A dropped delete must still close the waiting dialog.
        assertNull(host.find("tvTip"));
        // a post deleted since the list was loaded
        server.failing.clear();
        synchronized (server.store) {
            // The newest post, shown in row 0 because the delete failed, is removed, so the next
            // tap meets a post that is gone.
            server.store.posts.remove(mine.id);
        }
        host.tapIn("recycler_fragment", 0, "square_item_bgclick");
        assertEquals(MainActivity.class, host.current().getClass());

        host.tap("minetext3");
        // The liked list has the same shape: 6 liked posts give 6 rows, then 7 after load-more.
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 6));
        server.failing.put("GetPersonalLikeList", "drop");
        host.pull("recycler_fragment", true);
        server.failing.clear();
        host.pull("recycler_fragment", true);
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 7));
        server.failing.put("GetInformationByID", "status");
        host.tapIn("recycler_fragment", 0, "content");
        assertEquals(MainActivity.class, host.current().getClass());
        server.failing.clear();
        synchronized (server.store) {
            server.store.posts.remove(liked.id);
        }
        host.tapIn("recycler_fragment", 0, "content");
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void leavingTheMainScreenBeforeTheProfileArrivesIsNoCrash() {
        Store.User me = user("小明");
        AccountSDK.saveUserInfo(me.name, me.id, me.token, false);
        host.launch();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        // the server holds the Mine tab's profile request until the main screen is gone
        synchronized (server.store) {
            host.find("main_tab_mine").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the top activity off the host's stack and drives it through pause, stop and
            // destroy.
            host.stack.remove(host.stack.size() - 1).pause().stop().destroy();
        }
        host.settle();
    }

    @Test
    public void visibilitySetFromTheMoreButtonDecidesWhoSeesThePostInTheSquare() throws Exception {
        Store.User me = user("小明"), friend = user("小红"), stranger = user("小刚");
        me.friends.add(friend.id);
        friend.friends.add(me.id);
        Store.Post p = post(me, "只给朋友看");
        openMine(me);
        host.tap("minetext2");
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 2));
        host.tapIn("recycler_fragment", 0, "live_message_morebutton");
        host.tap("update_onlyfriend");
        // visible 1 marks friends-only: the post leaves the square even for the friend, but stays
        // in the friend's circle feed.
        assertTrue(host.waitFor(() -> p.visible == 1));
        assertFalse(inFeed(stranger, "GetMessageListOfSquare", p));
        assertFalse(inFeed(friend, "GetMessageListOfSquare", p));
        assertTrue(inFeed(friend, "GetMessageListOfFriendCircle", p));
        host.tapIn("recycler_fragment", 0, "live_message_morebutton");
        host.tap("update_public");
        // visible 0 makes the post public, so a stranger's square feed holds it again.
        assertTrue(host.waitFor(() -> p.visible == 0));
        assertTrue(inFeed(stranger, "GetMessageListOfSquare", p));
    }

    @Test
    public void likedPostsPageByPageWithTheRowActions() {
        Store.User me = user("小明"), a = user("小红");
        // Six liked posts and one unliked: the first page shows 6 rows, newest first, and
        // load-more brings the total to 7.
        for (int i = 1; i <= 6; i++) post(a, "小红的动态" + i).likes.put(me.id, Store.now());
        post(a, "没赞过的");
        openMine(me);
        host.tap("minetext3");
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 6));
        assertEquals("小红的动态6", rowText("recycler_fragment", 0, "content"));
        assertEquals("1", rowText("recycler_fragment", 0, "tx_square_likenumber"));
        host.pull("recycler_fragment", true);
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 7));
        // Tapping the like line on a liked row removes the like, so the row shows 0 and five of
        // the user's likes remain in the store.
        host.tapIn("recycler_fragment", 0, "rl_like_line");
        assertTrue(host.waitFor(() -> "取消赞".equals(host.toast())));
        assertEquals("0", rowText("recycler_fragment", 0, "tx_square_likenumber"));
        assertEquals(5, server.store.posts.values().stream().filter(x -> x.likes.containsKey(me.id)).count());
    }

    @Test
    public void myAndLikedPostRowsShowATopicsPictureAndNoEmptyMediaForText() throws Exception {
        Store.User me = user("小明"), a = user("小红");
        // An 8x4 PNG written to a temp file serves as the topic post's cover.
        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", cover);
        for (Store.User u : new Store.User[]{me, a}) {
            // Each user gets a topic post with the cover and a newer text post; only the other
            // user's two posts are liked, so each tab shows 2 posts in 3 rows.
            Store.Post topic = post(u, u.name + "的话题", cover.getPath()), text = post(u, u.name + "的文字");
            synchronized (server.store) {
                topic.category = "话题";
                topic.messageType = "单选";
                if (u == a) {
                    topic.likes.put(me.id, Store.now());
                    text.likes.put(me.id, Store.now());
                }
            }
        }
        openMine(me);
        for (String[] tab : new String[][]{{"minetext2", "小明的文字"}, {"minetext3", "小红的文字"}}) {
            host.tap(tab[0]);
            assertTrue(host.waitFor(() -> rows("recycler_fragment") == 3 && tab[1].equals(rowText("recycler_fragment", 0, "content"))));
            RecyclerView list = (RecyclerView) host.find("recycler_fragment");
            // Row 0 is the text post, whose image list must be hidden rather than shown empty.
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_image_list).getVisibility());
            View panel = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_square_topicline);
            // Row 1 is the topic post, whose panel background becomes a bitmap once the cover
            // loads.
            assertTrue(host.waitFor(() -> panel.getBackground() instanceof BitmapDrawable));
        }
    }

    @Test
    public void editProfileChangesTheFieldsAndAPhotoAndSaves() throws Exception {
        Store.User me = user("小明");
        me.comment = "旧签名";
        openMine(me);
        open("editdate", EditDate.class);
        assertTrue(host.waitFor(() -> "小明".equals(text("editName"))));
        assertEquals("1995-07-23", text("editBirthday"));
        assertEquals("狮子座", text("editConstellation"));

        host.tap("editName");
        answerDialog("大明");
        assertEquals("大明", text("editName"));
        host.tap("editComment");
        answerDialog("新签名");
        assertEquals("新签名", text("editComment"));
        host.tap("editBirthday");
        DatePicker picker = find(host.roots().get(0), DatePicker.class);
        // DatePicker months start at 0, so (1996, 0, 15) reads as 1996-01-15.
        picker.updateDate(1996, 0, 15);
        host.tap("button1");
        assertEquals("1996-01-15", text("editBirthday"));

        host.tap("EditdatePhoto1");
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A seven-byte file is picked as the photo; the served photo must report the same
            // length.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        host.pick(photo.getPath());
        host.tap("select_text");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        assertEquals("大明", me.name);
        assertEquals("1996-01-15", me.birthday);
        assertEquals("新签名", me.comment);
        // The saved photo also becomes the first entry of the picture list.
        assertEquals(me.photo, me.pictures.get(0));
        HttpURLConnection c = (HttpURLConnection) new URL(me.photo).openConnection();
        assertEquals(7, c.getContentLength());

        host.pull("swiperefresh", false);
        assertTrue(host.waitFor(() -> text("mineNameAge").startsWith("大明，")));
        assertEquals("新签名", text("mineComment"));
        // The star-sign image follows the new birthday after the refresh.
        assertEquals(R.mipmap.xz_mojie, imageRes("mine_xingzzuo"));
    }

    @Test
    public void profileWithoutPhotosSavesOnlyOnSuccessKeepsTheHometownAndAPhotoTakesTheFirstFreeSlot() {
        Store.User me = user("小明");
        me.hometown = "广东 深圳";
        openMine(me);
        open("editdate", EditDate.class);
        assertTrue(host.waitFor(() -> "小明".equals(text("editName"))));
        // A failed save closes the waiting dialog and keeps the edit screen open.
        server.failing.put("SaveUser", "status");
        host.tap("select_text");
        assertTrue(host.waitFor(() -> host.find("tvTip") == null));
        assertEquals(EditDate.class, host.current().getClass());
        server.failing.clear();
        host.tap("select_text");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        // Saving must send back the stored hometown unchanged.
        assertEquals("广东 深圳", me.hometown);

        open("editdate", EditDate.class);
        assertTrue(host.waitFor(() -> "小明".equals(text("editName"))));
        // With no photos, a picture picked for slot 3 goes to slot 1, the first free one, and slot
        // 3 keeps the add image.
        host.tap("EditdatePhoto3");
        host.pick("src/main/res/drawable-xhdpi/fabu_bg.png");
        ImageView first = (ImageView) host.find("EditdatePhoto1");
        assertTrue(host.waitFor(() -> first.getDrawable() != null && shadowOf(first.getDrawable()).getCreatedFromResId() != R.mipmap.add_photo));
        assertEquals(R.mipmap.add_photo, imageRes("EditdatePhoto3"));
    }

    @Test
    public void aProfileThatFailsToLoadClosesEditingAndShowsNoLabelsAndAFailedDeleteKeepsThem() {
        Store.User me = user("小明");
        me.labels.put("l1", "旅行");
        openMine(me);
        // Both failure modes make the edit screen close with the 加载失败 toast.
        for (String mode : new String[]{"status", "drop"}) {
            server.failing.put("GetUserCenterInfo", mode);
            host.tap("editdate");
            assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
            assertEquals("加载失败", host.toast());
        }
        server.failing.put("GetUserCenterInfo", "status");
        open("functionlabel", LabelTitleActivity.class);
        // With the profile failing, the label screen shows none of the user's labels.
        assertFalse(host.texts().contains("旅行"));
        server.failing.clear();
        host.back();

        open("functionlabel", LabelTitleActivity.class);
        assertTrue(host.waitFor(() -> "旅行".equals(text("textconnet"))));
        host.tap("label_delete");
        server.failing.put("DeleteLabel", "status");
        // A failed label delete still returns to the main screen, and the label stays in the
        // store.
        host.tap("select_text");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        assertTrue(me.labels.containsValue("旅行"));
    }

    @Test
    public void labelsAreAddedOnTheServerAndDeletedTagsRemovedOnSave() {
        Store.User me = user("小明");
        me.labels.put("l1", "旅行");
        me.labels.put("l2", "电影");
        openMine(me);
        open("functionlabel", LabelTitleActivity.class);
        assertTrue(host.waitFor(() -> "旅行".equals(text("textconnet"))));
        host.tap("addlabel");
        host.type("complaintext", "音乐");
        host.tap("sendComplaint");
        // Adding a label goes to the server at once, before the screen is saved.
        assertTrue(host.waitFor(() -> host.current() instanceof LabelTitleActivity && host.texts().contains("音乐")));
        assertTrue(me.labels.containsValue("音乐"));

        // A delete only hides the tag on screen; it reaches the store when select_text saves.
        host.tap("label_delete");
        assertFalse(host.texts().contains("旅行"));
        host.tap("select_text");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        assertEquals("[电影, 音乐]", me.labels.values().toString());
    }

    @Test
    public void settingsCacheSwitchesComplaintContactAndLogout() throws Exception {
        Store.User me = user("小明");
        openMine(me);
        File junk = new File(host.app().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 2 KB of cache makes the cache entry show a KB size; clearing it must show 0K and
            // delete the file.
            out.write(new byte[2048]);
        }
        open("a1", TitleActivity.class);
        assertTrue(text("cache").endsWith("KB"));
        host.tap("cache");
        host.tap("button1");
        assertEquals("0K", text("cache"));
        assertFalse(junk.exists());

        host.tap("open_push_button");
        // The push switch only changes the local flag.
        assertFalse(AccountSDK.getPushType());
        host.tap("BeSearched_button");
        assertTrue(host.waitFor(() -> "设置成功".equals(host.toast())));
        assertFalse(me.searchable);
        assertFalse(AccountSDK.getSearchType());
        // With the request failing, a second tap must leave the local search flag as it was.
        server.failing.put("BeSearched", "status");
        host.tap("BeSearched_button");
        assertFalse(AccountSDK.getSearchType());
        server.failing.clear();

        open("complaintus", ComplaintTitle.class);
        host.type("complaintext", "希望多一些话题");
        host.tap("sendComplaint");
        assertTrue(host.waitFor(() -> "发送成功".equals(host.toast()) && host.current() instanceof TitleActivity));
        open("contact_us", ContactusActivity.class);
        assertEquals("联系我们", text("tvToolbarTitle"));
        host.back();

        host.tap("logout");
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsone));
        // Logging out leaves only the login screen on the stack and clears the saved token.
        assertEquals(1, host.stack.size());
        assertEquals("", AccountSDK.getUserToken());
    }

    @Test
    public void qrCodeShowsTheInviteImageAndShareOffersWeChatTheInviteLink() throws Exception {
        Store.User me = user("小明");
        openMine(me);
        // a failed lookup leaves the screen without a code, and no crash
        server.failing.put("FindUserQrCode", "drop");
        open("Inviting_friends", MyQRcodeActivity.class);
        host.back();
        server.failing.clear();
        open("Inviting_friends", MyQRcodeActivity.class);
        assertTrue(host.waitFor(() -> ((ImageView) host.find("QRimage")).getDrawable() != null));
        String link = Session.call(server, me, "AjaxUser.FindUserQrCode").getAsJsonObject("result").get("url").getAsString();
        assertTrue(link.contains("invite/" + me.inTouchId));
        // no share app on the phone: the button does nothing
        host.tap("shar_button");
        // Each entry of host.pending holds a started intent at index 1; with no share app, no
        // chooser is started and no missing-app toast shows.
        assertTrue(host.pending.stream().noneMatch(p -> Intent.ACTION_CHOOSER.equals(((Intent) p[1]).getAction())));
        assertNotEquals("找不到该分享应用组件", host.toast());

        // After the share app is installed, the chooser must wrap an intent aimed at its package,
        // with the invite link as text.
        WXEntryActivity.install("微信小明");
        host.tap("shar_button");
        Intent chooser = (Intent) host.pending.get(host.pending.size() - 1)[1];
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("选择分享", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent weChat = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(WXEntryActivity.PACKAGE, weChat.getPackage());
        assertEquals(link, weChat.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void influenceShowsTotalYesterdayAndTheRecordsPageByPage() {
        Store.User me = user("小明"), a = user("小红");
        Store.Post p = post(me, "第一条");
        // One like dated yesterday plus eleven forwards of the post.
        p.likes.put(a.id, yesterday());
        for (int i = 0; i < 11; i++) {
            synchronized (server.store) {
                Store.Post f = server.store.addPost(a);
                f.forwardOf = p.id;
            }
        }
        openMine(me);
        open("influence_button", InfluenceParticularsDetailActivity.class);
        // The total is 11 forwards at 3 each plus 1 for the like, 34; yesterday's reward is that
        // like's 1.
        assertTrue(host.waitFor(() -> "34".equals(text("influence_number"))));
        assertEquals("昨日奖励1", text("influence_Yesterday"));
        // Records come 10 to a page, newest first, so the first page holds only forwards.
        assertTrue(host.waitFor(() -> rows("influence_recycler") == 10));
        assertEquals("动态被转发", rowText("influence_recycler", 0, "influence_type"));
        assertEquals("+3", rowText("influence_recycler", 0, "influence_change"));
        // a page that failed to come is the one the next load-more asks for; a failed refresh ends
        BGARefreshLayout refresh = (BGARefreshLayout) host.find("refreshLayout");
        server.failing.put("GetInfluenceParticularsDetail", "drop");
        host.pull("refreshLayout", true);
        assertTrue(host.waitFor(() -> !refresh.isLoadingMore()));
        server.failing.clear();
        host.pull("refreshLayout", true);
        // The page that was dropped is fetched by the next load-more, giving all 12 records, with
        // the older like last.
        assertTrue(host.waitFor(() -> rows("influence_recycler") == 12));
        assertEquals("动态被点赞", rowText("influence_recycler", 11, "influence_type"));
        server.failing.put("GetInfluenceParticularsDetail", "drop");
        // A dropped pull-down refresh must still return the layout to IDLE.
        host.pull("refreshLayout", false);
        assertTrue(host.waitFor(() -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
    }

    @Test
    public void followingAndFansListsUnfollowTillEmptyAndOpenProfiles() {
        Store.User me = user("小明"), a = user("小红"), b = user("小刚"), fan = user("小美");
        me.follows.add(a.id);
        me.follows.add(b.id);
        fan.follows.add(me.id);
        openMine(me);
        host.tap("mine_attentionbar");
        assertTrue(host.waitFor(() -> rows("rl_myattention") == 2));
        assertEquals("关注", text("tvToolbarTitle"));
        // The later-followed user comes first.
        assertEquals("小刚", rowText("rl_myattention", 0, "tv_username"));
        // a failed unfollow keeps the row and closes the waiting dialog
        server.failing.put("UnFollow", "status");
        host.tapIn("rl_myattention", 0, "tv_square_isattention");
        assertEquals(null, host.find("tvTip"));
        assertEquals(2, rows("rl_myattention"));
        server.failing.clear();
        host.tapIn("rl_myattention", 0, "tv_square_isattention");
        assertTrue(host.waitFor(() -> "取消关注".equals(host.toast())));
        assertEquals(1, rows("rl_myattention"));
        host.tapIn("rl_myattention", 0, "tv_square_isattention");
        // Unfollowing the last row empties the list, which shows the empty-state background, and
        // the store's follows are empty.
        assertTrue(host.waitFor(() -> host.find("lack_background") != null));
        assertTrue(me.follows.isEmpty());
        host.back();

        host.tap("mine_fansbar");
        assertTrue(host.waitFor(() -> rows("rl_myattention") == 1));
        assertEquals("粉丝", text("tvToolbarTitle"));
        assertNotNull(host.find("tv_username"));
        // The fans list shows no follow button.
        assertTrue(host.find("tv_square_isattention") == null);
        host.tapIn("rl_myattention", 0, "imgportrait");
        assertTrue(host.waitFor(() -> host.current() instanceof UserCenterInfoActivity));
        assertEquals(fan.id, host.current().getIntent().getExtras().getString("userid"));
    }

    @Test
    public void likesReceivedShowWhoLikedWhichPost() {
        Store.User me = user("小明"), a = user("小红"), b = user("小刚");
        Store.Post p = post(me, "看海", "http://127.0.0.1/sea.png");
        p.likes.put(a.id, "2024-01-01 10:00:00");
        p.likes.put(b.id, "2024-01-02 10:00:00");
        openMine(me);
        host.tap("mine_getlikebar");
        assertTrue(host.waitFor(() -> rows("rl_mycomment") == 2));
        assertEquals("获赞", text("tvToolbarTitle"));
        // The later like is listed first.
        assertEquals("小刚", rowText("rl_mycomment", 0, "tv_username"));
        assertEquals("小红", rowText("rl_mycomment", 1, "tv_username"));
    }
}
