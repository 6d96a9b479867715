/*
 * Part of the stand-in server (see StandInServer): comments on posts. A comment on a post
 * (commentType "消息", target the post) or a reply to a comment (commentType "评论", target the
 * comment; a reply to a reply goes under the same first comment); the first comments of a post,
 * newest first and paged, each with its replies (oldest first), its likes and whether the asker
 * likes it; liking and unliking a comment.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Comments {

    static void register(StandInServer s) {
        Store store = s.store;
        s.rpc("Comment", c -> {
            Store.User me = c.me();
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.RpcError("评论内容不能为空");
            Store.Comment comment = new Store.Comment();
            if ("评论".equals(c.str("commentType"))) {
                Store.Comment target = comment(store, c.str("commentTargetId"));
                comment.postId = target.postId;
                comment.replyTo = target.replyTo == null ? target.id : target.replyTo;
            } else {
                comment.postId = Feeds.post(store, c.str("commentTargetId")).id;
            }
            comment.id = store.newId();
            comment.userId = me.id;
            comment.content = content;
            comment.createTime = Store.now();
            store.comments.put(comment.id, comment);
            return true;
        });
        s.rpc("GetPagingCommentByInformationID", c -> {
            Store.User me = c.me();
            String postId = Feeds.post(store, c.str("informationId")).id;
            List<Store.Comment> first = new ArrayList<>();
            for (Store.Comment k : store.commentsOf(postId)) if (k.replyTo == null) first.add(0, k);
            int size = c.num("pageSize", 10), from = Math.max(0, (c.num("page", 1) - 1) * size);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Comment k : first.subList(Math.min(from, first.size()), Math.min(from + size, first.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                Store.User author = store.users.get(k.userId);
                m.put("newsCommentaryID", k.id);
                m.put("userName", author.name);
                m.put("photo", author.photo);
                m.put("creationTime", k.createTime);
                m.put("commentContent", k.content);
                m.put("likeQuantity", k.likes.size());
                m.put("isLike", k.likes.contains(me.id));
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Store.Comment r : store.commentsOf(postId)) {
                    if (!k.id.equals(r.replyTo)) continue;
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("userName", store.users.get(r.userId).name);
                    reply.put("creationTime", r.createTime);
                    reply.put("commentContent", r.content);
                    replies.add(reply);
                }
                m.put("byNewsCommentaryMessageList", replies);
                list.add(m);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("newsCommentaryMessageList", list);
            result.put("count", first.size());
            return result;
        });
        s.rpc("CommentLike", c -> comment(store, c.str("commentId")).likes.add(c.me().id) || true);
        s.rpc("CommentUnLike", c -> comment(store, c.str("commentId")).likes.remove(c.me().id) || true);
    }

    static Store.Comment comment(Store store, String id) {
        Store.Comment k = id == null ? null : store.comments.get(id);
        if (k == null) throw new StandInServer.RpcError("评论不存在");
        return k;
    }
}
