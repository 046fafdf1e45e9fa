/*
 * Holds one page of a paged query with the figures that place it; on failure status is -1 and msg
 * holds a reason code instead. For example 5 rows at 2 a page give maxPageCount 3, and page 2 has
 * firstRow 2 and maxRow 4, so it holds the rows at zero-based index 2 and 3.
 */
package cn.caldemex.util.model;

import java.util.List;

/**
 * 分页结果model
 */
@SuppressWarnings("rawtypes")
public class PagerResModel {
	/** 状态：1 成功，-1 失败 */
	private int status;
	/** 失败原因："1" 无记录，"2" 第0页，"3" 超过末页 */
	private String msg;
	/** 每页记录数 */
	private int rowsPerPage;
	/** 总记录数 */
	private int maxRowCount;
	/** 总页数 */
	private int maxPageCount;
	/** 当前页 */
	private int currentPage;
	/** 本页第一条记录 */
	private int firstRow;
	/** 本页最后一条记录 */
	private int maxRow;
	/** 本页数据 */
	private List datas;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getRowsPerPage() {
		return rowsPerPage;
	}

	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	public int getMaxRowCount() {
		return maxRowCount;
	}

	public void setMaxRowCount(int maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	public int getMaxPageCount() {
		return maxPageCount;
	}

	public void setMaxPageCount(int maxPageCount) {
		this.maxPageCount = maxPageCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * Zero-based index of the page's first row, so page 1 starts at 0.
	 */
	public int getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	/**
	 * For a full page this is firstRow plus rowsPerPage, one past the index of the page's last
	 * row.
	 */
	public int getMaxRow() {
		return maxRow;
	}

	public void setMaxRow(int maxRow) {
		this.maxRow = maxRow;
	}

	public List getDatas() {
		return datas;
	}

	public void setDatas(List datas) {
		this.datas = datas;
	}

}
