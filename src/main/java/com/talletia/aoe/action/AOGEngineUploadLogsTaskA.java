/*
 * Uploads the two log files at UploadClient.srcPath1 and srcPath2 to the given URL, naming them
 * from remoteName with the suffixes _aoe_1.log and _aoe_2.log.
 */
package com.talletia.aoe.action;

import com.talletia.aoe.tool.UploadClient;

class AOGEngineUploadLogsTaskA implements Runnable {
    final AOGEngine engine;
    final String remoteName;
    final String urlString;

    AOGEngineUploadLogsTaskA(AOGEngine engine, String s, String s1)
    {
        super();
        this.engine = engine;
        urlString = s;
        remoteName = s1;
    }

    public void run()
    {
        // The second upload starts only after the first returns. String.valueOf turns a null
        // remoteName into the text "null".
        UploadClient.uploadFile(urlString, UploadClient.srcPath1, (new StringBuilder(String.valueOf(remoteName))).append("_aoe_1.log").toString());
        UploadClient.uploadFile(urlString, UploadClient.srcPath2, (new StringBuilder(String.valueOf(remoteName))).append("_aoe_2.log").toString());
    }
}
