package com.talletia.aoe.info;

/**
 * One file to upload. fileId is the unique name it gets on the file server, fileType the server
 * directory (yyyyMMdd) it is stored under, and filePath the local file that is sent.
 */
public class FileInfo {
	private String fileName;
	private String fileId;
	private String fileType;
	private String fileSize;
	private String filePath;

	public FileInfo(String fileName, String fileId, String fileType, String fileSize, String filePath) {
		this.fileName = fileName;
		this.fileId = fileId;
		this.fileType = fileType;
		this.fileSize = fileSize;
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileId() {
		return fileId;
	}

	public String getFileType() {
		return fileType;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getFilePath() {
		return filePath;
	}
}
