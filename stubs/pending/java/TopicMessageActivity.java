/*
 * Compile-only placeholder (stubs/pending; kept out of its package folder so that the pom's
 * exclude line of the real class does not match it) for a screen of another issue that is not in this
 * branch's build yet: it lets the feeds open it by its class. Delete it when the real class
 * (src/main/java, still in the pom's exclude list here) is brought into the build.
 */
package com.bq.intouchandroid.ui.activity;

public class TopicMessageActivity extends android.app.Activity {
}
