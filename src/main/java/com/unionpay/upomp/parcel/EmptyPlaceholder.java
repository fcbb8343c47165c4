/*
 * Holds no members.
 */
package com.unionpay.upomp.parcel;

public final class EmptyPlaceholder {}
