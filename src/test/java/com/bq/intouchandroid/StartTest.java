package com.bq.intouchandroid;

import android.widget.TextView;

import com.bq.intouchandroid.ui.activity.LoginStepsone;
import com.bq.intouchandroid.ui.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void withoutSessionSplashOpensLoginWithTheServersQuote() {
        host.launch();
        assertEquals(SplashActivity.class, host.current().getClass());
        host.waitMs(1100);
        assertEquals(LoginStepsone.class, host.current().getClass());
        assertTrue(host.waitFor(() -> !text("stepsonetext").isEmpty()));
        assertTrue(text("AutherCn").length() > 0 && text("AutherEN").length() > 0);
    }
}
