package com.priribex.util;

/**
 * Marks a screen that runs the verification-code countdown; ListenerRegistry holds it.
 */
public interface CountdownListener {
}
