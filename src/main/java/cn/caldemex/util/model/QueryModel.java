/*
 * One filter condition for a paged query: a field, a comparison operator and the value to compare
 * with.
 */
package cn.caldemex.util.model;

/**
 * 查询条件model
 */
public class QueryModel {
	/** 字段名 */
	private String fieldName;
	/** 操作符：=、<>、!=、>、>=、<、<=、like、contain */
	private String oper;
	/** 值 */
	private String value;

	public QueryModel() {
		super();
	}

	/**
	 * value is always text, even for a numeric field; the paging test filters price with ">" and
	 * "5".
	 */
	public QueryModel(String fieldName, String oper, String value) {
		super();
		this.fieldName = fieldName;
		this.oper = oper;
		this.value = value;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getOper() {
		return oper;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
