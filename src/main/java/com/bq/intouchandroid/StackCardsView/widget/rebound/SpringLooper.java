package com.bq.intouchandroid.StackCardsView.widget.rebound;

/**
 * Drives a BaseSpringSystem's loop between start and stop.
 */
public abstract class SpringLooper {

  protected BaseSpringSystem mSpringSystem;

  public abstract void start();

  public abstract void stop();
}
