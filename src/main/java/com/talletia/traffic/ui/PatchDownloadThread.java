/*
 * Fetches the patch on a background thread and reports to downloadHandler. With data source code 0
 * it downloads over HTTP: it checks the status, the storage state and the free space, sends the
 * size as the progress maximum, then copies the body to patchFilePath with a running progress
 * report and sends 0x1005 at the end. Any other source code hands the work to openPatchStream,
 * which reads the patch from assets. Any exception leads to updateCallback.retry(), and the
 * finally block closes the streams and the client.
 */
package com.talletia.traffic.ui;

import android.os.Environment;
import android.os.Message;
import android.os.StatFs;

import com.talletia.traffic.incresyn.lib.IncreSynPaths;
import com.talletia.traffic.util.TrafficConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 调用Http服务下载补丁包
 */
class PatchDownloadThread extends Thread
{

    final String url;

    final IncrementUpdater owner;

    PatchDownloadThread(IncrementUpdater updater, String url)
    {
        this.owner = updater;
        this.url = url;
    }

    @Override
    public void run()
    {
        HttpEntity httpEntity;

        FileOutputStream out = null;
        InputStream in = null;
        File patchDir = new File(IncreSynPaths.baseDir);
        
        // Empties baseDir first so a file left from an earlier attempt cannot be taken for the new
        // patch; only entries directly inside it are deleted.
        owner.clearDirectory(patchDir);
        HttpClient client = new DefaultHttpClient();
        Message message = owner.downloadHandler.obtainMessage();
        try
        {
            if (TrafficConfig.getDataSourceCode() == 0)
            {
                HttpGet get = new HttpGet(this.url);
                HttpResponse httpRep = client.execute(get);
                if (httpRep.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                    throw new IOException("HTTP " + httpRep.getStatusLine().getStatusCode());
                httpEntity = httpRep.getEntity();

                // 获取下载文件的大小
                Long size = httpEntity.getContentLength() / 1024;
                String path = Environment.getExternalStorageDirectory().getPath();
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                {
                    // 没有SDCard,弹出提示
                    message.what = 0x1001;
                    owner.downloadHandler.sendMessage(message);
                    return;
                }
                StatFs statFs = new StatFs(path);
                // StatFs counts blocks, so the free bytes are blocks times block size, widened to
                // long before the multiplication and then divided to KB.
                long available = (long) statFs.getAvailableBlocks()
                        * statFs.getBlockSize() / 1024;
                // Both sides are in KB: a 5000 KB patch with 3000 KB free fails the check, and
                // arg1 carries the 3000-byte...
                if (available < size)
                {
                    // 空间不足
                    message.what = 0x1002;
                    message.arg1 = (int) (size - available);
                    owner.downloadHandler.sendMessage(message);
                    return;
                }

                // 设置进度最大值
                message.what = 2;
                // When there is no Content-Length, the length is -1, which integer division turns
                // into 0, so the maximum is 0.
                message.arg1 = size.intValue();
                owner.downloadHandler.sendMessage(message);

                in = httpEntity.getContent();
            }
            else
            {
                // 从assets读取补丁包
                owner.openPatchStream(message, patchDir);
                // openPatchStream sends its own error, progress and done messages, so nothing
                // below runs for the assets source.
                return;
            }

            if (in != null)
            {
                if (!patchDir.exists())
                    patchDir.mkdirs();

                File patchFile = new File(IncreSynPaths.patchFilePath);

                out = new FileOutputStream(patchFile);
                byte[] buff = new byte[1024];
                int len = 0;
                int downloadSize = 0;
                while ((len = in.read(buff)) != -1)
                {
                    out.write(buff, 0, len);
                    downloadSize += len;
                    message = owner.downloadHandler.obtainMessage();
                    // 下载进度
                    message.what = 3;
                    // Progress is cumulative, in KB and truncated: reads of 1024, 1024 and 500
                    // bytes give 2548 / 1024 = 2.
                    message.arg1 = downloadSize / 1024;
                    owner.downloadHandler.sendMessage(message);
                }
            }
            // 完成下载
            out.flush();
            Message finishedmsg = owner.downloadHandler.obtainMessage();
            finishedmsg.what = 0x1005;
            owner.downloadHandler.sendMessage(finishedmsg);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, network errors included, calls retry() on the UI thread, since retry
            // builds a dialog. updateCallback must already be set.
            owner.downloadHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.updateCallback.retry();
                }
            });
        }
        finally
        {
            try
            {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // This also runs after the early returns for storage problems, so the client's
            // connections are released on every path.
            client.getConnectionManager().shutdown();
        }
    }

}
