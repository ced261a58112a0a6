// Stand-in for the ExCella PrimeFaces exporter library, which is not served here:
// it hands the export on to PrimeFaces' own xlsx exporter, which writes into the first
// sheet of the template workbook, below the rows it already holds, when one is given.
package net.bis5.excella.primefaces.exporter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.faces.context.FacesContext;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.primefaces.component.treetable.TreeTable;
import org.primefaces.component.treetable.export.TreeTableExcelXExporter;

public class TreeTableExcellaExporter extends TreeTableExcelXExporter
{
    private final URL templateUrl;

    private TreeTableExcellaExporter(URL templateUrl)
    {
        this.templateUrl = templateUrl;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    protected Workbook createDocument(FacesContext context) throws IOException
    {
        if (templateUrl == null)
        {
            return super.createDocument(context);
        }
        try (InputStream template = templateUrl.openStream())
        {
            return new XSSFWorkbook(template);
        }
    }

    @Override
    protected Sheet createSheet(FacesContext context, TreeTable table, int index)
    {
        return templateUrl == null ? super.createSheet(context, table, index) : document.getSheetAt(0);
    }

    public static class Builder
    {
        private URL templateUrl;

        public Builder templateUrl(URL templateUrl)
        {
            this.templateUrl = templateUrl;
            return this;
        }

        public TreeTableExcellaExporter build()
        {
            return new TreeTableExcellaExporter(templateUrl);
        }
    }
}
