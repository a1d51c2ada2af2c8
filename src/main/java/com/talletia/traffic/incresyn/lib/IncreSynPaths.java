/*
 * Fixed file locations for the incremental update under one external-storage directory: the base
 * and rebuilt APKs named after this app's package, and one patch file. Values are computed at
 * class load, so CrashApplication's instance must already exist.
 */
package com.talletia.traffic.incresyn.lib;

import android.os.Environment;

import com.talletia.traffic.crash.CrashApplication;

import java.io.File;

public class IncreSynPaths {
   public static final String packageName= CrashApplication.getInstance().getPackageName();
    public static final String baseDir= Environment.getExternalStorageDirectory().getPath()+File.separator+"TrafficeBonus"+File.separator+"IncremPatch";
    public static final String oldApkPath= baseDir+File.separator+packageName+"_old.apk";
    public static final String newApkPath= baseDir+File.separator+packageName+"_new.apk";
    public static final String patchFilePath= baseDir+File.separator+"traffic_bonus.patch";
}
