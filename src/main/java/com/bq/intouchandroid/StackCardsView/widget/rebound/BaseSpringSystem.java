package com.bq.intouchandroid.StackCardsView.widget.rebound;

/**
 * Runs the integration passes that a SpringLooper asks for; idle while time does not move.
 */
public class BaseSpringSystem {

  private boolean mIdle = true;
  private long mLastTime;

  public boolean getIsIdle() {
    return mIdle;
  }

  /** One pass at the given time (ms from the looper's start). */
  public void loop(long time) {
    mIdle = time == mLastTime;
    mLastTime = time;
  }
}
