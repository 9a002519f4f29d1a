/*
 * Delivers a key-to-object map to the caller; IAPManager puts server results under the key data.
 */
package com.rennevik.phoenix.callback;

import java.util.HashMap;

public interface IUICallback {

    void updateUI(HashMap<String, Object> params);
}
