/*
 * Builds one shared Volley ImageLoader whose image cache is a BitmapCacheAdapter backed by a 10 MB
 * DiskLruCache in the app cache directory. The adapter reads and writes diskCache, hashes URLs
 * with hashKey and encodes with writeBitmap. It coordinates with this class through three flags:
 * forceRefresh (per instance), and cacheHit and dirty (static). getInstance must be called first,
 * since the constructor sets the static appContext that getRequestQueue needs. flush2 writes the
 * journal only after a commit, and close2 ends use of the disk cache.
 */
package com.talletia.traffic.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageDiskCache
{
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private static Context appContext;
    private static ImageDiskCache instance;
    
    private ImageDiskCache(Context context, boolean refresh){
		appContext = context;
		forceRefresh = refresh;
		// putBitmap in BitmapCacheAdapter skips the disk write while cacheHit is true and then
		// clears it, so it is reset here to start with no pending skip.
		cacheHit = false;
		
		requestQueue = getRequestQueue();
	    try {
	    	File cacheDir = getCacheDir(appContext);
			Log.e("jian.li", cacheDir.toString());
			// App version 1 and one value per entry, which is why the adapter always uses index 0.
			// If opening fails, diskCache stays null and the error is only printed.
			diskCache = DiskLruCache.open(cacheDir, 1, 1, 10 * 1024 * 1024);
		} catch (IOException e) {
			e.printStackTrace();
		}	 
	    
	    BitmapCacheAdapter bitmapCacheAdapter = new BitmapCacheAdapter(this);
		imageLoader = new ImageLoader(requestQueue, bitmapCacheAdapter);
    }
    
    public static synchronized ImageDiskCache getInstance(Context context, boolean refresh) {
        if (instance == null) {
            instance = new ImageDiskCache(context, refresh);
        }else{
        	// A later call ignores the new context and only re-arms forceRefresh. When it is set,
        	// the adapter's next getBitmap returns null once and clears it, so the loader fetches
        	// from the network.
        	instance.forceRefresh = refresh;
        	cacheHit = false;
        }
        return instance;
    }
	
	/**
	 * Each byte becomes exactly two lowercase hex digits: 0x0a gives "a", padded to "0a", and 0xff
	 * gives "ff". A 16-byte MD5 digest therefore yields a 32-character key.
	 */
	private String toHex(byte[] buffer){
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<buffer.length; ++i){
			String str = Integer.toHexString(0xff & buffer[i]);
			if(str.length() == 1){
				sb.append('0');
			}
			sb.append(str);
		}
		return sb.toString();
	}
	
	/**
	 * Returns true once the JPEG data at quality 100 has been flushed without an IOException. A
	 * null bitmap returns false and leaves the stream untouched. Closing the buffered stream also
	 * closes the editor's stream before the adapter commits or aborts.
	 */
	boolean writeBitmap(Bitmap bitmap, OutputStream outputStream){
		boolean result = false;
		
		if(bitmap != null){
			BufferedOutputStream bos = null;
			try{
				bos = new BufferedOutputStream(outputStream, 8*1024);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				result = true;
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			finally{
				if(bos != null){
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return result;
	}
	
	public RequestQueue getRequestQueue() {
	    if (requestQueue == null) {
	        requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
	    }
	    
	    return requestQueue;
	}

	/**
	 * Uses the external cache when media is mounted or storage is not removable, and it is
	 * available; otherwise the built-in cache. The same
	 * subdirectory is appended in both cases.
	 */
	public File getCacheDir(Context context) {
		String cachePath;
		String subPath = File.separator + "TrafficBonus/DownLoadImage"; 
		// If sd already mounted, use external storage;
		// else, use built-in storage
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			File externalCacheDir = context.getExternalCacheDir();
			cachePath = (externalCacheDir != null ? externalCacheDir : context.getCacheDir()).getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		
		return new File(cachePath + subPath);
	}
	
	public String hashKey(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. If MD5 is unavailable, the fallback key
            // is the decimal String.hashCode, which may be negative.
            mDigest.update(key.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        
        return cacheKey;
	}
	
    /**
     * Stays null if DiskLruCache.open failed.
     */
    DiskLruCache diskCache = null;
    boolean forceRefresh;
    static boolean cacheHit = false;
    /**
     * Set by putBitmap after a successful commit and cleared by flush2, so flushes happen only
     * after new writes.
     */
    static boolean dirty = false;
	
	public ImageLoader getImageLoader() {
		return this.imageLoader;
	}
	
	/**
	 * Calls diskCache.flush() only when something was written since the last flush. Errors are logged
	 * and swallowed.
	 */
	public void flush2(){
		try {
			if(diskCache != null && dirty){				
				diskCache.flush();
				dirty = false;
				Log.e("jian.li", "flush()");
			}else{
				Log.e("jian.li", "not flush()");
			}
		} catch (Exception e) {
			Log.i("jian.li", "flush error");
		}
	}
	
	public void close2(){
		try{
			if(diskCache != null){
				diskCache.close();
				Log.e("jian", "close()");
			}
		}catch(Exception e){
			// Errors from close are logged and swallowed, the same as in flush2.
			Log.i("jian.li", "close failed");
		}
	}
}
