/*
 * Declares four callbacks, each passed the Spring involved: update, at rest, activation and
 * end-state change.
 */
package com.bq.intouchandroid.StackCardsView.widget.rebound;

public interface SpringListener {
    void onSpringUpdate(Spring spring);
    void onSpringAtRest(Spring spring);
    void onSpringActivate(Spring spring);
    void onSpringEndStateChange(Spring spring);
}
