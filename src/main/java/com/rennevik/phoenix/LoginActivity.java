/*
 * Hosts every account step in one activity: password or saved-token login, phone and username
 * registration, one-tap auto registration, password recovery, phone binding and real-name
 * verification, each a panel switched by showView. onClick routes each button to a method that
 * checks that panel's fields, sends them through UserManager and handles the IUICallback result.
 * Login-type results share one gate: an empty pi opens the verification panel, an adult user or
 * allowed play time goes to the static iLogin and finishes, and anything else shows a notice
 * panel. setLayout must assign the views before init builds the panel array, and iLogin must be
 * set before any result arrives.
 */
package com.rennevik.phoenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevik.phoenix.bean.User;
import com.rennevik.phoenix.callback.ILoginCallback;
import com.rennevik.phoenix.callback.IUICallback;
import com.rennevik.phoenix.manager.PhoenixManager;
import com.rennevik.phoenix.manager.UserManager;
import com.rennevik.phoenix.util.DialogUtil;
import com.rennevik.phoenix.util.LogUtil;
import com.rennevik.phoenix.util.ScreenSetting;
import com.rennevik.phoenix.util.ToastUtil;
import com.rennevik.phoenix.util.VerificationUtil;
import com.rennevik.phoenix.view.BindinglayoutModel;
import com.rennevik.phoenix.view.FindPassLayoutModel;
import com.rennevik.phoenix.view.LoginLayoutModel;
import com.rennevik.phoenix.view.RBPLayoutModel;
import com.rennevik.phoenix.view.RegisterLayoutModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private View	phoenix_layout_login;
	private View	phoenix_layout_binding;
	private View	phoenix_layout_find_password;
	private View	phoenix_layout_register;
	private View	phoenix_layout_register_by_phone;
	private View	phoenix_layout_tips;
	private EditText	egs_login_et_username;
	private EditText	egs_login_et_password;
	private EditText	egs_rbp_et_phone;
	private EditText	egs_rbp_et_code;
	private EditText	egs_rbp_et_password;
	private Button		egs_rbp_button_getcode;
	private EditText	egs_register_et_username;
	private EditText	egs_register_et_password;
	private EditText	egs_findpass_et_phone;
	private EditText	egs_findpass_et_code;
	private Button		egs_findpass_button_getcode;
	private EditText	egs_findpass_et_newpsw;
	private EditText	egs_findpass_et_confirmpsw;
	private EditText	egs_binding_et_phone;
	private EditText	egs_binding_et_code;
	private Button		egs_binding_button_getcode;
	private Context	self;
	/**
	 * Static receiver of the final outcome; success and failure paths call it without a null
	 * check, so it must be assigned before this activity starts a request.
	 */
	public static ILoginCallback iLogin;
	/**
	 * Credentials produced by autoRegister, created lazily by getUserInfo; isChangeUserInfo
	 * compares against them to decide between registering and logging in.
	 */
	private HashMap<String, String>	userInfo;
	public DialogUtil	dialogUtil;
	private TextView	phoenix_tv_tips;
	private View phoenix_layout_authentication;
	private EditText phoenix_auth_et_name;
	private EditText phoenix_auth_et_id;
	/**
	 * The six panels that showView toggles; the tips panel is not among them, so showView hides
	 * all six and then shows tips on top.
	 */
	private View[] views;

	@Override
	void init() {
		// Built from fields that setLayout assigns, so setLayout must run first; otherwise the
		// array holds nulls and showView throws.
		this.views = new View[] { phoenix_layout_login,
				phoenix_layout_binding, 
				phoenix_layout_find_password,
				phoenix_layout_register, 
				phoenix_layout_register_by_phone,
				phoenix_layout_authentication };
		self = this;
		dialogUtil = new DialogUtil(self);
		// With a remembered username, the password box gets fixed mask text; login treats that
		// exact text as a request to log in with the stored token instead of a typed password.
		String oldname = UserManager.getInstance().getUsername(this);
		if(!TextUtils.isEmpty(oldname)){
			egs_login_et_username.setText(oldname);
			egs_login_et_password.setText("******123******");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	void setLayout() {
		setContentView(getLayoutResIDByName("phoenix_activity_login"));
		ScreenSetting.init(this);
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		this.phoenix_layout_login = findViewByName("phoenix_layout_login");
		RelativeLayout egs_login_rl_bg = (RelativeLayout) this.findViewByName("egs_login_rl_bg");
		// Each layout model gets its background container and the display metrics; the instances
		// are not kept.
		new LoginLayoutModel(this, egs_login_rl_bg, displayMetrics);
		RelativeLayout egs_rbp_rl_bg = (RelativeLayout) this.findViewByName("egs_rbp_rl_bg");
		new RBPLayoutModel(this, egs_rbp_rl_bg, displayMetrics);
		RelativeLayout egs_register_rl_bg = (RelativeLayout) this.findViewByName("egs_register_rl_bg");
		new RegisterLayoutModel(this, egs_register_rl_bg, displayMetrics);
		RelativeLayout egs_findpass_rl_bg = (RelativeLayout) this.findViewByName("egs_findpass_rl_bg");
		new FindPassLayoutModel(this, egs_findpass_rl_bg, displayMetrics);
		RelativeLayout egs_binding_rl_bg = (RelativeLayout) this.findViewByName("egs_binding_rl_bg");
		new BindinglayoutModel(this, egs_binding_rl_bg, displayMetrics);
		this.phoenix_layout_binding = findViewByName("phoenix_layout_binding");
		this.phoenix_layout_find_password = findViewByName("phoenix_layout_find_password");
		this.phoenix_layout_register = findViewByName("phoenix_layout_register");
		this.phoenix_layout_register_by_phone = findViewByName("phoenix_layout_register_by_phone");
		this.phoenix_layout_authentication = findViewByName("phoenix_layout_authentication");
		this.egs_login_et_username = (EditText) findViewByName("egs_login_et_username");
		this.egs_login_et_password = (EditText) findViewByName("egs_login_et_password");
		this.egs_rbp_et_phone = (EditText) findViewByName("egs_rbp_et_phone");
		this.egs_rbp_et_code = (EditText) findViewByName("egs_rbp_et_code");
		this.egs_rbp_et_password = (EditText) findViewByName("egs_rbp_et_password");
		this.egs_rbp_button_getcode = (Button) findViewByName("egs_rbp_button_getcode");
		this.egs_register_et_username = (EditText) findViewByName("egs_register_et_username");
		this.egs_register_et_password = (EditText) findViewByName("egs_register_et_password");
		this.egs_findpass_et_phone = (EditText) findViewByName("egs_findpass_et_phone");
		this.egs_findpass_et_code = (EditText) findViewByName("egs_findpass_et_code");
		this.egs_findpass_button_getcode = (Button) findViewByName("egs_findpass_button_getcode");
		this.egs_findpass_et_newpsw = (EditText) findViewByName("egs_findpass_et_newpsw");
		this.egs_findpass_et_confirmpsw = (EditText) findViewByName("egs_findpass_et_confirmpsw");
		this.egs_binding_et_phone = (EditText) findViewByName("egs_binding_et_phone");
		this.egs_binding_et_code = (EditText) findViewByName("egs_binding_et_code");
		this.egs_binding_button_getcode = (Button) findViewByName("egs_binding_button_getcode");
		this.phoenix_layout_tips = findViewByName("phoenix_layout_tips");
		this.phoenix_tv_tips = (TextView) this.findViewByName("phoenix_tv_tips");
		this.phoenix_auth_et_name = (EditText) findViewByName("phoenix_auth_et_name");
		this.phoenix_auth_et_id = (EditText) findViewByName("phoenix_auth_et_id");
		// The contact button keeps its layout text unless PhoenixManager supplies a non-null
		// string.
		String contactStr = PhoenixManager.getInstance().getContactStr();
		if (PhoenixManager.getInstance().getContactStr() != null) {
			Button com_egs_login_button_custom = (Button) findViewByName("com_egs_login_button_custom");
			com_egs_login_button_custom.setText(contactStr);
		}
	}

	@Override
	void setListener() {
		// Clicks on every registered view go to onClick, which matches the view against these same
		// resource names.
		this.findViewByName("egs_login_button_login").setOnClickListener(this);
		this.findViewByName("egs_login_button_forgotpsw").setOnClickListener(this);
		this.findViewByName("egs_login_button_register").setOnClickListener(this);
		this.findViewByName("egs_login_button_quickplay").setOnClickListener(this);
		egs_rbp_button_getcode.setOnClickListener(this);
		this.findViewByName("egs_rbp_button_confirm").setOnClickListener(this);
		this.findViewByName("egs_rbp_button_autorgs").setOnClickListener(this);

		this.findViewByName("egs_rbp_button_back").setOnClickListener(this);
		this.findViewByName("egs_register_button_confirm").setOnClickListener(this);
		this.findViewByName("egs_register_button_rbp").setOnClickListener(this);
		egs_findpass_button_getcode.setOnClickListener(this);
		this.findViewByName("egs_findpass_button_confirm").setOnClickListener(this);
		this.findViewByName("egs_findpass_button_back").setOnClickListener(this);
		egs_binding_button_getcode.setOnClickListener(this);
		this.findViewByName("egs_binding_button_bind").setOnClickListener(this);
		this.findViewByName("egs_binding_button_latter").setOnClickListener(this);
		
		this.findViewByName("phoenix_auth_bt_submit").setOnClickListener(this);
	}

	/**
	 * Lazily creates the map so callers never see null; autoRegister fills it and isChangeUserInfo
	 * reads it.
	 */
	public HashMap<String, String> getUserInfo() {
		if (this.userInfo == null) {
			this.userInfo = new HashMap<String, String>();
		}
		return this.userInfo;
	}

	/**
	 * Checks username, then password, each trimmed and stopping at the first empty one with a
	 * toast; then either the token path or a username and password login.
	 */
	public void login() {
		String username = this.egs_login_et_username.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(self, "请输入用户名", Toast.LENGTH_LONG).show();
		} else {
			final String password = this.egs_login_et_password.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(self, "请输入密码", Toast.LENGTH_LONG).show();
			} else {
				// The mask text from init means the user kept the remembered account, so no
				// password is sent, only the username.
				if (password.equals("******123******")) {
					loginByAccesstoken(username);
				} else {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("username", username);
					params.put("password", password);
					UserManager.getInstance().login(this, params, new IUICallback() {
						@Override
						public void updateUI(HashMap<String, Object> map) {
							LogUtil.loge("loginmap:" + map);
							User user = (User) map.get("user");
							// A missing user counts as failure: toast plus iLogin.onFailed, and
							// the activity stays open.
							if (user == null) {
								ToastUtil.showToast(self, "登录失败");
								iLogin.onFailed("登录失败");
							} else {
								String pi = user.getPi();
								// An empty pi means real-name data is missing, so the verification
								// panel is shown and iLogin is not called yet.
								if (TextUtils.isEmpty(pi)) {
									showView(phoenix_layout_authentication);
								} else {
									String isAdult = user.getIsadult();
									String isGameTime = user.getIsgametime();
									// Passes when isadult is "1" or isgametime is anything but
									// "0", null included; e.g. isadult "0" with isgametime "1"
									// passes, and isadult "0" with isgametime "0" shows the
									// notice.
									if((!TextUtils.isEmpty(isAdult)&&"1".equals(isAdult))||!"0".equals(isGameTime)){
										// Success payload has five keys: gameid from
										// PhoenixManager plus userid, logintime, isadult and sign
										// from the returned user.
										HashMap<String, Object> usermap = new HashMap<String, Object>();
										usermap.put("gameid", PhoenixManager.getInstance().getAppid());
										usermap.put("userid", user.getUserid());
										usermap.put("logintime", user.getLogintime());
										usermap.put("isadult", user.getIsadult());
										usermap.put("sign", user.getSign());
										iLogin.onSuccess(usermap);
										finish();
									}else{
										phoenix_tv_tips.setText(getStringResIDByName("com_phoenix_adult_text_notify"));
										showView(phoenix_layout_tips);
									}
								}
							}
						}
					});
				}
			}
		}
	}
	
	/**
	 * Same result handling as login, but only the username goes to UserManager, which supplies the
	 * stored token.
	 */
	public void loginByAccesstoken(String username) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		UserManager.getInstance().loginByAccesstoken(this, params, new IUICallback() {
			@Override
			public void updateUI(HashMap<String, Object> map) {
				User user = (User) map.get("user");
				if (user == null) {
					ToastUtil.showToast(self, "登录失败");
					iLogin.onFailed("登录失败");
				} else {
					String pi = user.getPi();
					if (TextUtils.isEmpty(pi)) {
						showView(phoenix_layout_authentication);
					} else {
						String isAdult = user.getIsadult();
						String isGameTime = user.getIsgametime();
						if((!TextUtils.isEmpty(isAdult)&&"1".equals(isAdult))||!"0".equals(isGameTime)){
							HashMap<String, Object> usermap = new HashMap<String, Object>();
							usermap.put("gameid", PhoenixManager.getInstance().getAppid());
							usermap.put("userid", user.getUserid());
							usermap.put("logintime", user.getLogintime());
							usermap.put("isadult", user.getIsadult());
							usermap.put("sign", user.getSign());
							iLogin.onSuccess(usermap);
							finish();
						}else{
							phoenix_tv_tips.setText(getStringResIDByName("com_phoenix_adult_text_notify"));
							showView(phoenix_layout_tips);
						}
					}
				}
			}
		});
	}

	/**
	 * Checks phone, code and password in that order, stopping at the first problem with a toast.
	 */
	public void registerByPhone() {
		LogUtil.loge("registerByPhone");
		String phone = this.egs_rbp_et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(self, "请输入手机号码", Toast.LENGTH_LONG).show();
		} else {
			String code = this.egs_rbp_et_code.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(self, "请输入验证码", Toast.LENGTH_LONG).show();
			} else {
				String password = this.egs_rbp_et_password.getText().toString().trim();
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(self, "请输入密码", Toast.LENGTH_LONG).show();
				} else {
					int lenght = password.length();
					// Trimmed length must be 6 to 16 inclusive: a 5-character password is
					// rejected, while 6 and 16 are accepted.
					if (lenght < 6 || lenght > 16) {
						Toast.makeText(self, "密码长度为6-16位", Toast.LENGTH_LONG).show();
					} else {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("phone", phone);
						params.put("code", code);
						params.put("password", password);
						UserManager.getInstance().registerByPhone(self, params, new IUICallback() {
							@Override
							public void updateUI(HashMap<String, Object> map) {
								User user = (User) map.get("user");
								if (user == null) {
									ToastUtil.showToast(self, "数据异常");
								} else {
									// A new phone account always goes to the verification panel,
									// whatever pi the response holds.
									showView(phoenix_layout_authentication);
								}
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Username and password each need a trimmed length of 6 to 16; the request then depends on
	 * whether they differ from the auto-registered pair.
	 */
	public void register() {
		String username = this.egs_register_et_username.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(self, "请输入用户名", Toast.LENGTH_LONG).show();
		} else {
			int len = username.length();
			if (len < 6 || len > 16) {
				Toast.makeText(self, "用户名长度为6-16位", Toast.LENGTH_LONG).show();
			} else {
				String password = this.egs_register_et_password.getText().toString().trim();
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(self, "请输入密码", Toast.LENGTH_LONG).show();
				} else {
					int lenght = password.length();
					if (lenght < 6 || lenght > 16) {
						Toast.makeText(self, "密码长度为6-16位", Toast.LENGTH_LONG).show();
					} else {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("username", username);
						params.put("password", password);
						// Credentials that differ from the stored auto-registration (or none
						// stored) create a new account; an unchanged pair means that account
						// already exists, so it is logged in instead.
						if (this.isChangeUserInfo(username, password)) {
							UserManager.getInstance().register(this, params, new IUICallback() {
								@Override
								public void updateUI(HashMap<String, Object> map) {
									User user = (User) map.get("user");
									if (user == null) {
										ToastUtil.showToast(self, "数据异常");
									} else {
										showView(phoenix_layout_authentication);
									}
								}
							});
						} else {
							// This login stores the user in UserManager before the pi and adult
							// gate, which authentication later reads through getUser.
							UserManager.getInstance().login(this, params, new IUICallback() {
								@Override
								public void updateUI(HashMap<String, Object> map) {
									User user = (User) map.get("user");
									if (user == null) {
										ToastUtil.showToast(self, "数据异常");
									} else {
										UserManager.getInstance().setUser(user);
										String pi = user.getPi();
										if (TextUtils.isEmpty(pi)) {
											showView(phoenix_layout_authentication);
										} else {
											String isAdult = user.getIsadult();
											String isGameTime = user.getIsgametime();
											if((!TextUtils.isEmpty(isAdult)&&"1".equals(isAdult))||!"0".equals(isGameTime)){
												HashMap<String, Object> usermap = new HashMap<String, Object>();
												usermap.put("gameid", PhoenixManager.getInstance().getAppid());
												usermap.put("userid", user.getUserid());
												usermap.put("logintime", user.getLogintime());
												usermap.put("isadult", user.getIsadult());
												usermap.put("sign", user.getSign());
												iLogin.onSuccess(usermap);
												finish();
											}else{
												phoenix_tv_tips.setText(getStringResIDByName("com_phoenix_adult_text_notify"));
												showView(phoenix_layout_tips);
											}
										}
									}
								}
							});
						}
					}
				}
			}
		}
	}

	/**
	 * Asks the server for a generated account; the response's data string is parsed as JSON with
	 * username and password fields.
	 */
	public void autoRegister() {
		UserManager.getInstance().autoRegister(this, new IUICallback() {
			@Override
			public void updateUI(HashMap<String, Object> map) {
				String data = (String) map.get("data");
				// An empty or missing data string leaves the screen unchanged; malformed JSON only
				// prints a stack trace.
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject json = new JSONObject(data);
						String username = json.optString("username");
						String password = json.optString("password");

						// Stored so that registering with these exact values later logs in instead
						// of registering again.
						getUserInfo().put("username", username);
						getUserInfo().put("password", password);

						// Plain text input makes the generated password readable on screen, so the
						// screenshot below captures it.
						egs_login_et_password.setInputType(InputType.TYPE_CLASS_TEXT);
						egs_login_et_username.setText(username);
						egs_login_et_password.setText(password);
						screenShot();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Needs a name and an 18-character ID number; the user ID comes from UserManager's current
	 * user, so a user must already be set there.
	 */
	public void authentication(){
    	String name = this.phoenix_auth_et_name.getText().toString().trim();
    	String idcard = this.phoenix_auth_et_id.getText().toString().trim();
    	if(TextUtils.isEmpty(name)){
    		Toast.makeText(self, "请输入姓名", Toast.LENGTH_LONG).show();
    	}else if(TextUtils.isEmpty(idcard)){
    		Toast.makeText(self, "请输入身份证号码", Toast.LENGTH_LONG).show();
    	}else if(idcard.length()!=18){
    		Toast.makeText(self, "身份证号码为18位", Toast.LENGTH_LONG).show();
    	}else{
	    	HashMap<String, String>params = new HashMap<String, String>();
	    	params.put("name", name);
	    	params.put("id", idcard);
	    	params.put("userid", UserManager.getInstance().getUser().getUserid());
	    	UserManager.getInstance().authentication(this, params, new IUICallback() {
				@Override
				public void updateUI(HashMap<String, Object> map) {
					// The response map is not read; the updated user is read from UserManager and
					// put through the same pi and adult gate as login.
					User user = UserManager.getInstance().getUser();
					String pi = user.getPi();
					if(TextUtils.isEmpty(pi)){
						// Still no pi after submitting means verification did not take, so the
						// same panel stays visible.
						showView(phoenix_layout_authentication);
					}else{
						String isAdult = user.getIsadult();
						String isGameTime = user.getIsgametime();
						if((!TextUtils.isEmpty(isAdult)&&"1".equals(isAdult))||!"0".equals(isGameTime)){
							HashMap<String, Object> usermap = new HashMap<String, Object>();
							usermap.put("gameid", PhoenixManager.getInstance().getAppid());
							usermap.put("userid", user.getUserid());
							usermap.put("logintime", user.getLogintime());
							usermap.put("isadult", user.getIsadult());
							usermap.put("sign", user.getSign());
							iLogin.onSuccess(usermap);
							finish();
						}else{
							phoenix_tv_tips.setText(getStringResIDByName("com_phoenix_adult_text_notify"));
							showView(phoenix_layout_tips);
						}
					}
				}
			});
    	}
    }

	/**
	 * Copies the window's drawing cache into a new bitmap and writes it as PNG to the app's
	 * external pictures folder.
	 */
	@SuppressWarnings("deprecation")
	public void screenShot() {
		View dView = getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(dView.getDrawingCache());
		if (bitmap != null) {
			try {
				// Same file name every time, so each auto registration overwrites the previous
				// screenshot.
				File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png");
				FileOutputStream os = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
				os.close();
				// The toast appears only after the write succeeds; any exception is swallowed with
				// no message.
				ToastUtil.showToast(self, "为了方便您的记忆，账号密码已经截图保存，请随时查看");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Checks phone, code and new password (6 to 16 characters) in order; the confirm field is not
	 * read.
	 */
	public void findPassword() {
		String phone = this.egs_findpass_et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(self, "请输入手机号", Toast.LENGTH_LONG).show();
		} else {
			String code = this.egs_findpass_et_code.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(self, "请输入验证码", Toast.LENGTH_LONG).show();
			} else {
				String newpsw = this.egs_findpass_et_newpsw.getText().toString().trim();
				if (TextUtils.isEmpty(newpsw)) {
					Toast.makeText(self, "请输入新密码", Toast.LENGTH_LONG).show();
				} else {
					int lenght = newpsw.length();
					if (lenght < 6 || lenght > 16) {
						Toast.makeText(self, "密码长度为6-16位", Toast.LENGTH_LONG).show();
					} else {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("phone", phone);
						params.put("code", code);
						params.put("password", newpsw);
						LogUtil.loge("findPassword");
						// No callback is passed, so this activity switches no panel after the
						// request; any feedback comes from UserManager.
						UserManager.getInstance().findPassword(this, params);
					}
				}
			}
		}
	}

	/**
	 * Sends the current user's ID with phone and code; UserManager must hold a user or getUserid
	 * throws.
	 */
	public void binding() {
		String phone = this.egs_binding_et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(self, "请输入手机号", Toast.LENGTH_LONG).show();
		} else {
			String code = this.egs_binding_et_code.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(self, "请输入验证码", Toast.LENGTH_LONG).show();
			} else {
				User user = UserManager.getInstance().getUser();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("userid", user.getUserid());
				params.put("phone", phone);
				params.put("code", code);
				UserManager.getInstance().binding(this, params, new IUICallback() {
					@Override
					public void updateUI(HashMap<String, Object> map) {
						// Unlike the login paths, the binding response map goes to iLogin
						// unchanged rather than a built five-key payload.
						iLogin.onSuccess(map);
						finish();
					}
				});
			}
		}
	}

	/**
	 * Shared by the three get-code buttons, each passing its own panel's trimmed phone field;
	 * empty input and numbers failing VerificationUtil.isMobileNO only raise a toast.
	 */
	public void getCode(String phone) {
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(self, "请输入手机号", Toast.LENGTH_LONG).show();
		} else {
			boolean isPhone = VerificationUtil.isMobileNO(phone);
			if (!isPhone) {
				Toast.makeText(self, "手机号非法", Toast.LENGTH_LONG).show();
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phone", phone);
				UserManager.getInstance().getCode(self, params);
			}
		}
	}

	/**
	 * Hides every panel in views before showing the target, so at most one of them is visible
	 * afterwards.
	 */
	private void showView(View view) {
		for (int i = 0; i < views.length; i++) {
			views[i].setVisibility(View.GONE);
		}
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 标识前后两次的用户名或者密码是否相同，相同返回false，不相同返回true; 作用是为了查看之前填写的用户名或者密码是否有修改过
	 */
	public boolean isChangeUserInfo(String username, String password) {
		// Read before the checks, so an empty map yields nulls here; the size check then returns
		// true before equals is reached.
		String tempname = getUserInfo().get("username");
		String temppass = getUserInfo().get("password");

		// Example: after auto registration stored abc123 and pw1234, registering with exactly
		// those gives false (login); changing either gives true (register).
		return getUserInfo() == null
				|| getUserInfo().size() <= 0
				|| !tempname.equals(username) || !temppass.equals(password);
	}

	@Override
	public void onClick(View view) {
		// Each branch looks the view up by name again and compares by identity, so the first
		// matching branch wins and unmatched views are ignored.
		if (view == this.findViewByName("egs_login_button_login")) {
			this.login();
		} else if (view == this.findViewByName("egs_rbp_button_getcode")) {
			String rbpphone = this.egs_rbp_et_phone.getText().toString().trim();
			this.getCode(rbpphone);
		} else if (view == this.findViewByName("egs_rbp_button_confirm")) {
			this.registerByPhone();
		} else if (view == this.findViewByName("egs_rbp_button_autorgs")) {
			this.autoRegister();
		} else if (view == this.findViewByName("egs_register_button_confirm")) {
			this.register();
		} else if (view == this.findViewByName("egs_register_button_rbp")) {
			// Both this button and the login screen's register button open phone registration, not
			// the username form.
			this.showView(this.phoenix_layout_register_by_phone);
		} else if (view == this.findViewByName("egs_findpass_button_getcode")) {
			String phone = this.egs_findpass_et_phone.getText().toString().trim();
			this.getCode(phone);
		} else if (view == this.findViewByName("egs_findpass_button_confirm")) {
			this.findPassword();
		} else if (view == this.findViewByName("egs_binding_button_getcode")) {
			String bindPhone = this.egs_binding_et_phone.getText().toString().trim();
			this.getCode(bindPhone);
		} else if (view == this.findViewByName("egs_binding_button_bind")) {
			this.binding();
		} else if (view == this.findViewByName("egs_login_button_forgotpsw")) {
			this.showView(this.phoenix_layout_find_password);
		} else if (view == this.findViewByName("egs_login_button_register")) {
			this.showView(this.phoenix_layout_register_by_phone);
		} else if (view == this.findViewByName("egs_login_button_quickplay")) {
			this.autoRegister();
		} else if (view == this.findViewByName("egs_rbp_button_back")) {
			this.showView(this.phoenix_layout_login);
		} else if (view == this.findViewByName("egs_findpass_button_back")) {
			this.showView(this.phoenix_layout_login);
		} else if (view == this.findViewByName("phoenix_auth_bt_submit")) {
			this.authentication();
		}
	}

	// 返回键捕捉处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True consumes the key; only non-back keys go to the base class.
		boolean isKeyDown = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the binding panel back is consumed and does nothing, so the user must use that
			// panel's buttons.
			if (phoenix_layout_binding.isShown()) {
				// back is ignored on the binding screen
			} else {
				// Secondary panels step back instead of closing: recovery and phone registration
				// return to login, username registration returns to phone registration.
				if (phoenix_layout_find_password.isShown() || phoenix_layout_register_by_phone.isShown()) {
					showView(phoenix_layout_login);
				} else if (phoenix_layout_register.isShown()) {
					showView(phoenix_layout_register_by_phone);
				} else {
					// From login, verification or the notice panel, back closes the activity
					// without calling iLogin.
					finish();
				}
			}
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}

		return isKeyDown;
	}

}
