package com.priribex.util;

/**
 * Told how adding and cancelling attentions went.
 */
public interface AttentionCallback extends AttentionStateListener {
}
