/*
 * Runs GenericAction inside a Struts and Spring context loaded from applicationContext.xml. It
 * drives the action either through full action requests or through a proxy-built action that it
 * calls directly. Expected counts and names depend on the ExampleItem rows in that context: two
 * codes match A, and four names contain a. The find, findById and upload tests parse the JSON
 * written to the response. The paging tests inspect getResJsonObj after calling the goPage
 * variants themselves.
 */
package cn.caldemex.util.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.caldemex.example.ExampleItem;

import java.io.File;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:applicationContext.xml" })
public class GenericActionTest extends StrutsSpringJUnit4TestCase<GenericAction> {

	// Builds a reqJsonStr with one like condition on code. The value is concatenated unescaped, so
	// it must not contain quotes.
	private JSONObject find(String value) throws Exception {
		request.setParameter("reqJsonStr", "{\"hql\":\"from ExampleItem\",\"param\":"
				+ "[{\"fieldName\":\"code\",\"oper\":\"like\",\"value\":\"" + value + "\"}]}");
		return JSONObject.fromObject(executeAction("/generic!find.action"));
	}

	@Test
	public void findAnswersTheMatchingRows() throws Exception {
		JSONObject res = find("A");
		assertEquals(1, res.getInt("status"));
		assertEquals(2, res.getJSONArray("datas").size());
		assertEquals("apple", res.getJSONArray("datas").getJSONObject(0).getString("name"));
	}

	@Test
	public void findWithoutMatchFails() throws Exception {
		// No code starts with Z, and an empty result is answered with status -1 rather than an
		// empty datas list.
		assertEquals(-1, find("Z").getInt("status"));
	}

	@Test
	public void findByIdOfTheGenericActionFails() throws Exception {
		request.setParameter("id", "1");
		assertEquals(-1, JSONObject.fromObject(executeAction("/generic!findById.action")).getInt("status"));
	}

	@Test
	public void uploadFileStoresTheFileUnderItsType() throws Exception {
		// Hand-built multipart body with boundary xx: a fileType field set to notes, plus one file
		// part named iptUploadFile[] holding a.txt.
		String body = "--xx\r\nContent-Disposition: form-data; name=\"fileType\"\r\n\r\nnotes\r\n"
				+ "--xx\r\nContent-Disposition: form-data; name=\"iptUploadFile[]\"; filename=\"a.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nhello\r\n--xx--\r\n";
		request.setMethod("POST");
		request.setContentType("multipart/form-data; boundary=xx");
		request.setContent(body.getBytes("UTF-8"));
		request.setRequestURI("/generic!uploadFile.action");
		// The dispatcher wraps the request so the multipart content is parsed before serviceAction
		// runs the mapped action.
		HttpServletRequest multipart = dispatcher.wrapRequest(request);
		dispatcher.serviceAction(multipart, response, getActionMapping(request));

		JSONObject res = JSONObject.fromObject(response.getContentAsString());
		assertEquals(1, res.getInt("status"));
		String path = res.getJSONArray("datas").getString(0);
		// The stored path is upload, then the file type as a folder, then the file type followed
		// by 17 digits and the original extension. It must exist under the servlet context's real
		// path.
		assertTrue(path, path.matches("upload/notes/notes\\d{17}\\.txt"));
		assertTrue(new File(servletContext.getRealPath(""), path).isFile());
	}

	/** the generic action as Struts and Spring build it, reading a page request */
	private GenericAction pageAction(String reqJsonStr) {
		// getAction only builds the action; the tests then call the paging methods on it
		// themselves.
		GenericAction action = (GenericAction) getActionProxy("/generic.action").getAction();
		action.setReqJsonStr(reqJsonStr);
		return action;
	}

	// Page 2 at two rows per page, over the names that contain a.
	private static final String PAGE_2 = "{\"pageNum\":2,\"rowsPerPage\":2,\"param\":[{\"fieldName\":\"name\",\"oper\":\"contain\",\"value\":\"a\"}]}";

	private static final String HQL = "from ExampleItem order by id";

	@Test
	public void goPageAnswersThePageOfTheRequest() {
		GenericAction action = pageAction(PAGE_2);
		// Four matching rows at two per page make two pages. The second page holds the third and
		// fourth rows in id order, with grape last.
		assertEquals("success", action.goPage(HQL, ExampleItem.class));
		assertEquals(2, action.getResJsonObj().getInt("currentPage"));
		assertEquals(4, action.getResJsonObj().getInt("maxRowCount"));
		assertEquals("grape", action.getResJsonObj().getJSONArray("datas").getJSONObject(1).getString("name"));
		assertEquals(2, action.getGoPageResult(HQL).getDatas().size());

		// Unparseable request JSON still returns the success result, but the answer carries status
		// -1 and getGoPageResult gives null.
		action = pageAction("{broken");
		assertEquals("success", action.goPage(HQL));
		assertEquals(-1, action.getResJsonObj().getInt("status"));
		assertNull(action.getGoPageResult(HQL));
	}

	@Test
	public void firstLastPreviousAndNextPageMoveFromTheRequestedPage() {
		// Each move is taken from the requested page 2, not from the previous call. First gives 1,
		// last gives 2, previous gives 1, and next asks for page 3, past the two pages, which only
		// shows up in msg.
		GenericAction action = pageAction(PAGE_2);
		action.goFirstPage(HQL);
		assertEquals(1, action.getResJsonObj().getInt("currentPage"));
		action.goLastPage(HQL);
		assertEquals(2, action.getResJsonObj().getInt("currentPage"));
		action.goPrePage(HQL);
		assertEquals(1, action.getResJsonObj().getInt("currentPage"));
		action.goNextPage(HQL);
		assertEquals("3", action.getResJsonObj().getString("msg"));
	}

	@Test
	public void listPagesAndParamValuesComeFromTheAction() {
		GenericAction action = pageAction(PAGE_2);
		// This form answers all three list items.
		action.goPage(Arrays.asList(1, 2, 3), 1);
		assertEquals(3, action.getResJsonObj().getJSONArray("datas").size());
		// Page 2 at two items per page holds only the third item, 3.
		action.goPage(Arrays.asList(1, 2, 3), 2, 2);
		assertEquals(3, action.getResJsonObj().getJSONArray("datas").getInt(0));
		// getParamValue reads the value of a condition in the request's param list. A field
		// without a condition gives null.
		assertEquals("a", action.getParamValue("name"));
		assertNull(action.getParamValue("price"));
	}
}
