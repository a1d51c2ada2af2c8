package com.talletia.traffic.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Two-level Volley cache that checks memory first, then disk. It skips the disk write for an image
 * the preceding lookup just found.
 */
class BitmapCacheAdapter implements ImageLoader.ImageCache
{
	final private LruCache<String, Bitmap> memCache;
	final ImageDiskCache cache;
	
	BitmapCacheAdapter(ImageDiskCache cache)
	{
		this.cache = cache;
        this.memCache = new LruCache<String, Bitmap>(6 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
	}
	
	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		
		// A pending forceRefresh makes exactly one lookup return null, so the image is loaded
		// again. The flag then clears itself.
		if(cache.forceRefresh){
			cache.forceRefresh = false;
		}
		else if(url == null || "".equals(url)){
			;
		}else{				
			bitmap = memCache.get(url);
		
			if(bitmap != null){
				// No putBitmap follows a memory hit, so no pending skip is left for the next put.
				ImageDiskCache.cacheHit = false;
			}else{
				Log.d("jian.li", "save file get " + url);
				String cacheKey = cache.hashKey(url);
				DiskLruCache.Snapshot snapShot = null;
		
				try {		
					snapShot = cache.diskCache.get(cacheKey);
				
					InputStream is = null;
					if(snapShot != null){
						is = snapShot.getInputStream(0);
					}else{
						Log.e("jian.li", "snapShot is nulls");
					}
				
					BufferedInputStream buffin = null;
					if(is != null){
						buffin  = new BufferedInputStream(is, 8 * 1024);			
						// 将BufferedInputStream 转为  Bitmap  
						bitmap = BitmapFactory.decodeStream(buffin);
						buffin.close();
					}

					if(bitmap != null)
					{
						Log.e("jian.li", "get bitmap");
						ImageDiskCache.cacheHit = false;
					}	
				} catch (IOException e) {				
					e.printStackTrace();
					bitmap = null;
				} finally {
					if(snapShot != null){
						// The entry from diskCache.get is closed on every path, including a failed
						// decode.
						snapShot.close();
					}
				}
			}
		}
		
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap)
	{
		if(url == null || "".equals(url)){
			return;
		}else{
			memCache.put(url, bitmap);
		
			String cacheKey = cache.hashKey(url);
			
			// A hit is consumed here, so the flag covers a single put only.
			if(ImageDiskCache.cacheHit){
				Log.d("jian.li", "file exists.");
				ImageDiskCache.cacheHit = false;
			}else{
				Log.d("jian.li", "file not exists.");
			
				// 保存数据到文件
				DiskLruCache.Editor editor = null;
				try {
					editor = cache.diskCache.edit(cacheKey);

					if(editor == null){
						;
					}
					else{
						OutputStream outputStream = editor.newOutputStream(0);
						if (cache.writeBitmap(bitmap, outputStream)) {
							Log.e("jian.li", "editor.commit()");
							// editor.commit() runs only after writeBitmap succeeded. dirty then lets
							// flush2 know there is work to flush.
							editor.commit();
							ImageDiskCache.dirty = true;
						} else {
							Log.e("jian.li", "editor.abort()");
							editor.abort();
						}				
					}
				} catch (IOException e) {
					// On an I/O error editor.abort() is called, the same call used when writeBitmap
					// fails, and its own errors are ignored.
					try{
						if(editor != null){
							editor.abort();
						}
					}catch(Exception e1){
						;
					}
				}
			}
		}
	}
}
