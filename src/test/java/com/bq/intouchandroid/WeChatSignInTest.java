/*
 * Checks WeChat sign-in: WXEntryActivity.install is given the test's WeChat nickname, the weixin
 * icon leads to BindPhoneActivity, and binding a phone with the texted code opens MainActivity as
 * the only activity. Binding the same nickname and phone a second time reaches the same account
 * id. A blank phone, a blank code or a failed send is refused with a toast.
 */
package com.bq.intouchandroid;

import android.widget.TextView;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.activity.BindPhoneActivity;
import com.bq.intouchandroid.ui.activity.LoginStepsone;
import com.bq.intouchandroid.ui.activity.MainActivity;
import com.bq.intouchandroid.util.AccountSDK;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import org.junit.Test;


import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WeChatSignInTest extends AppTest {
    /** Opens the app, taps the WeChat icon and lands on the phone binding screen. */
    private void toBindPhone(String nickname) {
        WXEntryActivity.install(nickname);
        host.launch();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginStepsone));
        host.tap("weixin");
        assertTrue(host.waitFor(() -> host.current() instanceof BindPhoneActivity));
    }

    private void bind(String phone) {
        host.type("input_Phone", phone);
        String code = sms(phone, () -> host.tap("send_code_button"));
        // Right after a send, the button shows a countdown that starts with 重新获取(.
        assertTrue(((TextView) host.find("send_code_button")).getText().toString().startsWith("重新获取("));
        host.type("input_code", code);
        host.tap("bind_phone_button");
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity));
    }

    @Test
    public void newWeChatUserBindsPhoneAndOpensMainAsTheWeChatName() {
        toBindPhone("微信小明");
        bind("13900000001");
        assertEquals("微信小明", MyApp.userinfo.getName());
        // The new account takes its photo from the server's wx/head/ path, and the server stores
        // the sex 男 for it.
        assertTrue(MyApp.userinfo.getPhoto().startsWith(server.url() + "wx/head/"));
        assertEquals("男", server.store.userByPhone("13900000001").sex);
        assertEquals(MyApp.Token, AccountSDK.getUserToken());
        assertEquals(1, host.stack.size());
    }

    @Test
    public void sameWeChatUserAndPhoneSignInAgainToTheSameAccount() {
        toBindPhone("微信小红");
        bind("13900000002");
        String id = MyApp.userinfo.getId();
        // The stored account is cleared and a fresh Host is used, so the second pass starts with
        // no session and must bind again.
        AccountSDK.removeUserInfo();
        host.back();
        host = new Host();
        toBindPhone("微信小红");
        bind("13900000002");
        assertEquals(id, MyApp.userinfo.getId());
        assertEquals("微信小红", MyApp.userinfo.getName());
    }

    @Test
    public void blankPhoneOrCodeIsRefusedAndAFailedSendSaysSo() {
        toBindPhone("微信小刚");
        host.tap("send_code_button");
        assertEquals("手机号不能为空", host.toast());
        host.type("input_Phone", "13900000003");
        host.tap("bind_phone_button");
        // Both empty-input cases are refused by a toast before any server call, and the binding
        // screen stays.
        assertEquals("输入不能为空", host.toast());
        assertTrue(host.current() instanceof BindPhoneActivity);
        server.failing.put("SendCode", "status");
        host.tap("send_code_button");
        assertEquals("发送失败", host.toast());
    }
}
