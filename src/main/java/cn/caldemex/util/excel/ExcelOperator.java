/*
 * Exports a list of beans to a one-sheet jxl workbook and imports the first sheet's rows back into
 * beans, using each ColumnModel's name as the column header text and its id as the bean property
 * reached through getters or setters by reflection. Export goes from getExportStream (in memory)
 * or writeToExcel (to a file) through getWorkBook, which writes a title row, a header row and one
 * row per bean, then closes the stream. Import matches row 0 against the names, fills a new
 * instance per row through setters, and writes per-row error notes back into the source file.
 */
package cn.caldemex.util.excel;

import cn.caldemex.util.model.ColumnModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Colour;
import jxl.write.Label;
import jxl.write.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Excel 操作类
 * 
 */
public class ExcelOperator<T> {

	/** 创建数据流 **/
	public static InputStream getExportStream(List<ColumnModel> fieldsList, List datalist, String title, Class classType) {
		// Any exception while building is printed and answered with null, so callers must check
		// for null instead of catching.
		try {
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    getWorkBook(out, fieldsList, datalist, title, classType);

            // getWorkBook has already closed out, but a ByteArrayOutputStream keeps its bytes
            // after close, so toByteArray still returns the whole workbook.
            return new ByteArrayInputStream(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
		return null;
	}

	/** 文件写入方法 **/
	public static void writeToExcel(List<ColumnModel> fieldsList, List datalist, String path, String fileName, String title, Class classType) throws Exception {
		// fileName is resolved relative to the directory path.
		File file = new File(path, fileName);
		writeToExcel(fieldsList, datalist, file, title, classType);
	}

	/** 文件写入方法 **/
	public static void writeToExcel(List<ColumnModel> fieldsList, List datalist, File file, String title, Class classType) throws Exception {
		// A null or empty list writes nothing and leaves any existing file untouched, whereas
		// getExportStream still builds a workbook holding only the title and header rows.
		if (datalist == null || datalist.isEmpty()) {
			return;
		}
		try {
			// The stream is closed in getWorkBook's finally block, not here.
			OutputStream out = new FileOutputStream(file);
			getWorkBook(out, fieldsList, datalist, title, classType);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/** 获得一个jxl的workbook **/
	@SuppressWarnings({"unchecked","rawtypes"})
	private static WritableWorkbook getWorkBook(OutputStream out, List<ColumnModel> fieldsList, List datalist, String title, Class classType) throws Exception {
		// Layout: row 0 holds the title, row 1 the column names in fieldsList order, and row i+2
		// the bean at datalist index i; column j always follows fieldsList entry j.
		WritableWorkbook workbook = null;
		try {
			workbook = Workbook.createWorkbook(out);
			// 生成名为"sheet 1"的工作表，参数0表示这是第一页
			WritableSheet ws = workbook.createSheet("sheet 1", 0);

			// 创建Excel格式
			WritableFont wf = new WritableFont(WritableFont.TAHOMA, 18, WritableFont.BOLD, false);
			WritableCellFormat wcfF = new WritableCellFormat(wf);

			// 标题
			Label head = new Label(fieldsList.size() / 2, 0, title, wcfF);
			// The title sits in column size/2 of row 0, e.g. 5 fields put it in column 2, roughly
			// over the middle of the header; it is not merged.
			ws.addCell(head);
			for (int i = 0; i < fieldsList.size(); i++) {
				Label cell = new Label(i, 1, fieldsList.get(i).getName() + "");
				ws.addCell(cell);
			}
			for (int i = 0; i < datalist.size(); i++) {
				for (int j = 0; j < fieldsList.size(); j++) {
					String fieldsName = fieldsList.get(j).getId();
					// Getter name: an id whose second character is uppercase is kept as is, e.g.
					// "sDate" gives getsDate; otherwise the first letter is capitalised, e.g.
					// "name" gives getName; ids need at least two characters for charAt(1).
					String methodName = "get" + ((Character.isUpperCase(fieldsName.charAt(1))) ? fieldsName : fieldsName.substring(0, 1).toUpperCase() + fieldsName.substring(1));
					

					// getMethod finds only public no-argument methods, inherited ones included,
					// and the lookup is repeated for every row.
					Method method = classType.getMethod(methodName);

					// String.valueOf turns a null result into "null", which the check below
					// blanks; a property whose real text is "null" is blanked too.
					String value = String.valueOf(method.invoke(datalist.get(i)));
					if (value.equals("null")) {
						value = "";
					}

					Label cell = new Label(j, i + 2, value);
					ws.addCell(cell);
				}
			}

			// Cells are only buffered until write, which emits the whole workbook into out.
			workbook.write();

		} catch (RowsExceededException e) {
			// Every catch below just prints and rethrows, so callers see the original exception
			// type.
			e.printStackTrace();
			throw e;
		} catch (WriteException e) {
			e.printStackTrace();
			throw e;
		} catch (SecurityException e) {
			e.printStackTrace();
			throw e;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// The workbook is closed before out because it writes through that stream.
				workbook.close();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The returned workbook is already closed, and the callers shown ignore it.
		return workbook;
	}

	/**
	 * 文件读入数组方法
	 * 
	 */
	public static <T> List<T> readFromExcel(List<ColumnModel> fieldsList, String path, String fileName, Class<T> classType){
		File file = new File(path, fileName);
		return readFromExcel(fieldsList, file, classType);
	}
	/**
	 * 文件读入数组方法
	 * 
	 */
	public static <T> List<T> readFromExcel(List<ColumnModel> fieldsList, String path, String fileName, boolean hasHeader, Class<T> classType){
		File file = new File(path, fileName);
		return readFromExcel(fieldsList, file, hasHeader, classType);
	}
	
	public static <T> List<T> readFromExcel(List<ColumnModel> fieldsList, File file, Class<T> classType){
		// Defaults hasHeader to true, so row 0 is skipped as data.
		return readFromExcel(fieldsList, file, true, classType);
	}

	/**
	 * 文件读入数组方法
	 * 
	 */
	@SuppressWarnings("finally")
	public static <T> List<T> readFromExcel(List<ColumnModel> fieldsList, File file, boolean hasHeader, Class<T> classType) {
		List<T> dataList = new ArrayList<T>();

		Workbook rwb = null;
		WritableWorkbook wwk = null;
		InputStream in = null;
		try {
			// 获得要读取的文件
			in = new FileInputStream(file);

			// 获得要读取的rwb
			rwb = Workbook.getWorkbook(in);

			// 获得要读取的sheet表数量 sheet的位置从0开始
			@SuppressWarnings("unused")
			int sheetNum = rwb.getNumberOfSheets();
			// 获得要读取的rsheet
			Sheet rs = rwb.getSheet(0);

			// 获得本rsheet的列数，行数
			int rsColumns = rs.getColumns();
			int rsRows = rs.getRows();

			// 根据excel的表头得到一个属性的map
			Map<String, Integer> fieldMap = new HashMap<String, Integer>();
			// fieldMap maps each id to the first column whose row-0 text equals its name exactly;
			// names not found get no entry and that property is skipped on every row. Row 0 is
			// read as header even when hasHeader is false.
			for (int i = 0; i < fieldsList.size(); i++) {
				for (int j = 0; j < rsColumns; j++) {
					if (rs.getCell(j, 0).getContents().equals(fieldsList.get(i).getName())) {
						fieldMap.put(fieldsList.get(i).getId(), j);
						break;
					}
				}
			}

			// One slot per sheet row so the index equals the row; skipped header rows keep null.
			String[] errMsgArr = new String[rsRows];
			int i = 0;
			if(hasHeader){
				i = 1;
			}
			for (; i < rsRows; i++) {
				// newInstance needs a public no-argument constructor; its failure is outside the
				// row's try and ends the whole read with null.
				T instance = classType.newInstance();
				errMsgArr[i] = "";
				try {
					Method[] methods = classType.getMethods();
					for (int j = 0; j < fieldsList.size(); j++) {
						try {
							if (fieldMap.get(fieldsList.get(j).getId()) != null) {
								int fieldNum = fieldMap.get(fieldsList.get(j).getId()).intValue();

								String fieldsName = fieldsList.get(j).getId();
								// Setter names follow the same capitalisation rule as the getters
								// in getWorkBook.
								String methodName = "set" + ((Character.isUpperCase(fieldsName.charAt(1))) ? fieldsName : fieldsName.substring(0, 1).toUpperCase() + fieldsName.substring(1));
								// Every public method with that name is tried; parameter types
								// other than String, int, Integer, double and Double are left
								// unset without a note.
								for (int k = 0; k < methods.length; k++) {
									if (methods[k].getName().equals(methodName)) {

										Class[] paramType = methods[k].getParameterTypes();

										String paramTypeStr = paramType[0].getName();
										if (paramTypeStr.equals("java.lang.String")) {
											try {
												// Failures of String setters are only printed and
												// add no error note.
												methods[k].invoke(instance, rs.getCell(fieldNum, i).getContents());
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else if (paramTypeStr.equals("int") || paramTypeStr.equals("java.lang.Integer")) {
											try {
												// The cell text must parse as an integer: "12"
												// works, while "12.0" or an empty cell throws and
												// adds "[name]列读取错误" to this row's note.
												methods[k].invoke(instance, new Integer(rs.getCell(fieldNum, i).getContents()));
											} catch (Exception e) {
												e.printStackTrace();
												errMsgArr[i] += "[" + fieldsList.get(j).getName() + "]列读取错误";
											}
										} else if (paramTypeStr.equals("double") || paramTypeStr.equals("java.lang.Double")) {
											try {
												methods[k].invoke(instance, new Double(rs.getCell(fieldNum, i).getContents()));
											} catch (Exception e) {
												e.printStackTrace();
												errMsgArr[i] += "[" + fieldsList.get(j).getName() + "]列读取错误";
											}
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							errMsgArr[i] += "[" + fieldsList.get(j).getName() + "]列读取错误";
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					errMsgArr[i] += "本行读取错误";
				}
				// The instance is added even when notes were recorded, so the list always has one
				// entry per data row and errors are visible only in the file.
				dataList.add(instance);
			}

			// A writable copy of the read workbook is bound to the same file only once every row is
			// read, so a failure before leaves the file as it was. wwk.write() then rewrites the
			// source file with the error notes added.
			wwk = Workbook.createWorkbook(file, rwb);
			WritableSheet wrs = wwk.getSheet(0);

			// 表头行没有错误信息，其元素为null
			for (int j = 0; j < errMsgArr.length; j++) {
				// Null slots (header rows) and empty notes produce no cell.
				if (errMsgArr[j] != null && !errMsgArr[j].equals("")) {
					// Notes go in column rsColumns, just right of the last used column: a sheet
					// with 4 columns gets its notes in column 4 (E).
					Label label = new Label(rsColumns, j, errMsgArr[j], getDataCellFormat());
					wrs.addCell(label);
				}
			}

			wwk.write();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Any failure here replaces the partly filled list with null.
			dataList = null;
		} catch (IOException e) {
			e.printStackTrace();
			dataList = null;
		} catch (Exception e) {
			e.printStackTrace();
			dataList = null;
		}finally{
			try {
				in.close();
				rwb.close();
				if (wwk != null) {
					wwk.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning from finally discards any pending exception; a failed read answers null.
			return dataList;
		}
	}

	// 设置错误信息cell的样式
	public static WritableCellFormat getDataCellFormat() {
		// If a format call throws WriteException, the partly set or null format is returned as is.
		WritableCellFormat wcf = null;
		try {

			WritableFont wf = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false);
			wf.setColour(Colour.RED);
			wcf = new WritableCellFormat(wf);
			wcf.setAlignment(Alignment.CENTRE);
			wcf.setVerticalAlignment(VerticalAlignment.CENTRE);

			wcf.setBorder(Border.TOP, BorderLineStyle.THIN);
			wcf.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
			wcf.setBorder(Border.LEFT, BorderLineStyle.THIN);
			wcf.setBorder(Border.RIGHT, BorderLineStyle.THIN);
			
			wcf.setBackground(Colour.YELLOW);
			wcf.setWrap(true);
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return wcf;
	}
	
	public static void main(String[] args) {
		// Prints the first character, 's'.
		String s = "sD";
		System.out.println(s.charAt(0));
	}

}
