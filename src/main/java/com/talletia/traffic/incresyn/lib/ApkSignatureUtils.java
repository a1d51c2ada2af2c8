/*
 * Reads the signing certificate of an APK as a character string, either from an APK file on disk
 * or from an installed package. For a file, getUninstalledApkSignature reaches PackageParser by
 * reflection. newPackageParser builds a parser, parsePackageFile turns the file into a parsed
 * package object, and collectCertificates is then invoked on that object before its mSignatures
 * field is read. Both helpers branch on Lollipop because the constructor and parsePackage
 * signatures differ across API levels. For an installed package, getInstalledApkSignature scans
 * PackageManager's installed list instead.
 */
package com.talletia.traffic.incresyn.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ApkSignatureUtils {

    // 通过反射调用 PackageParser.parsePackage，5.0 前后的方法签名不同
    private static Object parsePackageFile(Context context, Class packageParserCls, Object packageParser, String apkPath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // From Lollipop on, parsePackage takes only the file and a flag; earlier versions also
        // take a path string, passed as null, and the display metrics, which is why a Context is
        // needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Method pkgParserPkg = packageParserCls.getMethod("parsePackage", File.class, int.class);
            return pkgParserPkg.invoke(packageParser, new File(apkPath), 4);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();// 这个是与显示有关的
            Method pkgParserPkg = packageParserCls.getMethod("parsePackage", File.class, String.class, DisplayMetrics.class, Integer.TYPE);
            return pkgParserPkg.invoke(packageParser, new File(apkPath), null, metrics, 4);
        }
    }


    // 5.0 起 PackageParser 使用无参构造函数，之前需要传入路径参数
    private static Object newPackageParser(Class packageParserCls) throws IllegalAccessException, java.lang.InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return packageParserCls.getConstructor().newInstance();
        } else {
            return packageParserCls.getConstructor(String.class).newInstance("");
        }
    }



    /**
     * A missing class, method or field on the running API level surfaces as the matching checked
     * exception. An exception thrown inside an invoked method arrives wrapped in
     * InvocationTargetException.
     */
    public static String getUninstalledApkSignature(Context context, String apkPath) throws ClassNotFoundException, IllegalAccessException, java.lang.InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Class packageParserCls = Class.forName("android.content.pm.PackageParser");
        Object packageParser = newPackageParser(packageParserCls);
        // 当前 package -> PackageParser.Package
        Object pkg = parsePackageFile(context, packageParserCls, packageParser, apkPath);
        Class packageCls = Class.forName("android.content.pm.PackageParser$Package");
        Method collectCerts = packageParserCls.getMethod("collectCertificates", packageCls, int.class);
        // Signatures are read from the same package object that this parser produced, and only
        // after collectCertificates has been invoked on it with GET_SIGNATURES.
        collectCerts.invoke(packageParser, pkg, PackageManager.GET_SIGNATURES);
        Field mSignaturesField = pkg.getClass().getField("mSignatures");
        Signature[] mSignatures = (Signature[]) mSignaturesField.get(pkg);
        System.out.println("size:"+mSignatures.length);
        // Only the first certificate is used and any further signers are ignored; an empty array
        // yields null rather than an exception.
        Signature signature = mSignatures.length > 0 ? mSignatures[0] : null;
        String fileSign = signature != null ? signature.toCharsString(): null;
        Log.i("ming.chen","getUnInstallApkSignature:"+fileSign);
        return fileSign;
    }

    /**
     * Linear scan over every installed package, fetched with signatures; it returns null when no
     * package name matches and, like the file variant, takes only the first signature.
     */
    public static String getInstalledApkSignature(Context context, String packageName){
        String fileSign = null;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (int i=0; i < packages.size();i++){
            if(packages.get(i).packageName.equals(packageName)){
                fileSign = packages.get(i).signatures[0].toCharsString();
                Log.i("ming.chen","InstalledApkSignature:"+fileSign);
                break;
            }
        }
        return fileSign;
    }

    private static final String[] HEX_DIGITS = new String[]
            {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                    "a", "b", "c", "d", "e", "f"};
}
