/*
 * The host's part of the start and the tests, standing in for a phone: under Robolectric it
 * boots the app from its manifest, starts and finishes activities as Android would, hands
 * activity results back, runs the main looper and the clock, lets a user tap, type and read
 * the screen by view id names, draws it into a picture, and starts the app again as a new process
 * would. No logic of the app is here.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.fragment.FragmentFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public static StandInServer server;

    /** Starts the stand-in server once and points the app's settings at it. */
    public static synchronized StandInServer startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("intouch.baseUrl", server.url());
            System.setProperty("intouch.stsUrl", server.url() + "aliyun");
            System.setProperty("intouch.ossEndpoint", server.ossEndpoint());
            System.setProperty("intouch.weixinUrl", server.url());
            System.setProperty("intouch.weixinAppId", WeChat.APP_ID);
            System.setProperty("intouch.weixinSecret", WeChat.SECRET);
            System.setProperty("hyphenate.relay", server.url() + "im/");
        }
        return server;
    }

    /** Open activities, the top last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Requests that no activity of the app answers (gallery, camera, share...): the caller and the request. */
    public final List<Object[]> pending = new ArrayList<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest names, as a tap on the app icon does. */
    public Host launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(intent, null);
        acted();
        return this;
    }

    /**
     * Closes every open activity and starts the app again as a new process would: the stored
     * preferences and the stand-in server's data kept, the app's in-memory state cleared.
     */
    public Host restart() {
        while (!stack.isEmpty()) {
            current().finish();
            settle();
        }
        pending.clear();
        newProcess();
        return launch();
    }

    /** The app's static state as a new process starts with it: MyApp's session cleared, the square feeds' singletons gone. */
    public static void newProcess() {
        MyApp.Token = "";
        MyApp.userinfo = null;
        MyApp.activities.clear();
        MyApp.namelist.clear();
        AppConst.QUESTION_NUMBER = 0;
        ReflectionHelpers.setStaticField(FragmentFactory.class, "mInstance", null);
    }

    /** Starts the activity of the intent from the current one, as the app's own start would. */
    public Host start(Intent intent) {
        open(intent, current());
        acted();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller) {
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName()
                : found.isEmpty() ? null : found.get(0).activityInfo.name;
        Class<? extends Activity> type = null;
        try {
            if (cls != null) type = (Class<? extends Activity>) Class.forName(cls);
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            pending.add(new Object[]{caller, intent});
            return;
        }
        Activity top = current();
        if (top != null) stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (top != null) stack.get(stack.size() - 2).stop();
    }

    /** Runs what is due on the main looper, opens started activities, closes finished ones. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            quiet();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) {
                open(next.intent, current());
                changed = true;
            }
            shadowOf(app()).clearNextStartedActivities();
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    closeAt(i);
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    private void closeAt(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        boolean wasTop = i == stack.size();
        c.pause();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            ShadowActivity finished = shadowOf(c.get());
            if (c.getIntent() != null) {
                shadowOf(below.get()).receiveResult(c.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            below.restart().start().resume();
        }
        c.stop().destroy();
    }

    /** Real time for requests the app started to reach the server (see quiet). */
    private static final long QUIET_MS = 100;

    /**
     * Runs the main looper in real time until the stand-in server has answered everything and
     * been quiet for QUIET_MS (at most 10 s), so that what the app asked for has come back.
     */
    private void quiet() {
        long end = System.currentTimeMillis() + 10000;
        while ((server.busy.get() > 0 || System.currentTimeMillis() - server.lastActivity < QUIET_MS)
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A user's action: the requests it starts get QUIET_MS to reach the server before settling. */
    private void acted() {
        server.lastActivity = System.currentTimeMillis();
        settle();
    }

    /** Lets the clock run for ms milliseconds, with the network, in small steps. */
    public void waitMs(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (View root : roots()) computeScroll(root);
            settle();
        }
    }

    /**
     * What drawing a frame does for views that scroll by themselves (a pager sliding to the
     * chosen page, a fling): the screen is never drawn here, so they are moved on directly.
     */
    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Waits until the condition holds or about 10 s of clock pass. */
    public boolean waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) waitMs(50);
        // then up to 10 s more of real time for the network and the IM relay, the clock held
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
            settle();
        }
        return condition.getAsBoolean();
    }

    /** Root views, the topmost first: open dialogs, then the current activity. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        }
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** The id of that name in the app, or else in Android (e.g. "button1" of an alert), or 0. */
    public int idOf(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        return id != 0 ? id : app().getResources().getIdentifier(name, "id", "android");
    }

    /** The shown view with that id name (or, for a name that is no id, that text), topmost window first. */
    public View find(String name) {
        int id = idOf(name);
        for (View root : roots()) {
            View v = id != 0 ? findShown(root, id)
                    : findShown(root, c -> c instanceof TextView && name.equals(((TextView) c).getText().toString()));
            if (v != null) return v;
        }
        return null;
    }

    /** Whether child i (not one of no width, e.g. a WebView here) lies wholly beside its laid-out parent's scrolled window (another page of a pager). */
    private static boolean aside(ViewGroup g, int i) {
        View c = g.getChildAt(i);
        return g.getWidth() > 0 && c.getWidth() > 0 && (c.getRight() - g.getScrollX() <= 0 || c.getLeft() - g.getScrollX() >= g.getWidth());
    }

    private static View findShown(View v, int id) {
        return findShown(v, c -> c.getId() == id);
    }

    /** The first shown view, depth first, that matches. */
    private static View findShown(View v, java.util.function.Predicate<View> match) {
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (aside(g, i)) continue;
                View found = findShown(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View need(String name) {
        View v = find(name);
        if (v == null) throw new IllegalStateException("no shown view " + name + " on " + describeTop());
        return v;
    }

    public void tap(String name) {
        View v = need(name);
        if (!v.performClick() && v.getParent() instanceof View) ((View) v.getParent()).performClick();
        acted();
    }

    /** Types into the input with that id name; "EditText" names the first shown input of the topmost window (one with no id, e.g. a dialog's). */
    public void type(String name, String text) {
        View v = find(name);
        for (View root : roots()) {
            if (v == null && "EditText".equals(name)) v = firstInput(root);
        }
        if (v == null) v = need(name);
        ((EditText) v).setText(text);
        acted();
    }

    private static EditText firstInput(View v) {
        if (!v.isShown()) return null;
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = firstInput(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the view at a point given as fractions of its width and height (down, then up). */
    public void touch(String name, float fx, float fy) {
        View v = need(name);
        float x = fx * v.getWidth(), y = fy * v.getHeight();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        acted();
    }

    /** Taps the view with that id name inside row n (from 0) of a list, e.g. a check box. */
    public void tapIn(String listName, int n, String name) {
        View v = findShown(rowOf(listName, n), idOf(name));
        if (v == null) throw new IllegalStateException("no shown view " + name + " in row " + n + " of " + listName);
        v.performClick();
        acted();
    }

    /** The keyboard's action key on a text field: the IME action its layout names (send, search...), else send. */
    public void send(String name) {
        TextView v = (TextView) need(name);
        int action = v.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        v.onEditorAction(action > EditorInfo.IME_ACTION_NONE ? action : EditorInfo.IME_ACTION_SEND);
        acted();
    }

    /** Pulls a pull-to-refresh layout down (more=false) or up to load more (more=true). */
    public void pull(String name, boolean more) {
        View v = need(name);
        try {
            v.getClass().getMethod(more ? "beginLoadingMore" : "beginRefreshing").invoke(v);
        } catch (NoSuchMethodException e) {
            if (v instanceof SwipeRefreshLayout && !more) {
                // what the layout does when a pull is let go far enough, at the end of its spinner's
                // view animation (which runs only when the screen is drawn, so not here)
                ((SwipeRefreshLayout) v).setRefreshing(true);
                ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(v, "mListener")).onRefresh();
            } else {
                // a list that loads more when scrolled to its end: a finger does it
                if (more && v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                    ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
                    acted();
                }
                drag(v, (more ? -0.6f : 0.6f) * v.getHeight());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + " can't be pulled: " + e);
        }
        acted();
    }

    /** A finger put on the view (a fifth from its top, or bottom when dy < 0) and moved dy pixels, slowly, then lifted. */
    private void drag(View v, float dy) {
        float x = v.getWidth() / 2f, y = dy > 0 ? v.getHeight() / 5f : v.getHeight() * 4 / 5f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 100, action, x, y + dy * Math.min(i, 10) / 10, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Row n (from 0) of a list (a ListView or GridView, a RecyclerView, or any layout of rows), scrolled into view. */
    public View rowOf(String listName, int n) {
        View list = need(listName), row;
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            if (n < a.getFirstVisiblePosition() || n > a.getLastVisiblePosition()) {
                a.setSelection(n);
                acted();
            }
            row = a.getChildAt(n - a.getFirstVisiblePosition());
        } else if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            r.scrollToPosition(n);
            acted();
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(n);
            row = h == null ? null : h.itemView;
        } else {
            row = ((ViewGroup) list).getChildAt(n);
        }
        if (row == null) throw new IllegalStateException("no row " + n + " in " + listName);
        return row;
    }

    /** Taps row n (from 0) of a list. */
    public void row(String listName, int n) {
        View row = rowOf(listName, n);
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            list.performItemClick(row, n, list.getItemIdAtPosition(n));
        } else {
            row.performClick();
        }
        acted();
    }

    /** Answers the oldest pending gallery or camera request with the files (space separated). */
    public void pick(String files) {
        Object[] p = null;
        for (Object[] q : pending) {
            if (p == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(((Intent) q[1]).getAction())) p = q;
        }
        if (p == null) throw new IllegalStateException("no pending gallery or camera request");
        pending.remove(p);
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String f : files.split(" ")) media.add(new LocalMedia(new java.io.File(f).getAbsolutePath()));
        shadowOf((Activity) p[0]).receiveResult((Intent) p[1], Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        acted();
    }

    public void back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                acted();
                return;
            }
        }
        if (current() != null) current().onBackPressed();
        acted();
    }

    /** Draws what the phone shows now, the top activity's window with any open dialog over it, into a PNG file at the screen's size. */
    public void shot(String file) throws IOException {
        DisplayMetrics screen = app().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            WindowManager.LayoutParams window = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(window.dimAmount * 255), 0, 0, 0));
            }
            // where the window manager puts the window: by its gravity and offset on the screen
            Rect at = new Rect();
            Gravity.apply(window.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), window.x, window.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All shown texts of the topmost window, one string. */
    public String texts() {
        StringBuilder b = new StringBuilder();
        for (View root : roots()) collect(root, b, "", false);
        return b.toString();
    }

    private String describeTop() {
        return current() == null ? "no activity" : current().getClass().getSimpleName();
    }

    /** The toast the last screen showed: a screen shows a toast once, as it appears. */
    private android.widget.Toast shownToast;

    /** The screen as a user sees it: activity, dialogs, texts with id names (a web page's text, a bar's progress), list rows, toast. */
    public String screen() {
        StringBuilder b = new StringBuilder("== " + describeTop() + "\n");
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            boolean dialog = i < roots.size() - 1;
            if (dialog) b.append("-- dialog\n");
            collect(roots.get(i), b, "  ", true);
        }
        for (Object[] p : pending) b.append("-- pending request: ").append(describe((Intent) p[1])).append('\n');
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (latest != null && latest != shownToast) b.append("-- toast: ").append(toast()).append('\n');
        shownToast = latest;
        return b.toString();
    }

    /** A request's action; for a chooser also what it offers: its title, then each target's app label and shared text. */
    private String describe(Intent request) {
        if (!Intent.ACTION_CHOOSER.equals(request.getAction())) return request.getAction();
        List<Intent> targets = new ArrayList<>();
        targets.add(request.getParcelableExtra(Intent.EXTRA_INTENT));
        Parcelable[] more = request.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        for (int i = 0; more != null && i < more.length; i++) targets.add((Intent) more[i]);
        StringBuilder b = new StringBuilder(request.getAction()).append(' ').append(request.getCharSequenceExtra(Intent.EXTRA_TITLE));
        for (Intent t : targets) {
            ResolveInfo r = app().getPackageManager().resolveActivity(t, 0);
            b.append("\n     ").append(r == null ? t.getPackage() : r.loadLabel(app().getPackageManager()))
                    .append(": ").append(t.getStringExtra(Intent.EXTRA_TEXT));
        }
        return b.toString();
    }

    private void collect(View v, StringBuilder b, String indent, boolean names) {
        if (!v.isShown()) return;
        String name = v.getId() > 0 && (v.getId() >>> 24 == 0x7f || v.getId() >>> 24 == 0x01) ? app().getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
            String html = shadowOf((WebView) v).getLastLoadDataWithBaseURL().data;
            String t = html.replaceAll("(?s)<head>.*?</head>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            b.append(indent).append(names && name != null ? name + ": " : "").append(t).append('\n');
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "(" + ((EditText) v).getHint() + ")";
            String state = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [x]" : " [ ]") : "";
            if (t.length() > 0 || name != null) {
                b.append(indent).append(names && name != null ? name + ": " : "").append(t).append(state)
                        .append(v.isEnabled() ? "" : " (disabled)").append('\n');
            }
        } else if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate() && name != null) {
            ProgressBar p = (ProgressBar) v;
            b.append(indent).append(names ? name + ": " : "").append(p.getProgress()).append(" of ").append(p.getMax()).append('\n');
        } else if (names && name != null && v.isClickable()) {
            b.append(indent).append('[').append(name).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean list = v instanceof AdapterView || v instanceof RecyclerView;
            if (list && names) b.append(indent).append(name != null ? name : "list").append(": ")
                    .append(g.getChildCount()).append(" rows shown\n");
            for (int i = 0; i < g.getChildCount(); i++) {
                if (aside(g, i)) continue;
                if (list && names) b.append(indent).append("  row ").append(i).append(":\n");
                collect(g.getChildAt(i), b, list ? indent + "    " : indent, names);
            }
        }
    }
}
