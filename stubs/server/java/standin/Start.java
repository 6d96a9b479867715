/*
 * The start: runs the app under Robolectric (the host) against the stand-in server, prints each
 * screen as a user sees it and reads commands on standard input:
 *   tap <id or text> | type <id> <text> | row <list-id> <n> | touch <id> <x> <y> | back | wait <ms> | pick <file> | screen | quit
 *   tap <id> <list-id> <n>   taps the view <id> inside row n of a list
 *   send <id>                the keyboard's action key on a text field (send, search...)
 *   refresh <id> | more <id> pulls a refresh layout down, or up to load more
 *   admin <path> <json>      the server operator's request: POSTs the JSON to /admin/<path>
 *   restart                  closes the app and starts it again as a new process would
 *   shot <file.png>          draws what the phone shows now into a PNG file
 * With -Dstandin.wechat=<nickname>, WeChat is installed on the phone, signed in as that WeChat user.
 */
package standin;

import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as a phone draws, for shot
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Posts the JSON to the stand-in server's operator route /admin/<path> and returns the answer. */
    static String admin(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Host.server.url() + "admin/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void run() throws Exception {
        Host.startServer();
        if (System.getProperty("standin.wechat") != null) WXEntryActivity.install(System.getProperty("standin.wechat"));
        Host host = new Host().launch();
        System.out.print(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split(" ", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "tap":
                        if (w.length > 2) host.tapIn(w[2].split(" ")[0], Integer.parseInt(w[2].split(" ")[1]), w[1]);
                        else host.tap(w[1]);
                        break;
                    case "send": host.send(w[1]); break;
                    case "refresh": host.pull(w[1], false); break;
                    case "more": host.pull(w[1], true); break;
                    case "admin": System.out.println(admin(w[1], w[2])); break;
                    case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "row": host.row(w[1], Integer.parseInt(w[2])); break;
                    case "touch": host.touch(w[1], Float.parseFloat(w[2].split(" ")[0]), Float.parseFloat(w[2].split(" ")[1])); break;
                    case "back": host.back(); break;
                    case "wait": host.waitMs(Long.parseLong(w[1])); break;
                    case "pick": host.pick(line.trim().substring(5).trim()); break;
                    case "restart": host.restart(); break;
                    case "shot": host.shot(w[1]); break;
                    case "screen": break;
                    case "quit": return;
                    default: System.out.println("unknown command: " + w[0]);
                }
            } catch (RuntimeException | IOException e) {
                System.out.println("! " + e);
            }
            host.waitMs(300);
            System.out.print(host.screen());
        }
    }
}
