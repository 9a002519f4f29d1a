/*
 * Receives an HTTP request's outcome: the response body on success, or an error message.
 */
package com.rennevik.phoenix.callback;

public interface IHttpCallback {

    void onSuccess(String result);

    void onFaild(String message);
}
