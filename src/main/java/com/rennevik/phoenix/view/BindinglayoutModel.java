/*
 * Sizes a panel and its child views to the real display. The panel width is the screen width times
 * W_login over ViewSize.W, and its height follows from the inherited scale. Those pixel sizes go
 * to ScreenUtils.reset along with each child's design size and offsets from ViewSize, and text
 * sizes go through resetTextSize. All work happens in the constructor, and the panel size must be
 * computed first because every later call uses it.
 */
package com.rennevik.phoenix.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevik.phoenix.BaseActivity;
import com.rennevik.phoenix.util.ScreenUtils;
import com.rennevik.phoenix.util.ViewSize;

public class BindinglayoutModel extends ViewModel{
	/**
	 * Hidden so the model can only be built with a context, root layout and metrics.
	 */
	private BindinglayoutModel(){
		
	}
	public BindinglayoutModel(Context context,RelativeLayout ll_login_root,DisplayMetrics dm){
		// The context must be a BaseActivity, because child views are looked up through its
		// findViewByName; any other context throws ClassCastException.
		BaseActivity activity = (BaseActivity) context;
		// ViewSize.W depends on the last screenStatus call: with W at 1280, a 2340-px-wide screen
		// gives 2340 × 463.75 / 1280 ≈ 847 px of panel width.
		float ll_login_w_scale = ViewSize.W_login/ViewSize.W; 
		ScreenUtils sc = new ScreenUtils();
		// The root must sit in a RelativeLayout; the params object is changed in place.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)ll_login_root.getLayoutParams();
		params.width = (int) (dm.widthPixels*ll_login_w_scale);
		// scale is inherited from ViewModel and fixes the panel's height-to-width ratio.
		params.height = (int) (params.width * scale);
		int ll_login_root_w = params.width;
		int ll_login_root_h = params.height;
		TextView egs_binding_tv_title = (TextView)activity.findViewByName("egs_binding_tv_title");
		sc.reset(dm, egs_binding_tv_title, ViewSize.W_bingding_text_title ,ViewSize.H_bingding_text_title ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_binding_text_title, 
				ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_binding_tv_title, ViewSize.S_login_username);
		TextView egs_binding_tv_right1 = (TextView)activity.findViewByName("egs_binding_tv_right1");
		sc.reset(dm, egs_binding_tv_right1, ViewSize.W_binding_text_right1 ,ViewSize.H_binding_text_right1 ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_binding_text_right1, 
				ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_binding_tv_right1, ViewSize.S_binding_text_right1);
		
		RelativeLayout egs_binding_rl_codebg =(RelativeLayout)activity.findViewByName("egs_binding_rl_codebg");
		sc.reset(dm, egs_binding_rl_codebg, ViewSize.W_login_username_bg ,ViewSize.H_login_username_bg ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_binding_username_bg, 
				ViewSize.W_login, ViewSize.H_login);
		EditText egs_binding_et_phone = (EditText)activity.findViewByName("egs_binding_et_phone");
		// This field uses zero left and top offsets, unlike the background above it.
		sc.reset(dm, egs_binding_et_phone, ViewSize.W_register_edit_username ,ViewSize.H_register_edit_username ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.ZORE, 
				ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_binding_et_phone, ViewSize.S_login_username);
		
		Button egs_binding_button_getcode = (Button)activity.findViewByName("egs_binding_button_getcode");
		sc.reset(dm, egs_binding_button_getcode, ViewSize.W_register_button_getcode ,ViewSize.H_register_button_getcode ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.ZORE, 
				ViewSize.W_login, ViewSize.H_login);
		// Uses a literal text size of 20 instead of a ViewSize field.
		sc.resetTextSize(context,dm, egs_binding_button_getcode, 20);
		
		EditText egs_binding_et_code = (EditText)activity.findViewByName("egs_binding_et_code");
		// Reuses the background width with the edit-field height.
		sc.reset(dm, egs_binding_et_code, ViewSize.W_login_username_bg ,ViewSize.H_register_edit_username ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_binding_edit_code, 
				ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_binding_et_code, ViewSize.S_login_username);
		Button egs_binding_button_bind = (Button)activity.findViewByName("egs_binding_button_bind");
		sc.reset(dm, egs_binding_button_bind, ViewSize.W_long_button ,ViewSize.H_long_button ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_binding_button_binding, 
				ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_binding_button_bind, ViewSize.S_long_button);
		Button egs_binding_button_latter = (Button)activity.findViewByName("egs_binding_button_latter");
		sc.reset(dm, egs_binding_button_latter, ViewSize.W_long_button ,ViewSize.H_long_button ,
				ll_login_root_w, ll_login_root_h, ViewSize.ZORE, ViewSize.T_binding_button_latter, 
				ViewSize.W_login, ViewSize.H_login);
		sc.resetTextSize(context,dm, egs_binding_button_latter, ViewSize.S_long_button);
	}
}
