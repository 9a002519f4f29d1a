/*
 * Holds mutable static design sizes for a set of screens, expressed against a reference screen of
 * W by H (1280 by 720 in landscape). Layout models divide these values by W, or by the panel
 * design size, to scale views to the real display. screenStatus swaps W and H to match the current
 * orientation, so it has to run before any ratio against W is taken. px2sp converts pixels to
 * scaled pixels.
 */
package com.rennevik.phoenix.util;

import android.content.Context;
import android.content.res.Configuration;

public class ViewSize {
	public static boolean isChange = false;
	/**
	 * Reference screen width and height; screenStatus swaps them in place, so their values depend
	 * on the last orientation it handled.
	 */
	public static  float W = 1280f;
	public static  float H = 720f;
	public static  int ZORE = 0;

	/**
	 * Design size of the panel the other sizes are laid out in; models take W_login / W as the
	 * panel's share of the real screen width.
	 */
	public static  float W_login = 463.75f;
	public static  float H_login = 450.5f;
	public static  float H_FPS_login = 463.75f;
	public static  float H_RBP_login = 463.5f;
	public static  float H_Top = 125.5f;
	public static  float W_logo= 227.5f;
	public static  float H_logo= 120f; 
	public static  int T_logo = 0;
	public static  float W_login_username_bg = 400.25f;
	public static  float H_login_username_bg =46.25f;
	public static  int T_login_username_bg = 28;
	public static  float W_login_usericon =27f;
	public static  float H_login_usericon =27f;
	public static  float W_login_username_line =2.25f;
	public static  float H_login_username_line =18f;
	public static  float S_login_username =24f;
	public static  int T_login_password_bg = 24;
	public static  float W_login_pswicon =27f;
	public static  float H_login_pswicon =27f; 
	public static  float W_login_forget_button =128.5f;
	public static  float H_login_forget_button =29.5f; 
	public static  int T_login_forget_button = 24;
	public static  int L_login_forget_button = 300;
	public static  float S_login_forget_button =23f;
	public static  float W_long_button = 400.25f;
	public static  float H_long_button =45.25f;
	public static  float S_long_button =23f;
	public static  int T_login_button_login = 32;
	public static  int T_login_button_register = 22;
	public static  int T_login_button_quickplay = 178;
	public static  int T_login_button_custom = 18;
	public static  float W_register_edit_username =265.25f;
	public static  float H_register_edit_username =46.25f; 
	public static  int T_register_username_bg = 18; 
	public static  float W_register_button_getcode =120.25f;
	public static  float H_register_button_getcode =42.25f; 
	public static  int T_register_edit_code = 18;
	public static  int T_register_edit_psw = 120;
	public static  int T_register_button_confirm = 26;
	public static  int T_register_button_autorgs = 408;
	public static  float H_findpass_text_tips = 36.5f;
	public static  int T_findpass_text_tips = 265;
	public static  int T_findpass_edit_newpsw = 114;
	public static  int T_findpass_edit_confirmpsw = 162;
	public static  int T_findpass_button_confirmp = 35;
	public static  float W_bingding_text_title = 380.25f;
	public static  float H_bingding_text_title = 46.25f;
	public static  int T_bingding_text_title = 80;
	public static  int T_binding_text_title = 80;
	public static  float W_binding_text_right1 = 463.75f;
	public static  float H_binding_text_right1 = 40.25f; 
	public static  float S_binding_text_right1 = 20f;
	public static  int T_binding_text_right1 = 120;
	public static  int T_binding_username_bg = 180;
	public static  int T_binding_edit_code = 250;
	public static  int T_binding_button_binding = 350;
	public static  int T_binding_button_latter = 425;
	
	/**
	 * Divides by the font scale and adds 0.5 before truncating, which rounds non-negative results
	 * to the nearest integer: 45 px at scaledDensity 2 gives 22.5 + 0.5 = 23.
	 */
	public static int px2sp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}
	
	public static void screenStatus(Context context){
		if(
		context.getResources().getConfiguration().orientation
		== Configuration.ORIENTATION_PORTRAIT)
    	{
			// Swaps only when W is not already the portrait width, so repeated calls keep 720 by
			// 1280; this relies on W and H still holding the pair 720 and 1280.
			if(W != 720){
				float temp = W;
				W = H;
				H = temp;
			}
    	}else if(context.getResources().getConfiguration().orientation
    			== Configuration.ORIENTATION_LANDSCAPE)
    	{
    		// Mirror of the portrait case, restoring 1280 by 720; any other orientation value
    		// leaves W and H unchanged.
    		if(W != 1280){
				float temp = W;
				W = H;
				H = temp;
			}
    	}
	}

}
