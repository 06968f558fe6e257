/*
 * Writes files into the folder that myinvoice points to and launches MainActivity to check that
 * its grid lists only the real PDF. It then taps that entry and follows into PDF_Activity to check
 * that the viewer loaded the file. The second case gives PDF_Activity a PATH extra for a file that
 * was never created.
 */
package bratelio.gstinvoicemaker.showpdf;

import static android.os.Looper.getMainLooper;
import static bratelio.gstinvoicemaker.AppTestSupport.follow;
import static bratelio.gstinvoicemaker.AppTestSupport.launch;
import static bratelio.gstinvoicemaker.AppTestSupport.myinvoice;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bratelio.gstinvoicemaker.R;

@RunWith(RobolectricTestRunner.class)
public class SavedPdfListTest {

    @Test
    public void listsTheSavedPdfsAndATapOpensOneInTheViewer() throws Exception {
        // A real one-page PDF is written with iText, because the PDFView stub parses the file to
        // count its pages and loads nothing it can't read.
        File pdf = myinvoice("INV-7.pdf");
        Document doc = new Document();
        PdfWriter.getInstance(doc, new FileOutputStream(pdf));
        doc.open();
        doc.add(new Paragraph("Invoice 7"));
        doc.close();
        // These are empty decoys. With them present, a count of 1 shows that neither a non-PDF nor
        // an upper-case .PDF name is listed.
        myinvoice("notes.txt").createNewFile();
        myinvoice("OLD.PDF").createNewFile();

        MainActivity list = launch(MainActivity.class, null);
        shadowOf(getMainLooper()).idle();
        GridView grid = list.findViewById(R.id.gv);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("INV-7.pdf", ((TextView) grid.getChildAt(0).findViewById(R.id.nameTxt)).getText().toString());

        grid.getChildAt(0).performClick();
        PDF_Activity viewer = follow(list, PDF_Activity.class);
        PDFView view = viewer.findViewById(R.id.pdfView);
        assertEquals(pdf.getAbsoluteFile(), view.getLoadedFile().getAbsoluteFile());
        // The stub sets currentPage to the defaultPage it was given, so 1 is the page that
        // PDF_Activity asked for.
        assertEquals(1, view.getCurrentPage());
    }

    @Test
    public void aFileThatIsGoneLeavesTheViewerEmpty() {
        Intent open = new Intent().putExtra("PATH", myinvoice("gone.pdf").getPath());
        PDF_Activity viewer = launch(PDF_Activity.class, open);
        // gone.pdf is never created, so the stub's PdfReader fails and load returns before it
        // records the file.
        assertNull(((PDFView) viewer.findViewById(R.id.pdfView)).getLoadedFile());
    }
}
