/*
 * Download listener: progress text updates, then a success or failure signal.
 */
package com.rennevik.phoenix.interfa;

public interface IUIInterface {

    void refershProgress(String progress);

    void downloadSuccess();

    void downloadFailed();
}
