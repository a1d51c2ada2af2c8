/*
 * Lists the nine engine command kinds as constants, with ordinals following declaration order.
 */
package com.talletia.aoe.action;

public enum AOG_CMD_TYPE {
	AOG_CMD_REG, AOG_CMD_UNREG, AOG_CMD_GETSESSION, AOG_CMD_READDATA, AOG_CMD_SENDDATA, AOG_CMD_ZIP, AOG_CMD_GETLASTERROR, AOG_CMD_SETTIMEOUT, AOG_CMD_UNSESSION
}
