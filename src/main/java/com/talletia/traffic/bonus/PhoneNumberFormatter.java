/*
 * Singleton that converts phone numbers between local form and a form prefixed with the country
 * code. normalizePhone and getValue both strip plus signs, trim, and add TrafficConfig's country
 * code when it is missing; getValue does this for the traffic source's number. removeCountryCode
 * goes the other way for numbers made of an optional 86 or +86 prefix followed by 11 digits
 * starting with 1.
 */
package com.talletia.traffic.bonus;

import android.util.Log;

import com.talletia.traffic.util.TextProvider;
import com.talletia.traffic.util.TrafficConfig;
import com.welveren.gmcchh.util.TrafficSourceFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberFormatter implements TextProvider {
    private static PhoneNumberFormatter instance;

    /**
     * Creation is synchronized, so concurrent first calls share one instance.
     */
    public static synchronized PhoneNumberFormatter getInstance() {
        if (instance == null) {
            instance = new PhoneNumberFormatter();
        }
        return instance;
    }

    public String normalizePhone(String phone) {
        String countryCode = TrafficConfig.getCountryCode();
        String result;
        // A null phone or a null country code gives an empty string.
        if ((phone != null) && (countryCode != null)) {
            result = phone.replace("+", "").trim();
            // A 19-character result is kept as it is; otherwise, with code 86, "13800000000"
            // becomes "8613800000000", and "+8613800000000" only loses its plus sign.
            if ((19 != result.length()) && (!result.startsWith(countryCode))) {
                result = countryCode + result;
            }
        } else {
            result = "";
        }
        return result;
    }

    @Override
    public String getValue() {
        String str = TrafficSourceFactory.getInstance().getSource(0).getTraffic();
        String countryCode = TrafficConfig.getCountryCode();
        if ((str == null) || (countryCode == null)) {
            str = "";
        } else {
            str = str.replace("+", "").trim();
            // Unlike normalizePhone, this method has no length exception.
            if (!str.startsWith(countryCode)) {
                str = countryCode + str;
            }
        }
        return str;

    }

    public String removeCountryCode(String phoneNum) {
        // The whole input must match, so spaces or extra digits return null; the prefix may be 86,
        // +86 or absent.
        if(Pattern.compile("^((\\+{0,1}86){0,1})1[0-9]{10}").matcher(phoneNum).matches()){
            Matcher matcher = Pattern.compile("^((\\+{0,1}86){0,1})").matcher(phoneNum);
            StringBuffer stringBuffer = new StringBuffer();
            // The prefix pattern is anchored at the start, so only a leading 86 or +86 is removed;
            // for example, "+8613800000000" gives "13800000000".
            while (matcher.find()) {
                matcher.appendReplacement(stringBuffer,"");//替换这些处型的字段
            }
            matcher.appendTail(stringBuffer);
            return stringBuffer.toString();
        }else{
            Log.e("dev.alpha","CmccShopUtilImpl.phoneNumberRemove86 ： The format of phoneNum "+phoneNum+"  is not correct!Please correct it");
            return null;
        }
    }
}
