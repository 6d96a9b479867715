package com.bq.intouchandroid.StackCardsView.widget.rebound;

/**
 * A spring of a BaseSpringSystem, as SpringListener callbacks receive it.
 */
public class Spring {
}
