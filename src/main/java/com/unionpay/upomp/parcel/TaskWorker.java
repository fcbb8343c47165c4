/*
 * Callable base holding the arguments execute passes to doInBackground.
 */
package com.unionpay.upomp.parcel;

import java.util.concurrent.Callable;

abstract class TaskWorker implements Callable {

    Object[] args;

}
