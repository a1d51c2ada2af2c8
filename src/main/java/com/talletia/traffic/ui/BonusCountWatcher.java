/*
 * Re-checks the pack count whenever it changes, caps it by how many packs of the entered per-pack
 * value the balance can fund, and refreshes the total shown. It reads both numEdit and valueEdit,
 * so the two fields are always judged together, and it stores the result in activity.count. When
 * freeChargeBox is checked, checkFreeChargeLimit runs after count has been updated.
 */
package com.talletia.traffic.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.talletia.traffic.R;

// function: 验证包个数输入 "" 0
class BonusCountWatcher implements TextWatcher
{
	final BonusDistributeActivity	activity;

	BonusCountWatcher(BonusDistributeActivity distributeActivity)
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
	// 计算可以输入的个数的最大值
	// 判断包个数是否超过了可发的最大个数
	// 显示总值
	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		String numStr = activity.numEdit.getText().toString().trim();
		String valueStr = activity.valueEdit.getText().toString().trim();
		int numMax = 0;
		int totalavailable = 0;
		int value = 0;
		// Empty fields pass; non-numeric text in either field shows a tip and returns before count
		// or the total changes.
		if (!"".equals(numStr) && !activity.isNumeric(numStr))
		{
			activity.showToast(
					activity.getResourceString(R.string.distribute_bonus_tip6),
					48, 0);
			return;
		}

		else if (!"".equals(valueStr) && !activity.isNumeric(valueStr))
		{
			activity.showToast(
					activity.getResourceString(R.string.distribute_bonus_tip7),
					48, 0);
			return;
		}
		if (!"".equals(valueStr) && !"0".equals(valueStr))
		{
			value = Integer.parseInt(valueStr);
		}
		else
		{
			value = 0;
		}
		// 包值不为空且不为0时计算可发的最大个数
		if (value != 0)
		{
			numMax = Integer.parseInt(valueStr);
			// The balance is divided by 1024.0 and then by the per-pack value. For example,
			// balance 10240 and value 5 give 10240 / 1024 / 5 = 2 packs at most.
			totalavailable = (int) (activity.balance / 1024.0 / numMax);// 总个数
		}

		if (!"".equals(numStr))
		{
			try {
				activity.count = Integer.parseInt(numStr);
			} catch (NumberFormatException e1) {
				activity.showToast(
						activity.getResourceString(R.string.distribute_bonus_tip6),
						48, 0);
				return;
			}
			// The cap applies only when a per-pack value is entered; with value empty or 0, any
			// count is kept.
			if (value != 0)
			{
				if (activity.count > totalavailable)
				{
					activity.count = 0;
					// While the user is typing, the field is cleared; otherwise it is set to "0".
					// Either way count is already reset to 0.
					if (activity.numEdit.isFocused())
						activity.numEdit.setText("");
					else
						activity.numEdit.setText("0");
					activity.showToast(
							activity.getResourceString(R.string.distribute_bonus_tip4),
							48, 1);
				}
			}
		}
		else
		{
			activity.count = 0;
		}

		if (activity.freeChargeBox.isChecked())
			activity.checkFreeChargeLimit();

		// The total is value times count. For example, value 5 and count 2 show "10MB".
		activity.pacedValue.setText(value * activity.count + "MB");
	}
}
