/*
 * Static helpers over java.io.File for a file manager: mapping extensions to content types,
 * listing directories as FileNavyModel entries, and creating, deleting, renaming, copying, moving
 * and storing uploaded streams. No state is shared between methods; each takes paths as strings
 * and builds its own File objects. getDirTree recurses through getSubDir, using each entry's id
 * both as the next path to list and as the parent id of its children. The upload path runs the
 * target through isInsideDirectory before writing, so a file name cannot resolve outside the
 * upload folder. mkDir, deleteFile and rename return false instead of throwing.
 */
package cn.caldemex.util.fileoperate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.fileupload.util.Streams;
import org.springframework.stereotype.Service;

/**
 * 文件操作(管理模块)类
 * 
 */
@Service("FileOperator")
public class FileOperator {

	/**
	 * 根据文件扩展名获取内容类型
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getContextType(String fileName) {
		// Anything that is not a regular file, such as a missing path or a directory, gives an
		// empty string rather than a type.
		File file = new File(fileName);
		if (!file.isFile()) {
			return "";
		}
		// The extension is the text after the last dot, and a name with no dot yields the whole
		// name, which falls to the default. The comparisons are case-sensitive, so "report.PDF"
		// gives "PDF" and stays application/octet-stream.
		String[] filename_exs = file.getName().split("\\.");
		String filename_ex = filename_exs[filename_exs.length - 1];
		String ContentType = "application/octet-stream";
		if (filename_ex.equals("doc")) {
			ContentType = "application/msword";
		} else if (filename_ex.equals("pdf")) {
			ContentType = "application/pdf";
		} else if (filename_ex.equals("jpg") || filename_ex.equals("jpeg")) {
			ContentType = "image/jpeg";
		} else if (filename_ex.equals("gif")) {
			ContentType = "image/gif";
		} else if (filename_ex.equals("zip")) {
			ContentType = "application/zip";
		} else if (filename_ex.equals("txt")) {
			ContentType = "text/plain";
		} else if (filename_ex.equals("htm") || filename_ex.equals("html")) {
			ContentType = "text/html";
		} else if (filename_ex.equals("xls")) {
			ContentType = "application/vnd.ms-excel";
		} else if (filename_ex.equals("ppt")) {
			ContentType = "application/vnd.ms-powerpoint";
		}
		return ContentType;
	}

	/**
	 * 获得文件管理器文件目录列表
	 * 
	 * @param path
	 * @return
	 */
	public static List<FileNavyModel> getFileList(String path) {
		// listFiles returns null when the path cannot be listed, and then this method returns null
		// rather than an empty list, so callers must check for it.
		File dir = new File(path);
		File[] files = dir.listFiles();
		List<FileNavyModel> dirList = null;
		if (files != null) {
			dirList = new ArrayList<FileNavyModel>();
			for (int i = 0; i < files.length; i++) {
				dirList.add(new FileNavyModel(files[i]));
			}
		}
		return dirList;
	}

	/**
	 * 创建目录
	 * 
	 * @param path
	 * @param pathName
	 * @return
	 */
	public static boolean mkDir(String path, String pathName) {
		try {
			// mkdirs also creates missing parents, and it returns false when the directory already
			// exists.
			File dir = new File(path + File.separator + pathName);
			return dir.mkdirs();
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * 删除文件或目录
	 * 
	 * @param path
	 * @return
	 */
	public static boolean deleteFile(String path) {
		try {
			File dir = new File(path);
			// Directories are emptied depth-first by recursion before their own delete, because
			// File.delete fails on a non-empty directory.
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				if (files != null && files.length > 0) {
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i].getAbsolutePath());
					}
				}
				dir.delete();
			} else {
				dir.delete();
			}
			// The result only means that no exception was thrown; the boolean results of the
			// delete calls are not consulted.
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 重命名
	 * 
	 * @param srcName
	 * @param targetName
	 * @return
	 */
	public static boolean rename(String srcName, String targetName) {
		try {
			File srcFile = new File(srcName);
			if (!srcFile.exists()) {
				return false;
			}

			File targetFile = new File(targetName);
			// An existing target is never replaced; the caller gets false instead.
			if (targetFile.exists()) {
				return false;
			}

			srcFile.renameTo(targetFile);
			return true;

		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * 复制文件
	 * 
	 * @param sourceFileName
	 * @param targetFileName
	 * @throws IOException
	 */
	public static void copyFile(String sourceFileName, String targetFileName) throws IOException {
		// Missing parent directories of the target are created first so the output stream can open
		// it.
		File targetFile = new File(targetFileName);
		File parentPath = targetFile.getParentFile();
		if (parentPath != null && !parentPath.exists()) {
			parentPath.mkdirs();
		}
		targetFile.createNewFile();

		FileInputStream input = new FileInputStream(sourceFileName);
		BufferedInputStream inBuff = new BufferedInputStream(input);
		FileOutputStream output = new FileOutputStream(targetFileName);
		BufferedOutputStream outBuff = new BufferedOutputStream(output);

		// Copies in 5120-byte chunks, and len bounds each write so the last partial chunk is
		// written without stale bytes.
		byte[] b = new byte[1024 * 5];
		int len;
		while ((len = inBuff.read(b)) != -1) {
			outBuff.write(b, 0, len);
		}
		// 刷新此缓冲的输出流
		outBuff.flush();
		// 关闭流
		inBuff.close();
		outBuff.close();
		output.close();
		input.close();
	}

	/**
	 * 移动文件
	 * 
	 * @param sourceFileName
	 * @param targetFileName
	 * @throws IOException
	 */
	public static boolean moveFile(String sourceFileName, String targetFileName) throws IOException {
		// A missing source throws here, and the target's existence is not checked first. The
		// renameTo result is returned, and that call may fail when moving across file systems.
		File srcFile = new File(sourceFileName);
		File targetFile = new File(targetFileName);
		if (!srcFile.exists()) {
			throw new IOException("source file does not exist");
		}
		File parentRecordFile = targetFile.getParentFile();
		if (parentRecordFile != null && !parentRecordFile.exists()) {
			parentRecordFile.mkdirs();
		}
		if (srcFile.renameTo(targetFile)) {
			return true;
		}
		return false;
	}

	/**
	 * 文件上传
	 * 
	 * @param uploadPath
	 * @param uploadFile
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public static String uploadFile(String uploadPath, InputStream uploadFile, String fileName) throws IOException {
		// Defaults to keeping an existing file, in which case the result is "file exist".
		return uploadFile(uploadPath, uploadFile, fileName, false);
	}

	public static String uploadFile(String uploadPath, InputStream uploadFile, String fileName, boolean isOverwrite)
			throws IOException {
		// The status is "success", "file exist" or an empty-path message; I/O failures are logged
		// and rethrown.
		String status = "success";
		if (uploadPath == null || uploadPath.equals("")) {
			return "str [uploadPath] is empty";
		}

		File file = null;
		FileOutputStream foutput = null;
		try {
			File pathName = new File(uploadPath);
			// Creates the upload directory when it is absent.
			if (pathName == null || !pathName.isDirectory()) {
				pathName.mkdirs();
			}

			file = new File(pathName, fileName);
			// Runs before any existence test or write, so a name like "../x" that resolves outside
			// uploadPath raises IOException.
			if (!isInsideDirectory(pathName, file)) {
				throw new IOException("file name is outside the upload path: " + fileName);
			}
			if (file != null && file.exists()) {
				if (!isOverwrite) {
					status = "file exist";
					return "file exist";
				} else {
					// With overwrite on, the old file is removed before the new output stream
					// opens.
					file.delete();
				}
			}
			foutput = new FileOutputStream(file);
			// Passing true makes Streams.copy close the output stream after copying. The finally
			// block still closes both streams, so the caller's input stream is closed on every
			// path through the try block.
			Streams.copy(uploadFile, foutput, true);
		} catch (Exception e1) {
			e1.printStackTrace();
			throw e1;
		} finally {
			try {
				if (foutput != null) {
					foutput.close();
				}
				if (uploadFile != null) {
					uploadFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return status;
	}

	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		// Canonical paths resolve ".", ".." and symlinks. The trailing separator stops a prefix
		// match on sibling names: base "/data/up" becomes "/data/up/", so "/data/upload/a" is not
		// counted as inside.
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * 获得子目录
	 * 
	 * @param path
	 * @return
	 */
	public static List<FileNavyModel> getSubDir(String path) {
		// Unlike getFileList, this returns an empty list rather than null when the path cannot be
		// listed, and it keeps only directories.
		List<FileNavyModel> subDirList = new ArrayList<FileNavyModel>();
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					subDirList.add(new FileNavyModel(files[i]));
				}
			}
		}
		return subDirList;
	}

	/**
	 * 获得目录树
	 * 
	 * @param path
	 * @param dirList
	 * @param id
	 * @return
	 */
	public static List<FileNavyModel> getDirTree(String path, List<FileNavyModel> dirList,
			String id) {
		// Each subdirectory is added with pid set to the caller's id, and its own subtree follows
		// it at once, giving depth-first order. dirList is the accumulator that is also returned.
		for (FileNavyModel dir : getSubDir(path)) {
			dir.setPid(id);
			dirList.add(dir);
			getDirTree(dir.getId(), dirList, dir.getId());
		}
		return dirList;
	}

	/**
	 * 获得路径类型
	 * 
	 * @param file
	 * @return
	 */
	public static String getFileType(File file) {
		if (file.isFile()) {
			// Requiring i > 0 skips names with no dot and names that start with a dot, such as
			// ".bashrc", which fall through to the empty string; "a.tar.gz" gives "gz".
			int i = file.getName().lastIndexOf('.');
			if (i > 0)
				return file.getName().substring(i + 1);
		} else if (file.isDirectory()) {
			return "dir";
		}
		return "";
	}

	public static String replaceFileNameInPath(String filePath, String newFileName) {
		// The separator is quoted so it is taken literally, since "\" on Windows is a regex
		// escape. For example, "/a/b/x.doc" with "y" splits to "", "a", "b", "x.doc" and rebuilds
		// as "/a/b/y.doc", keeping the old suffix. A final name with no dot makes lastIndexOf
		// return -1, and substring then throws.
		String[] paths = filePath.split(Pattern.quote(File.separator));
		String fileName = paths[paths.length - 1];
		String suffix = fileName.substring(fileName.lastIndexOf("."));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < paths.length - 1; i++) {
			sb.append(paths[i]).append(File.separator);
		}
		sb.append(newFileName + suffix);
		return sb.toString();
	}

	public static void main(String[] args) {
		try {
			// Moves one sample file into a subfolder, which moveFile creates if it is missing.
			moveFile("/Users/demo/project/src/023.doc",
					"/Users/demo/project/src/eee/222.doc");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断路径下文件是否存在
	 * @param currentPath 路径
	 * @param fileName 文件名
	 * @return
	 */
	public static boolean fileExist(String currentPath, String fileName){
		// Resolves fileName as a child of currentPath, and returns true for directories as well as
		// files.
		File file = new File(currentPath, fileName);
		return file.exists();
	}
}
