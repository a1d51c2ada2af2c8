/*
 * Validates the salesman edit dialog and starts saving. Name and phone are trimmed, stripped of
 * spaces and checked in that order. On success a loading indicator is shown, the dialog closed and
 * a SendQueryRunnable run on a new thread.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.talletia.traffic.ui.AgentSalesmanActivity;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.MyEditText;

class SalesmanSaveClickListener implements OnClickListener{

	final MyEditText nameEdit;
	final MyEditText phoneEdit;
	final Dialog dialog;
	final SalesmanModifyClickListener owner;
	
	SalesmanSaveClickListener(SalesmanModifyClickListener owner,MyEditText nameEdit,MyEditText phoneEdit,Dialog dialog){
		this.owner = owner;
		this.nameEdit = nameEdit;
		this.phoneEdit = phoneEdit;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String name = nameEdit.getText().toString().trim().replace(" ", "");
		String phone = phoneEdit.getText().toString().trim().replace(" ", "");
		// Only the first empty field is reported; an input made only of spaces counts as empty
		// after stripping.
		if(TextUtils.isEmpty(name)){
			Toast.makeText(owner.adapter.context, "销售人员姓名不能为空！", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(phone)){
			Toast.makeText(owner.adapter.context, "销售人员号码不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			LoadingDialog.getInstance((AgentSalesmanActivity)owner.adapter.context).initLoadingWithText("修改中...");  
			dialog.dismiss();
			new Thread(new SendQueryRunnable(this,name,phone)).start();
		}
	}
}
