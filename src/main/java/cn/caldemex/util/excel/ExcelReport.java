/*
 * Writes a sample paged print report: one sheet with a merged title row, fixed placeholder rows
 * and a subtotal row every 54 rows, saved as an .xls file named after the title on the D drive
 * root. Page setup repeats row 0 on each printed page, fits the sheet to pages and shows a page
 * count in the right header.
 */
package cn.caldemex.util.excel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import jxl.HeaderFooter;
import jxl.SheetSettings;
import jxl.Workbook;
import jxl.format.PageOrientation;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExcelReport {
	
	public static void createExcel(ExcelReportSetting ers, List dataList, String title, Class classType){
		try {
            // The title becomes the file name, so characters not allowed in file names make the
            // stream fail, which is only printed.
            OutputStream out = new FileOutputStream(new File("D:\\" + title + ".xls"));
            WritableWorkbook workbook = Workbook.createWorkbook(out);
            // 生成名为"sheet 1"的工作表，参数0表示这是第一页
            WritableSheet ws = workbook.createSheet("sheet 1", 0);
            
            SheetSettings setting = ws.getSettings();
            setting.setOrientation(PageOrientation.PORTRAIT);
            setting.setScaleFactor(100);
            // Row 0 is repeated at the top of every printed page.
            setting.setPrintTitlesRow(0, 0);
            setting.setFitToPages(true);
            
            HeaderFooter hf = new HeaderFooter();
            setting.setHeader(hf);
            // Right header reads "共 N 页 第 M 页": total pages, then the current page, filled in at
            // print time.
            HeaderFooter.Contents ct = hf.getRight();
            ct.append("共 ");
            ct.appendTotalPages();
            ct.append(" 页 第 ");
            ct.appendPageNumber();
            ct.append(" 页");

            // 创建Excel格式
            WritableFont wf = new WritableFont(WritableFont.TAHOMA, 18, WritableFont.BOLD, false);
            WritableCellFormat wcfF = new WritableCellFormat(wf);
            
            // 标题
            Label head = new Label(0, 0, title, wcfF);
            ws.addCell(head);
            // The title is merged across columns 0 to 5, the six data columns.
            ws.mergeCells(0, 0, 5, 0);
            
            
            // Rows 1 to 399; each row index divisible by 54 (54, 108, up to 378) becomes a
            // subtotal row, 7 in all. The i > 0 test always holds since i starts at 1.
            for (int i = 1; i < 400; i++) {
                if (i > 0 && (i % 54 == 0)) {
                    Label cell = new Label(0, i, "小计：");
                    ws.addCell(cell);
                    // The subtotal label spans columns 0 to 3, and column 4 gets the fixed text
                    // "5000.0".
                    ws.mergeCells(0, i, 3, i);
                    cell = new Label(4, i, "5000.0");
                    ws.addCell(cell);
                } else {
                    // The first column shows i + 1, so row 1 shows 2, and the numbers of subtotal
                    // rows are skipped.
                    Label cell = new Label(0, i, i + 1 + "");
                    ws.addCell(cell);
                    cell = new Label(1, i, "姓名");
                    ws.addCell(cell);
                    cell = new Label(2, i, "13800000000");
                    ws.addCell(cell);
                    cell = new Label(3, i, "是的法师打发");
                    ws.addCell(cell);
                    cell = new Label(4, i, "1000.0");
                    ws.addCell(cell);
                    cell = new Label(5, i, "2015-02-19");
                    ws.addCell(cell);
                }

            }

            workbook.write();
            workbook.close();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RowsExceededException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
	}

	public static void main(String[] args) {
		// Passes null for the setting, data and class; only the title is used.
		createExcel(null, null, "测试分页报表", null);
	}
	
}
