package com.unionpay.upomp.parcel;

/**
 * Tag type for the public constructor of {@link LayoutGestureListener}.
 */
public class LayoutMarker
{
}
