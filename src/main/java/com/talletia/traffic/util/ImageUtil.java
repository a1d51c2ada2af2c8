package com.talletia.traffic.util;

/**
 * 图片尺寸工具：宽高比（宽/高），高为0时返回0（SmartImageView 视0为不按比例）
 */
public class ImageUtil {

	public static double getRatio(int width, int height) {
		if (height == 0) {
			return 0;
		}
		return (double) width / height;
	}
}
