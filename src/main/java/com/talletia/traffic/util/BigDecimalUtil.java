/*
 * Static helpers that divide or multiply doubles through BigDecimal, returning a rounded double or
 * a trimmed display string. Each division helper returns 0, or "0", when its second operand is
 * zero or negative, and divides only otherwise.
 */
package com.talletia.traffic.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     *
     * 获得两个浮点数除法计算后四舍五入的结果
     *
     * @param divisor
     * @param dividend
     * @param scaleNum
     * @return double
     */
    public static double divideScaled(double divisor, double dividend, int scaleNum) {
        // Otherwise the first argument is divided by the second and rounded half up to scaleNum
        // places, e.g. (10, 3, 2) gives 3.33.
        if(dividend <= 0){
            return 0;
        }else{
            // new BigDecimal(double) takes the exact binary value, so rounding works on that value
            // and not on the decimal text of the argument.
            BigDecimal lhsDecimal = new BigDecimal(divisor);
            BigDecimal rhsDecimal = new BigDecimal(dividend);
            return lhsDecimal.divide(rhsDecimal, scaleNum, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    /**
     * Divides to three places half up, then shapes the double's text toward two decimals: 2/1
     * gives "2", 1/2 gives "0.50", and 1/4 stays "0.25".
     */
    public static String divideToString(double numerator, double denominator) {
        if (denominator <= 0) {
            return "0";
        } else {
            BigDecimal lhsDecimal = new BigDecimal(numerator);
            BigDecimal rhsDecimal = new BigDecimal(denominator);
            String result = lhsDecimal.divide(rhsDecimal, 3,
                    BigDecimal.ROUND_HALF_UP).doubleValue() + "";
            String[] resultList = result.split("\\.");

            if (resultList.length <= 1) {
                //整数，不用处理
                result = resultList[0];
            }else if("0".equals(resultList[1]) || "00".equals(resultList[1])){
                //小数位数为0，只显示整数部分
                result = resultList[0];
            }else if(resultList[1].length() > 2){
                //多于两位小数：前两位为00时只显示整数部分，否则去掉最后一位小数
                String str = resultList[1];
                // With three decimals, a leading 00 shows only the integer part, e.g. 1/1000 gives
                // "0". Otherwise the last digit is cut without rounding, e.g. 2/3 gives 0.667 and
                // then "0.66".
                if("00".equals(str.substring(0,str.length()-1))){
                    result = resultList[0];
                }else{
                    result = result.substring(0,result.length() - 1);
                }
            }else if(resultList[1].length() == 1){
                //一位小数，补零
                result += "0";
            }

            return result;
        }
    }

    public static String formatFloat(float scnumber) {
        // Drops a trailing ".0" from the float's text, so 3.0f gives "3" while 2.5f stays "2.5".
        String result = scnumber + "";
        String[] resultList = result.split("\\.");
        if(resultList.length > 1 && "0".equals(resultList[1])){
            result = resultList[0];
        }

        return result;
    }


    /**
     *
     * 获得两个浮点数除法计算后四舍五入的结果
     *
     * @param divisor
     * @param dividend
     * @return double
     */
    public static double divideToTwoPlaces(double divisor, double dividend) {
        // Same rule as divideScaled with the scale fixed at 2, e.g. (1, 3) gives 0.33.
        if(dividend <= 0){
            return 0;
        }else{
            BigDecimal lhsDecimal = new BigDecimal(divisor);
            BigDecimal rhsDecimal = new BigDecimal(dividend);
            return lhsDecimal.divide(rhsDecimal, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
    /**
     *
     * 被除数和除数的大小相差比较大时，可能会出现计算结果为0
     *
     *
     * @param leftRatio
     * @param rightRatio
     * @return
     */
    public static double divideWithFallback(double leftRatio, double rightRatio, int scaleNum) {
        // Truncates to scaleNum places. When that yields 0 it divides again at four places half
        // up, e.g. 1/300 with scale 2 first gives 0.00 and then 0.0033.
        double result = 0;
        if(rightRatio <= 0){
            return result;
        }else{
            BigDecimal lhsDecimal = new BigDecimal(leftRatio);
            BigDecimal rhsDecimal = new BigDecimal(rightRatio);

            result = lhsDecimal.divide(rhsDecimal, scaleNum, BigDecimal.ROUND_DOWN).doubleValue();

            if(result == 0){
                //结果为0时，改为保留4位小数并四舍五入
                result = lhsDecimal.divide(rhsDecimal, 4, BigDecimal.ROUND_HALF_UP).doubleValue();
            }

            return result;
        }
    }
    /**
     * Multiplies the exact binary values and rounds only once, in doubleValue. It makes no zero or
     * sign checks.
     */
    public static double multiply2(double left, double right){

        BigDecimal gradeDouble = new BigDecimal(left);
        BigDecimal ratioDouble = new BigDecimal(right);

        return gradeDouble.multiply(ratioDouble).doubleValue();
    }
}
