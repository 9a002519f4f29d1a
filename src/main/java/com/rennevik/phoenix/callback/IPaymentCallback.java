/*
 * Payment result listener with separate success, failure and cancel notifications.
 */
package com.rennevik.phoenix.callback;

public interface IPaymentCallback {

    void onSuccess();

    void onFail();

    void onCancel();
}
