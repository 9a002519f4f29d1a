/*
 * Wraps one progress dialog built with the "egsloadingdialog" style for a given Context. Show,
 * dismiss and status checks act only when that Context is an Activity still alive; for any other
 * Context they do nothing or return false.
 */
package com.rennevik.phoenix.util;

import android.app.Activity;
import android.content.Context;

import com.rennevik.phoenix.view.EGSProgressDialog;

public class DialogUtil {

    private EGSProgressDialog mProgressDialog;
    private Context mContext;

    public DialogUtil(Context mContext) {
        super();
        this.mContext = mContext;
        mProgressDialog = new EGSProgressDialog(mContext, RHelper.getStyleResIDByName(mContext, "egsloadingdialog"));
    }

    public void show() {
        // Showing on a finishing Activity is skipped. The isShowing check keeps repeated calls
        // from showing the dialog twice.
        if (mContext!=null&&mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            if (activity!=null&&!activity.isFinishing()) {
                //Dialog 显示
                if (mProgressDialog != null && !mProgressDialog.isShowing())
                    mProgressDialog.show();
            }
        }
    }

    public void dismiss() {
        if (mContext!=null&&mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            // Guarded by isDestroyed rather than isFinishing, so the dialog can still be closed
            // while its Activity is finishing.
            if (activity!=null&&!activity.isDestroyed()) {
                //Dialog 取消
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        }
    }

    public boolean isShowing() {

        if(mContext==null){
            return false;
        } else if (mContext instanceof Activity){
            Activity activity = (Activity)mContext;
            // True only for an Activity not yet destroyed whose dialog is currently showing.
            if(activity==null||activity.isDestroyed() || (mProgressDialog == null) || (!mProgressDialog.isShowing())){
                return false;
            }
            return true;

        } else {
            return false;
        }
    }
}
