package com.alipay.android.app.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Alipay SDK's result parser, which is not in the tree: reads the resultStatus
 * of a pay result string (resultStatus={code};memo={text};result={...}) and gives its text.
 */
public class Result {

	private static final Map<String, String> STATUS_TEXTS = new HashMap<String, String>();

	static {
		STATUS_TEXTS.put("9000", "支付成功");
		STATUS_TEXTS.put("8000", "正在处理中");
		STATUS_TEXTS.put("4000", "支付失败");
		STATUS_TEXTS.put("6001", "未支付");
		STATUS_TEXTS.put("6002", "网络连接出错");
	}

	private final String status;

	public Result(String raw) {
		String code = null;
		if (raw != null) {
			Matcher matcher = Pattern.compile("resultStatus=\\{([^}]*)\\}").matcher(raw);
			if (matcher.find()) {
				code = matcher.group(1);
			}
		}
		this.status = code;
	}

	/** The text for the result status; an unreadable or unknown status counts as a failure. */
	public String getResult() {
		String text = status == null ? null : STATUS_TEXTS.get(status);
		return text == null ? "支付失败" : text;
	}
}
