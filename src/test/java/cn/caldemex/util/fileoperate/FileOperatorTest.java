package cn.caldemex.util.fileoperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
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
		for (FileNavyModel dir : FileOperator.getDirTree(tmp.getRoot().getPath(), new ArrayList<FileNavyModel>(), "root")) {
			assertEquals(null, parents.put(dir.getId(), dir.getPid()));
		}
		assertEquals(3, parents.size());
		assertEquals("root", parents.get(a.getAbsolutePath()));
		assertEquals(a.getAbsolutePath(), parents.get(b.getAbsolutePath()));
		assertEquals("root", parents.get(c.getAbsolutePath()));
	}
}
