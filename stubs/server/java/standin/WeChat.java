/*
 * Part of the stand-in server (see StandInServer): WeChat sign-in, standing in for WeChat's
 * servers: the phone's WeChat app (the stand-in com.tencent.mm.plugin.base.stub.WXEntryActivity)
 * gets a one-time sign-in code for an app and its signed-in WeChat user (wx/authorize); the app
 * trades the code for an access token (sns/oauth2/access_token) and reads the WeChat user's
 * profile with it (sns/userinfo); the users' head images (wx/head/). A WeChat user is made the
 * first time the phone's WeChat signs in with a nickname. And the backend's WeChatBinding.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

class WeChat {
    /** The app as registered with WeChat: the settings intouch.weixinAppId and intouch.weixinSecret. */
    static final String APP_ID = "wx5a1e7c0d93b2f846";
    static final String SECRET = "3f9b6e0c2d8a4715b0e9c6d2a7f1843e";

    static class User {
        String openid, unionid, nickname;
        int sex = 1;
    }

    /** WeChat users by nickname; codes and access tokens to their user. */
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();

    static void register(StandInServer s) {
        WeChat w = new WeChat();
        s.route("/wx/", (ex, body) -> w.wx(s, ex));
        s.route("/sns/", (ex, body) -> w.sns(s, ex));
        s.rpc("WeChatBinding", c -> {
            String phone = c.str("phone");
            Store.User u = Accounts.signIn(s, phone, c.str("phoneCode"));
            if (u == null) throw new StandInServer.RpcError("验证码错误");
            // A new account takes the WeChat profile; an account that has its own keeps it.
            if (u.name.isEmpty()) u.name = c.str("name");
            if (u.photo.isEmpty()) u.photo = c.str("icon");
            if (u.pictures.isEmpty()) u.pictures.add(u.photo);
            if (u.sex.isEmpty()) u.sex = c.num("sex", 0) == 2 ? "女" : c.num("sex", 0) == 1 ? "男" : "";
            u.firstLogin = false;
            return Accounts.session(s, u);
        });
    }

    private synchronized void wx(StandInServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        if (path.startsWith("/wx/head/")) {
            String openid = path.substring("/wx/head/".length()).replace(".png", "");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((openid.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            StandInServer.send(ex, 200, "image/png", out.toByteArray());
            return;
        }
        // wx/authorize: the phone's WeChat asks for a code once its user agrees to sign in to the app
        Map<String, Object> m = new LinkedHashMap<>();
        String nickname = q.get("user");
        if (!APP_ID.equals(q.get("appid")) || nickname == null || nickname.isEmpty()) {
            error(m, 40013, "invalid appid or user");
        } else {
            User user = users.get(nickname);
            if (user == null) {
                user = new User();
                user.nickname = nickname;
                user.openid = "o" + s.store.newId().replace("-", "").substring(0, 27);
                user.unionid = "u" + s.store.newId().replace("-", "").substring(0, 27);
                users.put(nickname, user);
            }
            String code = s.store.newId().replace("-", "");
            codes.put(code, user);
            m.put("code", code);
        }
        StandInServer.send(ex, 200, "application/json", StandInServer.GSON.toJson(m));
    }

    private synchronized void sns(StandInServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        Map<String, Object> m = new LinkedHashMap<>();
        if (path.equals("/sns/oauth2/access_token")) {
            User user = APP_ID.equals(q.get("appid")) && SECRET.equals(q.get("secret"))
                    && "authorization_code".equals(q.get("grant_type")) ? codes.remove(q.get("code")) : null;
            if (user == null) {
                error(m, 40029, "invalid code");
            } else {
                String token = s.store.newId().replace("-", "");
                tokens.put(token, user);
                m.put("access_token", token);
                m.put("expires_in", 7200);
                m.put("refresh_token", s.store.newId().replace("-", ""));
                m.put("openid", user.openid);
                m.put("scope", "snsapi_userinfo");
                m.put("unionid", user.unionid);
            }
        } else if (path.equals("/sns/userinfo")) {
            User user = tokens.get(q.get("access_token"));
            if (user == null || !user.openid.equals(q.get("openid"))) {
                error(m, 40001, "invalid credential, access_token is invalid or not latest");
            } else {
                m.put("openid", user.openid);
                m.put("nickname", user.nickname);
                m.put("sex", user.sex);
                m.put("province", "");
                m.put("city", "");
                m.put("country", "");
                m.put("headimgurl", s.url() + "wx/head/" + user.openid + ".png");
                m.put("privilege", new ArrayList<>());
                m.put("unionid", user.unionid);
            }
        } else {
            StandInServer.send(ex, 404, "text/plain", "no such path");
            return;
        }
        StandInServer.send(ex, 200, "application/json", StandInServer.GSON.toJson(m));
    }

    private static void error(Map<String, Object> m, int code, String message) {
        m.put("errcode", code);
        m.put("errmsg", message);
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }
}
