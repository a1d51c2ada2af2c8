/*
 * Re-checks the per-pack value whenever it changes, caps it by the largest value the balance
 * allows for the entered count, and refreshes the total shown. It reads both numEdit and valueEdit
 * and stores the result in activity.amount. Here count is only a local variable, unlike in
 * BonusCountWatcher, where it goes into activity.count.
 */
package com.talletia.traffic.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.talletia.traffic.R;

// function: 验证包值的输入 "" 0
class BonusValueWatcher implements TextWatcher
{
    final BonusDistributeActivity activity;

    BonusValueWatcher(BonusDistributeActivity distributeActivity)
    {
        activity = distributeActivity;
    }

    // 函数功能： 当编辑框的内容改变时调用对应的函数
    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    // 如果包个数为空或者包值为空是符合要求的值，否则只能输入数字，输入非数字弹出提示
    // 计算可以输入的包值的最大值
    // 判断包值是否超过了该最大值
    // 显示总值
    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        Log.i("jl.yao", "onTextChanged : "+charsequence);
        String numStr = activity.numEdit.getText().toString().trim();
        String valueStr = activity.valueEdit.getText().toString().trim();

        int freeCnt = 0;
        int count=0;

        // Empty fields pass; non-numeric text in either field shows a tip and returns before
        // amount or the total changes.
        if (!"".equals(numStr) && !activity.isNumeric(numStr))
        {
            activity.showToast(
                    activity.getResourceString(R.string.distribute_bonus_tip6),
                    48, 0);
            return;
        }

        if (!"".equals(valueStr) && !activity.isNumeric(valueStr))
        {

            activity.showToast(
                    activity.getResourceString(R.string.distribute_bonus_tip7),
                    48, 0);
            return;
        }

        if (!"".equals(numStr))
        {
            try{
                count=Integer.parseInt(numStr);
            }catch (NumberFormatException e1){
                activity.showToast(
                        activity.getResourceString(R.string.distribute_bonus_tip6),
                        48, 0);
                return;
            }
        }
        // With count 4 and balance 20480, the cap is 20480 / 1024 / 4 = 5. With no count, the
        // whole balance divided by 1024, which is 20, is the cap.
        if (count!=0)
        {
            freeCnt = (int) (activity.balance / 1024.0 / count);// 每个包的最大值
        }else{
        	freeCnt = (int) (activity.balance / 1024.0);
        }

        if (!"".equals(valueStr))
        {

            // If parsing fails, amount becomes 0 and the field is reset. The cap check below still
            // runs with 0, which always passes.
            try{
                activity.amount = Integer.parseInt(valueStr);
            }catch (NumberFormatException e1){
                activity.amount = 0;

                if (activity.valueEdit.isFocused()) {
                    activity.valueEdit.setText("");
                } else {
                    activity.valueEdit.setText("0");
                }
                activity.showToast(
                        activity.getResourceString(R.string.distribute_bonus_tip7),
                        48, 0);

            }

            if (activity.amount > freeCnt)
            {
                activity.amount = 0;

                // While the user is typing, the field is cleared; otherwise it is set to "0".
                if (activity.valueEdit.isFocused()) {
                	activity.valueEdit.setText(""); 
                } else {
                	activity.valueEdit.setText("0");
                } 
                activity.showToast(
                        activity.getResourceString(R.string.distribute_bonus_tip4),
                        48, 0);
            }

        } else {
            activity.amount = 0;
        }

        // This uses the local count, so an empty count field shows "0MB" whatever amount is.
        activity.pacedValue.setText((count * activity.amount) + "MB");
    }
}
