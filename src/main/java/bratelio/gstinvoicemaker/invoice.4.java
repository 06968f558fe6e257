package bratelio.gstinvoicemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import unnamed.PdfCell;
import unnamed.PdfTable;
import unnamed.PdfColor;
import unnamed.TextChunk;
import unnamed.PdfDocument;
import unnamed.PermissionCompat;
import unnamed.PdfImage;
import unnamed.CellProperties;
import unnamed.PdfHelper;

@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity

        implements NavigationView.OnNavigationItemSelectedListener
{
    // Declaring global variables
    public String sellerState,sellerName,city,clientAddress2,buyerName,buyerAddress,buyerCity,buyerState,buyerState2,clientName,clientCity,
           clientCountry,gstin,itemName,itemDescription,phone,alternatePhone,email,alternateEmail,logoBase64;
    /**
     * Replaced on every createPdf with the bitmap decoded from logoBase64.
     */
    public Bitmap logoBitmap;

    public int hsn,quantity;
    public double rate;
    /**
     * Points to the file written by the latest successful call of createPdf.
     */
    public File pdfFile;                                                                                          //global pdf file

    public TextView subTotalView,totalTaxView,totalAmountView,amountTextView;
    public EditText invoiceNoInput,invoiceDateInput,dueDateInput,dcInput,poInput,notesInput;
    public Font itemFont, descriptionFont;

    public ArrayList<Item> items;

    public class InvoiceHolder {}

    /**
     * Builds the invoice PDF in Documents/myinvoice, then opens it. Without storage permission it
     * asks for it (request code 111) and returns without writing anything, so it must be called
     * again once permission is granted.
     */
    public final void createPdf()throws FileNotFoundException, DocumentException       // Method to create PDF file using iText Class and methods
     {
        int result = PermissionCompat.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);  // create int to check required storage permission
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    showConfirmDialog("You need to allow access to Storage",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                111);
                                }
                            });
                    // Returns while the dialog is still showing; no PDF is written in this call
                    // even if the user then allows access.
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        111);
            }
            // Below Android M no request is made and nothing is written.
            return;
        }
        String fpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();   //Getting the public documents folder
        File folder = new File(fpath + "/myinvoice");                     // Create folder in the documents  by getting its path
        // If the folder can't be made, the FileOutputStream below fails with
        // FileNotFoundException.
        if (!folder.exists())                                            //Use the folder if it is already present
            folder.mkdir();                                              //else create a new folder

        fpath = folder.getAbsolutePath();                                 //folder path for the pdf file


        String iNumber = invoiceNoInput.getText().toString();              // Create pdf with invoice number passed as filename
        // The file name is the invoice number exactly as typed. Reusing a number overwrites the
        // earlier PDF, since FileOutputStream truncates an existing file.
        pdfFile=new File(fpath,iNumber+".pdf");
        FileOutputStream fos=new FileOutputStream(pdfFile);               // New stream to write in the PDF file

        Font field=new Font(Font.FontFamily.HELVETICA,12);               // Declaring Font Types for PDF
        Font heading=new Font(Font.FontFamily.HELVETICA,16,Font.BOLD);


        PdfDocument pdfDoc=new PdfDocument();                 // Create new Object of the document class i.e. Pdfdocument

        PdfWriter.a(pdfDoc, fos);                        //  Create writer class using fos to write into pdf file

        pdfDoc.a();                                      //open the pdf for writing

        Paragraph gap = new Paragraph(""); //holds the details table
        new Paragraph ("");
        Paragraph p = new Paragraph("Tax Invoice",heading); // tax invoice heading
        p.setAlignment(Element.ALIGN_CENTER); // Heading at the center of document
        new TextChunk("The quick brown ");

       //header
       String invoiceNo =  invoiceNoInput.getText().toString();
       Paragraph i = new Paragraph("Invoice No : "+invoiceNo,field);
       Paragraph id = new Paragraph("Invoice Date : " +invoiceDateInput.getText().toString(),field);
       Paragraph dd = new Paragraph("Due Date :  " + dueDateInput.getText().toString(),field);
       Paragraph po=new Paragraph("PO :  " + poInput.getText().toString(),field);
        Paragraph dc=new Paragraph("DC :  " + dcInput.getText().toString(),field);
       // Base64.decode throws IllegalArgumentException when the string is not valid Base64, which
       // aborts the whole PDF.
       byte[] logo=Base64.decode(logoBase64, Base64.DEFAULT);    //Decode the logo from the Base64 string
        // decodeByteArray returns null when the bytes are not a readable image; the invoice is
        // then built without a logo.
        logoBitmap = BitmapFactory.decodeByteArray(logo, 0, logo.length);
        if (logoBitmap != null) {                                                           //add the logo to the invoice
            try {
                ByteArrayOutputStream ogo = new ByteArrayOutputStream();
                // The logo is re-encoded as PNG whatever its source format. The quality value 100
                // has no effect for PNG, which is lossless.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, ogo);

                PdfImage imgf = PdfImage.a(ogo.toByteArray());

                imgf.y= 2;
                imgf.b(150,120);

                // The logo is attached to the DC paragraph, so it appears right after the DC line.
                dc.add(imgf);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The order of these calls is the top-to-bottom order of the header in the PDF.
        pdfDoc.a(p);
        pdfDoc.a(TextChunk.i);
        pdfDoc.a(i);
        pdfDoc.a(id);
        pdfDoc.a(dd);
        pdfDoc.a(po);
        pdfDoc.a(dc);
       //---------------------------------------------------------------------------------------table2

       PdfTable table2 = PdfHelper.a(pdfDoc,TextChunk.i,2);    // Table to store details of client and seller
       table2.m = 100;
       PdfCell billheading = new PdfCell(new Phrase("Bill To",heading));     //---------------table2 row 0
       billheading.h = 0;           // no border for all cells
       PdfCell suppliedheading = new PdfCell(new Phrase("",heading));
       suppliedheading.h = 0;
       suppliedheading.t.g= Element.ALIGN_RIGHT;
       PdfCell heads1 =new PdfCell(new Phrase("",heading));
       heads1.h = 0;
       PdfCell heads2 =new PdfCell(new Phrase("",heading));
       heads2.h = 0;

       // String concatenation turns a null field into the literal text "null" on the invoice.
       PdfCell BuyerName = new PdfCell(new Phrase((""+buyerName),heading)); //first row of bill to header
        BuyerName.h = 0;
        PdfCell BuyeraddressData = new PdfCell(new Phrase("" + buyerAddress,heading));
        BuyeraddressData.h = 0;
        BuyeraddressData.t.g = Element.ALIGN_RIGHT;
        BuyeraddressData.t.g = Element.ALIGN_RIGHT;
        PdfCell sellersName=new PdfCell(new Phrase(("" + sellerName),field));
        sellersName.h = 0;
        PdfCell cityData = new PdfCell(new Phrase("" + city,field));
        cityData.h = 0;

        PdfCell getNamerightcell = new PdfCell(new Phrase(("" + clientAddress2), field));
        getNamerightcell.h = 0;
        PdfCell addressData = new PdfCell(new Phrase(("" + sellerState), field));
        addressData.h = 0;
        addressData.t.g = Element.ALIGN_RIGHT;
        PdfCell clientCityData = new PdfCell(new Phrase(("" + clientCity), field));
        clientCityData.h = 0;
        cityData.t.g = Element.ALIGN_RIGHT;

        PdfCell buyerCityData=new PdfCell(new Phrase(("" + buyerCity),field));
        buyerCityData.h = 0;
        buyerCityData.t.g = Element.ALIGN_RIGHT;
        PdfCell buyeraddressData=new PdfCell(new Phrase(("" + buyerState),field));
        buyeraddressData.h = 0;
        PdfCell buyerGstin=new PdfCell(new Phrase(("" + buyerState2),field));
        buyerGstin.h = 0;
        buyerGstin.t.g = Element.ALIGN_RIGHT;
        PdfCell addressData1 = new PdfCell(new Phrase(("Ph : " + phone), field));
        addressData1.h = 0;
        PdfCell addressData2 = new PdfCell(new Phrase(("Ph : " + alternatePhone), field));
        addressData2.h = 0;
        PdfCell addressData3 = new PdfCell(new Phrase(("Email : " + email), field));
        addressData3.h = 0;
        PdfCell addressData4 = new PdfCell(new Phrase(("Email : " + alternateEmail), field));
        addressData4.h = 0;
        addressData4.t.g = Element.ALIGN_RIGHT;
        addressData2.t.g = Element.ALIGN_RIGHT;

        table2.n = 2;
        PdfHelper.a(table2, billheading, suppliedheading, heads1, heads2);     //add all above cells to table 2
        PdfHelper.a(table2, BuyerName, BuyeraddressData, sellersName, cityData);
        PdfHelper.a(table2, getNamerightcell, addressData, clientCityData, buyerCityData);
        PdfHelper.a(table2, buyeraddressData, buyerGstin, addressData1, addressData2);
        table2.a(addressData3);
        table2.a(addressData4);
        gap.add(table2);
        pdfDoc.a(gap);
       //---------------------------------------------------------------------------------------table3
       PdfTable table3 = PdfHelper.a(pdfDoc,TextChunk.i,"",7);       // table3 to store items of client
       // Seven relative widths, one for each header added below. Items & Desc gets 1.8 of 8.1 in
       // total, about 22% of the row.
       table3.a(new float[]{1, 1.8f, 1, 1, 1, 1,1.3f}); //column size
       table3.m = 100;
       PdfCell cell3r7 = new PdfCell(new Phrase(""));
       table3.g.h=0;
       table3.m = 100;
       table3.u=0;
       table3.v=0;
       cell3r7.F = 10;
       cell3r7.i(6);
       cell3r7.g = new PdfColor(140, 221, 8, 255);
       CellProperties t=cell3r7.t;
       t.g= Element.ALIGN_CENTER;
       cell3r7.h=0;
       table3.a(cell3r7);

       PdfCell cell3r2 = table3.g;
       t=cell3r2.t;
       t.g=Element.ALIGN_CENTER;
       cell3r2.g= PdfColor.c;
       cell3r2.y=8f;
       cell3r2.y=8f;
       cell3r2.d(1);
       cell3r2 = table3.g;
       cell3r2.o= PdfColor.c;
       cell3r2.t.g=Element.ALIGN_RIGHT;
       // The header order must match the order in which each item's cells are added in the loop,
       // or values land under the wrong heading.
       table3.a("S.No");
       table3.g.t.g=Element.ALIGN_LEFT;
       table3.a("Items & Desc");
       table3.g.t.g=Element.ALIGN_RIGHT;
       table3.a("HSN");
       table3.g.t.g=Element.ALIGN_RIGHT;
       table3.a("Qty");
       table3.g.t.g=Element.ALIGN_RIGHT;
       table3.a("Unit Cost");
       table3.g.t.g=Element.ALIGN_RIGHT;
       table3.a("Tax");
       table3.g.t.g=Element.ALIGN_RIGHT;
       table3.a("Amount");
       cell3r7.o= PdfColor.e;
       cell3r7.j=4;
       cell3r7.h=0;
       cell3r2 = table3.g;
       t=cell3r2.t;
       t.g=Element.ALIGN_CENTER;
       cell3r2.g= null;
       cell3r2.x=10;
       cell3r2.x=10;
        // use for loop to display the number of items added.
        for(int j = 0; j< items.size(); j++)
        {
            Item item = items.get(j);                   // user class object to hold all data of item
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int  gstTax = item.gst;



            // Tax amount for one line is quantity × rate × GST% / 100, e.g. 3 × 250.00 × 18 / 100
            // = 135.00. The int quantity is multiplied by the double rate first, so there is no
            // integer division.
            String total = String.format("%.2f",(quantity * rate * item.gst) / 100);

            Phrase _phrase = new Phrase("",descriptionFont);
            _phrase.add(new TextChunk(itemName, itemFont));
            _phrase.add(new TextChunk("\n" + itemDescription));
            // String.format uses the device's default locale, so the decimal separator follows the
            // device settings.
            String rateText = String.format("%.2f", rate);
            String qty=String.valueOf(quantity);
            String hsn1=String.valueOf(hsn);
            // The GST rate is printed as a double, so 18 appears as "18.0%" under the tax amount.
            String tax=String.valueOf((double) item.gst);

            //-----------------------------------------------------------------


            table3.g.t.g=Element.ALIGN_RIGHT;
            table3.a(String.valueOf(j+1));
            table3.g.t.g=Element.ALIGN_LEFT;
            table3.a(_phrase);
            table3.g.t.g=Element.ALIGN_RIGHT;
            table3.a(hsn1);
            t=table3.g.t;
            t.g=Element.ALIGN_RIGHT;
            t.g=Element.ALIGN_RIGHT;
            table3.a(qty);
            table3.g.t.g=Element.ALIGN_RIGHT;
            table3.a(rateText);
            table3.g.t.g=Element.ALIGN_RIGHT;
            table3.a(total+"\n"+tax+"%");
            // Line amount is quantity × rate without tax (3 × 250.00 = 750.00), so the tax shown
            // in the previous column is not included in it.
            double product= item.Quantity *item.Rate;
            table3.a(String.format("%.2f",product));
            table3.g.t.g=Element.ALIGN_RIGHT;
        }
        cell3r7.h=0;
        pdfDoc.a(table3);

            // Table3 ending
       // table 4 to show the totals
       PdfTable table4 = PdfHelper.a(pdfDoc,TextChunk.i,2);
       table4.a(new float[]{3, 1});
       table4.m = 100;
       PdfCell subtotal = new PdfCell(new Phrase("Sub Total"));
       subtotal.h = 0;
       CellProperties subTotaltag=subtotal.t;
       subTotaltag.g=Element.ALIGN_RIGHT;
       // Totals are copied as text from the on-screen views and are not recomputed from items, so
       // the PDF shows whatever those views hold at this moment.
       PdfCell r2subTotal=new PdfCell(new Phrase((subTotalView.getText().toString())));
       r2subTotal.h = 0;
       r2subTotal.t.g=Element.ALIGN_RIGHT;
       PdfCell taxtotal = new PdfCell(new Phrase("Total Tax"));
       taxtotal.h = 0;
       taxtotal.t.g=Element.ALIGN_RIGHT;
       PdfCell r2taxtotal=new PdfCell(new Phrase(totalTaxView.getText().toString()));
       r2taxtotal.h = 0;
       r2taxtotal.t.g=Element.ALIGN_RIGHT;
       PdfCell totalAmount = new PdfCell(new Phrase("Total Amount"));
       totalAmount.h = 0;
       totalAmount.t.g=Element.ALIGN_RIGHT;
       PdfCell r2totalAmount=new PdfCell(new Phrase(totalAmountView.getText().toString()));
       r2totalAmount.h = 0;
       r2totalAmount.t.g=Element.ALIGN_RIGHT;
       PdfHelper.a(table4, subtotal, r2subTotal, taxtotal, r2taxtotal);
       table4.a(totalAmount);
       table4.a(r2totalAmount);
       pdfDoc.a(table4);
       //--------------------------------------------------------------------------------------
       pdfDoc.a(TextChunk.i);
       String notesText=  notesInput.getText().toString();
       Paragraph notes=new Paragraph(notesText);
       notes.setAlignment(Element.ALIGN_LEFT);

       Paragraph sign=new Paragraph("Authorized Signature");
       sign.setAlignment(Element.ALIGN_RIGHT);
       pdfDoc.a(notes);
       pdfDoc.a(TextChunk.i);
       pdfDoc.a(sign);

       // The document must be closed before the file is opened for viewing below.
       pdfDoc.close();                                                        // closing the prepared document


        openGeneratedPdf();                   // Opening the file for view

        startActivity(new Intent(this, bratelio.gstinvoicemaker.showpdf.MainActivity.class));

    }

   // Method to Create invoice end here
}
