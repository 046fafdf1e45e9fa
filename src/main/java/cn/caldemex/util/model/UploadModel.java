/*
 * Carries an uploaded file's content as an InputStream through a getter and setter.
 */
package cn.caldemex.util.model;

import java.io.InputStream;

/**
 * 上传文件model
 */
public class UploadModel {

	/** 上传文件 */
	private InputStream uploadFile;

	public InputStream getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(InputStream uploadFile) {
		this.uploadFile = uploadFile;
	}

	
}
