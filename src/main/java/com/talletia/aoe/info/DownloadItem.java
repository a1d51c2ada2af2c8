/*
 * Holds one file to download: its name, source URL, local path, expected size and an MD5 string.
 * The constructor sets all but the MD5, which stays null until setMd5 is called.
 */
package com.talletia.aoe.info;

public class DownloadItem {
	private String fileName;
	private String url;
	private long size;
	private String localPath;
	private String md5;

	public DownloadItem() {
	}

	public DownloadItem(String fileName, String url, String localPath, long size) {
		this.fileName = fileName;
		this.url = url;
		this.localPath = localPath;
		this.size = size;
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public long getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getMd5() {
		return md5;
	}

}
