/*
 * Two hooks that receive the BaseSpringSystem, one before and one after integration.
 */
package com.bq.intouchandroid.StackCardsView.widget.rebound;

public interface SpringSystemListener {
  void onBeforeIntegrate(BaseSpringSystem baseSpringSystem);

  void onAfterIntegrate(BaseSpringSystem baseSpringSystem);
}
