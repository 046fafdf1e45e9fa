/*
 * Shared constants: page size, session key, photo folder name, result codes and parts of the
 * upload path.
 */
package cn.caldemex.util.common;

import java.io.File;

/**
 * <b>function:保存常量类</b>
 * 
 */
public interface ConstantClass {
	/**
	 * 每页记录数: 20
	 */
	public static final int ROWS_PER_PAGE = 20;

	/**
	 * 存放在session中的键值名: login.user
	 */
	public static final String LOGIN_USER_SESSION_ID = "login.user";
	
	/**
	 * @Fields photoHome 照片的文件夹名称: tuPian(图片)
	 */
	public static final String photoHome = "tuPian";

	public static final int DZSUCCESS = 1;// 成功的错误码

	public static final int DZFAILURE = -1;// 失败的错误码

	public static final int DZ_HAS_SUB_ITEM = -2;// 存在子项错误码

	public static final int MAX_CODE = 1;// 默认成功的错误码

	/**
	 * Result codes run from MIN_ERR_CODE (-2) up to MAX_CODE (1), which covers DZ_HAS_SUB_ITEM,
	 * DZFAILURE and DZSUCCESS.
	 */
	public static final int MIN_ERR_CODE = -2;// 默认最小的错误码

	/**
	 * The platform path separator, / on Unix and \ on Windows, for building upload paths.
	 */
	public static final String FILE_SEPARATOR = File.separator;

	public static final String BASE_PATH = "upload";

	public static final String UPLOAD_DEFAULT = "default";
}
