/*
 * Exercises GenericAction without a container, checking the JSON answers built by its return
 * helpers and how it reads reqJsonStr into objects. Every helper returns the Struts result success
 * and fills both resJsonObj and resJsonStr, and res checks that the two agree. One action instance
 * serves each test, so later calls show what an earlier answer leaves behind.
 */
package cn.caldemex.util.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.caldemex.example.ExampleItem;
import cn.caldemex.util.model.QueryModel;
import cn.caldemex.util.model.ReqModel;
import cn.caldemex.util.model.echart.ECharsModel;
import cn.caldemex.util.model.highcharts.HighCharsModel;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sf.json.JSONObject;

import org.junit.Test;

public class GenericJSONActionTest {

	private GenericAction action = new GenericAction();

	private JSONObject res(String result) {
		assertEquals("success", result);
		// Comparing the parsed string with the object catches a helper that updates one of them
		// without the other.
		assertEquals(JSONObject.fromObject(action.getResJsonStr()), action.getResJsonObj());
		return action.getResJsonObj();
	}

	@Test
	public void successAndFailureAnswerStatusMessageAndDatas() {
		JSONObject res = res(action.returnJSONSUCCESS("saved", Arrays.asList("a", "b")));
		assertEquals(1, res.getInt("status"));
		assertEquals("saved", res.getString("msg"));
		assertEquals(2, res.getJSONArray("datas").size());

		res = res(action.returnJSONFAILURE("denied"));
		assertEquals(-1, res.getInt("status"));
		assertEquals("denied", res.getString("msg"));
		// A failure answer has no datas key at all, not an empty array.
		assertFalse(res.has("datas"));
	}

	@Test
	public void chartFormsCarryTheirModelAndTheNextAnswerDropsIt() {
		HighCharsModel high = new HighCharsModel();
		high.addSeries("sales", Arrays.asList("1", "2"));
		JSONObject res = res(action.returnDatas("x", high));
		// A HighCharsModel goes under highCharsModel, with its added series as a list of name
		// entries.
		assertEquals("sales", res.getJSONObject("highCharsModel").getJSONArray("series").getJSONObject(0).getString("name"));

		ECharsModel e = new ECharsModel();
		e.setTitle("sales");
		assertEquals("sales", res(action.returnDatas("x", e)).getJSONObject("eCharsModel").getString("title"));
		// The next answer no longer carries the chart key set by the previous one.
		assertFalse(action.getResJsonObj().has("highCharsModel"));
		// A list of ECharsModel goes under eCharsModelList, and a plain success afterwards drops
		// it again.
		assertEquals(2, res(action.returnJSONSUCCESS(Arrays.asList("x"), Arrays.asList(e, e))).getJSONArray("eCharsModelList").size());
		assertFalse(res(action.returnJSONSUCCESS()).has("eCharsModelList"));
	}

	@Test
	public void returnDatasFailsOnNothingToReturn() {
		// A single object counts as one data item, while an empty list or null is answered with
		// status -1.
		assertEquals(1, res(action.returnDatas("x")).getJSONArray("datas").size());
		assertEquals(-1, res(action.returnDatas(Collections.emptyList())).getInt("status"));
		assertEquals(-1, res(action.returnDatas((Object) null)).getInt("status"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void requestJsonIsReadIntoObjectsListsAndRequestModels() {
		action.setReqJsonStr("{\"code\":\"A001\",\"price\":3.5}");
		// fromRequest and fromRequestToObject both map the JSON fields onto an instance of the
		// given class.
		assertEquals("A001", ((ExampleItem) action.fromRequest(ExampleItem.class)).getCode());
		assertEquals(3.5, ((ExampleItem) action.fromRequestToObject(ExampleItem.class)).getPrice(), 0);

		action.setReqJsonStr("[{\"code\":\"A001\"},{\"code\":\"B001\"}]");
		// A JSON array is read with fromRequestToList, which yields a list of the given class.
		List<ExampleItem> items = (List<ExampleItem>) action.fromRequestToList(ExampleItem.class);
		assertEquals("B001", items.get(1).getCode());

		action.setReqJsonStr("{\"param\":[{\"fieldName\":\"code\",\"oper\":\"=\",\"value\":\"A001\"}]}");
		// The TypeToken keeps the generic type, so param comes back as QueryModel objects.
		ReqModel<List<QueryModel>> req = action.fromRequest(new TypeToken<ReqModel<List<QueryModel>>>() {});
		assertEquals("A001", req.getParam().get(0).getValue());

		action.setReqJsonStr("{broken");
		// Malformed JSON makes both fromRequest forms return null instead of throwing.
		assertNull(action.fromRequest(ExampleItem.class));
		assertNull(action.fromRequest(new TypeToken<ReqModel<List<QueryModel>>>() {}));
	}
}
