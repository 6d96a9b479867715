package com.bq.intouchandroid;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in server, a fresh host, and the app's static state
 * cleared as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected Host host;

    @Before
    public void setUpHost() throws Exception {
        server = Host.startServer();
        server.failing.clear();
        Host.newProcess();
        host = new Host();
    }

    /** What the app asked the network for comes back within this test, not the next one. */
    @After
    public void letTheNetworkFinish() {
        host.settle();
    }

    /** Runs the action and returns the last code that the SMS stand-in printed for the phone meanwhile. */
    protected String sms(String phone, Runnable action) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
            host.waitFor(() -> out.toString().contains("SMS to " + phone));
        } finally {
            System.setOut(old);
        }
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(out.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }
}
