/*
 * Part of the stand-in server (see StandInServer): the backend of the Mine tab (the profile itself
 * is Accounts' GetUserCenterInfo, Store.userCenter): saving the profile, labels,
 * a user's own and liked posts, deleting a post and its visibility, the searchable setting,
 * feedback, the invite QR code (its image drawn here and served under /qrcode/), influence
 * records (computed in Store from the likes, comments and forwards of the user's posts),
 * following and fans, and the likes the user's posts received.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Mine {
    private final StandInServer s;
    private final Store store;
    /** Feedback sent through Suggestion: user id, content, time. */
    private final List<String[]> suggestions = new ArrayList<>();

    private Mine(StandInServer s) {
        this.s = s;
        this.store = s.store;
    }

    static void register(StandInServer s) {
        Mine m = new Mine(s);
        s.rpc("SaveUser", m::saveUser);
        s.rpc("AddLabel", c -> {
            String name = c.str("name");
            if (name == null || name.trim().isEmpty()) throw new StandInServer.RpcError("标签不能为空");
            c.me().labels.put(m.store.newId(), name.trim());
            return true;
        });
        s.rpc("DeleteLabel", c -> {
            Store.User me = c.me();
            for (JsonElement id : c.params.getAsJsonArray("labelIdList")) me.labels.remove(id.getAsString());
            return true;
        });
        s.rpc("GetPersonalLifeList", c -> m.posts(c, p -> p.userId.equals(c.str("userId"))));
        s.rpc("GetPersonalLikeList", c -> m.posts(c, p -> p.likes.containsKey(c.str("userId"))));
        s.rpc("DeleteInformation", c -> {
            Store.Post p = m.ownPost(c);
            if (p == null) return false;
            m.store.posts.remove(p.id);
            m.store.comments.values().removeIf(x -> p.id.equals(x.postId));
            return true;
        });
        s.rpc("InformationVisibleSet", c -> {
            Store.Post p = m.ownPost(c);
            int type = c.num("type", -1);
            if (p == null || (type != 0 && type != 1)) return false;
            p.visible = type;
            return true;
        });
        s.rpc("BeSearched", c -> {
            c.me().searchable = c.params.get("searched").getAsBoolean();
            return true;
        });
        s.rpc("Suggestion", c -> {
            m.suggestions.add(new String[]{c.me().id, c.str("content"), Store.now()});
            return true;
        });
        s.rpc("FindUserQrCode", c -> {
            Store.User me = c.me();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("inviteQrCode", s.url() + "qrcode/" + me.inTouchId + ".png");
            r.put("url", m.inviteUrl(me));
            return r;
        });
        s.rpc("GetInfluenceParticulars", c -> {
            Store.User me = c.me();
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
            int yesterdayScore = 0;
            for (Store.Influence i : m.store.influenceOf(me)) if (i.time.startsWith(yesterday)) yesterdayScore += i.score;
            Map<String, Object> inf = new LinkedHashMap<>();
            inf.put("userID", me.id);
            inf.put("jumpURL", "");
            inf.put("totalInfluence", String.valueOf(m.store.scoreOf(me)));
            inf.put("yesterdayTotalInfluence", String.valueOf(yesterdayScore));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("influenceMessage", inf);
            return r;
        });
        s.rpc("GetInfluenceParticularsDetail", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Influence i : page(m.store.influenceOf(c.me()), c.num("page", 1), c.num("pageSize", 10))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ruleName", i.ruleName);
                row.put("changeScore", String.valueOf(i.score));
                row.put("businessDate", i.time);
                rows.add(row);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("influenceMessageDetailList", rows);
            return r;
        });
        s.rpc("GetFocusUsers", c -> {
            Store.User me = c.me();
            List<Store.User> users = new ArrayList<>();
            if (c.num("type", 1) == 1) {
                for (String id : me.follows) users.add(m.store.users.get(id));
            } else {
                for (Store.User u : m.store.users.values()) if (u.follows.contains(me.id)) users.add(u);
            }
            java.util.Collections.reverse(users);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User u : page(users, c.num("page", 1), c.num("pageSize", 10))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.id);
                row.put("name", u.name);
                row.put("photo", u.photo);
                row.put("consequenceScore", String.valueOf(m.store.scoreOf(u)));
                row.put("comment", u.comment);
                rows.add(row);
            }
            return rows;
        });
        s.rpc("FindAllWonThePraise", c -> {
            Store.User me = c.me();
            List<String[]> likes = new ArrayList<>();
            for (Store.Post p : m.store.posts.values()) {
                if (!p.userId.equals(me.id)) continue;
                for (Map.Entry<String, String> e : p.likes.entrySet()) likes.add(new String[]{e.getValue(), e.getKey(), p.id});
            }
            likes.sort((a, b) -> b[0].compareTo(a[0]));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] like : likes) {
                Store.User u = m.store.users.get(like[1]);
                Store.Post p = m.store.posts.get(like[2]);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userName", u.name);
                row.put("userAvatar", u.photo);
                row.put("informationAccessory", "视频".equals(p.messageType) ? p.videoCover
                        : p.attachments.isEmpty() ? "" : p.attachments.get(0));
                rows.add(row);
            }
            return rows;
        });
        s.route("/qrcode/", (ex, body) -> {
            String path = ex.getRequestURI().getPath();
            String inTouchId = path.substring("/qrcode/".length()).replace(".png", "");
            Store.User u = null;
            synchronized (m.store) {
                for (Store.User x : m.store.users.values()) if (x.inTouchId.equals(inTouchId)) u = x;
            }
            if (u == null) {
                StandInServer.send(ex, 404, "text/plain", "no such user");
                return;
            }
            StandInServer.send(ex, 200, "image/png", qrPng(m.inviteUrl(u)));
        });
        s.route("/invite/", (ex, body) ->
                StandInServer.send(ex, 200, "text/plain; charset=utf-8", "邀请码 " + ex.getRequestURI().getPath().substring("/invite/".length())));
    }

    private Object saveUser(StandInServer.Call c) {
        Store.User me = c.me();
        JsonObject photo = c.params.getAsJsonObject("photo");
        if (photo != null && photo.has("Key")) me.photo = Oss.url(s, photo.get("Key").getAsString());
        if (c.params.has("attrList")) {
            me.pictures.clear();
            for (JsonElement e : c.params.getAsJsonArray("attrList")) {
                me.pictures.add(Oss.url(s, e.getAsJsonObject().get("Key").getAsString()));
            }
        }
        if (c.str("name") != null) me.name = c.str("name");
        if (c.str("sex") != null) me.sex = c.str("sex");
        if (c.str("birthday") != null) me.birthday = Accounts.date(c.str("birthday"));
        if (c.str("comment") != null) me.comment = c.str("comment");
        if (c.str("hometown") != null) me.hometown = c.str("hometown");
        return true;
    }

    private String inviteUrl(Store.User u) {
        return s.url() + "invite/" + u.inTouchId;
    }

    /** The post named by informationId if the caller wrote it, else null. */
    private Store.Post ownPost(StandInServer.Call c) {
        Store.Post p = store.posts.get(c.str("informationId"));
        return p != null && p.userId.equals(c.me().id) ? p : null;
    }

    /** One page of the posts the filter keeps and the caller may see, newest first. */
    private List<Map<String, Object>> posts(StandInServer.Call c, java.util.function.Predicate<Store.Post> keep) {
        Store.User me = c.me();
        List<Store.Post> all = new ArrayList<>();
        for (Store.Post p : store.posts.values()) if (keep.test(p) && store.visibleTo(p, me)) all.add(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Post p : store.page(all, c.num("page", 1), c.num("pageSize", 10))) rows.add(store.square(p, me));
        return rows;
    }

    private static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A PNG of the QR code of the text (with its quiet zone), 8 px a module. */
    private static byte[] qrPng(String text) throws IOException {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            int scale = 8, n = bits.getWidth();
            int size = n * scale;
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    img.setRGB(x, y, bits.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }
}
