/*
 * File helpers for the incremental update: locating an installed package's APK, copying it to the
 * fixed old-APK path as the base for patching, checking installation, and launching the system
 * installer. copyOriginalApk resolves the source through getApkSourceDir and calls backupApk only
 * when the copy is missing or its length differs. It then rechecks the lengths, so its result says
 * whether the base copy matches in size. installApk opens a file with the package-archive MIME
 * type and then calls ActivityStack.exitApp.
 */
package com.talletia.traffic.incresyn.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.traffic.util.ActivityStack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class IncreSynFileUtils {

    /**
     * 备份APK到存储
     */
    public static void backupApk(String packageName, Context context) throws IOException {
        // The target is rewritten from the start because FileOutputStream opens without append
        // mode, so an older, longer copy does not leave trailing bytes.
        String newFile = IncreSynPaths.oldApkPath;
        String oldFile = null;
        try {
            oldFile = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("ming.chen","newFile:"+newFile);
        Log.i("ming.chen","oldFile:"+oldFile);
        File f1 = new File(IncreSynPaths.baseDir);
        if (!f1.exists()){
            f1.mkdirs();
        }
        File oldF = new File(oldFile);
        File newF = new File(newFile);
        if (!newF.exists()) {//判断文件在不在
            Log.i("ming.chen","traffic bonus apk backup-->createNewFile()");
            newF.createNewFile();
        }
        FileInputStream fis = new FileInputStream(oldF);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newF);
            int i = 0;
            // The copy runs in 256 KiB chunks (1024 × 256 = 262,144 bytes), and only the i bytes
            // actually read are written, so the final partial chunk is copied exactly.
            byte[] bt = new byte[1024*256];
            while ((i = fis.read(bt)) > 0) {
                fos.write(bt, 0, i);
            }
            // 文件结束，关闭输入输出流
            fis.close();
            fos.flush();
            fos.close();
        } finally {
            fis.close();
            if (fos != null) {
                fos.close();
            }
        }
        Log.i("ming.chen","traffic bonus apk backup success!");
    }

    /**
     * 确认底包在旧包路径：缺失或大小与已安装的APK不同时重新拷贝，返回底包是否就绪
     */
    public static boolean copyOriginalApk(Context context, String packageName) {
        String sourceDir = getApkSourceDir(context, packageName);
        if (sourceDir == null) {
            return false;
        }
        File source = new File(sourceDir);
        File target = new File(IncreSynPaths.oldApkPath);
        // Length is the only freshness check. For example, a 12,000,000-byte installed APK against
        // an 11,500,000-byte copy triggers a new backup, while a same-length copy with different
        // content is kept.
        if (!target.exists() || target.length() != source.length()) {
            try {
                backupApk(packageName, context);
            } catch (IOException e) {
                Log.e("ming.chen", "copy original apk error:" + e.toString());
                return false;
            }
        }
        // Rechecked after any copy, so a copy that ended short makes this return false.
        return target.exists() && target.length() == source.length();
    }

    //检测是否安装应用
    public static boolean isPackageInstalled(Context context,String packageName) {
        // Any exception from getPackageInfo, not only NameNotFoundException, counts as not
        // installed.
        boolean flag = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
            flag= false;
        }
        return flag;
    }

    //获取apk路径
    public static String getApkSourceDir(Context context,String packageName) {
        PackageManager pm;
        String packagePath = null;
        // A null or empty package name skips the lookup and returns null, as does an unknown
        // package.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                packagePath = applicationInfo.sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return packagePath;
    }


    //安装应用
    public static void installApk(Context context,String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + filePath);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        ActivityStack.getInstance().exitApp();
    }
}
