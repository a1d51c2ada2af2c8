/*
 * Opens a modal dialog for editing one salesman, prefilled with the salesman's nickname and the
 * number passed in. The save listener receives both edit fields and the dialog, while the cancel
 * listener receives only the dialog.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AgentCheckSalesmanBean;
import com.talletia.traffic.ui.MyEditText;

class SalesmanModifyClickListener implements View.OnClickListener {
    final BonusSalesmanAdapter adapter;
    final AgentCheckSalesmanBean salesman;
    final String number;

    SalesmanModifyClickListener(BonusSalesmanAdapter adapter, AgentCheckSalesmanBean salesman, String number) {
        this.adapter = adapter;
        this.salesman = salesman;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is created on each tap and is held only locally and by its two listeners.
        Dialog confirmDialog = new Dialog(adapter.context, R.style.alertdialog);
        confirmDialog.setContentView(R.layout.salesman_modify_dialog);
        confirmDialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes it, so only the dialog's buttons can.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        MyEditText editName = (MyEditText) confirmDialog.findViewById(R.id.salesman_modify_name_edit);
        MyEditText editNumber = (MyEditText) confirmDialog.findViewById(R.id.salesman_modify_num_edit);
        editName.setText(salesman.getNickname());
        editName.setClearIconVisible(false);
        editNumber.setText(number);

        Button confirmButton = (Button) confirmDialog.findViewById(R.id.button_confirm);

        Button cancelButton = (Button) confirmDialog.findViewById(R.id.button_concel);

        // The save listener receives this listener, through which it reaches the adapter and the
        // salesman.
        confirmButton.setOnClickListener(new SalesmanSaveClickListener(this, editName, editNumber, confirmDialog));

        cancelButton.setOnClickListener(new SalesmanModifyCancelListener(this, confirmDialog));
    }
}
