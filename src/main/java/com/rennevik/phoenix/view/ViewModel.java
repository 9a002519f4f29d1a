/*
 * Base for the layout models, holding their shared height-to-width ratio scale.
 */
package com.rennevik.phoenix.view;

public class ViewModel {
	protected final float scale = 1.0693878f;
	public ViewModel(){
		
	}
}
