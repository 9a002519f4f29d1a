/*
 * Stand-in for the host channel framework (package com.quicksdk), which loads this adapter and
 * is not ours: only the members the adapter calls, so that its code runs here.
 */
package com.quicksdk.apiadapter;

public interface IAdapterFactory {

    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();
}
