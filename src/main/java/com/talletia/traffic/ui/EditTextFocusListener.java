/*
 * Tracks focus for MyEditText. On gaining focus it switches to the focused text color and shows
 * the clear icon only when text is present; on losing focus it switches color and hides the icon.
 */
package com.talletia.traffic.ui;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener
{
	
	final MyEditText editText;
	
	EditTextFocusListener(MyEditText editText) {
		this.editText = editText;
	}
	@Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        editText.focused = hasFocus;
        if(editText.focused){
	        editText.setTextColor(0xFF030303);
	        // Empty text gives false, so an empty field never shows the clear icon.
	        boolean isExecuted = editText.getText().toString().length() < 1 ? false : true;
	        editText.setClearIconVisible(isExecuted);
        }else{
        	editText.setTextColor(0xFF686868);
        	editText.setClearIconVisible(false);
        }
    }

}
