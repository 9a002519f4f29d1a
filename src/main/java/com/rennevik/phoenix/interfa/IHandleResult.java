/*
 * Lets an implementer receive a result packaged as an Android Message.
 */
package com.rennevik.phoenix.interfa;

import android.os.Message;

public interface IHandleResult {

    void postResult(Message msg);
}
