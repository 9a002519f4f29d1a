/*
 * Sizes and places the login panel's child views for the current screen, all inside the
 * constructor. It first sets the root layout's width to the fraction W_login/W of the screen
 * width, and its height to that width times the inherited scale. It then finds each child by name
 * through the activity and passes it to ScreenUtils with its design size and offsets. Every call
 * gets the same root pixel size and the same W_login by H_login reference, so the root has to be
 * sized before any child. The object keeps no state of its own.
 */
package com.rennevik.phoenix.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rennevik.phoenix.BaseActivity;
import com.rennevik.phoenix.util.ScreenUtils;
import com.rennevik.phoenix.util.ViewSize;

public class LoginLayoutModel extends ViewModel {
	/**
	 * Being private, this constructor means a layout model can only be built with a context, a
	 * root layout and display metrics.
	 */
	private LoginLayoutModel(){}
	public LoginLayoutModel(Context mContext,RelativeLayout mRelativeLayout,DisplayMetrics dm){
		// The context must be a BaseActivity, because every child lookup below goes through its
		// findViewByName; any other context throws ClassCastException here.
		BaseActivity mBaseActivity = (BaseActivity)mContext;
		float ll_login_w_scale = ViewSize.W_login/ViewSize.W;
		ScreenUtils util = new ScreenUtils();
		// The cast needs the root's parent to be a LinearLayout, and the params object is changed
		// in place.
		android.widget.LinearLayout.LayoutParams mLayoutParams = (android.widget.LinearLayout.LayoutParams)mRelativeLayout.getLayoutParams();
		mLayoutParams.width = (int)(dm.widthPixels * ll_login_w_scale);
		// The height follows from the width through the ratio scale, and the int cast truncates: a
		// root width of 700 gives 700 * 1.0693878 = 748.57, so the height becomes 748.
		mLayoutParams.height = (int)(mLayoutParams.width*scale);
		
		// These pixel sizes are the reference passed to each ScreenUtils call below.
		int ll_login_root_w = mLayoutParams.width;
		int ll_login_root_h = mLayoutParams.height;
		
		View v_logo = mBaseActivity.findViewByName("v_logo");
		util.reset(dm, v_logo, 
				ViewSize.W_login, ViewSize.H_logo,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		
		
		
		RelativeLayout egs_login_rl_bg = (RelativeLayout)mBaseActivity.findViewByName("egs_login_rl_bg");
		util.resetLinearLayout(dm, egs_login_rl_bg,
				ViewSize.W_login, ViewSize.H_login,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		
		
		// Only the background is passed to reset; the EditText inside it gets just a text size at
		// the next step.
		View com_egs_login_username_bg = mBaseActivity.findViewByName("com_egs_login_username_bg");
		util.reset(dm,com_egs_login_username_bg,
				ViewSize.W_login_username_bg,ViewSize.H_login_username_bg,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_username_bg,
				ViewSize.W_login, ViewSize.H_login);
		
		EditText egs_login_et_username = (EditText)mBaseActivity.findViewByName("egs_login_et_username");
		util.resetTextSize(mContext, dm, egs_login_et_username, ViewSize.S_login_username);
		
		
		View com_egs_login_password_bg = mBaseActivity.findViewByName("com_egs_login_password_bg");
		util.reset(dm,com_egs_login_password_bg, 
				ViewSize.W_login_username_bg,ViewSize.H_login_username_bg,
				ll_login_root_w, ll_login_root_h, 
				ViewSize.ZORE, ViewSize.T_login_password_bg,
				ViewSize.W_login, ViewSize.H_login);
		
		EditText egs_login_et_password = (EditText)mBaseActivity.findViewByName("egs_login_et_password");
		util.resetTextSize(mContext, dm, egs_login_et_password, ViewSize.S_login_username);
		
		
		// This button passes zero width and height, and it is the only child here with a non-zero
		// left offset, L_login_forget_button.
		Button egs_login_button_forgotpsw = (Button)mBaseActivity.findViewByName("egs_login_button_forgotpsw");
		util.reset(dm, egs_login_button_forgotpsw, 
				ViewSize.ZORE, ViewSize.ZORE, 
				ll_login_root_w, ll_login_root_h,
				ViewSize.L_login_forget_button, ViewSize.T_login_forget_button,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_login_button_forgotpsw, ViewSize.S_login_forget_button);
		
		Button egs_login_button_login = (Button)mBaseActivity.findViewByName("egs_login_button_login");
		util.reset(dm, egs_login_button_login,
				ViewSize.W_long_button,ViewSize.H_long_button,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_button_login,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_login_button_login, ViewSize.S_long_button);
		
		// The register, quickplay and custom buttons pass zero size and zero left offset and
		// differ only in their top offset; all three share the forgot button's text size.
		Button egs_login_button_register = (Button)mBaseActivity.findViewByName("egs_login_button_register");
		util.reset(dm, egs_login_button_register, 
				ViewSize.ZORE,ViewSize.ZORE,
				ll_login_root_w,ll_login_root_h,
				ViewSize.ZORE,ViewSize.T_login_button_register,
				ViewSize.W_login,ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_login_button_register, ViewSize.S_login_forget_button);
		
		Button egs_login_button_quickplay = (Button)mBaseActivity.findViewByName("egs_login_button_quickplay");
		util.reset(dm,egs_login_button_quickplay,
				ViewSize.ZORE, ViewSize.ZORE,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_button_quickplay,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_login_button_quickplay, ViewSize.S_login_forget_button);
		
		Button com_egs_login_button_custom = (Button)mBaseActivity.findViewByName("com_egs_login_button_custom");
		util.reset(dm, com_egs_login_button_custom,
				ViewSize.ZORE,ViewSize.ZORE,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE,ViewSize.T_login_button_custom,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, com_egs_login_button_custom, ViewSize.S_login_forget_button);
		
		
	}
}
