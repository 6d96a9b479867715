/*
 * Compile-only placeholder (stubs/pending; kept out of its package folder so that the pom's
 * exclude line of the real class does not match it) for a fragment of another issue that is not in this
 * branch's build yet: it lets the main screen and FragmentFactory create it by its class. Delete
 * it when the real class (src/main/java, still in the pom's exclude list here) is brought in.
 */
package com.bq.intouchandroid.ui.fragment;

public class MessageFragment extends android.support.v4.app.Fragment {
}
