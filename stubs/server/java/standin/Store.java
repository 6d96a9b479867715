/*
 * The stand-in server's data, in memory: users, posts, comments, likes, follows and friends.
 * Part of the stand-in server (see StandInServer); every answer is computed from what is here.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    public static class User {
        public String id, phone, name = "", photo = "", sex = "", birthday = "", comment = "", hometown = "";
        public String inTouchId, easemobUserId, easemobPwd, token;
        public boolean firstLogin = true, searchable = true;
        public String createTime;
        public final List<String> pictures = new ArrayList<>();
        /** Label id to label name. */
        public final Map<String, String> labels = new LinkedHashMap<>();
        /** Ids of the users this user follows. */
        public final Set<String> follows = new LinkedHashSet<>();
        public final Set<String> friends = new LinkedHashSet<>();
        /** Question id to the id of the option the user chose. */
        public final Map<String, String> answers = new LinkedHashMap<>();
    }

    public static class Post {
        public String id, userId, content = "", createTime;
        /** "消息", "文章" or "话题". */
        public String category = "消息";
        /** "图片", "视频", "文字", "单选" or "多选". */
        public String messageType = "文字";
        public final List<String> attachments = new ArrayList<>();
        public String videoCover = "";
        /** 0 public, 1 friends only. */
        public int visible;
        public final List<String> friendIds = new ArrayList<>();
        /** Set on a forward: the forwarded post. */
        public String forwardOf;
        /** User id to the time of the like. */
        public final Map<String, String> likes = new LinkedHashMap<>();
        public final Set<String> uninterested = new LinkedHashSet<>();
        /** Topics: user id to the option ids of the user's vote. */
        public final Map<String, List<String>> votes = new LinkedHashMap<>();
        /** Where it was posted from, as the app sends it. */
        public String longitude, latitude, height;
        public long seq;
    }

    public static class Comment {
        public String id, postId, userId, content, createTime;
        /** The comment this one replies to, or null. */
        public String replyTo;
        public final Set<String> likes = new LinkedHashSet<>();
    }

    /** A system message to a user (GetAPPInformationList): from whom, what, when. */
    public static class Notice {
        public String toId, fromId, content, time;
    }

    /** One influence record of a user: a like, comment or forward of one of their posts. */
    public static class Influence {
        public final String ruleName, time;
        public final int score;

        Influence(String ruleName, int score, String time) {
            this.ruleName = ruleName;
            this.score = score;
            this.time = time;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    /** System messages, oldest first. */
    public final List<Notice> notices = new ArrayList<>();
    /** SMS codes sent and not yet used, by phone (Accounts' SendCode, Login; WeChat's WeChatBinding). */
    public final Map<String, String> codes = new HashMap<>();
    private long seq;

    public String newId() {
        return UUID.randomUUID().toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Stores a system message for the user "to" about something the user "from" did. */
    public void notice(User to, User from, String content) {
        Notice n = new Notice();
        n.toId = to.id;
        n.fromId = from.id;
        n.content = content;
        n.time = now();
        notices.add(n);
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public User userByEasemob(String easemobUserId) {
        for (User u : users.values()) if (u.easemobUserId.equals(easemobUserId)) return u;
        return null;
    }

    public User addUser(String phone) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.inTouchId = String.valueOf(100000 + users.size() + 1);
        u.easemobUserId = "im" + u.inTouchId;
        u.easemobPwd = newId().substring(0, 8);
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    public Post addPost(User author) {
        Post p = new Post();
        p.id = newId();
        p.userId = author.id;
        p.createTime = now();
        p.seq = ++seq;
        posts.put(p.id, p);
        return p;
    }

    public List<Comment> commentsOf(String postId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (postId.equals(c.postId)) list.add(c);
        return list;
    }

    /** The user's influence records, newest first, from the likes, comments and forwards of their posts. */
    public List<Influence> influenceOf(User u) {
        List<Influence> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.userId.equals(u.id)) continue;
            for (String time : p.likes.values()) list.add(new Influence("动态被点赞", 1, time));
            for (Comment c : commentsOf(p.id)) list.add(new Influence("动态被评论", 2, c.createTime));
            for (Post q : posts.values()) if (p.id.equals(q.forwardOf)) list.add(new Influence("动态被转发", 3, q.createTime));
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }

    /** The user's consequenceScore: the sum of their influence records. */
    public int scoreOf(User u) {
        int score = 0;
        for (Influence i : influenceOf(u)) score += i.score;
        return score;
    }

    /** Whether the viewer may see the post: public, their own, or friends only and a friend. */
    public boolean visibleTo(Post p, User viewer) {
        if (p.visible == 0 || viewer == null || p.userId.equals(viewer.id)) return true;
        return viewer.friends.contains(p.userId);
    }

    /** Posts the filter keeps, newest first, one page of them (page from 1). */
    public List<Post> page(List<Post> all, int page, int pageSize) {
        all.sort((a, b) -> Long.compare(b.seq, a.seq));
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A post as the app's Square model reads it, counts and flags seen by the viewer. */
    public Map<String, Object> square(Post p, User viewer) {
        User author = users.get(p.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("userId", p.userId);
        m.put("photo", author.photo);
        m.put("userName", author.name);
        m.put("createTime", p.createTime);
        m.put("content", p.content);
        m.put("informationType", "0");
        m.put("consequenceScore", (double) scoreOf(author));
        m.put("consequenceValue", 0.0);
        m.put("attachmentInfoList", p.attachments);
        m.put("messageType", p.messageType);
        m.put("videoCover", p.videoCover);
        m.put("type", String.valueOf(p.visible));
        m.put("informationCategory", p.category);
        int forwards = 0, comments = 0;
        for (Post q : posts.values()) if (p.id.equals(q.forwardOf)) forwards++;
        for (Comment c : commentsOf(p.id)) if (c.replyTo == null) comments++;
        m.put("commentQuantity", comments);
        m.put("likeQuantity", p.likes.size());
        m.put("transmitQuantity", forwards);
        m.put("isAttention", viewer != null && viewer.follows.contains(p.userId));
        m.put("isLike", viewer != null && p.likes.containsKey(viewer.id));
        Post original = p.forwardOf == null ? null : posts.get(p.forwardOf);
        m.put("joinTotal", p.votes.size());
        m.put("isTransmit", original != null);
        if (original != null) {
            m.put("forwardMessageID", original.id);
            m.put("originalUserName", users.get(original.userId).name);
            m.put("transmitComment", original.content);
        }
        return m;
    }

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] CONSTELLATION_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** A user as the app's UserCenterInfo and PersonalData read it (GetUserCenterInfo). */
    public Map<String, Object> userCenter(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("photo", u.photo);
        m.put("easemobUserId", u.easemobUserId);
        m.put("inTouchId", u.inTouchId);
        m.put("sex", u.sex);
        m.put("birthday", u.birthday);
        int age = 0;
        String constellation = "";
        if (u.birthday.length() >= 10) {
            java.time.LocalDate b = java.time.LocalDate.parse(u.birthday.substring(0, 10));
            age = java.time.Period.between(b, java.time.LocalDate.now()).getYears();
            int month = b.getMonthValue();
            constellation = CONSTELLATIONS[b.getDayOfMonth() < CONSTELLATION_STARTS[month - 1] ? month - 1 : month];
        }
        m.put("age", age);
        m.put("constellation", constellation);
        m.put("comment", u.comment);
        m.put("hometown", u.hometown);
        int fans = 0, likes = 0;
        for (User other : users.values()) if (other.follows.contains(u.id)) fans++;
        for (Post p : posts.values()) if (p.userId.equals(u.id)) likes += p.likes.size();
        m.put("attentionQuantity", u.follows.size());
        m.put("fansQuantity", fans);
        m.put("likeQuantity", likes);
        m.put("consequenceScore", String.valueOf(scoreOf(u)));
        m.put("pictureList", new ArrayList<>(u.pictures));
        List<Map<String, String>> labels = new ArrayList<>();
        for (Map.Entry<String, String> l : u.labels.entrySet()) {
            Map<String, String> label = new LinkedHashMap<>();
            label.put("id", l.getKey());
            label.put("name", l.getValue());
            labels.add(label);
        }
        m.put("labelList", labels);
        return m;
    }
}
