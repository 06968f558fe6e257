package bratelio.gstinvoicemaker.showpdf;

import android.graphics.Paint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.ScrollBar;

import java.io.File;

import bratelio.gstinvoicemaker.R;

import unnamed.iz;

/**
 * Shows the PDF whose absolute path arrives in the "PATH" extra, with a vertical scroll bar.
 */
public class PDF_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);




       PDFView pdfView=(PDFView)findViewById(R.id.pdfView);
       ScrollBar scrollBar=(ScrollBar)findViewById(R.id.scrollBar);

       pdfView.setScrollBar(scrollBar);
       scrollBar.setHorizontal(false);

        // The intent must carry extras, with "PATH" set as in CustomAdapter.openPdf.
        Bundle bundle=getIntent().getExtras();
        String path=bundle.getString("PATH");
        File f=new File(path);

        // A missing or unreadable file leaves the view empty, with nothing shown to the user.
        if(f.canRead())
        {
            PDFView.c configurator = pdfView.a(f);
            // Configurator fields must be assigned before the block below reads them into the
            // view.
            configurator.g = 1;
            configurator.f = new iz() {
                @Override
                public void a(int page) {

                }
            };
            // apply the configurator settings to the view, then load the document
            pdfView.h();
            PDFView.b(pdfView);
            PDFView.c(pdfView);
            pdfView.c(configurator.d);
            pdfView.b(configurator.e);
            PDFView.a(pdfView, configurator.g);
            PDFView.a(pdfView, configurator.h);
            pdfView.setSwipeVertical(configurator.i);
            pdfView.setShowPageWithAnimation(configurator.j);
            pdfView.a(configurator.k);
            pdfView.g.g = configurator.i;
            pdfView.C = new Paint();
            PDFView.a(pdfView).setColor(configurator.l);
            PDFView.a(pdfView).setAlpha(configurator.m);
            int[] pages = configurator.c;
            // Both branches pass the same settings and differ only in whether a page array is
            // given.
            if (pages != null) {
                pdfView.a(configurator.a, configurator.b, configurator.n, configurator.f, null, pages);
            } else {
                pdfView.a(configurator.a, configurator.b, configurator.n, configurator.f, null, null);
            }
        }




    }
}
