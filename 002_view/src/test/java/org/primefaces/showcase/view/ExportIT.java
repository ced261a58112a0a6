/*
 * Integration tests for the export buttons of a locally served page: each export loads the page,
 * posts the form as if one button were clicked, and reads the returned xlsx into rows of
 * pipe-joined cell texts for comparison. The shared client keeps cookies, so each post belongs to
 * the same session as the page it followed.
 */
package org.primefaces.showcase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ExportIT {

    /**
     * Expected tree export rows: a one-cell title, the header, then each node in depth-first
     * order; the template export puts its own two rows before these.
     */
    private static final List<String> TREE = List.of("Documents", "Name|Size|Type", "Documents|75 KB|Folder",
            "Expenses.doc|30 KB|Word Document", "Resume.doc|45 KB|Word Document", "Pictures|150 KB|Folder",
            "barcelona.jpg|150 KB|JPEG Image");

    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    private String page() throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create("http://localhost:8081/")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    // Posts the button with the page's view state: the rows of the downloaded workbook's first sheet
    private List<String> export(String button) throws Exception {
        // JSF needs the view-state value taken from this page to process the post against that
        // view.
        Matcher viewState = Pattern.compile("ViewState:0\" value=\"([^\"]+)\"").matcher(page());
        assertTrue(viewState.find());
        // The form id marks the form as submitted, and the empty parameter named form:button, with
        // the colon encoded as %3A, selects which button fired.
        String form = "form=form&form%3A" + button + "=&javax.faces.ViewState="
                + URLEncoder.encode(viewState.group(1), StandardCharsets.UTF_8);
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:8081/index.xhtml"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        List<String> rows = new ArrayList<>();
        try (InputStream body = client.send(request, HttpResponse.BodyHandlers.ofInputStream()).body();
                XSSFWorkbook workbook = new XSSFWorkbook(body)) {
            // Iterating a sheet or a row visits only rows and cells that exist, so a row present
            // with no cells becomes "".
            for (Row row : workbook.getSheetAt(0)) {
                StringJoiner cells = new StringJoiner("|");
                for (Cell cell : row) {
                    // DataFormatter gives each cell's text as a spreadsheet would display it, so
                    // sizes compare as written.
                    cells.add(new DataFormatter().formatCellValue(cell));
                }
                rows.add(cells.toString());
            }
        }
        return rows;
    }

    @Test
    public void pageShowsTreeTableAndDataTable() throws Exception {
        String page = page();
        // The colspan-3 header cells show that both tables' headers span all three columns.
        assertTrue(page.contains("colspan=\"3\"><span class=\"ui-column-title\">Documents"));
        assertTrue(page.contains("colspan=\"3\">Files and folders"));
        assertTrue(page.contains("id=\"form:table_data\""));
    }

    @Test
    public void templateExportStartsWithTemplateRows() throws Exception {
        List<String> rows = new ArrayList<>(List.of("Position changed", ""));
        rows.addAll(TREE);
        assertEquals(rows, export("templateExport"));
    }

    @Test
    public void treeTableExport() throws Exception {
        assertEquals(TREE, export("treeExport"));
    }

    @Test
    public void dataTableExport() throws Exception {
        assertEquals(List.of("Name|Size|Type", "Documents|75 KB|Folder", "Pictures|150 KB|Folder"), export("tableExport"));
    }
}
