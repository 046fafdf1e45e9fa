/*
 * Checks GenericManager's paging over the five seeded ExampleItem rows, by id apple, apricot,
 * banana, cherry and grape: request models with filters, moving to the first, last, previous or
 * next page, plain HQL with bound values, and an in-memory list, plus the reason codes for bad
 * pages.
 */
package cn.caldemex.util.manager;

import static org.junit.Assert.assertEquals;

import cn.caldemex.example.ExampleItem;
import cn.caldemex.util.model.PagerQueryReqModel;
import cn.caldemex.util.model.PagerResModel;
import cn.caldemex.util.model.QueryModel;
import cn.caldemex.util.test.BaseJUnitTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

public class GenericManagerPagingTest extends BaseJUnitTest {

	@Resource(name = "genericMgr")
	private GenericManager mgr;

	/** 5 rows at 2 a page: 3 pages */
	private PagerQueryReqModel page(int pageNum, QueryModel... param) {
		PagerQueryReqModel pm = new PagerQueryReqModel();
		// Ordering by id keeps the contents of each page stable.
		pm.setHql("from ExampleItem order by id");
		pm.setParam(new ArrayList<QueryModel>(Arrays.asList(param)));
		pm.setRowsPerPage(2);
		pm.setPageNum(pageNum);
		return pm;
	}

	private String names(PagerResModel prm) {
		StringBuilder sb = new StringBuilder();
		for (Object item : prm.getDatas()) {
			sb.append(((ExampleItem) item).getName()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void goPageAnswersTheRequestedPage() {
		PagerResModel prm = mgr.goPage(page(2), ExampleItem.class);
		assertEquals(1, prm.getStatus());
		assertEquals(5, prm.getMaxRowCount());
		assertEquals(3, prm.getMaxPageCount());
		assertEquals(2, prm.getCurrentPage());
		assertEquals(2, prm.getFirstRow());
		assertEquals(4, prm.getMaxRow());
		assertEquals("banana cherry", names(prm));
	}

	@Test
	public void goPageFiltersByTheParams() {
		// Both filters must hold: price above 5 and a name containing r leave apricot, cherry and
		// grape, so page 1 shows the first two.
		PagerResModel prm = mgr.goPage(page(1, new QueryModel("price", ">", "5"), new QueryModel("name", "contain", "r")), ExampleItem.class);
		assertEquals("apricot cherry", names(prm));
		assertEquals(3, prm.getMaxRowCount());
	}

	@Test
	public void firstLastPreviousAndNextPageMoveFromTheGivenPage() {
		assertEquals("apple apricot", names(mgr.goFirstPage(page(2))));
		PagerResModel last = mgr.goLastPage(page(1));
		assertEquals(3, last.getCurrentPage());
		assertEquals("grape", names(last));
		// The page before 3 is 2, which ends before row 4.
		assertEquals(4, mgr.goPrePage(page(3)).getMaxRow());
		assertEquals("grape", names(mgr.goNextPage(page(2))));
	}

	@Test
	public void goPageRefusesAnUnsetEmptyZeroOrPastPage() {
		// An untouched request keeps page -1 and carries no query, and is refused.
		assertEquals(-1, mgr.goPage(new PagerQueryReqModel(), ExampleItem.class).getStatus());
		assertEquals("1", mgr.goPage(page(1, new QueryModel("name", "=", "none")), ExampleItem.class).getMsg());
		assertEquals("2", mgr.goPage(page(0), ExampleItem.class).getMsg());
		// The page after the last, 3, is 4, past the end, so the reason is "3".
		PagerResModel past = mgr.goNextPage(page(3));
		assertEquals(-1, past.getStatus());
		assertEquals("3", past.getMsg());
	}

	@Test
	public void goPageByHqlCountsWithTheBoundValues() {
		PagerResModel prm = mgr.goPage(1, "from ExampleItem where price > ? order by id", 3.0);
		// This overload uses 20 rows a page, so all 4 matches fit on page 1; below, 5 rows fill a
		// single page, which leaves page 2 past the end.
		assertEquals(20, prm.getRowsPerPage());
		assertEquals(4, prm.getMaxRowCount());
		assertEquals(4, prm.getDatas().size());
		assertEquals("3", mgr.goPage(2, "from ExampleItem").getMsg());
	}

	@Test
	public void goPageByHqlCountsTheSelectedExpression() {
		PagerResModel prm = mgr.goPage(2, 3, "select name from ExampleItem where price > ? order by id", 3.0);
		assertEquals(4, prm.getMaxRowCount());
		// 4 rows at 3 a page give 2 pages, and page 2 holds only the fourth, grape.
		assertEquals(2, prm.getMaxPageCount());
		assertEquals(Arrays.asList("grape"), prm.getDatas());
		prm = mgr.goPage(1, "select name from ExampleItem where price > (select min(price) from ExampleItem)");
		// The from inside the subquery must not upset the count: the 4 rows priced above the
		// cheapest are counted.
		assertEquals(4, prm.getMaxRowCount());
	}

	@Test
	public void goPageOfAListCutsTheRequestedPage() {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < 25; i++) {
			list.add(i);
		}
		PagerResModel prm = mgr.goPage(list, 3);
		// With no page size given, 25 items go 10 to a page, so page 3 holds items 20 to 24.
		assertEquals(3, prm.getMaxPageCount());
		assertEquals(Arrays.asList(20, 21, 22, 23, 24), prm.getDatas());
		// Page 3 at 4 a page starts at index 8.
		assertEquals(Arrays.asList(8, 9, 10, 11), mgr.goPage(list, 3, 4).getDatas());

		assertEquals("1", mgr.goPage(new ArrayList<Integer>(), 1).getMsg());
		// A negative page such as -2 is refused like page 0.
		assertEquals("2", mgr.goPage(list, -2).getMsg());
		assertEquals("3", mgr.goPage(list, 4).getMsg());
	}
}
