/*
 * Static helpers, mainly for turning traffic amounts in KB into short strings with unit suffixes.
 * formatTrafficSize picks a formatter from factor. The automatic and G formatters fall through to
 * smaller-unit formatters when the value is below their threshold, and each divides through
 * BigDecimalUtil.divideWithFallback to two decimals. The class also has a null-to-empty helper and
 * a two-second time check. Its background-bitmap loader keeps each decoded bitmap in a static list
 * until recycleBitmaps frees them.
 */
package com.talletia.traffic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 
 * 工具类：以美化的格式显示流量
 */
public class TrafficFormatUtil {
	/**
	 * 给出需要格式化的流量数值和格式化的形式和因子，比如流量value=将将格式化成1024M的形式，1/1024M的形式，N*M的形式
	 * 
	 * @param value
	 *            格式化参数值，比如格式化成1024M其value=1024，格式化成0.5M其value=0.5
	 * @param factor
	 *            要格式化的形式，可以是自适应，K，M，G
	 * @param gbytesFlag
	 *            格式化后的数值是否要处理成整数，true：处理，false：不处理
	 * @return 格式化后的流量值
	 */
	public static String formatTrafficSize(double value,int factor,boolean gbytesFlag){
		// Zero or negative values return "0KB" whatever the factor.
		if(value <=0){
			return "0KB";
		}
		// Factor 1 means KB, 2 MB and 3 GB; any other value picks the unit automatically. reffer
		// is always passed as 1.
		switch (factor) {
		case 1:
			return formatKb(value, gbytesFlag);
		case 2:
			return formatMb(value, 1, gbytesFlag);
		case 3:
			return formatGb(value, 1, gbytesFlag);
		default:
			return formatAutoUnit(value, 1, gbytesFlag);
		}
	}
	
	/**
	 * 实时流量自适应规则
	 * 
	 * @param inputvalue
	 *            实时流量已经使用的数值，单位为KB
	 * @return 返回流量格式化的字符串，带单位
	 */
	private static String formatAutoUnit(double inputvalue, double reffer, boolean gbytesFlag) {
		// With reffer 1 the thresholds are 1024^3 KB for T, 1024^2 for G and 1024 for M.
		if (inputvalue >= 1024.0 * 1024 * 1024 / reffer) { // T
			double value = BigDecimalUtil.divideWithFallback(inputvalue, 1024.0 * 1024 * 1024 / reffer, 2);
			DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(Locale.US));// 保留两位小数，不足的补0.00，比如3.1补到3.10
			String str = df.format(value);
			String[] parts = str.split("\\.");// 用“\\.”分割字符串，切记这里要用两个\\
			if (gbytesFlag) {// 传递参数是否需要整数
				return parts[0] + "T";
			} else {
				// A whole result drops its decimals, e.g. 2.00 gives "2T"; otherwise the double
				// prints as is, e.g. 1.5 gives "1.5T".
				if ("00".equals(parts[1])) {// 判断末尾是不是0，是则返回整数
					return parts[0] + "T";
				} else {
					return value + "T";
				}

			}
		} else if (inputvalue >= 1024 * 1024 / reffer) { // G
			return formatGb(inputvalue, reffer, gbytesFlag);
		} else if (inputvalue >= 1024 / reffer) {// M
			return formatMb(inputvalue, reffer, gbytesFlag);
		} else if (1024 / reffer == 1) {// K
			return inputvalue + "M";
		}else {
			return formatKb(inputvalue, gbytesFlag);
		}
	}

	private static String formatKb(double inputvalue, boolean gbytesFlag) {

		// The plain double text is split at the dot: 12.0 gives "12KB" and 12.5 gives "12.5KB".
		// With gbytesFlag, 12.5 gives "12KB", because the fraction is truncated, not rounded.
		String str = String.valueOf(inputvalue);
		String[] parts = str.split("\\.");// 用“\\.”分割字符串，切记这里要用两个\\
		if (gbytesFlag) {// 传递参数是否需要整数
			return parts[0] + "KB";
		} else {
			if ("0".equals(parts[1])) {// 判断末尾是不是0
				return parts[0] + "KB";
			} else {
				return inputvalue + "KB";
			}
		}
	}

	private static String formatGb(double inputvalue, double reffer, boolean gbytesFlag) {
		if (inputvalue >= 1024 * 1024 / reffer) { // G
			// 1572864 KB divides to 1.5, formatted as "1.50", which gives "1.5G"; 2097152 gives
			// "2.00", which gives "2G". With gbytesFlag only the integer part is kept, so 1.5
			// gives "1G".
			double value = BigDecimalUtil.divideWithFallback(inputvalue, 1024.0 * 1024 / reffer, 2);
			DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(Locale.US));// 保留两位小数，不足的补0.00，比如3.1补到3.10
			String str = df.format(value);
			String[] parts = str.split("\\.");// 用“\\.”分割字符串，切记这里要用两个\\
			if (gbytesFlag) {// 传递参数是否需要整数
				return parts[0] + "G";
			} else {
				if ("00".equals(parts[1])) {// 判断末尾是不是0，是则返回整数
					return parts[0] + "G";
				} else {
					return value + "G";
				}

			}
		} else if (inputvalue >= 1024 / reffer) {// M
			return formatMb(inputvalue, reffer, gbytesFlag);
		} else if (1024 / reffer == 1) {// K
			return inputvalue + "M";
		}else {
			return formatKb(inputvalue, gbytesFlag);
		}
	}

	private static String formatMb(double inputvalue, double reffer, boolean gbytesFlag) {
		if (inputvalue >= 1024 / reffer) {// M
			double value = BigDecimalUtil.divideWithFallback(inputvalue, 1024.0 / reffer, 2);
			DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(Locale.US));// 保留两位小数，不足的补0.00，比如3.1补到3.10
			String str = df.format(value);
			String[] parts = str.split("\\.");// 用“\\.”分割字符串，切记这里要用两个\\
			if (gbytesFlag) {// 传递参数是否需要整数
				return parts[0] + "M";
			} else {
				if ("00".equals(parts[1])) {// 判断末尾是不是0
					return parts[0] + "M";
				} else {
					// Unlike G and T, this branch returns the formatted text itself, so 1536 KB
					// gives "1.50M".
					return str + "M";
				}
			}
		} else if (1024 / reffer == 1) {// K
			return inputvalue + "M";
		}else {
			return formatKb(inputvalue, gbytesFlag);
		}
	}
	/**
	 * 判断如果值为null则设置为空字符串
	 * @param value
	 */
	public static String emptyIfNull(String value){
		if(value == null){
			value = "";
		}
		return value;
	}
	/**
	 * Static record of each bitmap decoded by showStaticBitmap. It is created lazily there and set
	 * back to null by recycleBitmaps.
	 */
	private static List<Bitmap> bitmapCache;

	/**
	 * 释放静态背景图
	 */
	public static void recycleBitmaps() {
		if (bitmapCache != null) {
			Log.i("dev.trace", "Utils-->bitmapRecycle():"+ bitmapCache.size());
			if (bitmapCache.size() > 0) {
				// Recycles only bitmaps that are non-null and not yet recycled, then drops the
				// list and asks for garbage collection.
				for (Bitmap bitmap : bitmapCache) {
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			bitmapCache = null;
			System.gc();
		}
	}

	/**
	 * 计算当前时间与长整形时间的差是否在两秒之内
	 * 
	 * @param longTime
	 * @return
	 */
	public static boolean isWithinTwoSeconds(long longTime) {
		long now = System.currentTimeMillis();
		long offset = now - longTime;
		// The offset must lie strictly between 0 and 2000 ms: 1500 ms ago gives true, while
		// exactly now, a future time or 2000 ms ago gives false.
		if (0 < offset && offset < 2000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 静态背景图处理方法
	 * 
	 * @param context
	 *            上下文
	 * @param staticView
	 *            显示静态背景图视图，可以ImageView也可以是XView类
	 * @param resourceId
	 *            静态背景图的资源id
	 * @return true 成功；false 失败
	 */
	public static boolean showStaticBitmap(Context context, View staticView, int resourceId) {
		// Invalid arguments return false before any list is created or any bitmap is decoded.
		if (context == null || staticView == null || resourceId == 0) {
			return false;
		} else {
			InputStream is = null;
			boolean result = true;
			if (bitmapCache == null) {
				bitmapCache = new LinkedList<Bitmap>();
			}
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The bitmap is decoded at full size in ARGB_8888, with no sampling.
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				is = context.getResources().openRawResource(resourceId);
				Bitmap bm = BitmapFactory.decodeStream(is, null, options);
				// An ImageView gets the bitmap as its image; any other view gets it wrapped as a
				// background drawable.
				if (staticView instanceof ImageView) {
					((ImageView) staticView).setImageBitmap(bm);
					Log.i("dev.trace", "staticViewAdp for ImageView:"
							+ staticView.toString());
				} else {
					BitmapDrawable bd = new BitmapDrawable(bm);
					staticView.setBackgroundDrawable(bd);
					Log.i("dev.trace", "staticViewAdp for XView:"
							+ staticView.toString());
				}
				// A null result from decodeStream is added too; recycleBitmaps skips null entries.
				bitmapCache.add(bm);
			} catch (OutOfMemoryError e) {
				// OutOfMemoryError is an Error, not an Exception, so it needs its own catch to
				// return false instead of propagating.
				Log.e("dev.trace", "staticViewAdp OutOfMemoryError:"
						+ e.toString());
				result = false;
			} catch (Exception e) {
				Log.e("dev.trace", "staticViewAdp error:" + e.toString());
				result = false;
			} finally {
				// 关闭输入流
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return result;
		}
	}
	
}
