package com.priribex.util;

/**
 * Told how adding and cancelling attentions went.
 */
public interface AttentionStateListener extends AttentionAddListener, AttentionCancelListener {
}
