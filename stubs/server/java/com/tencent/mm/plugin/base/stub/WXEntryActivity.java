/*
 * Stand-in for the WeChat app on the phone (package com.tencent.mm) as the WeChat open SDK reaches
 * it: its entry activity takes the SDK's sign-in request (SendAuth.Req), asks WeChat's servers (the
 * WeChat stand-in of the stand-in server, at the intouch.weixinUrl setting) for a code for the
 * requesting app and the WeChat user signed in on the phone, as WeChat does once the user agrees,
 * and answers the app's .wxapi.WXEntryActivity the way the SDK reads answers. install() puts it
 * on the phone (Robolectric's package manager), under the application label 微信, with an activity
 * that takes a plain-text share (Share), as WeChat has on a phone.
 */
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivity extends Activity {
    public static final String PACKAGE = "com.tencent.mm";
    /** The nickname of the WeChat user signed in on the phone's WeChat. */
    private static String user;

    /** Installs WeChat on the phone, signed in as the WeChat user of that nickname. */
    public static void install(String nickname) {
        user = nickname;
        PackageInfo p = new PackageInfo();
        p.packageName = PACKAGE;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = PACKAGE;
        p.applicationInfo.nonLocalizedLabel = "微信";
        p.activities = new ActivityInfo[]{activity(WXEntryActivity.class, p)};
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(p);
        pm.addOrUpdateActivity(activity(Share.class, p));
        IntentFilter share = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        share.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(new ComponentName(PACKAGE, Share.class.getName()), share);
    }

    private static ActivityInfo activity(Class<? extends Activity> type, PackageInfo p) {
        ActivityInfo a = new ActivityInfo();
        a.name = type.getName();
        a.packageName = PACKAGE;
        a.applicationInfo = p.applicationInfo;
        a.exported = true;
        return a;
    }

    /** WeChat's activity that takes a plain-text share (ACTION_SEND, text/plain): it only receives it. */
    public static class Share extends Activity {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String appId = Uri.parse(extras.getString("_mmessage_content")).getQueryParameter("appid");
        String appPackage = extras.getString("_mmessage_appPackage");
        SendAuth.Req req = new SendAuth.Req(extras);
        new Thread(() -> {
            String code = authorize(appId);
            runOnUiThread(() -> {
                answer(appPackage, appId, req, code);
                finish();
            });
        }).start();
    }

    /** A sign-in code from WeChat's servers for the app and the signed-in user, or null if refused. */
    private static String authorize(String appId) {
        try {
            URL url = new URL(System.getProperty("intouch.weixinUrl") + "wx/authorize?appid="
                    + URLEncoder.encode(appId, "UTF-8") + "&user=" + URLEncoder.encode(user, "UTF-8"));
            try (InputStream in = url.openStream()) {
                String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                JsonObject reply = new JsonParser().parse(text).getAsJsonObject();
                return reply.has("code") ? reply.get("code").getAsString() : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Sends the SendAuth answer to the app's .wxapi.WXEntryActivity. */
    private void answer(String appPackage, String appId, SendAuth.Req req, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_AUTH_DENIED;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        MMessageActV2.send(this, args);
    }
}
