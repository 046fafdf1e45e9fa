/*
 * Checks the report from ExcelReport.createExcel: the title cell, the row count, the subtotal rows
 * and the print settings.
 */
package cn.caldemex.util.excel;

import static org.junit.Assert.assertEquals;

import java.io.File;

import jxl.Range;
import jxl.Sheet;
import jxl.SheetSettings;
import jxl.Workbook;
import jxl.format.PageOrientation;

import org.junit.After;
import org.junit.Test;

public class ExcelReportTest {

	/** the report goes to D:\ of Windows; elsewhere that is part of the file's name */
	private final File report = new File("D:\\报表.xls");

	@After
	public void removeReport() {
		// Removes the report after each run, so a later run cannot read an old file.
		report.delete();
	}

	@Test
	public void createExcelWritesRowsSubtotalsAndPrintSettings() throws Exception {
		// Every argument but the title is null, and a 400-row report is still written for the
		// checks below.
		ExcelReport.createExcel(null, null, "报表", null);
		Workbook workbook = Workbook.getWorkbook(report);
		Sheet sheet = workbook.getSheet(0);
		assertEquals("报表", sheet.getCell(0, 0).getContents());
		assertEquals(400, sheet.getRows());
		assertEquals("2", sheet.getCell(0, 1).getContents());
		int subtotals = 0;
		for (Range merged : sheet.getMergedCells()) {
			int row = merged.getTopLeft().getRow();
			if (row > 0) {
				// Subtotals fall on every 54th row, from 54 up to 378: 7 rows, since 432 lies past
				// row 399.
				assertEquals(0, row % 54);
				assertEquals("小计：", sheet.getCell(0, row).getContents());
				assertEquals("5000.0", sheet.getCell(4, row).getContents());
				subtotals++;
			}
		}
		assertEquals(7, subtotals);

		SheetSettings settings = sheet.getSettings();
		assertEquals(PageOrientation.PORTRAIT, settings.getOrientation());
		// Print titles end at row 0, so the title row is repeated on every printed page.
		assertEquals(0, settings.getPrintTitlesRow().getBottomRight().getRow());
		// Excel header codes: &R aligns to the right, &N is the page count and &P the page number.
		assertEquals("&R共 &N 页 第 &P 页", settings.getHeader().toString());
		workbook.close();
	}
}
