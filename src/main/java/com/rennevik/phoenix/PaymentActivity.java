/*
 * Lets the user pick a payment method, asks the server for an order and routes it to a web payment
 * screen, reporting outcomes through the static IPaymentCallback. Callers set the static price,
 * subject, ext and iPayment before starting it; price may also come from the "price" extra and is
 * discounted by the Config. touchPayButton calls getOrderInfo, whose callback sends Alipay orders
 * to GreenMaActivity and WeChat or other orders through IAPManager.callGreenMa to IBayPayActivity.
 * A result from either web screen closes this activity, and back presses report a cancel.
 */
package com.rennevik.phoenix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rennevik.phoenix.bean.Config;
import com.rennevik.phoenix.bean.User;
import com.rennevik.phoenix.callback.IPaymentCallback;
import com.rennevik.phoenix.callback.IUICallback;
import com.rennevik.phoenix.manager.IAPManager;
import com.rennevik.phoenix.manager.UserManager;
import com.rennevik.phoenix.util.Constant;
import com.rennevik.phoenix.util.LogUtil;
import com.rennevik.phoenix.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
	/**
	 * Static, so it outlives the activity: it must be set before launch or passed as the extra,
	 * and the discounted value remains for the next launch when no extra is given.
	 */
	public static float price;
	public static String subject;
	public static String ext;
	public static IPaymentCallback iPayment;

	private static final int UNIONREQUEST = 10;
	private static final int GREENMA = 8196;
	protected static final int ALIPAY = 1;
	private Context self;

	/**
	 * Selected method; WeChat Pay until a button changes it.
	 */
	private int paytype = Constant.WECHATPAY;

	private ImageButton egs_payment_ib_wechatpay;
	private ImageButton egs_payment_ib_alipay;
	private ImageButton egs_payment_ib_unionpay;
	private ImageButton egs_payment_ib_otherpay;
	private TextView egs_payment_tv_amount;
	private TextView egs_payment_tv_realamount;

	@Override
	void init() {
		// Runs after setLayout, so both buttons are already assigned; only these two are reset by
		// selectImageButton.
		views = new View[] { egs_payment_ib_wechatpay,
				egs_payment_ib_alipay };
		self = this;
	}

	private View[] views;

	@Override
	void setLayout() {
		setContentView(getLayoutResIDByName("phoenix_activity_payment"));

		
		// Keeps the current static price when no "price" extra was passed.
		price = getIntent().getFloatExtra("price", price);
		Config config = UserManager.getInstance().getConfig();
		if (config != null) {
			int start = config.getDistri_start();
			System.out.println("start:" + start);
			// The discount applies only when a positive threshold is configured and the price
			// reaches it: price 100, start 50, discount 0.8 gives 80; start 0 leaves 100.
			if (start>0&&price >= start) {
				float discount = config.getDistri_discount();
				price = price * discount;
				
			}
		}
			
		egs_payment_tv_amount = (TextView) findViewByName("egs_payment_tv_amount");
		egs_payment_tv_amount.setText("￥" + price);

		egs_payment_tv_realamount = (TextView) findViewByName("egs_payment_tv_realamount");
		egs_payment_tv_realamount.setText("实际支付￥" + price);

		egs_payment_ib_wechatpay = (ImageButton) findViewByName("egs_payment_ib_wechatpay");
		egs_payment_ib_alipay = (ImageButton) findViewByName("egs_payment_ib_alipay");
		egs_payment_ib_unionpay = (ImageButton) findViewByName("egs_payment_ib_unionpay");
		egs_payment_ib_otherpay = (ImageButton) findViewByName("egs_payment_ib_otherpay");

	}

	@Override
	void setListener() {
		findViewByName("phoenix_payment_bt_back").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iPayment != null) {
					iPayment.onCancel();
				}
				finish();
			}
		});
	}

	public void touchWechatPayButton(View v) {
		LogUtil.logi("touchWechatPayButton");
		paytype = Constant.WECHATPAY;
		selectImageButton(egs_payment_ib_wechatpay);
	}

	public void touchAlipayButton(View v) {
		LogUtil.logi("touchAlipayButton");
		paytype = Constant.ALIPAY;
		selectImageButton(egs_payment_ib_alipay);
	}

	

	public void touchPayButton(View v) {
		LogUtil.logi("touchPayButton");
		// Each listed method fetches an order the same way and the choice matters only in the
		// callback; a paytype outside these four does nothing.
		switch (paytype) {
		case Constant.OTHERPAY:
			getOrderInfo();
			break;
		case Constant.ALIPAY:
			getOrderInfo();
			break;
		case Constant.WECHATPAY:
			getOrderInfo();
			break;
		case Constant.UNIONPAY:
			getOrderInfo();
			break;
		}
	}

	String orderInfo;
	String serverMode = "00";

	private void getOrderInfo() {
		LogUtil.loge("getOrderInfo");
		User user = UserManager.getInstance().getUser();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("order_recharge_type", paytype + "");
		params.put("order_userid", user.getUserid());
		params.put("order_username", user.getUsername());
		params.put("order_amount", price + "");
		params.put("order_goods", subject);
		params.put("order_rolename", user.getRoleName());
		params.put("order_roleid", user.getRoleid());
		params.put("order_serverid", user.getServerid());
		params.put("ext", ext);

		// The server replies with the order number in "data"; UNIONPAY orders get no follow-up
		// step here.
		IAPManager.getInstance().getOrderInfo(this, params, new IUICallback() {

			@Override
			public void updateUI(HashMap<String, Object> args) {
				String orderNo = (String) args.get("data");
				LogUtil.loge("orderNo:" + orderNo);
				if (paytype == Constant.ALIPAY) {
					doalipay(orderNo);

				} else if (paytype == Constant.WECHATPAY) {

					doOtherPay(orderNo);
				} else if (paytype == Constant.OTHERPAY) {
					doOtherPay(orderNo);
				}

			}
		});
	}

	/**
	 * Passes the order number, the price as text and fixed subject and body labels to
	 * GreenMaActivity, which POSTs them as form fields; request code GREENMA makes
	 * onActivityResult close this screen when it returns.
	 */
	public void doalipay(String orderNo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WIDout_trade_no", orderNo);
		map.put("WIDsubject", "虚宝");
		String p = price + "";
		map.put("WIDtotal_amount", p);
		map.put("WIDbody", "虚宝充值");

		String address = "http://sdkapi.gamesite.example/index.php?g=MobleApi&m=JDWappay&a=doalipay";
		System.out.println("address:" + address);
		if (!TextUtils.isEmpty(address)) {
			Intent mIntent = new Intent(this, GreenMaActivity.class);
			mIntent.putExtra("url", address);
			
			mIntent.putExtra("args", map);
			mIntent.putExtra("orderNo", orderNo);
			startActivityForResult(mIntent, GREENMA);
		}
	}
	
	/**
	 * Expects "data" to be a JSON string with "prepay_url" and "out_trade_no"; empty data, a
	 * missing URL or a JSON error starts nothing and leaves this screen open.
	 */
	public void exceGreenMa(HashMap<String, Object> args){
		String info = (String) args.get("data");
		System.out.println("exceGreenMa:"+info);
		if (!TextUtils.isEmpty(info)) {
			try {
				JSONObject json = new JSONObject(info);
				

				String address = (String) json.opt("prepay_url");
				System.out.println("address:"+address);
				if (!TextUtils.isEmpty(address)) {
					Intent mIntent = new Intent(this, IBayPayActivity.class);
					mIntent.putExtra("url", address);
					String orderNo = json.optString("out_trade_no");
					mIntent.putExtra("orderNo", orderNo);
					startActivityForResult(mIntent, GREENMA);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	
	public void doOtherPay(String orderNo){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderNO", orderNo);
		// The server's reply goes to exceGreenMa, which opens the returned payment page.
		IAPManager.getInstance().callGreenMa(self, map, new IUICallback() {
			public void updateUI(HashMap<String, Object> args) {
				exceGreenMa(args);
			}
		});
	}
	
	

	/**
	 * Resets the wechat and alipay buttons to the normal background, then marks v selected; v need
	 * not be one of them.
	 */
	public void selectImageButton(View v) {
		for (int i = 0; i < views.length; i++) {
			views[i].setBackgroundResource(getDrawableResIDByName("com_phoenix_paytype_normal"));
		}
		v.setBackgroundResource(getDrawableResIDByName("com_phoenix_paytype_selected"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.loge("onActivityResult:" + requestCode);
		// Result strings are compared ignoring case; only success closes this screen, and an
		// unrecognised result shows an empty toast without any callback.
		if (requestCode == UNIONREQUEST) {
			String msg = "";
			/* 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消 */
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功";
				if (iPayment != null) {
					iPayment.onSuccess();
				}
				finish();
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败";
				if (iPayment != null) {
					iPayment.onFail();
				}
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消支付";
				if (iPayment != null) {
					iPayment.onCancel();
				}
			}
			ToastUtil.showToast(PaymentActivity.this, msg);
		} else if (requestCode == GREENMA) {
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports a cancel on back, then lets the default handling run, which normally finishes
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && iPayment != null) {
			iPayment.onCancel();
		}
		return super.onKeyDown(keyCode, event);
	}
}
