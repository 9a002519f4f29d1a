/*
 * Callback pair for the exit prompt: onExit after confirming, onCancel after declining.
 */
package com.rennevik.phoenix.callback;

public interface IExitCallback {

    void onExit();

    void onCancel();
}
