/*
 * Plays video muted while the player sits in a list and with sound in fullscreen, by setting the
 * volume on the shared JZMediaManager media interface after each base-class step it overrides.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdStd;

/**
 * 未全屏、在列表中时，静音。全屏，播放中、暂停时，有声音。
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
        // Chooses the level once preparation ends: full (1f) only if this view is already
        // fullscreen, otherwise silent (0f).
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Set after the base fullscreen switch, so entering fullscreen always ends with full
        // volume.
        JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        // After the base playOnThisJzvd call the volume is forced back to zero.
        JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
    }
}
