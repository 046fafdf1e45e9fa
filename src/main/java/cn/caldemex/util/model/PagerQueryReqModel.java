/*
 * Carries a paging request: the query inherited from QueryReqModel, the page to jump to and how
 * many rows a page holds.
 */
package cn.caldemex.util.model;

import cn.caldemex.util.common.ConstantClass;

/**
 * 分页查询请求model
 */
public class PagerQueryReqModel extends QueryReqModel {
	/** 跳转页码：-1 未设置，-2 末页 */
	private int pageNum = -1;
	/** 每页记录数 */
	private int rowsPerPage = ConstantClass.ROWS_PER_PAGE;

	public int getPageNum() {
		return pageNum;
	}

	/**
	 * Left unset, pageNum stays -1 and the pager refuses the request with status -1.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getRowsPerPage() {
		return rowsPerPage;
	}

	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

}
