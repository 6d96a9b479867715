package com.bq.intouchandroid;

import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in server, a fresh host, and the app's static session
 * cleared as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected Host host;

    @Before
    public void setUpHost() throws Exception {
        server = Host.startServer();
        newProcess();
        host = new Host();
    }

    /** What the app asked the network for comes back within this test, not the next one. */
    @After
    public void letTheNetworkFinish() {
        host.settle();
    }

    /** The app's static state as a new process starts with it. */
    protected void newProcess() throws Exception {
        MyApp.Token = "";
        MyApp.userinfo = null;
        MyApp.activities.clear();
        MyApp.namelist.clear();
        AppConst.QUESTION_NUMBER = 0;
        // the square feeds are singletons of FragmentFactory
        java.lang.reflect.Field feeds = com.bq.intouchandroid.ui.fragment.FragmentFactory.class.getDeclaredField("mInstance");
        feeds.setAccessible(true);
        feeds.set(null, null);
    }
}
