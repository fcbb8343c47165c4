/*
 * Empty package-private class that declares no fields, methods or constructors.
 */
package com.unionpay.upomp.parcel;

class Placeholder {}
