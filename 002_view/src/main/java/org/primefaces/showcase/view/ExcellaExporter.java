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
    public Exporter<DataTable> getDataTableExporter() {
        // Each call builds a fresh exporter.
        return DataTableExcellaExporter.builder().build();
    }

    /**
     * You can configure the default TreeTableExporter here.
     * 
     * @see #getDataTableExporter()
     */
    public Exporter<TreeTable> getTreeTableExporter() {
        return TreeTableExcellaExporter.builder().build();
    }
}
