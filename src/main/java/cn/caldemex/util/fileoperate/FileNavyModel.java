/*
 * Describes one file or folder for a file browser, filled from a java.io.File: its absolute path
 * as id, its name, and a type from FileOperator.getFileType.
 */
package cn.caldemex.util.fileoperate;

import java.io.File;

/**
 * 文件管理器条目：文件或目录
 */
public class FileNavyModel {
	/** 绝对路径 */
	private String id;
	/** 上级目录id */
	private String pid;
	/** 名称 */
	private String name;
	/** 类型："dir" 或扩展名 */
	private String fileType;

	public FileNavyModel(File file) {
		super();
		this.id = file.getAbsolutePath();
		this.name = file.getName();
		this.fileType = FileOperator.getFileType(file);
	}

	public String getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	/**
	 * The constructor leaves pid null; the folder tree listing sets it afterwards.
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public String getFileType() {
		return fileType;
	}

}
