package com.priribex.util;

/**
 * Marks a screen that shows order state; ListenerRegistry holds it.
 */
public interface OrderStateListener {
}
