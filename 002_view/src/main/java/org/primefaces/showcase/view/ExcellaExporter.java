package org.primefaces.showcase.view;

import javax.enterprise.context.RequestScoped;
import javax.inject.Named;

import net.bis5.excella.primefaces.exporter.DataTableExcellaExporter;
import net.bis5.excella.primefaces.exporter.TreeTableExcellaExporter;

import org.primefaces.component.datatable.DataTable;
import org.primefaces.component.export.Exporter;
import org.primefaces.component.treetable.TreeTable;

@Named
@RequestScoped
public class ExcellaExporter {

    /**
     * You can configure the default DataTableExporter here.
     * 
     */
    @SuppressWarnings("unchecked")
    public Exporter<DataTable> getDataTableExporter() {
        // The raw cast lets the built exporter be returned as Exporter<DataTable>, and the
        // annotation above silences its unchecked warning. Each call builds a fresh exporter.
        return (Exporter) DataTableExcellaExporter.builder().build();
    }

    /**
     * You can configure the default TreeTableExporter here.
     * 
     * @see #getDataTableExporter()
     */
    @SuppressWarnings("unchecked")
    public Exporter<TreeTable> getTreeTableExporter() {
        // Same raw cast as the DataTable getter, here typed to TreeTable.
        return (Exporter) TreeTableExcellaExporter.builder().build();
    }
}
