/*
 * One named data series for a chart, with its values held as text.
 */
package cn.caldemex.util.model.highcharts;

import java.util.List;

/**
 * 数据列：列名及其数据
 */
public class SeriesModel {
	private String name;
	private List<String> data;

	public SeriesModel() {
		super();
	}

	public SeriesModel(String name, List<String> data) {
		super();
		this.name = name;
		this.data = data;
	}

	/**
	 * Leaves name null for a series that needs none; unlike the other chart models, data stays
	 * null when no list is given.
	 */
	public SeriesModel(List<String> data) {
		super();
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

}
