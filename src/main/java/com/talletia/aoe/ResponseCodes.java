package com.talletia.aoe;

import java.net.HttpURLConnection;

/**
 * Response code the file transfer accepts besides 200, and the values the gateway hands out in
 * its QCFG reply (CONFIG: PASSWORD=...;GRP=(a,b,c,d)), kept for the whole process.
 */
public class ResponseCodes {
	public static final int PARTIAL_CONTENT = HttpURLConnection.HTTP_PARTIAL; // 206，断点续传

	public static String actPassword; // CONFIG PASSWORD

	public static int tmpMemberCnt; // GRP第1项：临时群成员数

	public static int tmpTotalFlockCnt; // GRP第2项：临时群总数

	public static int foreverMemberCnt; // GRP第3项：固定群成员数

	public static int foreverTotalFlockCnt; // GRP第4项：固定群总数
}
