/*
 * Fits the register panel's children to the screen in its constructor. It sizes ll_register from
 * the screen width and the inherited scale, then passes each named child, with its design size and
 * offsets, to ScreenUtils. The username and password rows each resize a background, an icon and a
 * line, while the EditTexts themselves get only a text size.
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

public class RegisterLayoutModel extends ViewModel {
	private RegisterLayoutModel(){}
	public RegisterLayoutModel(Context mContext,RelativeLayout ll_register,DisplayMetrics dm){
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		BaseActivity mBaseActivity = (BaseActivity)mContext;
		float ll_login_w_scale = ViewSize.W_login/ViewSize.W;
		ScreenUtils util = new ScreenUtils();
		// Unlike the other two models, this one casts to RelativeLayout.LayoutParams, so
		// ll_register's parent must be a RelativeLayout.
		android.widget.RelativeLayout.LayoutParams mLayoutParams = (android.widget.RelativeLayout.LayoutParams)ll_register.getLayoutParams();
		mLayoutParams.width = (int)(dm.widthPixels * ll_login_w_scale);
		// For example, a root width of 500 gives a height of (int)(500 * 1.0693878) = (int)534.69
		// = 534.
		mLayoutParams.height = (int)(mLayoutParams.width*scale);
		
		int ll_login_root_w = mLayoutParams.width;
		int ll_login_root_h = mLayoutParams.height;
		
		View egs_register_rl_usernamebg = mBaseActivity.findViewByName("egs_register_rl_usernamebg");
		util.reset(dm, egs_register_rl_usernamebg, 
				ViewSize.W_login_username_bg,ViewSize.H_login_username_bg,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_username_bg,
				ViewSize.W_login, ViewSize.H_login);
		
		// The icon and the line below it pass zero offsets and are sized only.
		View com_egs_register_user_icon = mBaseActivity.findViewByName("com_egs_register_user_icon");
		util.reset(dm, com_egs_register_user_icon, 
				ViewSize.W_login_usericon,ViewSize.H_login_usericon,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		
		View egs_register_v_username_line =  mBaseActivity.findViewByName("egs_register_v_username_line");
		util.reset(dm, egs_register_v_username_line, 
				ViewSize.W_login_username_line,ViewSize.H_login_username_line,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		EditText egs_register_et_username = (EditText)mBaseActivity.findViewByName("egs_register_et_username");
		util.resetTextSize(mContext, dm, egs_register_et_username, ViewSize.S_login_username);
		
		View egs_register_rl_pswbg = mBaseActivity.findViewByName("egs_register_rl_pswbg");
		util.reset(dm, egs_register_rl_pswbg, 
				ViewSize.W_login_username_bg,ViewSize.H_login_username_bg,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_password_bg,
				ViewSize.W_login, ViewSize.H_login);
		
		View com_egs_register_psw_icon = mBaseActivity.findViewByName("com_egs_register_psw_icon");
		util.reset(dm, com_egs_register_psw_icon, 
				ViewSize.W_login_pswicon,ViewSize.H_login_pswicon,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		
		
		View egs_register_v_psw_line =  mBaseActivity.findViewByName("egs_register_v_psw_line");
		util.reset(dm, egs_register_v_psw_line, 
				ViewSize.W_login_username_line,ViewSize.H_login_username_line,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.ZORE,
				ViewSize.W_login, ViewSize.H_login);
		
		EditText egs_register_et_password = (EditText)mBaseActivity.findViewByName("egs_register_et_password");
		util.resetTextSize(mContext, dm, egs_register_et_password, ViewSize.S_login_username);
		
		// The confirm and rbp buttons reuse the login model's top offsets, T_login_button_login
		// and T_login_button_register.
		Button egs_register_button_confirm = (Button)mBaseActivity.findViewByName("egs_register_button_confirm");
		util.reset(dm, egs_register_button_confirm, 
				ViewSize.W_long_button, ViewSize.H_long_button,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_button_login,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_register_button_confirm, ViewSize.S_long_button);
		
		
		Button egs_register_button_rbp = (Button)mBaseActivity.findViewByName("egs_register_button_rbp");
		util.reset(dm, egs_register_button_rbp, 
				ViewSize.W_long_button, ViewSize.H_long_button,
				ll_login_root_w, ll_login_root_h,
				ViewSize.ZORE, ViewSize.T_login_button_register,
				ViewSize.W_login, ViewSize.H_login);
		util.resetTextSize(mContext, dm, egs_register_button_rbp, ViewSize.S_long_button);
	}
}
