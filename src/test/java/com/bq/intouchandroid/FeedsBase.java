package com.bq.intouchandroid;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.ui.activity.MainActivity;

import standin.Store;

import static org.junit.Assert.assertTrue;

/** The feeds' tests: the main screen of a signed-in user and reading and pulling its lists. */
public abstract class FeedsBase extends AppTest {

    /** The main screen of the user, as the sign-in opens it, once its square feed has loaded. */
    protected void openMain(Store.User me) {
        Session.signIn(me);
        host.start(new Intent(host.app(), MainActivity.class));
        assertTrue(host.waitFor(() -> list() != null && list().getAdapter().getCount() > 0));
    }

    /** The list of the feed on screen (or of the comment dialog, when one is open). */
    protected ListView list() {
        return (ListView) host.find("lv_tabattention");
    }

    /** The posts the feed on screen holds, in order. */
    protected Square post(int n) {
        return (Square) list().getAdapter().getItem(n + list().getHeaderViewsCount());
    }

    /** The rows the list on screen knows of (the adapter told it), the header left out. */
    protected int posts() {
        return list().getCount() - list().getHeaderViewsCount();
    }

    /** Text of a view of row n (from 0, after the header) of the feed on screen, scrolled into view. */
    protected String rowText(int n, int id) {
        View row = host.rowOf("lv_tabattention", n + list().getHeaderViewsCount());
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Pulls the list on screen down. */
    protected void pull() {
        host.pull("refreshLayout", false);
    }

    /** Scrolls the list on screen to its end, which loads the next page. */
    protected void more() {
        host.pull("refreshLayout", true);
    }

    /** n posts of the author through the backend, "<prefix>1" the oldest. */
    protected void posts(Store.User author, String prefix, int n) throws Exception {
        for (int i = 1; i <= n; i++) Session.publish(server, author, prefix + i, "消息", "文字");
    }
}
