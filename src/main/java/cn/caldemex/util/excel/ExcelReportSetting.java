package cn.caldemex.util.excel;

/**
 * 制作导出分页打印带打印头尾、合计、小计等格式的EXCEL报表属性 参考ExcelReport
 * 
 */
public class ExcelReportSetting {

    /** 每页打印行数*/
    private int rowsPerPage = 50;
    
    /** 分组合计*/
    private boolean groupSummery = true;
    
    /** 合计方式*/
    private String summaryType = "sum";
    
    /** 合计显示模板*/
    private String summaryTpl = "总数：n";
    
}
