/*
 * Stand-in for the host channel framework (package com.quicksdk), which loads this adapter and
 * is not ours: only the members the adapter calls, so that its code runs here.
 */
package com.quicksdk;

/** A result handed back to the game by a function call. */
public interface BaseCallBack {

    void onSuccess(Object result);
}
