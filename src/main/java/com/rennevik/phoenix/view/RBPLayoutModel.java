/*
 * Fits the panel rooted at mRelativeLayout to the screen in its constructor, with the same steps
 * as the login model. The root width comes from the screen width and W_login/W, and its height
 * from the inherited scale. Each named child is then passed to ScreenUtils with its design size
 * and offsets. The background is given height H_RBP_login, while every call still uses the W_login
 * by H_login reference.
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

public class RBPLayoutModel extends ViewModel {
	private RBPLayoutModel(){}
	public RBPLayoutModel(Context mContext,RelativeLayout mRelativeLayout,DisplayMetrics dm){
		BaseActivity mBaseActivity = (BaseActivity)mContext;
		float ll_login_w_scale = ViewSize.W_login/ViewSize.W;
		ScreenUtils util = new ScreenUtils();
		// The cast needs the root's parent to be a LinearLayout, and the params object is changed
		// in place.
		android.widget.LinearLayout.LayoutParams mLayoutParams = (android.widget.LinearLayout.LayoutParams)mRelativeLayout.getLayoutParams();
		mLayoutParams.width = (int)(dm.widthPixels * ll_login_w_scale);
		// For example, a root width of 600 gives a height of (int)(600 * 1.0693878) = (int)641.63
		// = 641.
		mLayoutParams.height = (int)(mLayoutParams.width*scale);
		
		int ll_login_root_w = mLayoutParams.width;
		int ll_login_root_h = mLayoutParams.height;
		
		// Here the background is resized before the logo, which is the reverse of the login
		// model's order.
		RelativeLayout egs_rbp_rl_bg = (RelativeLayout)mBaseActivity.findViewByName("egs_rbp_rl_bg"); 
		util.resetLinearLayout(dm, egs_rbp_rl_bg,
				ViewSize.W_login,ViewSize.H_RBP_login,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		
		View v_logo = mBaseActivity.findViewByName("egs_rbp_v_logo");
		util.reset(dm, v_logo, 
				ViewSize.W_login, ViewSize.H_logo,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		EditText egs_rbp_et_phone = (EditText)mBaseActivity.findViewByName("egs_rbp_et_phone");
		util.reset(dm, egs_rbp_et_phone, 
				ViewSize.W_login_username_bg,ViewSize.H_register_edit_username, 
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_username_bg,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_rbp_et_phone, ViewSize.S_login_username);
		
		
		RelativeLayout egs_rbp_rl_usernamebg = (RelativeLayout)mBaseActivity.findViewByName("egs_rbp_rl_usernamebg");
		// The top offset is 8 less than the phone field's T_login_username_bg; the password field
		// below uses the same reduced offset.
		util.reset(dm, egs_rbp_rl_usernamebg, 
				ViewSize.W_login_username_bg,ViewSize.H_login_username_bg,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_username_bg-8,
				ViewSize.W_login, ViewSize.H_login);
		// The code field and the get-code button both pass zero left and top offsets and are sized
		// only.
		EditText egs_rbp_et_code = (EditText)mBaseActivity.findViewByName("egs_rbp_et_code");
		util.reset(dm, egs_rbp_et_code, 
				ViewSize.W_register_edit_username,ViewSize.H_register_edit_username,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_rbp_et_code, ViewSize.S_login_username);
		Button egs_rbp_button_getcode = (Button)mBaseActivity.findViewByName("egs_rbp_button_getcode");
		util.reset(dm, egs_rbp_button_getcode, 
				ViewSize.W_register_button_getcode,ViewSize.H_register_button_getcode,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE,ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		// The text size is the literal 20, not a ViewSize constant like the other children.
		util.resetTextSize(mContext, dm, egs_rbp_button_getcode, 20);
		
		
		EditText egs_rbp_et_password = (EditText)mBaseActivity.findViewByName("egs_rbp_et_password");
		util.reset(dm, egs_rbp_et_password, 
				ViewSize.W_login_username_bg,ViewSize.H_register_edit_username, 
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_username_bg-8,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_rbp_et_password, ViewSize.S_login_username);
		
		
		Button egs_rbp_button_confirm = (Button)mBaseActivity.findViewByName("egs_rbp_button_confirm");
		util.reset(dm, egs_rbp_button_confirm, 
				ViewSize.W_long_button, ViewSize.H_long_button,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_register_button_confirm,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_rbp_button_confirm, ViewSize.S_long_button);
		
		// This button takes the edit-field size W_login_username_bg by H_register_edit_username
		// rather than the long-button size, yet it gets the long-button text size.
		Button egs_rbp_button_autorgs = (Button)mBaseActivity.findViewByName("egs_rbp_button_autorgs");
		util.reset(dm, egs_rbp_button_autorgs, 
				ViewSize.W_login_username_bg, ViewSize.H_register_edit_username,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_register_button_autorgs,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_rbp_button_autorgs, ViewSize.S_long_button);
	}
}
