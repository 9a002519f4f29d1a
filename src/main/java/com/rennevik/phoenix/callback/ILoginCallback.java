/*
 * Reports a login outcome: a map of result values on success, or a failure message.
 */
package com.rennevik.phoenix.callback;

import java.util.HashMap;

public interface ILoginCallback {

    void onSuccess(HashMap<String, Object> params);

    void onFailed(String message);
}
