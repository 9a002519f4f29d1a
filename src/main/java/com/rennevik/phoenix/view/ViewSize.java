/*
 * Keeps a shared pair of reference dimensions, W and H, and a long table of fixed numbers grouped
 * by the prefixes H_, L_, R_, S_, T_ and W_, all static so that any class can read them without an
 * instance. The only mutable state is W, H and isChange. Within this class, screenStatus is the
 * single method that rewrites W and H, swapping them so that W agrees with the current
 * Configuration orientation. px2sp is separate from that state: it turns a pixel value into a
 * whole scaled-pixel count using the display metrics of the given Context. The prefixed constants
 * are final and never follow orientation, so only W and H do, and those two reflect the device
 * only after screenStatus has run for the current configuration; until then they stay 1280 and
 * 720.
 */
package com.rennevik.phoenix.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 登录，注册的相关控件的尺寸定义，用于控制横竖屏时的状态切换。
 */
public class ViewSize {

    /**
     * A float zero; javac copies it into each use as 0.0f, so a test such as x == ZERO is a float
     * comparison.
     */
    public static final float ZERO = 0;

    /**
     * Public static flag that starts false; screenStatus and px2sp do not consult it, so its value
     * is whatever other classes set.
     */
    public static boolean isChange = false;


    /**
     * W and H start as the landscape pair 1280 by 720 and are not final, so screenStatus can swap
     * them in place; its checks assume that between them they always hold exactly these two
     * numbers.
     */
    public static float W = 1280;               //默认宽
    public static float H = 720;                //默认高

    /**
     * Reads the orientation from the Context's Configuration and swaps W and H when they disagree
     * with it: portrait expects W to be 720, landscape expects 1280. Trace: from W=1280, H=720 a
     * portrait call swaps to W=720, H=1280; a second portrait call sees W==720 and changes
     * nothing; a later landscape call sees W!=1280 and swaps back. Any other orientation value,
     * such as ORIENTATION_UNDEFINED, matches neither branch and leaves both fields as they were.
     */
    public static void screenStatus(Context context) {
        Resources mResources = context.getResources();
        Configuration mConfiguration = mResources.getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Only W is tested, against a fixed 720 rather than against H, which is what makes a
            // repeat call harmless. If W held some other value, say 1000, every portrait call
            // would swap again and W would alternate between 1000 and H.
            if (W != 720) {                                    //竖屏，检查 H、W 属性是否为竖屏
                // temp keeps the old W, because W is overwritten on the next line before H can
                // take that value.
                float temp = W;
                W = H;
                H = temp;
            }
        }else if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Mirror of the portrait branch: the same three-step swap turns W=720, H=1280 back
            // into 1280 and 720.
            if (W != 1280) {                                //横屏，检查 H、W 属性是否为横屏
                float temp = W;
                W = H;
                H = temp;
            }
        }
    }


    /**
     * Divides by DisplayMetrics.scaledDensity, which folds in the user's font-size setting, then
     * adds 0.5 and casts to int, so non-negative results round to nearest. Example: 45 px at
     * scaledDensity 2.0 gives 22.5 + 0.5 = 23.0, returning 23; 30 px gives 15.5, returning 15. The
     * cast truncates toward zero, so -3 px at 1.0 gives -2.5 and returns -2. A quotient outside
     * int range becomes Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public static int px2sp(Context context, float pxValue) {
        return (int) (0.5F + pxValue / context.getResources().getDisplayMetrics().scaledDensity);
    }


    /**
     * Every constant from here to the end is static final and set from a literal, so javac copies
     * its value into each class that reads it; after changing one, recompile those callers or they
     * keep the old number. All H_ members are float, and screenStatus does not touch them, so they
     * are the same in both orientations.
     */
    public static final float H_account_item = 100;
    public static final float H_account_left = 46;
    public static final float H_account_right = 33;
    public static final float H_agree_protocol_text = 39;
    public static final float H_bind_verification_code_edittext = 35;
    public static final float H_binding_button = 90;
    public static final float H_binding_edit = 95;
    public static final float H_binding_phone_background = 59;
    public static final float H_binding_phone_edit = 59;
    public static final float H_binding_phone_latter_button = 57;
    public static final float H_binding_phone_now_button = 57;
    public static final float H_binding_phone_point_one = 26;
    public static final float H_binding_phone_point_text = 30;
    public static final float H_binding_phone_point_text_two = 30;
    public static final float H_binding_phone_point_two = 26;
    public static final float H_binding_phone_send_sms_button = 39;
    public static final float H_binding_phone_sms_background = 59;
    public static final float H_binding_phone_sms_edit = 59;
    public static final float H_binding_phone_sms_icon_view = 15;
    public static final float H_binding_phone_text = 57;
    public static final float H_binding_phone_view = 23;
    public static final float H_changePassw_button = 95;
    public static final float H_changePassw_edit = 90;
    public static final float H_content_edit = 250;
    public static final float H_dialog = 216;
    public static final float H_exit = 237;
    public static final float H_exit_back_button = 53;
    public static final float H_exit_confirm_button = 53;
    public static final float H_exit_content_text = 40;
    /**
     * Fractional values such as 328.8f need the f suffix, because a bare decimal literal is a
     * double and cannot be assigned to a float field without a cast.
     */
    public static final float H_exit_image = 328.8f;
    public static final float H_exit_title_text = 45;
    /**
     * H_find, H_login and H_register all hold 524, just as W_find, W_login and W_register all hold
     * 490 further down; editing one of these without the other two makes the three sets of sizes
     * differ.
     */
    public static final float H_find = 524;
    public static final float H_find_back_button = 32;
    public static final float H_find_back_text = 32;
    public static final float H_find_customer_back_button = 45;
    public static final float H_find_customer_button = 45;
    public static final float H_find_customer_talk_to_layout = 100;
    public static final float H_find_ok_button = 57;
    public static final float H_find_password_text = 35;
    public static final float H_find_phone_background = 59;
    public static final float H_find_phone_edit = 59;
    public static final float H_find_phone_icon_button = 23;
    public static final float H_find_text_icon_button = 28.6f;
    public static final float H_find_username_background = 59;
    public static final float H_find_username_edit = 59;
    public static final float H_find_username_icon_button = 23;
    public static final float H_find_verification_code_background = 72;
    public static final float H_find_verification_code_button = 72;
    public static final float H_find_verification_code_edit = 48;
    public static final float H_gamelist_button = 70;
    public static final float H_gamelist_icon = 150;
    public static final float H_gamelist_page = 280;
    public static final float H_left_line = 1;
    public static final float H_login = 524;
    public static final float H_login_button = 57;
    public static final float H_login_image = 58;
    public static final float H_loss_password_button = 18;
    public static final float H_loss_password_click_button = 48;
    public static final float H_ouath_text = 30;
    public static final float H_password_background = 59;
    public static final float H_password_edit = 59;
    public static final float H_password_icon_view = 20;
    public static final float H_password_text = 48;
    public static final float H_qq_button = 45;
    public static final float H_rbp_agree_protocol_text = 39;
    public static final float H_rbp_back_button = 32;
    public static final float H_rbp_back_text = 32;
    public static final float H_rbp_by_username_button = 45;
    public static final float H_rbp_confirm_button = 57;
    public static final float H_rbp_password_background = 59;
    public static final float H_rbp_password_edit = 59;
    public static final float H_rbp_password_icon_view = 20;
    public static final float H_rbp_send_sms_button = 39;
    public static final float H_rbp_sms_background = 59;
    public static final float H_rbp_sms_edit = 59;
    public static final float H_rbp_sms_icon_view = 15;
    public static final float H_record_button = 75;
    public static final float H_register = 524;
    public static final float H_register_agreement_check = 39.6f;
    public static final float H_register_back_button = 32;
    public static final float H_register_back_text = 32;
    public static final float H_register_button = 45;
    public static final float H_register_by_phone_button = 45;
    public static final float H_register_confirm_button = 57;
    public static final float H_remember_password_check = 38;
    public static final float H_rgs_username_background = 59;
    public static final float H_right_line = 1;
    public static final float H_share_button = 70;
    public static final float H_showlist_button = 100;
    public static final float H_submit_button = 95;
    public static final float H_user_list_button = 14;
    public static final float H_user_list_click_button = 18;
    public static final float H_userinfo_layout = 110;
    public static final float H_userlist_background = 160;
    public static final float H_userlist_item = 52.8f;
    public static final float H_userlist_listview = 276.8f;
    public static final float H_username_background = 59;
    public static final float H_username_edit = 59;
    public static final float H_username_icon_view = 23;
    public static final float H_username_text = 48;
    public static final float H_wechat_button = 44;
    public static final float H_weibo_button = 45;


    /**
     * The L_ group mixes types: L_account_left and L_submit_button are float and the rest are int.
     * Division between ints truncates, so L_binding_phone_edit / 5 is 16, while the same division
     * with a float operand gives 16.4; a single float operand promotes the whole expression.
     */
    public static final float L_account_left = 36;
    public static final int L_agree_protocol_text = 41;
    public static final int L_bind_verification_code_edittext = 33;
    public static final int L_binding_phone_background = 41;
    public static final int L_binding_phone_edit = 82;
    public static final int L_binding_phone_latter_button = 44;
    public static final int L_binding_phone_now_button = 44;
    public static final int L_binding_phone_point_one = 44;
    public static final int L_binding_phone_point_text = 76;
    public static final int L_binding_phone_point_text_two = 292;
    public static final int L_binding_phone_point_two = 260;
    public static final int L_binding_phone_send_sms_button = 312;
    public static final int L_binding_phone_sms_background = 41;
    public static final int L_binding_phone_sms_edit = 82;
    public static final int L_binding_phone_sms_icon_view = 64;
    public static final int L_binding_phone_text = 44;
    public static final int L_binding_phone_view = 62;
    public static final int L_exit_back_button = 261;
    public static final int L_exit_confirm_button = 45;
    public static final int L_exit_content_text = 45;
    public static final int L_exit_title_text = 160;
    public static final int L_find_back_button = 41;
    public static final int L_find_back_text = 80;
    public static final int L_find_customer_back_button = 324;
    public static final int L_find_customer_button = 324;
    public static final int L_find_customer_talk_to_layout = 35;
    public static final int L_find_ok_button = 44;
    public static final int L_find_password_text = 380;
    public static final int L_find_phone_background = 41;
    public static final int L_find_phone_edit = 82;
    public static final int L_find_phone_icon_button = 64;
    public static final int L_find_text_icon_button = 65;
    public static final int L_find_username_background = 41;
    public static final int L_find_username_edit = 82;
    public static final int L_find_username_icon_button = 62;
    public static final int L_find_verification_code_background = 29;
    public static final int L_find_verification_code_button = 328;
    public static final int L_find_verification_code_edit = 100;
    public static final int L_left_line = 44;
    public static final int L_login_button = 44;
    public static final int L_login_image = 139;
    public static final int L_loss_password_click_button = 298;
    public static final int L_losss_password_button = 408;
    public static final int L_ouath_text = 170;
    public static final int L_password_background = 41;
    public static final int L_password_edit = 82;
    public static final int L_password_icon_view = 64;
    public static final int L_password_text = 78;
    public static final int L_qq_button = 100;
    public static final int L_rbp_agree_protocol_text = 41;
    public static final int L_rbp_back_button = 41;
    public static final int L_rbp_back_text = 80;
    public static final int L_rbp_by_username_button = 324;
    public static final int L_rbp_confirm_button = 44;
    public static final int L_rbp_password_background = 41;
    public static final int L_rbp_password_edit = 82;
    public static final int L_rbp_password_icon_view = 64;
    public static final int L_rbp_send_sms_button = 312;
    public static final int L_rbp_sms_background = 41;
    public static final int L_rbp_sms_edit = 82;
    public static final int L_rbp_sms_icon_view = 64;
    public static final int L_register_agreement_check = 29;
    public static final int L_register_back_button = 41;
    public static final int L_register_back_text = 80;
    public static final int L_register_button = 324;
    public static final int L_register_by_phone_button = 324;
    public static final int L_register_confirm_button = 44;
    public static final int L_remember_password_check = 33;
    public static final int L_rgs_username_background = 41;
    public static final int L_right_line = 321;
    /**
     * Float among int neighbours: assigning it to an int variable needs an explicit cast, whereas
     * the int members widen to float without one.
     */
    public static final float L_submit_button = 85;
    public static final int L_user_list_button = 404;
    public static final int L_userlist_background = 41;
    public static final int L_userlist_icon = 33;
    public static final int L_username_background = 41;
    public static final int L_username_edit = 82;
    public static final int L_username_icon_view = 62;
    public static final int L_username_text = 55;
    public static final int L_wechat_button = 44;
    public static final int L_weibo_button = 156;


    /**
     * The only member under R_; it is float, so it combines with W and H without any cast.
     */
    public static final float R_account_left = 46;


    /**
     * S_ members are float except S_rbp_back_button, which is int; this class applies no unit
     * conversion to them, and px2sp is its only conversion helper.
     */
    public static final float S_account_text = 32;
    public static final float S_binding_button = 34;
    public static final float S_binding_phone_send_sms_button = 20;
    public static final float S_binding_phone_sms_edit = 20;
    public static final float S_button_text = 28;
    public static final float S_changePassw_button = 36;
    public static final float S_changePassw_text = 32;
    public static final float S_customer_button_text = 34;
    public static final float S_find_customer_text = 22;
    public static final float S_find_username_text = 24;
    public static final float S_gamelist_button = 34;
    public static final float S_gamelist_name_text = 42;
    public static final float S_gamelist_normal_text = 30;
    public static final float S_normal_text = 30;
    /**
     * int where its S_ neighbours are float; S_button_text and S_small_button hold the same 28 as
     * float, so switching between them keeps the value but changes the static type.
     */
    public static final int S_rbp_back_button = 28;
    public static final float S_rbp_send_sms_button = 20;
    public static final float S_rbp_sms_edit = 20;
    public static final float S_register_agreement_text = 22;
    public static final float S_register_back_text = 22;
    public static final float S_register_by_phone_button = 20;
    public static final float S_share_button = 28;
    public static final float S_small_button = 28;
    public static final float S_tabs_text = 24;
    public static final float S_title_text = 32;
    public static final float S_username_text = 24;


    /**
     * Every T_ member is int, so integer division truncates: T_find_password_text / 2 is 127, not
     * 127.5, unless the other operand is a float such as W or H.
     */
    public static final int T_agree_protocol_text = 276;
    public static final int T_bind_verification_code_edittext = 255;
    public static final int T_binding_phone_background = 200;
    public static final int T_binding_phone_edit = 200;
    public static final int T_binding_phone_latter_button = 430;
    public static final int T_binding_phone_now_button = 355;
    public static final int T_binding_phone_point_one = 158;
    public static final int T_binding_phone_point_text = 156;
    public static final int T_binding_phone_point_text_two = 156;
    public static final int T_binding_phone_point_two = 158;
    public static final int T_binding_phone_send_sms_button = 283;
    public static final int T_binding_phone_sms_background = 273;
    public static final int T_binding_phone_sms_edit = 273;
    public static final int T_binding_phone_sms_icon_view = 296;
    public static final int T_binding_phone_text = 108;
    public static final int T_binding_phone_view = 218;
    public static final int T_exit_back_button = 113;
    public static final int T_exit_confirm_button = 113;
    public static final int T_exit_content_text = 58;
    public static final int T_exit_title_text = 6;
    public static final int T_find_back_button = 460;
    public static final int T_find_back_text = 460;
    public static final int T_find_customer_back_button = 454;
    public static final int T_find_customer_button = 454;
    /**
     * The four find_customer layouts here are spaced 50 apart: talk_to at 130, email at 180,
     * visit_web at 230 and number at 280. Only talk_to also has matching H_, L_ and W_ entries.
     */
    public static final int T_find_customer_email_layout = 180;
    public static final int T_find_customer_number_layout = 280;
    public static final int T_find_customer_talk_to_layout = 130;
    public static final int T_find_customer_visit_web_layout = 230;
    public static final int T_find_ok_button = 320;
    public static final int T_find_password_text = 255;
    public static final int T_find_phone_background = 207;
    public static final int T_find_phone_edit = 207;
    public static final int T_find_phone_icon_button = 226;
    public static final int T_find_text_icon_button = 290;
    public static final int T_find_username_background = 126;
    public static final int T_find_username_edit = 126;
    public static final int T_find_username_icon_button = 144;
    public static final int T_find_verification_code_background = 275;
    public static final int T_find_verification_code_button = 275;
    public static final int T_find_verification_code_edit = 286;
    public static final int T_left_line = 400;
    public static final int T_login_button = 320;
    public static final int T_login_image = 42;
    public static final int T_loss_password_button = 227;
    public static final int T_loss_password_click_button = 272;
    public static final int T_ouath_text = 385;
    public static final int T_password_background = 207;
    public static final int T_password_edit = 207;
    public static final int T_password_icon_view = 226;
    public static final int T_password_text = 232;
    public static final int T_qq_button = 436;
    public static final int T_rbp_agree_protocol_text = 341;
    public static final int T_rbp_back_button = 460;
    public static final int T_rbp_back_text = 460;
    public static final int T_rbp_by_username_button = 454;
    public static final int T_rbp_confirm_button = 388;
    public static final int T_rbp_password_background = 272;
    public static final int T_rbp_password_edit = 272;
    public static final int T_rbp_password_icon_view = 292;
    public static final int T_rbp_send_sms_button = 209;
    public static final int T_rbp_sms_background = 199;
    public static final int T_rbp_sms_edit = 199;
    public static final int T_rbp_sms_icon_view = 222;
    public static final int T_register_agreement_check = 320;
    public static final int T_register_back_button = 406;
    public static final int T_register_back_text = 406;
    public static final int T_register_button = 436;
    public static final int T_register_by_phone_button = 400;
    public static final int T_register_confirm_button = 320;
    public static final int T_remember_password_check = 255;
    public static final int T_rgs_username_background = 126;
    public static final int T_right_line = 400;
    public static final int T_user_list_button = 150;
    public static final int T_userlist_background = 186;
    public static final int T_userlist_icon = 22;
    public static final int T_username_background = 126;
    public static final int T_username_edit = 126;
    public static final int T_username_icon_view = 144;
    public static final int T_username_text = 131;
    public static final int T_wechat_button = 436;
    public static final int T_weibo_button = 436;


    /**
     * Every W_ member is float, including the fractional 24.7f, 600.2f, 454.8f, 158.4f and 412.8f.
     * Being final, none of them is affected by screenStatus, which swaps only the non-final field
     * W and nothing carrying the W_ prefix.
     */
    public static final float W_account_left = 36;
    public static final float W_account_right = 21;
    public static final float W_agree_protocol_text = 408;
    public static final float W_alert_dialog = 600.2f;
    public static final float W_bind_verification_code_edittext = 250;
    public static final float W_binding_button = 200;
    public static final float W_binding_phone_background = 408;
    public static final float W_binding_phone_edit = 300;
    public static final float W_binding_phone_latter_button = 406;
    public static final float W_binding_phone_now_button = 406;
    public static final float W_binding_phone_point_one = 26;
    public static final float W_binding_phone_point_text = 176;
    public static final float W_binding_phone_point_text_two = 176;
    public static final float W_binding_phone_point_two = 26;
    public static final float W_binding_phone_send_sms_button = 123;
    public static final float W_binding_phone_sms_background = 408;
    public static final float W_binding_phone_sms_edit = 200;
    public static final float W_binding_phone_sms_icon_view = 21;
    public static final float W_binding_phone_text = 406;
    public static final float W_binding_phone_view = 16;
    public static final float W_binding_submit_button = 360;
    public static final float W_changePassw_button = 310;
    public static final float W_dialog = 548;
    public static final float W_exit = 456;
    public static final float W_exit_back_button = 150;
    public static final float W_exit_confirm_button = 150;
    public static final float W_exit_content_text = 220;
    public static final float W_exit_title_text = 150;
    public static final float W_find = 490;
    public static final float W_find_back_button = 32;
    public static final float W_find_back_text = 132;
    public static final float W_find_customer_back_button = 125;
    public static final float W_find_customer_button = 125;
    public static final float W_find_customer_talk_to_layout = 475;
    public static final float W_find_ok_button = 406;
    public static final float W_find_password_text = 130;
    public static final float W_find_phone_background = 408;
    public static final float W_find_phone_edit = 300;
    public static final float W_find_phone_icon_button = 16;
    public static final float W_find_text_icon_button = 24.7f;
    public static final float W_find_username_background = 408;
    public static final float W_find_username_edit = 300;
    public static final float W_find_username_icon_button = 16;
    public static final float W_find_verification_code_background = 454.8f;
    public static final float W_find_verification_code_button = 158.4f;
    public static final float W_find_verification_code_edit = 205;
    public static final float W_gamelist_button = 160;
    public static final float W_gamelist_icon = 150;
    public static final float W_left_line = 125;
    public static final float W_login = 490;
    public static final float W_login_button = 406;
    public static final float W_login_image = 228;
    public static final float W_loss_password_button = 13;
    public static final float W_loss_password_click_button = 152;
    public static final float W_ouath_text = 150;
    public static final float W_password_background = 408;
    public static final float W_password_edit = 300;
    public static final float W_password_icon_view = 16;
    public static final float W_password_text = 314;
    public static final float W_qq_button = 45;
    public static final float W_rbp_agree_protocol_text = 408;
    public static final float W_rbp_back_button = 32;
    public static final float W_rbp_back_text = 132;
    public static final float W_rbp_by_username_button = 125;
    public static final float W_rbp_confirm_button = 406;
    public static final float W_rbp_password_background = 408;
    public static final float W_rbp_password_edit = 300;
    public static final float W_rbp_password_icon_view = 16;
    public static final float W_rbp_send_sms_button = 123;
    public static final float W_rbp_sms_background = 408;
    public static final float W_rbp_sms_edit = 200;
    public static final float W_rbp_sms_icon_view = 21;
    public static final float W_record_button = 200;
    public static final float W_register = 490;
    public static final float W_register_agreement_check = 360;
    public static final float W_register_back_button = 32;
    public static final float W_register_back_text = 132;
    public static final float W_register_button = 125;
    public static final float W_register_by_phone_button = 125;
    public static final float W_register_confirm_button = 406;
    public static final float W_remember_password_check = 250;
    public static final float W_rgs_username_background = 408;
    public static final float W_right_line = 125;
    public static final float W_share_button = 180;
    public static final float W_showlist_button = 80;
    public static final float W_user_list_button = 22;
    public static final float W_user_list_click_button = 13;
    public static final float W_userlist_background = 408;
    /**
     * 412.8f exceeds W_userlist_background (408) by 4.8, whereas the username and password
     * backgrounds hold exactly 408.
     */
    public static final float W_userlist_item = 412.8f;
    public static final float W_username_background = 408;
    public static final float W_username_edit = 300;
    public static final float W_username_icon_view = 16;
    public static final float W_username_text = 314;
    public static final float W_wechat_button = 44;
    /**
     * Last constant. The class declares no constructor, so the compiler adds a public no-argument
     * one, although every member is static and needs no instance.
     */
    public static final float W_weibo_button = 45;

}
