/*
 * Dialog in the caller's theme whose content view is the layout resource found by the name
 * phoenix_view_loading.
 */
package com.rennevik.phoenix.view;

import android.app.Dialog;
import android.content.Context;

import com.rennevik.phoenix.util.RHelper;

public class EGSProgressDialog extends Dialog {

	public EGSProgressDialog(Context context, int theme) {
		super(context, theme);
		setContentView(RHelper.getLayoutResIDByName(context, "phoenix_view_loading"));
	}

}
