/*
 * Provides static helpers: regex validators for addresses, ports, host names and names; timestamp
 * formatters; builders of image transfer URLs; and small file and string checks. Most validators
 * reject null or whitespace-only input before matching. Matching uses Matcher.matches, so a
 * pattern must cover the whole string. The URL builders log the built URL through AoeLog.logDebug.
 */
package com.talletia.aoe.log;

import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class AoeUtils
{

    public static boolean isIpv4Address(String s)
    {
        if(isEmpty(s))
            return false;
        else
            return matchesPattern("^((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))$", s);
    }

    /**
     * matches() already requires the whole string, so "12a" and " 12" both fail.
     */
    public static boolean isDigits(String s)
    {
        if(s == null || "".equals(s.trim()))
            return false;
        else
            return matchesPattern("\\d+$", s);
    }

    /**
     * Accepts 0 to 65535 without leading zeros; "65536" fails because the last alternative allows
     * only 65530 to 65535.
     */
    public static boolean isValidPort(String s)
    {
        if(s == null || "".equals(s.trim()))
            return false;
        else
            return matchesPattern("^([0-9]|[1-9]\\d|[1-9]\\d{2}|[1-9]\\d{3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])$", s);
    }

    public static boolean isDomainName(String s)
    {
        if(isEmpty(s))
            return false;
        else
            return matchesPattern("^(?=^.{3,255}$)[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+(\\.[a-zA-Z]{1,62})$", s);
    }

    /**
     * Accepts ASCII letters and digits, the U+4E00 to U+9FA5 ideograph range and the two Hangul
     * ranges written in the class.
     */
    public static boolean isValidCjkName(String s)
    {
        if(s == null || "".equals(s.trim()))
            return false;
        else
            return matchesPattern("^[A-Za-z0-9\\u4e00-\\u9fa5(\\u3130-\\u318F|\\uAC00-\\uD7A3)]+$", s);
    }

    /**
     * Checks only the part after the last slash. A null argument throws NullPointerException,
     * because no null check comes before lastIndexOf.
     */
    public static boolean isSafeFileName(String s)
    {
        s = s.substring(s.lastIndexOf("/") + 1, s.length());
        return s.indexOf(";") == -1 && s.indexOf(",") == -1;
    }

    /**
     * The pattern needs at least two characters, the first a letter or digit; the length cap
     * applies to the trimmed text.
     */
    public static boolean isValidName(String s)
    {
        if(isEmpty(s) || s.trim().length() > 30)
            return false;
        else
            return matchesPattern("^[a-zA-Z0-9][a-zA-Z0-9\\-]+$", s);
    }

    public static boolean isAlphanumeric(String s)
    {

        if(s == null || "".equals(s.trim()))
            return false;
        else
            return matchesPattern("^[a-zA-Z0-9]+$", s);
    }

    /**
     * The first argument is the pattern and the second the input; the pattern is compiled again on
     * each call.
     */
    private static boolean matchesPattern(String s, String s1)
    {
        return Pattern.compile(s).matcher(s1).matches();
    }

    public static boolean isNotEmpty(String s)
    {
        return !isEmpty(s);
    }

    public static boolean isEmpty(String s)
    {
        return s == null || "".equals(s.trim());
    }

    /**
     * Builds s1_s_time plus the extension of s2. Example: s="abc", s1="u1", s2="photo.jpg" at
     * 10:15:30.123 gives "u1_abc_101530123.jpg". If s2 has no dot or ends with one, no extension
     * is added. The time holds only the time of day, so names repeat if built in the same
     * millisecond on different days.
     */
    public static String buildUniqueFileName(String s, String s1, String s2)
    {
        String s3 = formatTimeMillis();
        int i = s2.lastIndexOf(".");
        s2 = -1 != i && i != s2.length() - 1 ? s2.substring(i) : "";
        return (new StringBuffer()).append(s1).append("_").append(s).append("_").append(s3).append(s2).toString();
    }

    public static String joinWithDash(String s, String s1)
    {
        return (new StringBuffer()).append(s).append("-").append(s1).toString();
    }

    public static String buildDownloadUrl(String s, String s1, String s2, String s3, String s4)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("http://");
        stringbuilder.append(s);
        stringbuilder.append(":");
        stringbuilder.append(s1);
        stringbuilder.append("/");
        stringbuilder.append("imagedownload");
        stringbuilder.append("/");
        stringbuilder.append(s2);
        stringbuilder.append("/");
        stringbuilder.append(s3);
        stringbuilder.append("?");
        stringbuilder.append("sessionid=");
        stringbuilder.append(s4);
        // the session id is left out of the log
        AoeLog.logDebug("AOEUtils", "createDownloadUrl():" + stringbuilder.substring(0, stringbuilder.length() - String.valueOf(s4).length()));
        return stringbuilder.toString();
    }

    public static String buildUploadUrl(String s, String s1, String s2, String s3, String s4)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("http://");
        stringbuilder.append(s);
        stringbuilder.append(":");
        stringbuilder.append(s1);
        stringbuilder.append("/");
        stringbuilder.append("imageupload");
        stringbuilder.append("/");
        stringbuilder.append(s2);
        stringbuilder.append("/");
        stringbuilder.append(s3);
        stringbuilder.append("?");
        stringbuilder.append("sessionid=");
        stringbuilder.append(s4);
        // the session id is left out of the log
        AoeLog.logDebug("AOEUtils", "createUploadUrl():" + stringbuilder.substring(0, stringbuilder.length() - String.valueOf(s4).length()));
        return stringbuilder.toString();
    }

    public static String formatTimestamp()
    {
        Date date = new Date();
        String s = (new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(date);
        return s;
    }

    public static String formatShortTimestamp()
    {
        Date date = new Date();
        // The leading "1" makes the result nine digits, for example "1" + "05103015".
        String s = "1" + (new SimpleDateFormat("ddHHmmss")).format(date);
        return s;
    }

    public static String formatTimeMillis()
    {
        Date date = new Date();
        String s = (new SimpleDateFormat("HHmmssSSS")).format(date);
        return s;
    }

    public static String formatDate()
    {
        Date date = new Date();
        String s = (new SimpleDateFormat("yyyyMMdd")).format(date);
        return s;
    }

    /**
     * Keeps the first copy of each value, compared with equals, in its original order; the
     * contains check makes the cost grow with the square of the list size.
     */
    public static ArrayList<String> removeDuplicates(ArrayList<String> arraylist)
    {
        ArrayList<String> arraylist1 = new ArrayList<String>();
        for(int i = 0; i < arraylist.size(); i++)
            if(!arraylist1.contains(arraylist.get(i)))
                arraylist1.add(arraylist.get(i));

        return arraylist1;
    }

    public static boolean isValidFile(String filePath)
    {
        boolean isValid = false;
        if (filePath == null || "".equals(filePath.trim())) 
        {
            AoeLog.logError("AOEUtils","filePath is null!");
        }
        else 
        {
            File file = new File(filePath);
            // Accepts only existing regular files of 1 to 104,857,600 bytes (100 MiB); empty files
            // are rejected.
            if (file.exists() && file.isFile() && file.length() > 0 && file.length() <= 100 * 1024 * 1024) 
            {
                isValid = true;
            }
        }
        return isValid;
    }

    public static boolean isDirectory(String filePath)
    {
        File dir = new File(filePath);
        if(!dir.exists() || !dir.isDirectory())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Counts UTF-8 bytes rather than characters, so each CJK character in that range counts as 3
     * bytes. Empty or whitespace-only input returns false.
     */
    public static boolean validateUtf8Length(String str, int maxLength)
    {
        boolean retValue = false;
        try
        {
        if (!AoeUtils.isEmpty(str) && (str.getBytes("UTF-8").length <= maxLength)) 
        {
            retValue = true;
        }
        } 
        catch (UnsupportedEncodingException e) 
        {
            Log.e("AOEUtils", "[validateLengthNotEmpty]:" + e);
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Returns null when split throws, for example on a null string or a malformed regex, so
     * callers must test the result for null.
     */
    public static String[] splitString(String str, String regex) 
    {
        String[] strArr = null;
        try 
        {
            strArr = str.split(regex);
        }
        catch (Exception e) 
        {
            Log.e("AOEUtils", "convertStrToArray():Exception:" + e.getMessage());
        }
        return strArr;
    }
}
