/*
 * Asks the MdidSdkHelper library for the device OAID and passes it to an AppIdsUpdater callback.
 * getDeviceIds starts the library with this object as its listener. A nonzero return code is
 * logged and recorded in PhoenixManager as missing OAID support; otherwise the id arrives later
 * through OnSupport.
 */
package com.rennevik.phoenix.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.rennevik.phoenix.manager.PhoenixManager;

/**
 * 通过移动安全联盟 SDK 获取 oaid
 */
public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        int code = MdidSdkHelper.InitSdk(cxt, true, this);
        if (code != 0) {
            LogUtil.loge("getDeviceIds ErrorCode: " + code);
            PhoenixManager.setIsSupportOaid(false, code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Nothing is reported when the supplier or the listener is null, so in that case the
        // callback never fires.
        if (_supplier != null && _listener != null) {
            _listener.OnIdsAvalid(_supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
