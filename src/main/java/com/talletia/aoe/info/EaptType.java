/*
 * Message kinds. decode assigns the Notify and response kinds, and encode switches on Register,
 * NotifyRsp and Post.
 */
package com.talletia.aoe.info;

public enum EaptType 
{
	
	EAPT_Unkonwn,
	EAPT_Register,
	EAPT_Notify,
	EAPT_Post,
	EAPT_State,
	EAPT_Inform,
	EAPT_Bye,
	EAPT_Connect,
	EAPT_UnkonwnRsp,
	EAPT_RegisterRsp,
	EAPT_ActivateRsp,
	EAPT_NotifyRsp,
	EAPT_PostRsp,
	EAPT_StateRsp,
	EAPT_InformRsp,
	EAPT_ByeRsp,
	EAPT_ConnectRsp,
	EAPT_ChangePushStateRsp,
	EAPT_RegisterCancel
}
