/*
 * Declares an empty marker interface, which MyUtil implements.
 */
package com.priribex.util;

public interface OriginalPriribex {
}
