/*
 * Empty base type that AdInfo extends; it adds no fields or behavior.
 */
package com.unionpay.upomp.parcel;

public class BaseModel
{

}
