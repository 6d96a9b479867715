/*
 * Part of the stand-in server (see StandInServer): posts and what users do with them. The three
 * square feeds (square: every public post; following: posts of the users the asker follows;
 * friends: posts of the asker's friends), newest first and paged, without the posts the asker
 * marked not interesting; suggested users to follow; publishing, forwarding, one post by id,
 * likes, follows and "not interested". Every post is answered as Store.square builds it for
 * the asker.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Feeds {

    static void register(StandInServer s) {
        Store store = s.store;
        s.rpc("GetMessageListOfSquare", c -> feed(store, c, p -> p.visible == 0));
        s.rpc("GetMessageListOfAttention", c -> feed(store, c, p -> c.me().follows.contains(p.userId)));
        s.rpc("GetMessageListOfFriendCircle", c -> feed(store, c, p -> c.me().friends.contains(p.userId)));
        s.rpc("GetRandomUserListOfAttention", c -> {
            Store.User me = c.me();
            List<Store.User> others = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (!u.id.equals(me.id) && !me.follows.contains(u.id)) others.add(u);
            }
            Collections.shuffle(others);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : others.subList(0, Math.min(10, others.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("name", u.name);
                m.put("photo", u.photo);
                list.add(m);
            }
            return list;
        });
        s.rpc("GetInformationByID", c -> store.square(post(store, c.str("informationId")), c.me()));
        s.rpc("MessagePublish", c -> {
            Store.User me = c.me();
            JsonObject m = c.params.has("message") ? c.params.getAsJsonObject("message") : c.params;
            Store.Post p = store.addPost(me);
            p.content = text(m, "Content");
            String type = text(m, "MessageType");
            if (!type.isEmpty()) p.messageType = type;
            String category = text(m, "InformationCategory");
            if (!category.isEmpty()) p.category = category;
            p.visible = m.has("IsPublic") && !m.get("IsPublic").isJsonNull() && !m.get("IsPublic").getAsBoolean() ? 1 : 0;
            for (JsonElement a : array(m, "AttachmentList")) p.attachments.add(Oss.url(s, text(a.getAsJsonObject(), "Key")));
            for (JsonElement id : array(m, "ReminderUserIdList")) p.friendIds.add(id.getAsString());
            p.longitude = text(m, "Longitude");
            p.latitude = text(m, "Latitude");
            p.height = text(m, "Height");
            return true;
        });
        s.rpc("ForwardMessage", c -> {
            Store.User me = c.me();
            Store.Post original = post(store, c.str("informationId"));
            if (original.forwardOf != null) original = post(store, original.forwardOf);
            Store.Post p = store.addPost(me);
            p.forwardOf = original.id;
            p.content = c.str("content") == null ? "" : c.str("content");
            p.category = original.category;
            p.messageType = original.messageType;
            p.attachments.addAll(original.attachments);
            p.videoCover = original.videoCover;
            p.visible = c.params.has("isPublic") && !c.params.get("isPublic").getAsBoolean() ? 1 : 0;
            p.longitude = c.str("longitude");
            p.latitude = c.str("latitude");
            p.height = c.str("height");
            return true;
        });
        s.rpc("InformationLike", c -> {
            post(store, c.str("informationId")).likes.put(c.me().id, Store.now());
            return true;
        });
        s.rpc("InformationUnLike", c -> {
            post(store, c.str("informationId")).likes.remove(c.me().id);
            return true;
        });
        s.rpc("Follow", c -> {
            Store.User me = c.me();
            for (JsonElement id : array(c.params, "userIdList")) {
                if (!store.users.containsKey(id.getAsString())) throw new StandInServer.RpcError("用户不存在");
                if (!id.getAsString().equals(me.id) && me.follows.add(id.getAsString())) store.notice(store.users.get(id.getAsString()), me, "关注了你");
            }
            return true;
        });
        s.rpc("UnFollow", c -> {
            Store.User me = c.me();
            for (JsonElement id : array(c.params, "userIdList")) me.follows.remove(id.getAsString());
            return true;
        });
        s.rpc("Uninterested", c -> {
            post(store, c.str("informationId")).uninterested.add(c.me().id);
            return true;
        });
    }

    /** One page of the posts the filter keeps, that the asker may see and didn't mark uninteresting. */
    private static List<Map<String, Object>> feed(Store store, StandInServer.Call c, Predicate<Store.Post> keep) {
        Store.User me = c.me();
        List<Store.Post> all = new ArrayList<>();
        for (Store.Post p : store.posts.values()) {
            if (keep.test(p) && store.visibleTo(p, me) && !p.uninterested.contains(me.id)) all.add(p);
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Store.Post p : store.page(all, c.num("page", 1), c.num("pageSize", 10))) page.add(store.square(p, me));
        return page;
    }

    static Store.Post post(Store store, String id) {
        Store.Post p = id == null ? null : store.posts.get(id);
        if (p == null) throw new StandInServer.RpcError("消息不存在");
        return p;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
