/*
 * Part of the stand-in server (see StandInServer): stands in for the backend's methods about other
 * people: friends (FindContacts, AddFriend, GetRandomUserListOfContacts, GetYourRelationshipsList),
 * finding users and their IM accounts (GetEasemobMessage, GetUserInfoOfEasemob,
 * GetFindUserInformation), comments on the user's content (GetFindAllNewsCommentary), system
 * messages (GetAPPInformationList), blocking and reporting (JoinBlack, GetComplaint).
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;

class Social {
    /** The report reasons, by id. */
    private static final String[] REASONS = {"色情低俗", "广告骚扰", "政治敏感", "违法犯罪", "人身攻击", "其他"};

    private final Store store;
    /** The two user ids, sorted and joined by a space, to the time they became friends. */
    private final Map<String, String> friendSince = new HashMap<>();
    /** User id to the ids of the users it blocked. */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    /** Reports: reporter id, reported user id, reason id, time. */
    private final List<String[]> reports = new ArrayList<>();

    private Social(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        Social social = new Social(s.store);
        s.rpc("FindContacts", c -> social.contacts(c.me()));
        s.rpc("GetEasemobMessage", c -> social.find(c.me(), c.str("value")));
        s.rpc("GetUserInfoOfEasemob", c -> social.imUsers(c));
        s.rpc("GetFindUserInformation", c -> Collections.singletonMap("userID", c.me().id));
        s.rpc("AddFriend", c -> social.addFriend(c.me(), c.str("friendId")));
        s.rpc("GetRandomUserListOfContacts", c -> social.randomFriends(c.me()));
        s.rpc("GetYourRelationshipsList", c -> social.relationships(c.me()));
        s.rpc("GetFindAllNewsCommentary", c -> social.commentsOnMe(c));
        s.rpc("GetAPPInformationList", c -> social.notices(c.me(), c.num("page", 1), c.num("pageSize", 10)));
        s.rpc("JoinBlack", c -> social.block(c.me(), c.str("userId"), c.str("reasonId")));
        s.rpc("GetComplaint", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) list.add(map("id", String.valueOf(i + 1), "name", REASONS[i]));
            return list;
        });
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private Store.User user(String id) {
        Store.User u = id == null ? null : store.users.get(id);
        if (u == null) throw new StandInServer.RpcError("用户不存在");
        return u;
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + " " + b : b + " " + a;
    }

    /** The user's friends as the app's Contacts, in the order they became friends. */
    private List<Map<String, Object>> contacts(Store.User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : me.friends) {
            Store.User f = store.users.get(id);
            String since = friendSince.get(pair(me.id, id));
            list.add(map("id", f.id, "friendName", f.name, "friendPhoto", f.photo, "friendEasemobUserId", f.easemobUserId,
                    "consequenceScore", String.valueOf(store.scoreOf(f)), "createTime", since == null ? "" : since.substring(0, 10), "distance", ""));
        }
        return list;
    }

    /** The IM entry of a user, as the app's EasemobMessage. */
    private Map<String, Object> imUser(Store.User u) {
        return map("userId", u.id, "easemobUserId", u.easemobUserId, "name", u.name, "photo", u.photo,
                "consequenceScore", String.valueOf(store.scoreOf(u)));
    }

    /** Another searchable user whose name or ID is the value, or null. */
    private Object find(Store.User me, String value) {
        if (value == null || value.trim().isEmpty()) return null;
        value = value.trim();
        for (Store.User u : store.users.values()) {
            if (u != me && u.searchable && (value.equals(u.name) || value.equals(u.inTouchId))) return imUser(u);
        }
        return null;
    }

    /** One entry per asked IM id, in the asked order (the app pairs entry i with conversation i). */
    private List<Map<String, Object>> imUsers(StandInServer.Call c) {
        c.me();
        List<Map<String, Object>> list = new ArrayList<>();
        if (!c.params.has("easemobUserIdList") || !c.params.get("easemobUserIdList").isJsonArray()) return list;
        for (JsonElement e : c.params.getAsJsonArray("easemobUserIdList")) {
            String im = e.getAsString();
            Store.User u = store.userByEasemob(im);
            list.add(u != null ? imUser(u) : map("userId", null, "easemobUserId", im, "name", im, "photo", "", "consequenceScore", "0"));
        }
        return list;
    }

    /** Makes the two users friends; the other one gets a system message. */
    private boolean addFriend(Store.User me, String friendId) {
        Store.User f = user(friendId);
        if (f == me) throw new StandInServer.RpcError("不能添加自己为好友");
        if (me.friends.contains(f.id)) return true;
        me.friends.add(f.id);
        f.friends.add(me.id);
        friendSince.put(pair(me.id, f.id), Store.now());
        store.notice(f, me, "通过了你的好友申请，你们已经是好友了");
        return true;
    }

    /** Up to five of the user's friends, picked at random, as the app's Attention. */
    private List<Map<String, Object>> randomFriends(Store.User me) {
        List<String> ids = new ArrayList<>(me.friends);
        Collections.shuffle(ids);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids.subList(0, Math.min(5, ids.size()))) {
            Store.User f = store.users.get(id);
            list.add(map("id", f.id, "name", f.name, "photo", f.photo));
        }
        return list;
    }

    /** The users related to the user: friends first, then the followed, then the fans. */
    private List<Map<String, Object>> relationships(Store.User me) {
        Set<String> ids = new LinkedHashSet<>(me.friends);
        ids.addAll(me.follows);
        for (Store.User u : store.users.values()) if (u.follows.contains(me.id)) ids.add(u.id);
        ids.remove(me.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) list.add(map("friendPhoto", store.users.get(id).photo));
        return list;
    }

    /**
     * Others' comments about the user's content, newest first, of the asked types: 1 a comment on
     * the user's post, 2 a reply to the user's comment, 3 a comment on another's post the user
     * commented on, 4 a reply to another's comment on the user's post.
     */
    private List<Map<String, Object>> commentsOnMe(StandInServer.Call c) {
        Store.User me = c.me();
        Set<Integer> types = new LinkedHashSet<>();
        if (c.params.has("typeList") && c.params.get("typeList").isJsonArray()) {
            for (JsonElement e : c.params.getAsJsonArray("typeList")) types.add(e.getAsInt());
        }
        List<Store.Comment> all = new ArrayList<>(store.comments.values());
        Collections.reverse(all);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Comment cm : all) {
            Store.Post p = store.posts.get(cm.postId);
            if (p == null || cm.userId.equals(me.id)) continue;
            Store.Comment to = cm.replyTo == null ? null : store.comments.get(cm.replyTo);
            int type = 0;
            if (to == null && p.userId.equals(me.id)) type = 1;
            else if (to != null && to.userId.equals(me.id)) type = 2;
            else if (to == null && commented(me, p)) type = 3;
            else if (to != null && p.userId.equals(me.id)) type = 4;
            if (!types.contains(type)) continue;
            Store.User u = store.users.get(cm.userId);
            String pic = "视频".equals(p.messageType) ? p.videoCover : p.attachments.isEmpty() ? "" : p.attachments.get(0);
            list.add(map("commentContent", cm.content, "informationPic", pic, "newsCommentaryID", cm.id,
                    "informationID", p.id, "userID", u.id, "userName", u.name, "photo", u.photo,
                    "subjectID", to == null ? p.id : to.id, "subjectUserID", to == null ? p.userId : to.userId,
                    "commentType", type, "messageType", p.messageType));
        }
        return page(list, c.num("page", 1), c.num("pageSize", 10));
    }

    private boolean commented(Store.User me, Store.Post p) {
        for (Store.Comment cm : store.commentsOf(p.id)) if (cm.userId.equals(me.id)) return true;
        return false;
    }

    private static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The user's system messages, newest first, as the app's APPInformation. */
    private List<Map<String, Object>> notices(Store.User me, int page, int pageSize) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = store.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = store.notices.get(i);
            if (!n.toId.equals(me.id)) continue;
            Store.User from = store.users.get(n.fromId);
            list.add(map("userName", from.name, "photo", from.photo, "businessDate", n.time, "content", n.content));
        }
        return page(list, page, pageSize);
    }

    /** Blocks the user; with a reason id from the report screen, the report is kept too. */
    private boolean block(Store.User me, String userId, String reasonId) {
        Store.User u = user(userId);
        if (u == me) throw new StandInServer.RpcError("不能拉黑自己");
        if (reasonId != null) {
            int r;
            try {
                r = Integer.parseInt(reasonId);
            } catch (NumberFormatException e) {
                r = 0;
            }
            if (r < 1 || r > REASONS.length) throw new StandInServer.RpcError("举报原因不存在");
            reports.add(new String[]{me.id, u.id, reasonId, Store.now()});
        }
        blocked.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(u.id);
        return true;
    }
}
