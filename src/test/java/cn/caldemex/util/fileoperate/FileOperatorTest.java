/*
 * Checks FileOperator's helpers in a temporary folder: making, listing, deleting, renaming,
 * copying and moving files, content types by extension, and uploads, which answer with text
 * messages except for names that leave the upload folder.
 */
package cn.caldemex.util.fileoperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOperatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mkDirMakesTheFolderUnderPath() throws Exception {
		String path = tmp.getRoot().getPath();
		// Gives true once the folder exists under the given path.
		assertTrue(FileOperator.mkDir(path, "b"));
		assertTrue(new File(path, "b").isDirectory());
	}

	@Test
	public void getDirTreeListsEveryFolderWithItsParentsId() throws Exception {
		File a = tmp.newFolder("a");
		File b = tmp.newFolder("a", "b");
		File c = tmp.newFolder("c");
		tmp.newFile("a/f.txt");
		tmp.newFile("g.txt");

		Map<String, String> parents = new HashMap<String, String>();
		// Top-level folders get the given root id as pid and deeper ones their parent's absolute
		// path; files are skipped, and put returning null proves no folder is listed twice.
		for (FileNavyModel dir : FileOperator.getDirTree(tmp.getRoot().getPath(), new ArrayList<FileNavyModel>(), "root")) {
			assertEquals(null, parents.put(dir.getId(), dir.getPid()));
		}
		// Three folders, a, a/b and c; the two files are left out.
		assertEquals(3, parents.size());
		assertEquals("root", parents.get(a.getAbsolutePath()));
		assertEquals(a.getAbsolutePath(), parents.get(b.getAbsolutePath()));
		assertEquals("root", parents.get(c.getAbsolutePath()));
	}

	private static InputStream text(String text) {
		// getBytes and new String both use the platform charset, so these ASCII texts survive the
		// round trip.
		return new ByteArrayInputStream(text.getBytes());
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void getContextTypeGoesByTheExtensionOfAFile() throws Exception {
		assertEquals("application/pdf", FileOperator.getContextType(tmp.newFile("a.pdf").getPath()));
		// The extension is matched case-sensitively, so upper-case PDF gets the generic
		// octet-stream type.
		assertEquals("application/octet-stream", FileOperator.getContextType(tmp.newFile("b.PDF").getPath()));
		// A folder gets an empty type.
		assertEquals("", FileOperator.getContextType(tmp.getRoot().getPath()));
	}

	@Test
	public void getFileListAndGetSubDirListTheEntriesOfAFolder() throws Exception {
		tmp.newFolder("d");
		tmp.newFile("f.txt");
		// getFileList counts files and folders alike, one of each here.
		assertEquals(2, FileOperator.getFileList(tmp.getRoot().getPath()).size());
		List<FileNavyModel> dirs = FileOperator.getSubDir(tmp.getRoot().getPath());
		assertEquals(1, dirs.size());
		assertEquals("dir", dirs.get(0).getFileType());
		// A missing folder gives null, not an empty list.
		assertNull(FileOperator.getFileList(new File(tmp.getRoot(), "none").getPath()));
	}

	@Test
	public void deleteFileRemovesAFolderWithItsContent() throws Exception {
		tmp.newFolder("d", "e");
		tmp.newFile("d/e/f.txt");
		// Deletes the folder together with its nested folder and file.
		assertTrue(FileOperator.deleteFile(new File(tmp.getRoot(), "d").getPath()));
		assertFalse(new File(tmp.getRoot(), "d").exists());
	}

	@Test
	public void renameRefusesAMissingSourceOrAnExistingTarget() throws Exception {
		String a = tmp.newFile("a.txt").getPath();
		String b = tmp.newFile("b.txt").getPath();
		String c = new File(tmp.getRoot(), "c.txt").getPath();
		// Refused because b.txt already exists.
		assertFalse(FileOperator.rename(a, b));
		assertTrue(FileOperator.rename(a, c));
		assertTrue(new File(c).exists());
		// Refused now because the rename has moved a.txt away.
		assertFalse(FileOperator.rename(a, c));
	}

	@Test
	public void copyFileAndMoveFileMakeTheTargetFolder() throws Exception {
		File src = tmp.newFile("a.txt");
		Files.write(src.toPath(), "hello".getBytes());
		File copy = new File(tmp.getRoot(), "x/y/a.txt");
		// Copying makes the missing folders x and y first.
		FileOperator.copyFile(src.getPath(), copy.getPath());
		assertEquals("hello", read(copy));

		File moved = new File(tmp.getRoot(), "z/a.txt");
		assertTrue(FileOperator.moveFile(src.getPath(), moved.getPath()));
		assertFalse(src.exists());
		assertEquals("hello", read(moved));
		try {
			// Moving a source that is gone throws rather than returning false.
			FileOperator.moveFile(src.getPath(), moved.getPath());
			fail();
		} catch (IOException e) {
			assertEquals("source file does not exist", e.getMessage());
		}
	}

	@Test
	public void uploadFileKeepsAnExistingFileUnlessToldToOverwrite() throws Exception {
		String dir = new File(tmp.getRoot(), "up").getPath();
		assertEquals("success", FileOperator.uploadFile(dir, text("one"), "a.txt"));
		// Without the overwrite flag an existing file is kept and a message is returned, not an
		// error.
		assertEquals("file exist", FileOperator.uploadFile(dir, text("two"), "a.txt"));
		assertEquals("one", read(new File(dir, "a.txt")));
		assertEquals("success", FileOperator.uploadFile(dir, text("two"), "a.txt", true));
		assertEquals("two", read(new File(dir, "a.txt")));
		// An empty upload path gets a message instead of an exception.
		assertEquals("str [uploadPath] is empty", FileOperator.uploadFile("", text("x"), "a.txt"));
		try {
			// A name that climbs out of the upload folder throws, and nothing is written outside
			// it.
			FileOperator.uploadFile(dir, text("x"), "../b.txt");
			fail();
		} catch (IOException e) {
			assertFalse(new File(tmp.getRoot(), "b.txt").exists());
		}
	}

	@Test
	public void fileTypesNamesAndExistence() throws Exception {
		// Only the text after the last dot counts, so a.tar.gz is of type gz.
		assertEquals("gz", FileOperator.getFileType(tmp.newFile("a.tar.gz")));
		// A name whose only dot comes first has no extension.
		assertEquals("", FileOperator.getFileType(tmp.newFile(".profile")));
		// Replaces the base name but keeps the folder and the extension.
		assertEquals(new File("/a/b/new.txt").getPath(), FileOperator.replaceFileNameInPath(new File("/a/b/old.txt").getPath(), "new"));
		assertTrue(FileOperator.fileExist(tmp.getRoot().getPath(), "a.tar.gz"));
		assertFalse(FileOperator.fileExist(tmp.getRoot().getPath(), "none"));
	}
}
