/*
 * Part of the stand-in server (see StandInServer): Aliyun OSS and the app server's STS address.
 * STS (GET /aliyun) answers as OSSAuthCredentialsProvider reads it: StatusCode 200, AccessKeyId,
 * AccessKeySecret, SecurityToken, Expiration (UTC). OSS: the OSS SDK 2.9.5 sends an IP endpoint's
 * requests to "//<key>" with a Host header that only ClientConfiguration.setIpWithHeader gives
 * (the app sets none, so it fails), and treats any other host that is not *.aliyuncs.com as a
 * custom domain (CNAME) bound to the bucket: PUT/GET http://<host>/<key>. So the endpoint
 * setting names the host "localhost" of this server, and every request for that host is OSS,
 * the bucket "intouchbucket" bound to it. PUT stores an object when it carries an issued
 * security token and an "OSS <AccessKeyId>:<signature>" authorization of that key, answering
 * with its ETag; GET and HEAD read it back without credentials (a public-read bucket, as the
 * photo URLs need). Errors come as OSS's XML error body.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

class Oss {
    static final String HOST = "localhost";

    private static class StoredObject {
        byte[] data;
        String type;
        String etag;
    }

    /** Security token to the AccessKeyId issued with it. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Key to the object. */
    private final Map<String, StoredObject> objects = new HashMap<>();

    /** The OSS endpoint, the custom domain of the bucket: http://localhost:<port>. */
    static String endpoint(StandInServer s) {
        return s.url().replace("127.0.0.1", HOST).replaceAll("/$", "");
    }

    /** The address where an object of the bucket is read back. */
    static String url(StandInServer s, String key) {
        return endpoint(s) + "/" + key;
    }

    static void register(StandInServer s) {
        Oss oss = new Oss();
        s.route("/aliyun", oss::sts);
        s.routeHost(HOST, oss::object);
    }

    private synchronized void sts(HttpExchange ex, byte[] body) throws IOException {
        String ak = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String token = UUID.randomUUID().toString();
        tokens.put(token, ak);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("StatusCode", 200);
        m.put("AccessKeyId", ak);
        m.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        m.put("SecurityToken", token);
        m.put("Expiration", utc.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        StandInServer.send(ex, 200, "application/json", StandInServer.GSON.toJson(m));
    }

    private synchronized void object(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        if ("PUT".equals(method)) {
            String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String ak = token == null ? null : tokens.get(token);
            if (ak == null || auth == null || !auth.startsWith("OSS " + ak + ":")) {
                error(ex, 403, "AccessDenied", "The security token or access key is not valid.");
                return;
            }
            StoredObject o = new StoredObject();
            o.data = body;
            o.type = ex.getRequestHeaders().getFirst("Content-Type");
            o.etag = "\"" + md5(body) + "\"";
            objects.put(path, o);
            ex.getResponseHeaders().set("ETag", o.etag);
            StandInServer.send(ex, 200, "application/xml", new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            StoredObject o = objects.get(path);
            if (o == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            ex.getResponseHeaders().set("ETag", o.etag);
            ex.getResponseHeaders().set("Content-Type", o.type == null ? "application/octet-stream" : o.type);
            if ("HEAD".equals(method)) {
                ex.sendResponseHeaders(200, -1);
            } else {
                StandInServer.send(ex, 200, ex.getResponseHeaders().getFirst("Content-Type"), o.data);
            }
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        StandInServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
