/*
 * Checks how QueryReqModel turns an HQL string, an optional entity class and a list of QueryModel
 * conditions into a final HQL with a 0=0 where clause and an array of bound values. Every case
 * goes through parse, which sets hql, class type and conditions before calling parseQuery, so
 * getHql and getParams are read only after that call.
 */
package cn.caldemex.util.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cn.caldemex.example.ExampleItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class QueryReqModelTest {

	/**
	 * The varargs are copied into a mutable ArrayList before setParam, and parseQuery runs last
	 * because the test reads the getters afterwards.
	 */
	private QueryReqModel parse(String hql, Class<?> classType, QueryModel... param) {
		QueryReqModel qrm = new QueryReqModel();
		qrm.setHql(hql);
		qrm.setClassType(classType);
		qrm.setParam(new ArrayList<QueryModel>(Arrays.asList(param)));
		qrm.parseQuery();
		return qrm;
	}

	@Test
	public void numericFieldsAreWrittenIntoTheQuery() {
		// On ExampleItem, price is treated as numeric, so 3.5 is written straight into the HQL and
		// no bound value is produced.
		QueryReqModel qrm = parse("from ExampleItem", ExampleItem.class, new QueryModel("price", ">=", "3.5"));
		assertEquals("from ExampleItem where 0=0 and price >= 3.5", qrm.getHql());
		assertEquals(0, qrm.getParams().length);
		// without a class, names ending in id or status count as numeric
		assertEquals("from ExampleItem where 0=0 and parentId = 2", parse("from ExampleItem", null, new QueryModel("parentId", "=", "2")).getHql());
	}

	@Test
	public void textConditionsAreBoundAsValues() {
		// The empty code condition is dropped. like turns ap into the prefix match ap%, while
		// contain wraps pp on both sides as %pp%.
		QueryReqModel qrm = parse("from ExampleItem", ExampleItem.class, new QueryModel("code", "=", "A001"),
				new QueryModel("name", "like", "ap"), new QueryModel("name", "contain", "pp"), new QueryModel("code", "=", ""));
		assertEquals("from ExampleItem where 0=0 and code = ? and name like ? and name like ?", qrm.getHql());
		assertArrayEquals(new String[] { "A001", "ap%", "%pp%" }, qrm.getParams());
	}

	@Test
	public void aGivenWhereAndOrderByAreKeptUnlessOrderByStrReplacesTheOrder() {
		String hql = "from ExampleItem where price > 1 order by id";
		// The doubled spaces are left where the parser splits off where and order by. The new
		// condition comes before the existing price > 1.
		assertEquals("from ExampleItem  where 0=0 and name = ? and  price > 1  order by  id",
				parse(hql, ExampleItem.class, new QueryModel("name", "=", "apple")).getHql());

		QueryReqModel qrm = new QueryReqModel();
		qrm.setHql(hql);
		// With no conditions, orderByStr replaces the order by id that the given HQL already has.
		qrm.setOrderByStr("order by name desc");
		qrm.parseQuery();
		assertEquals("from ExampleItem  where 0=0 and  price > 1  order by  name desc", qrm.getHql());
	}

	@Test
	public void aFieldOrOrderThatIsNoPlainNameIsRefused() {
		// A field name holding a bracket, and an order text such as name descending, both make
		// parseQuery throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> parse("from ExampleItem", ExampleItem.class, new QueryModel("name)", "=", "apple")));
		QueryReqModel qrm = new QueryReqModel();
		qrm.setHql("from ExampleItem");
		qrm.setOrderByStr("name descending");
		assertThrows(IllegalArgumentException.class, qrm::parseQuery);
	}
}
