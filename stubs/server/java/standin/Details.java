/*
 * Part of the stand-in server (see StandInServer): what the detail screens read beyond the feeds —
 * an article's HTML, the users who liked a post, a topic with its options and votes, and voting.
 *   GetArticleById {id}                                   -> the article's HTML (a string; the post's text
 *                                                            for an article made another way)
 *   GetLikeInformationUserList {informationId}            -> [{id,name,photo,consequenceScore,comment}]
 *   GetTheContentOfTheTopicThroughTheTopic {informationId} -> {title,cover,joinTotal,summary,question,
 *                                                            optionList:[{optionID,option,note,path,votenum}]}
 *   SaveTopicAnswer {informationId, answerIdList:[optionID]} -> true; one vote per user and topic
 *                                                            (a second one is an error), one option on a
 *                                                            single-choice topic, at least one always
 * Articles and topics have no publishing screen in the app: the server's operator makes them over
 * HTTP (the start's "admin" command posts here too). Each answers {"id": the new post's id}, or
 * status 400 with {"error":{"message":..}}. The author is the user with that phone; without one,
 * a user is made with it (phone "10000", name "编辑部" by default).
 *   POST /admin/article {phone?, name?, title, html, cover?}
 *       a post of category "文章": title is its content, cover (optional) its one picture
 *   POST /admin/topic   {phone?, name?, type:"单选"|"多选", title, summary, question, cover,
 *                        options:[{option, note, path?}]}   (two options for "单选")
 *       a post of category "话题" with messageType = type, title as content, cover as its picture
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Details {
    private static class Option {
        String optionID, option, note, path;
    }

    private static class Topic {
        String summary, question, cover;
        final List<Option> options = new ArrayList<>();
    }

    private final Store store;
    /** Article post id to its HTML. */
    private final Map<String, String> articles = new HashMap<>();
    private final Map<String, Topic> topics = new HashMap<>();

    private Details(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        Details d = new Details(s.store);
        s.rpc("GetArticleById", c -> {
            Store.Post p = d.post(c.str("id"));
            if (!"文章".equals(p.category)) throw new StandInServer.RpcError("文章不存在");
            return d.articles.getOrDefault(p.id, p.content);
        });
        s.rpc("GetLikeInformationUserList", c -> {
            c.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : d.post(c.str("informationId")).likes.keySet()) {
                Store.User u = s.store.users.get(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("name", u.name);
                m.put("photo", u.photo);
                m.put("consequenceScore", "0");
                m.put("comment", u.comment);
                list.add(m);
            }
            return list;
        });
        s.rpc("GetTheContentOfTheTopicThroughTheTopic", c -> {
            c.me();
            Store.Post p = d.post(c.str("informationId"));
            Topic t = d.topic(p);
            List<Map<String, Object>> options = new ArrayList<>();
            for (Option o : t.options) {
                int votes = 0;
                for (List<String> v : p.votes.values()) if (v.contains(o.optionID)) votes++;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("optionID", o.optionID);
                m.put("option", o.option);
                m.put("note", o.note);
                m.put("path", o.path);
                m.put("votenum", votes);
                options.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", p.content);
            m.put("cover", t.cover);
            m.put("joinTotal", p.votes.size());
            m.put("summary", t.summary);
            m.put("question", t.question);
            m.put("optionList", options);
            return m;
        });
        s.rpc("SaveTopicAnswer", c -> {
            Store.User me = c.me();
            Store.Post p = d.post(c.str("informationId"));
            Topic t = d.topic(p);
            if (p.votes.containsKey(me.id)) throw new StandInServer.RpcError("您已经参与过该话题了");
            List<String> ids = new ArrayList<>();
            if (c.params.has("answerIdList")) for (JsonElement e : c.params.getAsJsonArray("answerIdList")) ids.add(e.getAsString());
            if (ids.isEmpty()) throw new StandInServer.RpcError("请选择选项");
            if ("单选".equals(p.messageType) && ids.size() > 1) throw new StandInServer.RpcError("只能选择一项");
            for (String id : ids) {
                boolean known = false;
                for (Option o : t.options) known |= o.optionID.equals(id);
                if (!known) throw new StandInServer.RpcError("选项不存在");
            }
            p.votes.put(me.id, ids);
            return true;
        });
        s.route("/admin/article", (ex, body) -> d.admin(ex, body, true));
        s.route("/admin/topic", (ex, body) -> d.admin(ex, body, false));
    }

    private Store.Post post(String id) {
        Store.Post p = id == null ? null : store.posts.get(id);
        if (p == null) throw new StandInServer.RpcError("该信息不存在");
        return p;
    }

    /** The topic of a "话题" post; one that was not made here (e.g. by MessagePublish) has no options. */
    private Topic topic(Store.Post p) {
        if (!"话题".equals(p.category)) throw new StandInServer.RpcError("话题不存在");
        return topics.computeIfAbsent(p.id, id -> {
            Topic t = new Topic();
            t.summary = t.question = "";
            t.cover = p.attachments.isEmpty() ? "" : p.attachments.get(0);
            return t;
        });
    }

    private void admin(com.sun.net.httpserver.HttpExchange ex, byte[] body, boolean article) throws java.io.IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        try {
            JsonObject in = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (store) {
                answer.put("id", article ? addArticle(in) : addTopic(in));
            }
        } catch (RuntimeException e) {
            status = 400;
            answer.put("error", Collections.singletonMap("message", String.valueOf(e.getMessage())));
        }
        StandInServer.send(ex, status, "application/json", StandInServer.GSON.toJson(answer));
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static String need(JsonObject o, String key) {
        String v = str(o, key, null);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("缺少 " + key);
        return v;
    }

    private Store.Post newPost(JsonObject in, String category, String messageType) {
        String phone = str(in, "phone", "10000");
        Store.User author = store.userByPhone(phone);
        if (author == null) {
            author = store.addUser(phone);
            author.name = str(in, "name", "编辑部");
            author.firstLogin = false;
        }
        Store.Post p = store.addPost(author);
        p.category = category;
        p.messageType = messageType;
        p.content = need(in, "title");
        return p;
    }

    private String addArticle(JsonObject in) {
        String html = need(in, "html");
        Store.Post p = newPost(in, "文章", "文字");
        String cover = str(in, "cover", null);
        if (cover != null) p.attachments.add(cover);
        articles.put(p.id, html);
        return p.id;
    }

    private String addTopic(JsonObject in) {
        String type = need(in, "type");
        if (!type.equals("单选") && !type.equals("多选")) throw new IllegalArgumentException("type 须为 单选 或 多选");
        Topic t = new Topic();
        t.summary = str(in, "summary", "");
        t.question = str(in, "question", "");
        t.cover = str(in, "cover", "");
        if (in.has("options")) {
            for (JsonElement e : in.getAsJsonArray("options")) {
                Option o = new Option();
                o.optionID = store.newId();
                o.option = str(e.getAsJsonObject(), "option", "");
                o.note = str(e.getAsJsonObject(), "note", "");
                o.path = str(e.getAsJsonObject(), "path", "");
                t.options.add(o);
            }
        }
        if (type.equals("单选") ? t.options.size() != 2 : t.options.isEmpty()) {
            throw new IllegalArgumentException(type.equals("单选") ? "单选话题须有两个选项" : "多选话题须有选项");
        }
        Store.Post p = newPost(in, "话题", type);
        if (!t.cover.isEmpty()) p.attachments.add(t.cover);
        topics.put(p.id, t);
        return p.id;
    }
}
