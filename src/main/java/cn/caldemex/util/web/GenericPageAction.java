/*
 * Turns a JSON paging request into a page of query results for web actions. Most methods parse the
 * inherited reqJsonStr into a PagerQueryReqModel, attach the caller's HQL, ask the inherited mgr
 * for a page and pass it to toResult before returning "success". Any exception is printed and
 * answered with returnJSONFAILURE(). getGoPageResult returns the page instead of outputting it,
 * and getParamValue reads one filter value from the same request.
 */
package cn.caldemex.util.web;

import cn.caldemex.util.model.PagerQueryReqModel;
import cn.caldemex.util.model.PagerResModel;
import cn.caldemex.util.model.QueryModel;

import java.util.List;

public class GenericPageAction extends GenericJSONAction {

	private static final long serialVersionUID = 1L;

	public GenericPageAction() {

	}

	// 查询数据
	public String goPage(String hql, Class classType) {
		// Parsing sits inside the try, so a parse error, or a null model failing at setHql, ends
		// in returnJSONFAILURE() instead of escaping the action.
		try {
			PagerQueryReqModel pm = (PagerQueryReqModel) fromJSON(reqJsonStr,
					PagerQueryReqModel.class);
			pm.setHql(hql);
			PagerResModel res = mgr.goPage(pm, classType);
			toResult(res);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return returnJSONFAILURE();
		}

	}

	public String goPage(String hql) {
		// A null class type is passed straight on to mgr.goPage, which decides what it means.
		return goPage(hql, null);
	}

	public PagerResModel getGoPageResult(String hql) {
		return getGoPageResult(hql, null);
	}

	/**
	 * 此函数不输出结果只返回分页的结果，用于其他Action调用
	 */
	public PagerResModel getGoPageResult(String hql, Class classType) {
		// Stays null when parsing or paging fails, so callers get null rather than an exception
		// and must check for it.
		PagerResModel res = null;
		try {
			PagerQueryReqModel pm = (PagerQueryReqModel) fromJSON(reqJsonStr,
					PagerQueryReqModel.class);
			pm.setHql(hql);

			res = mgr.goPage(pm, classType);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return res;
	}

	public String getParamValue(String paramName) {
		// 得到请求对象并获取参数
		PagerQueryReqModel pm = (PagerQueryReqModel) fromJSON(reqJsonStr,
				PagerQueryReqModel.class);
		// Nothing here catches exceptions, so a failing parse propagates to the caller, unlike in
		// the paging methods.
		List<QueryModel> paramList = pm.getParam();
		if (paramList == null || paramList.isEmpty()) {
			return null;
		}
		// Scans in list order and returns the first exact name match, e.g. params [a=1, b=2, b=3]
		// with "b" give "2"; no match gives null, as an empty list does.
		for (int i = 0; i < paramList.size(); i++) {
			// 判断参数是否相同
			if (paramList.get(i).getFieldName().equals(paramName)) {
				// 同名参数返回值
				return paramList.get(i).getValue();
			}
		}
		return null;
	}

	// 返回第一页数据
	public String goFirstPage(String hql) {
		try {
			PagerQueryReqModel pm = (PagerQueryReqModel) fromJSON(reqJsonStr,
					PagerQueryReqModel.class);
			pm.setHql(hql);
			PagerResModel res = mgr.goFirstPage(pm);
			toResult(res);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return returnJSONFAILURE();
		}

	}

	// 返回最后一页数据
	public String goLastPage(String hql) {
		try {
			PagerQueryReqModel pm = (PagerQueryReqModel) fromJSON(reqJsonStr,
					PagerQueryReqModel.class);
			pm.setHql(hql);
			PagerResModel res = mgr.goLastPage(pm);
			toResult(res);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return returnJSONFAILURE();
		}
	}

	// 返回上一页
	public String goPrePage(String hql) {
		try {
			PagerQueryReqModel pm = (PagerQueryReqModel) fromJSON(reqJsonStr,
					PagerQueryReqModel.class);
			pm.setHql(hql);
			PagerResModel res = mgr.goPrePage(pm);
			toResult(res);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return returnJSONFAILURE();
		}
	}

	// 返回下一页
	public String goNextPage(String hql) {
		try {
			PagerQueryReqModel pm = (PagerQueryReqModel) fromJSON(reqJsonStr,
					PagerQueryReqModel.class);
			pm.setHql(hql);
			PagerResModel res = mgr.goNextPage(pm);
			toResult(res);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return returnJSONFAILURE();
		}
	}

	/**
	 * Pages an in-memory list, so reqJsonStr is not read; the page size is left to mgr here, while
	 * the next overload passes rowsPerPage.
	 */
	public String goPage(List dataList, int pageNum) {
		try {

			PagerResModel res = mgr.goPage(dataList, pageNum);
			toResult(res);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return returnJSONFAILURE();
		}
	}

	public String goPage(List dataList, int pageNum, int rowsPerPage) {
		try {
			PagerResModel res = mgr.goPage(dataList, pageNum, rowsPerPage);
			toResult(res);
			return "success";

		} catch (Exception e) {
			e.printStackTrace();
			return returnJSONFAILURE();
		}
	}

}
