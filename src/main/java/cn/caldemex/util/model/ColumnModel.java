/*
 * Pairs a bean property name with the column title that Excel export writes as a header and import
 * matches against the header row.
 */
package cn.caldemex.util.model;

/**
 * Excel列model
 */
public class ColumnModel {
	/** 对象属性名 */
	private String id;
	/** 列标题 */
	private String name;

	public ColumnModel() {
		super();
	}

	public ColumnModel(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
