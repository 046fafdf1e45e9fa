/*
 * Checks jxl Excel export and import: export writes a title row, a header row of column titles and
 * one row per bean, to a stream or to a file; import maps sheet columns to bean properties by
 * header title and notes unreadable cells beside their row.
 */
package cn.caldemex.util.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.caldemex.example.ExampleItem;
import cn.caldemex.util.model.ColumnModel;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelOperatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Export keeps this order, so price is the third column, index 2.
	 */
	private final List<ColumnModel> columns = Arrays.asList(new ColumnModel("code", "编号"),
			new ColumnModel("name", "名称"), new ColumnModel("price", "价格"));

	/**
	 * The second item has a null name, which must export as an empty cell.
	 */
	private final List<ExampleItem> items = Arrays.asList(new ExampleItem("A001", "apple", 3.5),
			new ExampleItem("B001", null, 2.0));

	/**
	 * jxl's getCell takes the column before the row: the title sits in column 1 of row 0, headers
	 * in row 1 and beans from row 2, so two beans give 4 rows.
	 */
	private void assertExported(Workbook workbook) {
		Sheet sheet = workbook.getSheet(0);
		assertEquals("清单", sheet.getCell(1, 0).getContents());
		assertEquals("价格", sheet.getCell(2, 1).getContents());
		assertEquals("apple", sheet.getCell(1, 2).getContents());
		assertEquals("3.5", sheet.getCell(2, 2).getContents());
		assertEquals("", sheet.getCell(1, 3).getContents());
		assertEquals(4, sheet.getRows());
		workbook.close();
	}

	@Test
	public void exportWritesTitleHeadersAndARowPerBean() throws Exception {
		assertExported(Workbook.getWorkbook(ExcelOperator.getExportStream(columns, items, "清单", ExampleItem.class)));

		ExcelOperator.writeToExcel(columns, items, tmp.getRoot().getPath(), "a.xls", "清单", ExampleItem.class);
		assertExported(Workbook.getWorkbook(new File(tmp.getRoot(), "a.xls")));

		// An empty list writes no file at all.
		ExcelOperator.writeToExcel(columns, Collections.emptyList(), tmp.getRoot().getPath(), "b.xls", "清单", ExampleItem.class);
		assertFalse(new File(tmp.getRoot(), "b.xls").exists());

		// a column without a getter fails the export
		assertNull(ExcelOperator.getExportStream(Arrays.asList(new ColumnModel("weight", "重量")), items, "清单", ExampleItem.class));
	}

	@Test
	public void importFillsBeansByHeaderAndNotesUnreadableColumnsBesideTheirRow() throws Exception {
		File file = tmp.newFile("in.xls");
		WritableWorkbook out = Workbook.createWorkbook(file);
		WritableSheet sheet = out.createSheet("sheet 1", 0);
		// The header order differs from the column models' and there is no 编号 column, so import
		// must go by title; the price "bad" is not a number.
		String[][] cells = { { "价格", "名称", "Q" }, { "3.5", "apple", "x" }, { "bad", "pear", "y" } };
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				sheet.addCell(new Label(col, row, cells[row][col]));
			}
		}
		out.write();
		out.close();

		// an id needs two letters, so column Q cannot be read
		List<ColumnModel> in = Arrays.asList(new ColumnModel("name", "名称"), new ColumnModel("price", "价格"),
				new ColumnModel("code", "编号"), new ColumnModel("q", "Q"));
		// One bean per data row; the header row gives none.
		List<ExampleItem> read = ExcelOperator.readFromExcel(in, file, ExampleItem.class);
		assertEquals(2, read.size());
		assertEquals("apple", read.get(0).getName());
		assertEquals(3.5, read.get(0).getPrice(), 0);
		assertEquals("pear", read.get(1).getName());
		// The unreadable price stays null and the row is still imported; code stays null because
		// no header matches 编号.
		assertNull(read.get(1).getPrice());
		assertNull(read.get(1).getCode());

		Sheet noted = Workbook.getWorkbook(file).getSheet(0);
		// Notes go in column 3, the first free column after the three used, and the header row
		// gets none.
		assertEquals("", noted.getCell(3, 0).getContents());
		assertEquals("[Q]列读取错误", noted.getCell(3, 1).getContents());
		// A row with several unreadable columns gets all its notes joined in one cell.
		assertEquals("[价格]列读取错误[Q]列读取错误", noted.getCell(3, 2).getContents());

		// a bean that cannot be made leaves the file as it was
		ExcelOperator.readFromExcel(in, file, Integer.class);
		assertEquals("[Q]列读取错误", Workbook.getWorkbook(file).getSheet(0).getCell(3, 1).getContents());
	}
}
