/*
 * Part of the stand-in server (see StandInServer): the IM relay behind the com.hyphenate
 * stand-in (stubs/lib/java/com/hyphenate). Accounts are the backend users' easemobUserId and
 * easemobPwd (Store.users). Every call is a POST of a JSON object to /im/<op>; the answer is a
 * JSON object, or status 400 with {"error":{"code":..,"message":..}}.
 *   login    {user, password}        -> {token}     a wrong password is refused (202), an unknown
 *                                                    user too (204); a new login ends the user's
 *                                                    earlier session
 *   logout   {token}                 -> {}
 *   send     {token, to, text, time} -> {}          a text message from the session's user
 *   invite   {token, to, reason}     -> {}          a contact invitation (211 if already contacts)
 *   accept   {token, user}           -> {}          accepts user's invitation (210 if there is
 *                                                    none): both become contacts, user is told
 *   fetch    {token}                 -> {events:[{type:"message",from,to,text,time} |
 *                                        {type:"invite",from,reason} | {type:"accepted",from}]}
 *                                        the user's events since the last fetch, each given once
 *   contacts {token}                 -> {contacts:[ids]}
 * Error 201: the token belongs to no session. Events wait for their user to sign in and fetch.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class ImRelay {
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Store store;
    /** Session token to IM id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** IM id to the events not yet fetched. */
    private final Map<String, List<Map<String, Object>>> queues = new HashMap<>();
    /** IM id to the ids of the users whose invitations to it are open. */
    private final Map<String, Set<String>> invitations = new HashMap<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();

    private ImRelay(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        s.route("/im/", new ImRelay(s.store)::handle);
    }

    private void handle(HttpExchange ex, byte[] body) throws IOException {
        String op = ex.getRequestURI().getPath().substring("/im/".length());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Object answer;
        int status = 200;
        try {
            JsonElement in = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            if (!in.isJsonObject()) throw new Refused(400, "a JSON object is expected");
            synchronized (store) {
                answer = call(op, in.getAsJsonObject());
            }
        } catch (Refused e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            answer = Collections.singletonMap("error", error);
            status = 400;
        } catch (RuntimeException e) {
            answer = Collections.singletonMap("error", Collections.singletonMap("message", String.valueOf(e)));
            status = 400;
        }
        StandInServer.send(ex, status, "application/json", StandInServer.GSON.toJson(answer));
    }

    private Object call(String op, JsonObject in) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (op.equals("login")) {
            String user = str(in, "user");
            Store.User u = user == null ? null : store.userByEasemob(user);
            if (u == null) throw new Refused(204, "no IM user " + user);
            if (!u.easemobPwd.equals(str(in, "password"))) throw new Refused(202, "wrong password for " + user);
            sessions.values().removeIf(user::equals);
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            out.put("token", token);
            return out;
        }
        String me = sessions.get(str(in, "token"));
        if (me == null) throw new Refused(201, "not signed in");
        switch (op) {
            case "logout":
                sessions.remove(str(in, "token"));
                break;
            case "send": {
                String to = account(str(in, "to"));
                Map<String, Object> e = event("message", me);
                e.put("to", to);
                e.put("text", str(in, "text") == null ? "" : str(in, "text"));
                e.put("time", in.has("time") ? in.get("time").getAsLong() : System.currentTimeMillis());
                queue(to).add(e);
                break;
            }
            case "invite": {
                String to = account(str(in, "to"));
                if (to.equals(me)) throw new Refused(400, "cannot invite yourself");
                if (set(contacts, me).contains(to)) throw new Refused(211, to + " is already a contact");
                set(invitations, to).add(me);
                Map<String, Object> e = event("invite", me);
                e.put("reason", str(in, "reason") == null ? "" : str(in, "reason"));
                queue(to).add(e);
                break;
            }
            case "accept": {
                String inviter = str(in, "user");
                if (!set(invitations, me).remove(inviter)) throw new Refused(210, "no invitation from " + inviter);
                set(invitations, inviter).remove(me);
                set(contacts, me).add(inviter);
                set(contacts, inviter).add(me);
                queue(inviter).add(event("accepted", me));
                break;
            }
            case "fetch":
                out.put("events", new ArrayList<>(queue(me)));
                queue(me).clear();
                break;
            case "contacts":
                out.put("contacts", new ArrayList<>(set(contacts, me)));
                break;
            default:
                throw new Refused(400, "no IM call " + op);
        }
        return out;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The IM id if an account has it; refused otherwise. */
    private String account(String id) {
        if (id == null || store.userByEasemob(id) == null) throw new Refused(204, "no IM user " + id);
        return id;
    }

    private static Map<String, Object> event(String type, String from) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("type", type);
        e.put("from", from);
        return e;
    }

    private List<Map<String, Object>> queue(String user) {
        return queues.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private static Set<String> set(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }
}
