/*
 * Stand-in for the host channel framework (package com.quicksdk), which loads this adapter and
 * is not ours: only the members the adapter calls, so that its code runs here.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {

    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();

    void pay(Activity activity, String quickOrderId, String ext, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
