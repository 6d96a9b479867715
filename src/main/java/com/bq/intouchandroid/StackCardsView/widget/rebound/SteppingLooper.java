/*
 * Drives the spring system by hand-fed time steps instead of a real clock. Callers must call start
 * before step has any effect.
 */
package com.bq.intouchandroid.StackCardsView.widget.rebound;

public class SteppingLooper extends SpringLooper {

  private boolean mStarted;
  private long mLastTime;

  @Override
  public void start() {
    mStarted = true;
    mLastTime = 0;
  }

  public boolean step(long time) {
    if (mSpringSystem != null && mStarted) {
      // The time argument is a delta added to the running total, so loop always gets cumulative
      // time since start.
      time += mLastTime;
      mSpringSystem.loop(time);
      mLastTime = time;
      return mSpringSystem.getIsIdle();
    }
    // Returns false when not started or when no spring system is attached.
    return false;
  }

  @Override
  public void stop() {
    mStarted = false;
  }
}
