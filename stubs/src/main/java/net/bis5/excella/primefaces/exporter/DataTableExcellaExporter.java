// Stand-in for the ExCella PrimeFaces exporter library, which is not served here:
// it hands the export on to PrimeFaces' own xlsx exporter.
package net.bis5.excella.primefaces.exporter;

import org.primefaces.component.datatable.export.DataTableExcelXExporter;

public class DataTableExcellaExporter extends DataTableExcelXExporter
{
    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        public DataTableExcellaExporter build()
        {
            return new DataTableExcellaExporter();
        }
    }
}
