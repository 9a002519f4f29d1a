/*
 * Scales a panel and its views to the display in a single constructor. The panel width is the
 * screen width times W_login over ViewSize.W, and its height follows from the inherited scale.
 * Those pixel sizes feed every ScreenUtils call that sizes a logo area, a background, several edit
 * fields and two buttons. Each view gets its design size and offsets from ViewSize, and text sizes
 * go through resetTextSize.
 */
package com.rennevik.phoenix.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rennevik.phoenix.BaseActivity;
import com.rennevik.phoenix.util.ScreenUtils;
import com.rennevik.phoenix.util.ViewSize;

public class FindPassLayoutModel extends ViewModel{
	/**
	 * Private so every instance goes through the sizing constructor.
	 */
	private FindPassLayoutModel(){
		
	}
	public FindPassLayoutModel(Context context,RelativeLayout rl_bg,DisplayMetrics dm){
		// The context must be a BaseActivity for the name lookups below.
		BaseActivity activity = (BaseActivity) context;
		float ll_login_w_scale = ViewSize.W_login/ViewSize.W; 
		ScreenUtils sc = new ScreenUtils();
		// rl_bg's parent must be a LinearLayout, or this cast throws; the params are edited in
		// place rather than reassigned.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)rl_bg.getLayoutParams();
		params.width = (int) (dm.widthPixels*ll_login_w_scale);
		// Height tracks width at the ratio held by the scale field inherited from ViewModel.
		params.height = (int) (params.width * scale);
		int ll_login_root_w = params.width;
		int ll_login_root_h = params.height;
		View v_logo = activity.findViewByName("egs_findpass_v_logo");
		// The logo area spans the full panel design width at zero offsets.
		sc.reset(dm, v_logo, ViewSize.W_login, ViewSize.H_logo,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.ZORE
				, ViewSize.W_login, ViewSize.H_login);
		RelativeLayout egs_rbp_rl_bg = (RelativeLayout)activity.findViewByName("egs_findpass_rl_bg");
		// This background is sized with resetLinearLayout instead of reset, using the whole panel
		// design size as its own.
		sc.resetLinearLayout(dm, egs_rbp_rl_bg, ViewSize.W_login, ViewSize.H_login,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.ZORE
				, ViewSize.W_login, ViewSize.H_login);
		RelativeLayout egs_findpass_rl_usernamebg = (RelativeLayout)activity.findViewByName("egs_findpass_rl_usernamebg");
		// Uses the top offset T_register_edit_code, which is 18.
		sc.reset(dm, egs_findpass_rl_usernamebg, ViewSize.W_login_username_bg, ViewSize.H_login_username_bg,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_register_edit_code
				, ViewSize.W_login, ViewSize.H_login);
		EditText egs_findpass_et_code = (EditText)activity.findViewByName("egs_findpass_et_code");
		sc.reset(dm, egs_findpass_et_code, ViewSize.W_register_edit_username, ViewSize.H_register_edit_username,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.ZORE
				, ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_findpass_et_code, ViewSize.S_login_username);
		Button egs_findpass_button_getcode = (Button)activity.findViewByName("egs_findpass_button_getcode");
		sc.reset(dm, egs_findpass_button_getcode, ViewSize.W_register_button_getcode, ViewSize.H_register_button_getcode,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.ZORE
				, ViewSize.W_login, ViewSize.H_login);
		// Uses a fixed text size of 20 rather than a ViewSize constant.
		sc.resetTextSize(context,dm, egs_findpass_button_getcode, 20);
		EditText egs_findpass_et_phone = (EditText)activity.findViewByName("egs_findpass_et_phone");
		// This field and both fields after it share the same width and height and the
		// T_register_username_bg offset of 18.
		sc.reset(dm, egs_findpass_et_phone, ViewSize.W_login_username_bg, ViewSize.H_register_edit_username,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_register_username_bg
				, ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_findpass_et_phone, ViewSize.S_login_username);
		EditText egs_findpass_et_newpsw = (EditText)activity.findViewByName("egs_findpass_et_newpsw");
		sc.reset(dm, egs_findpass_et_newpsw, ViewSize.W_login_username_bg, ViewSize.H_register_edit_username,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_register_username_bg
				, ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_findpass_et_newpsw, ViewSize.S_login_username);
		EditText egs_findpass_et_confirmpsw = (EditText)activity.findViewByName("egs_findpass_et_confirmpsw");
		sc.reset(dm, egs_findpass_et_confirmpsw, ViewSize.W_login_username_bg, ViewSize.H_register_edit_username,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_register_username_bg
				, ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_findpass_et_confirmpsw, ViewSize.S_login_username);
		Button egs_findpass_button_confirm = (Button)activity.findViewByName("egs_findpass_button_confirm");
		sc.reset(dm, egs_findpass_button_confirm, ViewSize.W_long_button, ViewSize.H_long_button,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_findpass_button_confirmp
				, ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_findpass_button_confirm, ViewSize.S_long_button);
	}

}
