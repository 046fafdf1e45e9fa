/*
 * Groups x-axis categories under one group name for a chart with a grouped axis.
 */
package cn.caldemex.util.model.highcharts;

import java.util.ArrayList;
import java.util.List;

/**
 * X轴分组分类：一个组名及其下的分类
 */
public class CategoriesModel {
	private String name;
	private List<String> categories = new ArrayList<String>();

	public CategoriesModel() {
		super();
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes to it show here; the no-argument
	 * constructor starts with an empty list.
	 */
	public CategoriesModel(String name, List<String> categories) {
		super();
		this.name = name;
		this.categories = categories;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getCategories() {
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

}
