/*
 * Drives phone sign-in from start to finish against the test server: number entry, the code
 * screen, the profile and photo steps of a first sign-in, the question cards, and a returning
 * user's restart. Each test uses its own phone number, so the users it adds to the shared store do
 * not collide. A server step is made to fail by putting its method name into server.failing and
 * made to work again by clearing the map. Each failure is checked before the same step succeeds.
 * toCodeScreen returns the code the server sent, and typeCode enters a code and waits for tvTip to
 * go.
 */
package com.bq.intouchandroid;

import android.content.Intent;
import android.widget.TextView;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.activity.LoginStepsfour;
import com.bq.intouchandroid.ui.activity.LoginStepsone;
import com.bq.intouchandroid.ui.activity.LoginStepsthree;
import com.bq.intouchandroid.ui.activity.LoginStepstwo;
import com.bq.intouchandroid.ui.activity.MainActivity;
import com.bq.intouchandroid.ui.activity.QuestionActivity;
import com.bq.intouchandroid.util.AccountSDK;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTest {

    /**
     * host.find must give a TextView for the id, or the cast throws.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** From the start to the code screen with the number; the code sent. */
    private String toCodeScreen(String phone) {
        host.launch();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsone));
        host.type("loginone_num", phone);
        // sms wraps the tap and returns the code sent to that number while the tap runs.
        return sms(phone, () -> host.tap("loginone_next"));
    }

    private void typeCode(String code) {
        host.type("et_code", code);
        // The wait's result is not asserted, so a caller whose tip stays on screen must check the
        // screen itself.
        host.waitFor(() -> host.find("tvTip") == null);
    }

    @Test
    public void phoneEntryChecksTheLengthSendsTheCodeAndBackTwiceExits() {
        host.launch();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsone));
        host.type("loginone_num", "1380013800");
        // The number has only ten digits, so the app is expected to refuse it with a toast, send
        // no code and stay on LoginStepsone.
        assertNull(sms("1380013800", () -> host.tap("loginone_next")));
        assertTrue(host.texts().contains("请输入正确手机号"));
        assertEquals(LoginStepsone.class, host.current().getClass());
        host.back();

        host.type("loginone_num", "13800138000");
        // Eleven digits pass the check: a four-digit code is sent, and the code screen shows the
        // number.
        assertTrue(sms("13800138000", () -> host.tap("loginone_next")).matches("\\d{4}"));
        assertEquals(LoginStepstwo.class, host.current().getClass());
        assertEquals("13800138000", text("phoneNumber"));

        host.tap("cancel");
        host.back();
        // The first back that reaches the exit check only toasts the press-again hint; the second
        // empties the host's activity stack.
        assertEquals("再按一次退出", host.toast());
        host.back();
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void serverErrorsLeaveTheUserOnTheSignInScreens() {
        // All three calls answer with a failing status; none of them may move the user past
        // LoginStepstwo.
        server.failing.put("GetRandomRhesis", "status");
        server.failing.put("SendCode", "status");
        server.failing.put("Login", "status");
        host.launch();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsone));
        host.type("loginone_num", "13800138006");
        host.tap("loginone_next");
        // Even with SendCode failing, the app still opens the code screen.
        assertEquals(LoginStepstwo.class, host.current().getClass());
        typeCode("1234");
        // A failed Login keeps the user on the code screen.
        assertEquals(LoginStepstwo.class, host.current().getClass());
    }

    @Test
    public void codeScreenCountsDownResendsRefusesAWrongCodeAndSignsInWithThePrintedOne() {
        String first = toCodeScreen("13800138001");
        assertEquals("重新获取(59)", text("sendcode"));
        assertFalse(host.find("sendcode").isClickable());
        // After 60.5 seconds of host time the countdown, which starts at 59, is over and the
        // button can be tapped again.
        host.waitMs(60500);
        assertEquals("重新获取", text("sendcode"));
        assertTrue(host.find("sendcode").isClickable());
        // One resend fails at the server; clearing the failures before the next tap lets that tap
        // send a new code.
        server.failing.put("SendCode", "status");
        host.tap("sendcode");
        server.failing.clear();
        String second = sms("13800138001", () -> host.tap("sendcode"));
        assertTrue(second.matches("\\d{4}"));

        // Picks a code that surely differs from the real one: 0000, or 1111 when the real code is
        // 0000.
        String wrong = second.equals("0000") ? "1111" : "0000";
        typeCode(wrong);
        assertTrue(host.texts().contains("输入手机号"));
        assertEquals(LoginStepstwo.class, host.current().getClass());
        host.back();
        // Only the latest code is accepted: if the resend produced a different code, the first one
        // is refused too. When both are equal the check is skipped, since the first code would
        // then succeed.
        if (!first.equals(second)) {
            typeCode(first);
            assertEquals(LoginStepstwo.class, host.current().getClass());
            host.back();
        }

        typeCode(second);
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsthree));
        Store.User u = server.store.userByPhone("13800138001");
        // The server's token ends up in MyApp and the user's id in AccountSDK. A new number counts
        // as a first sign-in, so the profile step follows.
        assertEquals(u.token, MyApp.Token);
        assertEquals(u.id, AccountSDK.getUserId());
        assertTrue(AccountSDK.getUserIsfirst());
    }

    @Test
    public void firstSignInSavesTheProfileUploadsThePhotoAndOpensTheQuestions() throws Exception {
        typeCode(toCodeScreen("13800138002"));
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsthree));
        host.tap("loginthree_click");
        // Saving with no nickname is refused by a toast, and the profile screen stays.
        assertEquals("请先输入昵称", host.toast());
        host.type("Loginthree_Nickname", "小红");
        host.tap("loginthree_female");
        // Tapping data_input and then the dialog button button1 sets the birthday that is checked
        // below as 1990-02-01.
        host.tap("data_input");
        host.tap("button1");
        server.failing.put("PerfectPersonInformation", "status");
        host.tap("loginthree_click");
        // While PerfectPersonInformation fails, the profile screen stays; after the failures are
        // cleared, the same tap saves the profile and opens LoginStepsfour.
        assertEquals(LoginStepsthree.class, host.current().getClass());
        server.failing.clear();
        host.tap("loginthree_click");
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsfour));
        assertNull(host.find("tvTip"));
        Store.User u = server.store.userByPhone("13800138002");
        // Tapping loginthree_female is what gives the stored sex 女.
        assertEquals(Arrays.asList("小红", "女", "1990-02-01"), Arrays.asList(u.name, u.sex, u.birthday));

        host.tap("loginfour_next");
        assertEquals("请先上传一张照片", host.toast());
        File photo = File.createTempFile("photo", ".png");
        // A seven-byte file; the same bytes are read back from the stored photo URL below, so the
        // upload must keep them unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        host.tap("picture1");
        // picture1 opens the picker, and host.pick hands it the file's path.
        host.pick(photo.getPath());
        server.failing.put("UploadPhoto", "status");
        host.tap("loginfour_next");
        assertTrue(host.waitFor(() -> host.find("tvTip") == null));
        assertEquals(LoginStepsfour.class, host.current().getClass());
        // A failed UploadPhoto leaves the user on the photo step, and the server still counts the
        // user's first sign-in as unfinished.
        assertTrue(u.firstLogin);
        server.failing.clear();
        host.tap("loginfour_next");
        // The wait is run a second time if the first runs out, so the question screen gets two
        // wait periods to appear.
        assertTrue(host.waitFor(() -> host.current() instanceof QuestionActivity)
                || host.waitFor(() -> host.current() instanceof QuestionActivity));
        // The uploaded photo becomes the profile photo and also the only entry in the picture
        // list.
        assertEquals(Arrays.asList(u.photo), u.pictures);
        try (InputStream in = new URL(u.photo).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // Only the successful upload finishes the first sign-in on the server.
        assertFalse(u.firstLogin);
    }

    /**
     * Skips the sign-in screens: adds a user who has only a token, signs the app in as that user,
     * opens QuestionActivity directly and waits for the first card's title.
     */
    private Store.User questionsOpenFor(String phone) {
        Store.User u;
        synchronized (server.store) {
            u = server.store.addUser(phone);
            u.token = server.store.newId();
        }
        // signed in as the code screen leaves it: token and user (the main screen's feeds read it)
        Session.signIn(u);
        host.start(new Intent(host.app(), QuestionActivity.class));
        assertTrue(host.waitFor(() -> host.find("question_title") != null));
        return u;
    }

    /** Chooses the option row and taps next; waits for the next card. */
    private void answerAndNext(String row) {
        // The title is read before the taps, so the wait can tell a new card from the old one; the
        // wait also ends when no title is left, as when the questions close.
        String title = text("question_title");
        host.tap(row);
        host.tap("question_button_Next");
        assertTrue(host.waitFor(() -> host.find("question_title") == null || !title.equals(text("question_title"))));
    }

    /** Cards in the question stack, the top one and those under it. */
    private int cards() {
        // Reads the private mAdapter field by reflection, so the current activity must be a
        // QuestionActivity.
        return ((QuestionActivity.CardAdapter) ReflectionHelpers.getField(host.current(), "mAdapter")).getCount();
    }

    @Test
    public void questionCardsNeedAChoiceStoreTheAnswersAndTheThirdOpensTheMainScreen() {
        Store.User u = questionsOpenFor("13800138003");
        assertEquals(6, cards());
        String first = text("question_title");
        host.tap("question_button_Next");
        // Next without a choice only shows a toast and keeps the same card.
        assertEquals("请选择一个答案", host.toast());
        assertEquals(first, text("question_title"));
        answerAndNext("First_line");
        // Each answered card stores its answer on the server at once.
        assertEquals(1, u.answers.size());
        answerAndNext("Two_line");
        // four cards left: the next load adds the server's six questions once
        assertTrue(host.waitFor(() -> cards() >= 10));
        // Checking for exactly ten after the wait shows that the extra load happened only once.
        assertEquals(10, cards());
        assertEquals("确认", text("question_button_confirm"));
        answerAndNext("First_line");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        assertEquals(3, u.answers.size());
        // Every stored answer has the form q, one digit, o, then 1 or 2, for example q1o2.
        assertTrue(u.answers.values().stream().allMatch(o -> o.matches("q\\do[12]")));
    }

    @Test
    public void confirmEndsTheQuestionsOnTheMainScreen() {
        Store.User u = questionsOpenFor("13800138004");
        host.tap("question_button_confirm");
        assertEquals("请选择一个答案", host.toast());
        host.tap("Two_line");
        host.tap("question_button_confirm");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        assertEquals(1, u.answers.size());
        // Confirm stores the single chosen answer and leaves MainActivity as the only activity, so
        // QuestionActivity is finished.
        assertEquals(1, host.stack.size());
    }

    @Test
    public void returningUserGoesStraightToMainAndTheStoredSessionIsCheckedOnTheNextStart() {
        Store.User u;
        synchronized (server.store) {
            u = server.store.addUser("13800138005");
            u.name = "老王";
            // A user with a name and firstLogin false is a returning user, so the code leads
            // straight to MainActivity.
            u.firstLogin = false;
        }
        typeCode(toCodeScreen("13800138005"));
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));

        host.restart();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
        // The restart reuses the stored session, and MyApp.userinfo holds the name from the
        // server.
        assertEquals("老王", MyApp.userinfo.getName());

        // With GetUserCenterInfo dropped, the stored session can't be checked, and the app falls
        // back to the first sign-in screen.
        server.failing.put("GetUserCenterInfo", "drop");
        host.restart();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsone));
        server.failing.clear();

        // A new token on the server makes the stored one stale: the restart lands on sign-in, and
        // the app does not hold the new token.
        u.token = server.store.newId();
        host.restart();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsone));
        assertNotEquals(u.token, MyApp.Token);
    }
}
