/*
 * Part of the stand-in server (see StandInServer): quotes on the login screen, and accounts:
 * the SMS gateway (SendCode makes a random code, prints "SMS to <phone>: <code>" and keeps it),
 * sign-in with that code (Login creates the user and its IM account on the first sign-in), the
 * user's profile (GetUserCenterInfo, PerfectPersonInformation) and photos (UploadPhoto).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Accounts {
    private static final String[][] QUOTES = {
            {"千里之行，始于足下。", "老子", "Laozi"},
            {"学而不思则罔，思而不学则殆。", "孔子", "Confucius"},
            {"海内存知己，天涯若比邻。", "王勃", "Wang Bo"},
            {"长风破浪会有时，直挂云帆济沧海。", "李白", "Li Bai"},
    };
    private static final Random RANDOM = new Random();
    private static final Pattern DATE = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    static void register(StandInServer s) {
        s.rpc("GetRandomRhesis", c -> {
            String[] q = QUOTES[RANDOM.nextInt(QUOTES.length)];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", q[0]);
            m.put("authorCN", q[1]);
            m.put("authorEN", q[2]);
            return m;
        });
        s.rpc("SendCode", c -> {
            String phone = c.str("phone");
            boolean ok = phone != null && phone.matches("\\d{11}");
            if (ok) {
                String code = String.format("%04d", RANDOM.nextInt(10000));
                s.store.codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", ok);
            return m;
        });
        s.rpc("Login", c -> {
            Store.User u = signIn(s, c.str("phone"), c.str("code"));
            return u == null ? null : session(s, u);
        });
        s.rpc("GetUserCenterInfo", c -> {
            c.me();
            Store.User u = s.store.users.get(c.str("userId"));
            if (u == null) throw new StandInServer.RpcError("用户不存在");
            return s.store.userCenter(u);
        });
        s.rpc("PerfectPersonInformation", c -> {
            Store.User u = c.me();
            String name = c.str("nickName");
            if (name == null || name.trim().isEmpty()) throw new StandInServer.RpcError("请输入昵称");
            u.name = name.trim();
            u.sex = "女".equals(c.str("sex")) ? "女" : "男";
            u.birthday = date(c.str("birthday"));
            return true;
        });
        s.rpc("UploadPhoto", c -> {
            Store.User u = c.me();
            JsonObject photo = c.params.getAsJsonObject("photo");
            if (photo == null) throw new StandInServer.RpcError("请上传照片");
            u.photo = url(s, photo);
            u.pictures.clear();
            if (c.params.has("attrList")) {
                for (JsonElement e : c.params.getAsJsonArray("attrList")) u.pictures.add(url(s, e.getAsJsonObject()));
            }
            u.firstLogin = false;
            return true;
        });
    }

    /** The user of the phone (made on the first sign-in) with a new token, if the code is the one sent; else null. */
    static Store.User signIn(StandInServer s, String phone, String code) {
        if (phone == null || code == null || !code.equals(s.store.codes.get(phone))) return null;
        s.store.codes.remove(phone);
        Store.User u = s.store.userByPhone(phone);
        if (u == null) u = s.store.addUser(phone);
        u.token = s.store.newId();
        return u;
    }

    /** The signed-in user's profile with the token, as Login answers. */
    static Map<String, Object> session(StandInServer s, Store.User u) {
        Map<String, Object> m = s.store.userCenter(u);
        m.put("token", u.token);
        m.put("isFirstLogin", u.firstLogin);
        m.put("easemobPwd", u.easemobPwd);
        return m;
    }

    private static String url(StandInServer s, JsonObject file) {
        return Oss.url(s, file.get("Key").getAsString());
    }

    /** "1990-3-5T00:00:00" or "1990-03-05" as "1990-03-05"; "" when it is no date. */
    static String date(String text) {
        Matcher m = DATE.matcher(text == null ? "" : text);
        if (!m.find()) return "";
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3))).toString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
