package bratelio.gstinvoicemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
import unnamed.PdfColor;
import unnamed.PdfDocument;
import unnamed.PdfHelper;
import unnamed.PdfImage;
import unnamed.PdfTable;
import unnamed.PermissionCompat;
import unnamed.TextChunk;

@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{


    public TextView amountTextView, subTotalView, totalTaxView, totalAmountView;

    public EditText  invoiceNoInput, invoiceDateInput, dueDateInput;

    public String buyerName,buyerAddress;
    public String clientName,clientAddress,clientCity,clientAddress2;


    public String buyerState;
    public String buyerState2;
    public String city;
    public String buyerCity;
    public String sellerState;



    public String gstin,alternateGstin, phone,alternatePhone;

    public String  email,alternateEmail,itemName,itemDescription;
    public EditText poInput,notesInput,dcInput;

    public ArrayList<Item> items;


    public int quantity,hsn;

    public double rate;
    public Bitmap logoBitmap;

    public String logoBase64;

    public File pdfFile;
    public Font descriptionFont,itemFont;

    public class InvoiceTask {}

    public final void generatePdf5() throws FileNotFoundException, DocumentException {

        int permissionCheck = PermissionCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Without the storage permission, no file is written and the method returns. On API 23 and
        // up it asks for the permission under request code 111, so the caller has to run it again
        // once access is granted. Below API 23 it just returns.
        if (permissionCheck !=  PackageManager.PERMISSION_GRANTED) {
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
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        111);
            }
            return;
        }
        String dir = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .getAbsolutePath());
        dir +="/myinvoice";


        File filesDir = new File(dir);
        // mkdir creates only the last directory level and its result is not checked. If it fails,
        // the failure shows up as FileNotFoundException when the stream is opened.
        if (!filesDir.exists()) {
            filesDir.mkdir();
        }

        // The file is named after the invoice number, so reusing a number overwrites the earlier
        // PDF. An empty number gives a file named ".pdf".
        File file = new File(filesDir.getAbsolutePath(), invoiceNoInput.getText().toString() + ".pdf");
        pdfFile=file;

        FileOutputStream output = new FileOutputStream(file);

        Font normalFont = new Font(Font.FontFamily.HELVETICA, 12);
        Font boldFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);

        PdfDocument pdfDocument=new PdfDocument();
        PdfWriter.a(pdfDocument, output);
        pdfDocument.open();

        Paragraph paragraph = new Paragraph("");
        Paragraph paragraph1 = new Paragraph("");


        Paragraph Title = new Paragraph("Tax Invoice",boldFont);
        Title .setAlignment(Element.ALIGN_CENTER);

        TextChunk underlineChunk = new TextChunk("The quick brown ");


        String invNo = invoiceNoInput.getText().toString();
        Paragraph InvoiceNo =new Paragraph("Invoice No : " +invNo , normalFont);

        Paragraph InvoiceDate =new Paragraph("Invoice Date : " +invoiceDateInput.getText().toString(), normalFont);

        Paragraph DueDate =new Paragraph("Due Date : " +dueDateInput.getText().toString(), normalFont);

        Paragraph Po =new Paragraph("PO :  " +poInput.getText().toString(), normalFont);

        Paragraph Dc =new Paragraph("DC :  " +dcInput.getText().toString(), normalFont);

        byte[]  logoBytes = Base64.decode(logoBase64, Base64.DEFAULT);

        // decodeByteArray returns null for bytes that are not an image. In that case the logo is
        // skipped and the rest of the invoice is still written.
        logoBitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);

        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The logo is re-encoded as PNG, which is lossless, so the quality argument of 100
                // has no effect.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                PdfImage image = PdfImage.getInstance(byteArray);
                image.alignment = 2;
                image.scaleToFit(150f, 120f);

                // The logo is appended to the DC paragraph, so it is placed together with that
                // line rather than as a separate element.
                Dc.add(image);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        pdfDocument.add(Title);
        pdfDocument.add(TextChunk.NEWLINE);


        pdfDocument.add(InvoiceNo);

        pdfDocument.add(InvoiceDate);

        pdfDocument.add(DueDate);
        pdfDocument.add(Po);

        pdfDocument.add(Dc);


        // This is a two-column table filled row by row: each pair of cells forms one row, with the
        // left cell first and the right cell aligned by alignment 2. The 20 cells make 10 rows,
        // and cells 3 and 4 are an empty spacer row under the headings.
        PdfTable billingAddressTable = PdfHelper.newTableAfter(pdfDocument, TextChunk.NEWLINE, 2);
        billingAddressTable.widthPercentage=100;

        PdfCell billingAddressCell = new PdfCell(new Phrase("Bill To",boldFont));
        billingAddressCell.border = 0;

        PdfCell billingAddressCell2 = new PdfCell(new Phrase("",boldFont));
        billingAddressCell2.border = 0;
        billingAddressCell2.column.alignment=2;

        PdfCell billingAddressCell3 = new PdfCell(new Phrase("",boldFont));
        billingAddressCell3.border = 0;

        PdfCell billingAddressCell4 = new PdfCell(new Phrase("",boldFont));
        billingAddressCell4.border = 0;





        // The "" + field concatenation turns a null field into the text "null" on the invoice.
        PdfCell billingAddressCell5 = new PdfCell(new Phrase("" +buyerName,boldFont));
        billingAddressCell5.border = 0;
        PdfCell billingAddressCell6 = new PdfCell(new Phrase("" +buyerAddress,boldFont));
        billingAddressCell6.border = 0;
        billingAddressCell6.column.alignment= 2;
        billingAddressCell6.column.alignment= 2;

        PdfCell billingAddressCell7 = new PdfCell(new Phrase("" +clientName, normalFont));
        billingAddressCell7.border = 0;
        PdfCell billingAddressCell8 = new PdfCell(new Phrase("" +city, normalFont));
        billingAddressCell8.border = 0;
        billingAddressCell8.column.alignment= 2;

        PdfCell billingAddressCell9 = new PdfCell(new Phrase("" +clientAddress2, normalFont));
        billingAddressCell9.border = 0;
        PdfCell billingAddressCell10 = new PdfCell(new Phrase("" +sellerState, normalFont));
        billingAddressCell10.border = 0;
        billingAddressCell10.column.alignment= 2;

        PdfCell billingAddressCell11 = new PdfCell(new Phrase("" +clientCity, normalFont));
        billingAddressCell11.border = 0;
        PdfCell billingAddressCell12 = new PdfCell(new Phrase("" +buyerCity, normalFont));
        billingAddressCell12.border = 0;
        billingAddressCell12.column.alignment= 2;

        PdfCell billingAddressCell13 = new PdfCell(new Phrase("" +buyerState, normalFont));
        billingAddressCell13.border = 0;
        PdfCell billingAddressCell14 = new PdfCell(new Phrase("" +buyerState2, normalFont));
        billingAddressCell14.border = 0;
        billingAddressCell14.column.alignment= 2;

        PdfCell billingAddressCell15 = new PdfCell(new Phrase("Ph : " +phone, normalFont));
        billingAddressCell15.border = 0;
        PdfCell billingAddressCell16 = new PdfCell(new Phrase("Ph : "+ alternatePhone, normalFont));
        billingAddressCell16.border = 0;
        billingAddressCell16.column.alignment= 2;


        PdfCell billingAddressCell17 = new PdfCell(new Phrase("Email : "+email, normalFont));
        billingAddressCell17.border = 0;
        PdfCell billingAddressCell18 = new PdfCell(new Phrase("Email : " +alternateEmail, normalFont));
        billingAddressCell18.border = 0;
        billingAddressCell18.column.alignment= 2;


        PdfCell billingAddressCell19 = new PdfCell(new Phrase("GSTIN : " +gstin, normalFont));
        billingAddressCell19.border = 0;
        PdfCell billingAddressCell20 = new PdfCell(new Phrase("GSTIN : " +alternateGstin, normalFont));
        billingAddressCell20.border = 0;
        billingAddressCell20.column.alignment= 2;

        billingAddressCell16.column.alignment= 2;

        billingAddressTable.horizontalAlignment = 2;



        PdfHelper.addCells(billingAddressTable,billingAddressCell,billingAddressCell2,billingAddressCell3,billingAddressCell4);

        PdfHelper.addCells(billingAddressTable,billingAddressCell5,billingAddressCell6,billingAddressCell7,billingAddressCell8);
        PdfHelper.addCells(billingAddressTable,billingAddressCell9,billingAddressCell10,billingAddressCell11,billingAddressCell12);
        PdfHelper.addCells(billingAddressTable,billingAddressCell13,billingAddressCell14,billingAddressCell15,billingAddressCell16);
        PdfHelper.addCells(billingAddressTable,billingAddressCell17,billingAddressCell18,billingAddressCell19,billingAddressCell20);

        paragraph.add(billingAddressTable);

        pdfDocument.add(paragraph);



        // The seven relative widths sum to 8.1, so the first column gets about 12% of the page
        // width. Every header and item row must add exactly seven cells to keep the columns
        // aligned.
        PdfTable itemsTable = PdfHelper.newTableAfterText(pdfDocument,TextChunk.NEWLINE,"", 7);
        itemsTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f,1.3f});
        itemsTable.widthPercentage=(100);


        PdfCell pdfCell = new PdfCell(new Phrase(""));
        itemsTable.defaultCell.border = 0;
        itemsTable.widthPercentage=(100);
        itemsTable.spacingBefore = 0;
        itemsTable.spacingAfter = 0;
        pdfCell.colspan=10;
        pdfCell.setPadding(6);


        pdfCell.backgroundColor=new PdfColor(140,221,8,255);
        pdfCell.column.alignment=1;
        pdfCell.border = 0;

        itemsTable.addCell(pdfCell);

        // header row
        itemsTable.defaultCell.column.alignment=(1);
        itemsTable.defaultCell.backgroundColor=(PdfColor.HEADER_COLOR); //background color
        itemsTable.defaultCell.paddingTop=(8);
        itemsTable.defaultCell.paddingTop=(8);

        itemsTable.defaultCell.setBorderWidthTop(1.0f);
        itemsTable.defaultCell.borderColor=(PdfColor.HEADER_COLOR);
        itemsTable.defaultCell.column.alignment=(2);
        itemsTable.addTextCell("S.No");

        itemsTable.defaultCell.column.alignment=(0);
        itemsTable.addTextCell("Items & Desc");

        itemsTable.defaultCell.column.alignment=2;


        itemsTable.addTextCell("HSN");

        itemsTable.defaultCell.column.alignment=2;


        itemsTable.addTextCell("Qty");

        itemsTable.defaultCell.column.alignment=2;

        itemsTable.addTextCell("Unit Cost");

        itemsTable.defaultCell.column.alignment=2;

        itemsTable.addTextCell("IGST");

        itemsTable.defaultCell.column.alignment=2;

        itemsTable.addTextCell("Amount");


        pdfCell.borderColor=(PdfColor.LINE_COLOR);
        pdfCell.borderWidth=(4);
        pdfCell.border = 0;


        itemsTable.defaultCell.column.alignment=(1);
        itemsTable.defaultCell.backgroundColor=null; //No background color
        itemsTable.defaultCell.paddingBottom=(10);
        itemsTable.defaultCell.paddingBottom=(10);



        // This loop overwrites the item fields of the activity, so afterwards they hold the last
        // item's values. With an empty list the fields are left unchanged and the table has only
        // its header.
        for (int i = 0; i < items.size(); i++) {
            Item currentItem = items.get(i);
            itemName = currentItem.Name;
            quantity = currentItem.Quantity;
            itemDescription = currentItem.Description;
            rate = currentItem.Rate;
            hsn=currentItem.hsn;
            int gst=currentItem.gst;

            // Per-item tax is quantity × rate × gst percent / 100, computed in double because rate
            // is a double. For example, 3 × 250.0 × 18 / 100 gives 135.00. The row's Amount (line
            // 362) is 750.00 and does not include this tax.
            double tax =quantity*rate*currentItem.gst/100;

            String first =itemName;
            String tax1 =String.format("%.2f", tax);
            String second =itemDescription;
            String qty =String.valueOf(quantity);
            String rat =String.format("%.2f",rate);

            String amt=String.format("%.2f",quantity*rate);

            String phs= String.valueOf(hsn);
            // The percent is shown as a double, so 18 prints as "18.0" and the IGST cell reads
            // "135.00\n18.0%".
            String gstp= String.valueOf((double) gst);




            Phrase phrase = new Phrase("",descriptionFont);

            phrase.add(new TextChunk(first,itemFont));
            phrase.add(new TextChunk("\n"+second));

            itemsTable.defaultCell.column.alignment=(2);
            itemsTable.addTextCell(String.valueOf(i+1));
            itemsTable.defaultCell.column.alignment=0;
            itemsTable.addPhraseCell(phrase);
            itemsTable.defaultCell.column.alignment=2;
            itemsTable.addTextCell(phs);
            itemsTable.defaultCell.column.alignment=2;

            itemsTable.defaultCell.column.alignment=2;
            itemsTable.addTextCell(qty);
            itemsTable.defaultCell.column.alignment=2;
            itemsTable.addTextCell(rat);
            itemsTable.defaultCell.column.alignment=2;
            itemsTable.addTextCell(tax1+"\n"+gstp+"%");
            itemsTable.defaultCell.column.alignment=2;
            itemsTable.addTextCell(amt);
            // Alignment is reset to 1 at the end of each row, so nothing carries over from the
            // last column of the previous row.
            itemsTable.defaultCell.column.alignment=1;
        }
        pdfCell.border = 0;

        pdfDocument.add(itemsTable);



        // The footer has two columns in a 3:1 ratio, giving labels 75% of the width and values
        // 25%. Its six cells form three label/value rows.
        PdfTable footerTable = PdfHelper.newTableAfter(pdfDocument,TextChunk.NEWLINE, 2);
        float[] footerTableHeaderWidths = new float[]{3f, 1f};
        footerTable.setWidths(footerTableHeaderWidths);
        footerTable.widthPercentage=(100);



        PdfCell footerTablecell1 = new PdfCell(new Phrase("Sub Total"));
        footerTablecell1.border = 0;

        footerTablecell1.column.alignment=(2);

        // The footer totals are copied as text from the views. They are not recomputed from items,
        // so they match the rows only if the views were updated first.
        PdfCell footerTablecell2 = new PdfCell(new Phrase(subTotalView.getText().toString()));
        footerTablecell2.border = 0;
        footerTablecell2.column.alignment=(2);

        PdfCell footerTablecell3 = new PdfCell(new Phrase("Total Tax"));
        footerTablecell3.border = 0;
        footerTablecell3.column.alignment=(2);

        PdfCell footerTablecell4 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        footerTablecell4.border = 0;
        footerTablecell4.column.alignment=(2);

        PdfCell footerTablecell5 = new PdfCell(new Phrase("Total Amount"));
        footerTablecell5.border = 0;
        footerTablecell5.column.alignment=(2);

        PdfCell footerTablecell6 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        footerTablecell6.border = 0;
        footerTablecell6.column.alignment=(2);

        PdfHelper.addCells(footerTable,footerTablecell1, footerTablecell2, footerTablecell3, footerTablecell4);
        footerTable.addCell(footerTablecell5);
        footerTable.addCell(footerTablecell6);
        pdfDocument.add(footerTable);




        // The notes and signature paragraphs are built first and then added in order, so the notes
        // always print above the right-aligned signature line.
        Paragraph thankYou = new Paragraph(notesInput.getText().toString());
        thankYou.setAlignment(Element.ALIGN_LEFT);
        pdfDocument.add(TextChunk.NEWLINE);

        Paragraph authority = new Paragraph("Authorized Signature");
        authority.setAlignment(Element.ALIGN_RIGHT);
        pdfDocument.add(TextChunk.NEWLINE);

        pdfDocument.add(thankYou);
        pdfDocument.add(TextChunk.NEWLINE);

        pdfDocument.add(authority);

        // The document is closed before the PDF is opened, so the file is complete when the viewer
        // reads it.
        pdfDocument.close();


       openGeneratedPdf();

    }



}
