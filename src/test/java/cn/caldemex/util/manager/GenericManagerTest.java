/*
 * Checks GenericManager's writes and reads on the seeded ExampleItem rows: inserting, updating by
 * id or by a business key, saving lists, deleting, HQL and native SQL, and storing uploaded files
 * under a base folder. Writes answer 1 on success and -1 on refusal.
 */
package cn.caldemex.util.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.caldemex.example.ExampleItem;
import cn.caldemex.util.test.BaseJUnitTest;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.transaction.annotation.Transactional;

/**
 * Tests rename and delete the same seeded rows, B001 among them, so each one needs the seeded data
 * without another test's changes.
 */
@Transactional
public class GenericManagerTest extends BaseJUnitTest {

	@Resource(name = "genericMgr")
	private GenericManager mgr;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private List<ExampleItem> byCode(String code) {
		return mgr.find("from ExampleItem where code=? order by id", code);
	}

	@Test
	public void saveOrUpdateByBusinessKeyInsertsThenUpdatesThatRow() {
		// The arguments name the id property and the business key; no row has code K001 yet, so
		// this inserts.
		assertEquals(1, mgr.saveOrUpdate(new ExampleItem("K001", "kiwi", 1.0), "id", "code"));
		Integer storedId = byCode("K001").get(0).getId();

		ExampleItem again = new ExampleItem("K001", "kiwi", 2.0);
		assertEquals(1, mgr.saveOrUpdate(again, "id", "code"));
		// Finding the row by code, the manager puts its id on the new object and updates that row
		// instead of adding another.
		assertEquals(storedId, again.getId());
		assertEquals(1, byCode("K001").size());
		assertEquals(2.0, byCode("K001").get(0).getPrice(), 0);
	}

	@Test
	public void saveOrUpdateWithConditionFindsOnlyTheRowItBinds() {
		// The extra condition and its value narrow the key search; the seeded A001 row is not
		// named pear, so a second A001 row is inserted.
		mgr.saveOrUpdate(new ExampleItem("A001", "pear", 1.0), "id", "code", " and name=?", "pear");
		assertEquals(2, byCode("A001").size());

		ExampleItem apple = new ExampleItem("A001", "apple", 9.0);
		// Now the condition matches the seeded apple row, which is updated, while the pear row is
		// left alone.
		assertEquals(1, mgr.saveOrUpdate(apple, "id", "code", " and name=?", "apple"));
		assertEquals(byCode("A001").get(0).getId(), apple.getId());
		assertEquals(9.0, byCode("A001").get(0).getPrice(), 0);
		assertEquals(2, byCode("A001").size());
	}

	@Test
	public void saveInsertsAndFindByIdReadsItBack() {
		ExampleItem nut = new ExampleItem("N001", "nut", 1.0);
		assertEquals(1, mgr.save(nut));
		Integer id = byCode("N001").get(0).getId();
		assertEquals(id, nut.getId());
		assertEquals("nut", mgr.findById(ExampleItem.class, id).getName());
		// A missing id gives null rather than an error.
		assertNull(mgr.findById(ExampleItem.class, 9999));
	}

	@Test
	public void saveOrUpdateInsertsANewEntityThenUpdatesIt() {
		ExampleItem item = new ExampleItem("N002", "nut", 1.0);
		assertEquals(1, mgr.saveOrUpdate(item));
		item.setName("nuts");
		// The entity now has an id, so the second call updates instead of inserting again.
		assertEquals(1, mgr.saveOrUpdate(item));
		assertEquals(1, byCode("N002").size());
		assertEquals("nuts", byCode("N002").get(0).getName());
	}

	@Test
	public void saveListInsertsEveryEntity() {
		assertEquals(1, mgr.saveList(Arrays.asList(new ExampleItem("L001", "lime", 1.0), new ExampleItem("L001", "lemon", 2.0))));
		assertEquals(2, byCode("L001").size());
		assertEquals(-1, mgr.saveList(Arrays.asList()));
	}

	@Test
	public void updateWritesTheDetachedEntitysState() {
		ExampleItem banana = new ExampleItem("B001", "plantain", 2.0);
		// A new object carrying an existing id overwrites that row.
		banana.setId(byCode("B001").get(0).getId());
		assertEquals(1, mgr.update(banana));
		assertEquals("plantain", byCode("B001").get(0).getName());
	}

	@Test
	public void deleteAndDeleteByIdRemoveTheRow() {
		assertEquals(1, mgr.delete(byCode("B001").get(0)));
		assertTrue(byCode("B001").isEmpty());
		assertEquals(1, mgr.deleteById(ExampleItem.class, byCode("C001").get(0).getId()));
		assertTrue(byCode("C001").isEmpty());
		// Deleting a missing id is refused with -1.
		assertEquals(-1, mgr.deleteById(ExampleItem.class, 9999));
	}

	@Test
	public void aNullEntityIsRefused() {
		assertEquals(-1, mgr.save(null));
		assertEquals(-1, mgr.saveOrUpdate(null));
		assertEquals(-1, mgr.update(null));
		assertEquals(-1, mgr.delete(null));
	}

	@Test
	public void findBindsEachValueToItsPlaceholder() {
		List<ExampleItem> rows = mgr.find("from ExampleItem where price > ? and name like ? order by id", 3.0, "a%");
		assertEquals(2, rows.size());
		assertEquals("apricot", rows.get(1).getName());
	}

	@Test
	public void findByPageReadsFromTheFirstRow() {
		// Rows count from 0, so row 1 with 2 rows skips apple and reads apricot and banana.
		List<ExampleItem> rows = mgr.findByPage("from ExampleItem where price < ? order by id", 1, 2, 10.0);
		assertEquals(Arrays.asList("apricot", "banana"), Arrays.asList(rows.get(0).getName(), rows.get(1).getName()));
	}

	@Test
	public void executeSqlAndExecuteSqlQueryRunNativeSql() {
		assertEquals(1, mgr.executeSQL("update ExampleItem set name = ? where code = ?", "plantain", "B001"));
		assertEquals(Arrays.asList("plantain"), mgr.executeSQLQuery("select name from ExampleItem where code = ?", new Object[] { "B001" }));
	}

	@Test
	public void uploadFileStoresUnderTheBaseFolderAndAnswersItsPath() throws Exception {
		File file = tmp.newFile("a.txt");
		String base = tmp.newFolder("web").getPath();
		String path = mgr.uploadFile("1", "doc", file, base, "txt");
		// Without a folder the file goes to upload/<type>/, named by the type, seventeen digits
		// and the extension, and the returned path is relative to the base.
		assertTrue(path, path.matches("upload/doc/doc\\d{17}\\.txt"));
		assertTrue(new File(base, path).isFile());

		path = mgr.uploadFile("1", "pic", file, base, "photos", "jpg");
		// A given folder replaces upload/<type>.
		assertTrue(path, path.matches("photos/pic\\d{17}\\.jpg"));
		// A folder outside the base gets a failure message rather than an exception.
		assertEquals("上传失败", mgr.uploadFile("1", "pic", file, base, "../out", "jpg"));
	}
}
