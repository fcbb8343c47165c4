package com.priribex.util;

/**
 * Marks a screen that ListenerRegistry holds while its commands run; it is told nothing.
 */
public interface CmdFinishListener {
}
