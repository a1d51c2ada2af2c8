/*
 * Downloads a URL's content into a file under dir or, when dir is null, under the external storage
 * root, and returns that file. Any exception while connecting, reading or writing is printed and
 * turns the result into null. Both streams are closed in finally whatever happened.
 */
package com.talletia.aoe.tool;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Download {
	public static File downloadFileFromUrl(String url,File dir, String fileName) {  
		InputStream is = null;  
		FileOutputStream fos = null;  
		File destFile = null;  
		try {  
			if (dir == null) {  
				destFile = new File(Environment.getExternalStorageDirectory(),  
						fileName);  
			} else {  
				destFile = new File(dir, fileName);  
			}  
			URL sourceUrl = new URL(url);  
			URLConnection connection = sourceUrl.openConnection();  
			connection.connect();  
			is = connection.getInputStream();  
			if (is == null) {  
				throw new RuntimeException("stream is null");  
			}  
			fos = new FileOutputStream(destFile);  
			byte[] temp = new byte[1024];  
			int i = 0;  
			// read returns -1 at end of stream, which ends the loop; data is copied up to 1024
			// bytes at a time.
			while ((i = is.read(temp)) > 0) {  
				if (fos != null) {  
					fos.write(temp, 0, i);  
				}  
			}  
		} catch (Exception e) {  
			e.printStackTrace();  
			destFile = null;  
		} finally {  
			if (is != null) {  
				try {  
					is.close();  
				} catch (IOException e) {  
					e.printStackTrace();  
				}  
			}  
			if (fos != null) {  
				try {  
					fos.close();  
				} catch (IOException e) {  
					e.printStackTrace();  
					// A failure to close the output stream is also reported as null, treated like
					// a failed download.
					destFile = null;  
				}  
			}  
		}  
		return destFile;  
	}  
}
