/*
 * Empty package-private class with no fields or behavior; constructing it does nothing.
 */
package com.talletia.traffic.ui.bonus;

class BonusPlaceholder
{

	BonusPlaceholder()
	{
	}
}
