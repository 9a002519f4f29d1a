/*
 * Shows a payment page by POSTing form fields to a URL in a WebView, and hands any non-web link
 * the page opens to another app through an ACTION_VIEW intent. The URL, order number and field map
 * come from intent extras, and init turns the map into a form body before initWebView posts it.
 * When the launched app returns, the activity finishes and asks IAPManager to check the order,
 * ignoring the reply.
 */
package com.rennevik.phoenix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennevik.phoenix.callback.IUICallback;
import com.rennevik.phoenix.manager.IAPManager;
import com.rennevik.phoenix.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;

public class GreenMaActivity  extends BaseActivity {
	public String url;
	public String orderNo;
	public HashMap<String, String>  args;
	public String argsStr;
	private static final int WXREQUEST = 3001;
	@Override
	void init() {
		
		Bundle bundle = this.getIntent().getExtras();
		url = bundle.getString("url");
		LogUtil.loge("urlurl:"+url);
		orderNo = bundle.getString("orderNo");
		args = (HashMap<String, String>) bundle.get("args");
		
		argsStr = "";
		// Joins key=value pairs with '&', each part percent-encoded, in HashMap iteration order.
		// Example: {a=1, b=x y} gives "&a=1&b=x%20y", and the leading '&' is cut below to
		// "a=1&b=x%20y". An empty map leaves an empty body.
		Iterator<String> it = args.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			String value = args.get(key);
			argsStr = argsStr+"&"+Uri.encode(key)+"="+Uri.encode(value);
		}
		if (argsStr.length() > 0) {
			argsStr = argsStr.substring(1);
		}
		LogUtil.loge("argsStr:"+argsStr);
		
		initWebView();
	}

	@Override
	void setLayout() {
		setContentView(getLayoutResIDByName("phoenix_wappay"));
		
	}

	@Override
	void setListener() {
		
	}
	

	WebView mWebView;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		
		mWebView = (WebView) findViewByName("webView");
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)
						&& !(url.startsWith("http") || url.startsWith("https"))) {
					toLoadInnerApp(url);
					return true;
				}
				return false;
			}

		});

	 
		// After Uri.encode the body holds only ASCII, so the default charset does not change the
		// bytes.
		mWebView.postUrl(url,argsStr.getBytes());
	}
		
	/**
	 * 尝试唤起内部支付app
	 * 
	 * @param url
	 */
	private void toLoadInnerApp(String url) {
		try {
			Intent mIntent = new Intent();
			mIntent.setAction(Intent.ACTION_VIEW);
			mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
			mIntent.setData(Uri.parse(url));
			startActivityForResult(mIntent, WXREQUEST);
		} catch (Exception e) {
			return;
		}

	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// finish only marks the activity to close, so the order check below still runs.
		this.finish();
		if (requestCode == WXREQUEST) {
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("orderNo", orderNo);
			IAPManager.getInstance().checkOrder(this, params, new IUICallback(){
				@Override
				public void updateUI(HashMap<String, Object> args) {
				}
			});
			
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
