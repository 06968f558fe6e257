/*
 * Shows one PDF, named by the "PATH" intent extra, in a PDFView with a vertical scroll bar
 * attached.
 */
package bratelio.gstinvoicemaker.showpdf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.ScrollBar;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;

import bratelio.gstinvoicemaker.R;

public class PDF_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);




       PDFView pdfView=findViewById(R.id.pdfView);
       ScrollBar scrollBar=findViewById(R.id.scrollBar);

       pdfView.setScrollBar(scrollBar);
       scrollBar.setHorizontal(false);

        // Launching without extras, or without "PATH", throws NullPointerException here or at new
        // File(null).
        Bundle bundle=getIntent().getExtras();
        String path=bundle.getString("PATH");
        File f=new File(path);

        // An unreadable file is skipped with no message, leaving the viewer empty.
        if(f.canRead())
        {
            // Opens at page index 1; the load-complete callback does nothing.
            pdfView.fromFile(f).defaultPage(1).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int page) {

                }
            }).load();
        }




    }
}
