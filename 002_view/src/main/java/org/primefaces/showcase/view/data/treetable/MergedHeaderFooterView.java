/*
 * Extends BasicView with a tree table exporter that fills an xlsx template loaded from the
 * classpath.
 */
package org.primefaces.showcase.view.data.treetable;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

import net.bis5.excella.primefaces.exporter.TreeTableExcellaExporter;

import org.primefaces.component.export.Exporter;
import org.primefaces.component.treetable.TreeTable;

@Named("ttMergedHfView")
@ViewScoped
public class MergedHeaderFooterView extends BasicView {

    public Exporter<TreeTable> getTreeTableExporter() {
        // The leading slash makes getResource look at the classpath root rather than this class's
        // package, and each call builds a new exporter.
        return TreeTableExcellaExporter.builder()
                .templateUrl(MergedHeaderFooterView.class.getResource("/PositionChangedTemplate.xlsx")).build();
    }

}
