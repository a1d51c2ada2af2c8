package com.talletia.traffic.incresyn.lib;

public class IncreSynUtils {

    /**
     *
     * @param oldApk  旧包路径
     * @param newApk  新包路径
     * @param patch  增量补丁包路径
     */
    public static native int synth(String oldApk,String newApk,String patch);
}
