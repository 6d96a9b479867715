package com.bq.intouchandroid;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bq.intouchandroid.ui.activity.MainActivity;
import com.bq.intouchandroid.util.AccountSDK;

import org.junit.Test;

import java.util.UUID;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens. */
public class MineTest extends AppTest {

    private Store.User user(String name) {
        synchronized (server.store) {
            Store.User u = server.store.addUser("139" + (10000000 + server.store.users.size()));
            u.name = name;
            u.sex = "男";
            u.birthday = "1995-07-23";
            u.firstLogin = false;
            u.token = UUID.randomUUID().toString();
            return u;
        }
    }

    private Store.Post post(Store.User author, String content) {
        synchronized (server.store) {
            Store.Post p = server.store.addPost(author);
            p.content = content;
            return p;
        }
    }

    /** Starts the app with the user's stored session, as after an earlier sign-in, and opens the Mine tab. */
    private void openMine(Store.User me) {
        AccountSDK.saveUserInfo(me.name, me.id, me.token, false);
        host.launch();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        host.tap("main_tab_mine");
        assertTrue(host.waitFor(() -> text("mineNameAge").length() > 0));
    }

    private String text(String id) {
        TextView v = (TextView) host.find(id);
        return v == null ? "" : v.getText().toString();
    }

    private int rows(String list) {
        RecyclerView r = (RecyclerView) host.find(list);
        return r == null ? -1 : r.getAdapter().getItemCount();
    }

    private int imageRes(String id) {
        return shadowOf(((ImageView) host.find(id)).getDrawable()).getCreatedFromResId();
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
        assertTrue(text("mineNameAge").startsWith("小明，"));
        assertEquals("ID:" + me.inTouchId, text("mineId"));
        assertEquals("1", text("mineAttention"));
        assertEquals("1", text("mineFans"));
        assertEquals("2", text("mineLikes"));
        assertEquals("今天天气不错", text("mineComment"));
        assertEquals(R.mipmap.dsas, imageRes("mineSex"));
        assertEquals(R.mipmap.xz_shizi, imageRes("mine_xingzzuo"));

        synchronized (server.store) {
            b.follows.add(me.id);
            post(me, "第二条");
        }
        host.tap("minetext2");
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 2));
        host.pull("swiperefresh", false);
        assertTrue(host.waitFor(() -> "2".equals(text("mineFans"))));
        assertTrue(host.waitFor(() -> rows("recycler_fragment") == 3));
    }
}
