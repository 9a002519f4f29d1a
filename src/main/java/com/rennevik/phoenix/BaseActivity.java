/*
 * Base for the SDK's screens: onCreate calls setLayout, then init, then setListener, and the
 * helpers resolve layout, id, string, drawable and color resources by name at run time through
 * RHelper instead of generated ids.
 */
package com.rennevik.phoenix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.rennevik.phoenix.util.RHelper;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: init and setListener look up views that exist only after setLayout has
		// set the content view.
		setLayout();
		init();
		setListener();
	}
	
	//初始化布局
	abstract void setLayout();
	
	//初始化view
	abstract void init();
	
	//添加监听
	abstract void setListener();
	
	public int getLayoutResIDByName(String name){
		return RHelper.getLayoutResIDByName(this, name);
	}
	
	public int getIdResIDByName(String name){
		return RHelper.getIdResIDByName(this, name);
	}
	
	public int getStringResIDByName(String name){
		return RHelper.getStringResIDByName(this, name);
	}
	
	public int getDrawableResIDByName(String name){
		return RHelper.getDrawableResIDByName(this, name);
	}
	
	public int getColorResIDByName(String name){
		return RHelper.getColorResIDByName(this, name);
	}
	
	public View findViewByName(String name){
		return findViewById(getIdResIDByName(name));
	}
}
