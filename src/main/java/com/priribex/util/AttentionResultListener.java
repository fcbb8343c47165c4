package com.priribex.util;

/**
 * Told how adding and cancelling attentions went.
 */
public interface AttentionResultListener extends AttentionStateListener {
}
