/*
 * Stand-in for the host channel framework (package com.quicksdk), which loads this adapter and
 * is not ours: only the members the adapter calls, so that its code runs here.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {

    String callFunction(Activity activity, int id);

    void callFunctionWithParams(Activity activity, int id, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int id, BaseCallBack callBack, Object... params);

    boolean isFunctionSupported(int id);
}
