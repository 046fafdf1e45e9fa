package cn.caldemex.util.manager;

import static org.junit.Assert.assertEquals;

import cn.caldemex.example.ExampleItem;
import cn.caldemex.util.test.BaseJUnitTest;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class GenericManagerTest extends BaseJUnitTest {

	@Resource(name = "genericMgr")
	private GenericManager mgr;

	private List<ExampleItem> byCode(String code) {
		return mgr.find("from ExampleItem where code=? order by id", code);
	}

	@Test
	public void saveOrUpdateByBusinessKeyInsertsThenUpdatesThatRow() {
		assertEquals(1, mgr.saveOrUpdate(new ExampleItem("K001", "kiwi", 1.0), "id", "code"));
		Integer storedId = byCode("K001").get(0).getId();

		ExampleItem again = new ExampleItem("K001", "kiwi", 2.0);
		assertEquals(1, mgr.saveOrUpdate(again, "id", "code"));
		assertEquals(storedId, again.getId());
		assertEquals(1, byCode("K001").size());
		assertEquals(2.0, byCode("K001").get(0).getPrice(), 0);
	}

	@Test
	public void saveOrUpdateWithConditionFindsOnlyTheRowItBinds() {
		mgr.saveOrUpdate(new ExampleItem("A001", "pear", 1.0), "id", "code", " and name=?", "pear");
		assertEquals(2, byCode("A001").size());

		ExampleItem apple = new ExampleItem("A001", "apple", 9.0);
		assertEquals(1, mgr.saveOrUpdate(apple, "id", "code", " and name=?", "apple"));
		assertEquals(byCode("A001").get(0).getId(), apple.getId());
		assertEquals(9.0, byCode("A001").get(0).getPrice(), 0);
		assertEquals(2, byCode("A001").size());
	}
}
