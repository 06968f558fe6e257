/*
 * Same folder scan and grid as Main3Activity, but with the activity_main2 layout and the default
 * back behaviour.
 */
package bratelio.gstinvoicemaker.showpdf;

import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import bratelio.gstinvoicemaker.R;

public class MainActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        GridView gv=findViewById(R.id.gv);

        final ArrayList<PdfFile> mylist=new ArrayList<>();

         // A missing folder leaves the list empty and the grid blank.
         File invoiceFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "myinvoice");


         if(invoiceFolder.exists()) {
             File[] files = invoiceFolder.listFiles();
             // A null from listFiles (not a directory, or unreadable) stops the loop at once.
             for(int x=0;files!=null&&x<files.length;x++) {
                 File file = files[x];
                 String path=file.getPath();
                 // Matches paths ending in "pdf" with exact case, so "a.PDF" is skipped.
                 if(path.endsWith("pdf")) {
                     //saving file name
                     PdfFile pdf = new PdfFile();
                     pdf.name = file.getName();
                     pdf.path = file.getAbsolutePath();
                     mylist.add(pdf);
                     }
                 }
            }

         // The adapter holds mylist itself; the grid shows the files in the order listFiles
         // returned them.
         CustomAdapter customAdapter=new CustomAdapter(MainActivity.this,mylist);

        gv.setAdapter(customAdapter);//data set



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
