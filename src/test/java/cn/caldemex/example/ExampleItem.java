/*
 * A small priced item entity that the tests page, export, import and save.
 */
package cn.caldemex.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 示例实体：由使用本项目的程序提供，行数据见import.sql
 */
@Entity
public class ExampleItem {
	/**
	 * IDENTITY lets the database assign id, so it stays null until the entity is saved; saving
	 * fills it in, as GenericManagerTest checks.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String code;
	private String name;
	/**
	 * A boxed Double, so an unreadable price cell on import can leave it null.
	 */
	private Double price;

	public ExampleItem() {
	}

	public ExampleItem(String code, String name, Double price) {
		this.code = code;
		this.name = name;
		this.price = price;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}
}
