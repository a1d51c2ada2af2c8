/*
 * Rebuilds the new APK from the old APK and the downloaded patch on a background thread, then
 * reports to checkHandler. It sends 0 when synth returns 0 and -1 for any other synth result. It
 * sends -9999 when no source dir is found for the installed package.
 */
package com.talletia.traffic.ui;

import android.text.TextUtils;

import com.talletia.traffic.incresyn.lib.IncreSynFileUtils;
import com.talletia.traffic.incresyn.lib.IncreSynPaths;
import com.talletia.traffic.incresyn.lib.IncreSynUtils;

class PatchSynthesisThread extends Thread
{

    final IncrementUpdater outer;

    PatchSynthesisThread(IncrementUpdater updater)
    {
        outer = updater;
    }

    @Override
    public void run()
    {
        // 检查底包路径是否有效
        String srcSign = IncreSynFileUtils.getApkSourceDir(outer.mContext,
                IncreSynPaths.packageName);

        // 底包未取得的异常
        if (!TextUtils.isEmpty(srcSign))
        {
            // 合成为新安装包
            int synthReturn = IncreSynUtils.synth(IncreSynPaths.oldApkPath,
                    IncreSynPaths.newApkPath, IncreSynPaths.patchFilePath);

            if (synthReturn == 0)
                outer.checkHandler.sendEmptyMessage(0);
            else
                outer.checkHandler.sendEmptyMessage(-1);

        }
        else
        {
            outer.checkHandler.sendEmptyMessage(-9999);
        }
    }

}
