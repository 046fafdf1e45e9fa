/*
 * Holds one select-list option as value, name and an optional displayValue, all stored as strings;
 * the constructors accept an Integer value or displayValue and convert it with String.valueOf or
 * toString.
 */
package cn.caldemex.util.model;

public class SelectOptionModel {
	private String value;
	private String name;
	private String displayValue;
	
	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public SelectOptionModel(String value, String name) {
		super();
		this.value = value;
		this.name = name;
	}
	
	public SelectOptionModel(String value, String name, String displayValue) {
		this(value,name);
		this.displayValue = displayValue;
	}

	public SelectOptionModel(Integer value, String name) {
		super();
		// String.valueOf turns a null Integer into the text "null" rather than a null field.
		this.value = String.valueOf(value);
		this.name = name;
	}
	
	public SelectOptionModel(Integer value, String name, String displayValue) {
		this(value,name);
		this.displayValue = displayValue;
	}
	
	public SelectOptionModel(String value, String name, Integer displayValue) {
		this(value,name);
		// Unlike the value conversion, toString here throws NullPointerException when displayValue
		// is null.
		this.displayValue = displayValue.toString();
	}
	
	public SelectOptionModel(Integer value, String name, Integer displayValue) {
		this(value,name);
		this.displayValue = displayValue.toString();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public SelectOptionModel(){
		
	}
}
