/*
 * Scans the myinvoice folder once in onCreate, wraps each file whose path ends in "pdf" in a
 * PdfFile, and hands the list to CustomAdapter for the grid. Files added later appear only when
 * the activity is created again.
 */
package bratelio.gstinvoicemaker.showpdf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import bratelio.gstinvoicemaker.R;

/**
 * Grid of PDF files found in the public Documents/myinvoice folder; back goes to
 * bratelio.gstinvoicemaker.MainActivity.
 */
public class Main3Activity extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        // Back opens a new main screen and finishes this one instead of returning through the back
        // stack.
        Intent intent=new Intent(Main3Activity.this,bratelio.gstinvoicemaker.MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        GridView gv=findViewById(R.id.gv);

        final ArrayList<PdfFile> mylist=new ArrayList<>();


        File invoiceFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "myinvoice");


         if(invoiceFolder.exists()) {
             File[] files = invoiceFolder.listFiles();
             // listFiles returns null when the folder is not a directory or cannot be read; the
             // null check then ends the loop and leaves the list empty.
             for(int x=0;files!=null&&x<files.length;x++) {
                 File file = files[x];
                 String path=file.getPath();
                 // Case-sensitive suffix test with no dot: "bill.pdf" and "notapdf" pass,
                 // "bill.PDF" does not.
                 if(path.endsWith("pdf")) {
                     //saving file name
                     PdfFile pdf = new PdfFile();
                     pdf.name = file.getName();
                     pdf.path = file.getAbsolutePath();
                     mylist.add(pdf);
                 }
             }
         }

        CustomAdapter customAdapter=new CustomAdapter(Main3Activity.this,mylist);

        gv.setAdapter(customAdapter);//data set



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
