package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import unnamed.FontFactory;
import unnamed.PdfImage;
import unnamed.PdfHelper;

@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public String buyerName;

    public TextView subTotalView;

    public TextView totalTaxView;

    public String email;

    public TextView totalAmountView;

    public double rate;

    public String gstin;

    public EditText notesInput;

    public String phone;

    public String buyerState;

    public EditText dcInput;

    public String itemDescription;

    public EditText dueDateInput;

    public int hsn;

    public EditText invoiceDateInput;

    public EditText invoiceNoInput;

    public String itemName;

    public String city;

    public String sellerState;

    public String buyerCity;

    public String buyerAddress;

    public String alternateEmail;

    public String alternateGstin;

    public String alternatePhone;

    public ArrayList<Item> items;

    public String buyerState2;

    public Bitmap logoBitmap;

    public String sellerName;

    public File pdfFile;

    public String clientAddress2;

    public EditText poInput;

    public String clientCity;

    public int quantity;

    public String logoBase64;

    public Font descriptionFont;

    public Font itemFont;


    /**
     * Builds the invoice PDF under Documents/myinvoice and then opens it. The layout is, in order:
     * title, header table, logo, billing table, item table, totals, notes and signature.
     */
    public final void generatePdf7() throws FileNotFoundException, DocumentException {

        //create folder
        String dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        File folder = new File(dest+"/myinvoice");
       
        if (!folder.exists()) {
            // mkdir creates only the last path level, so the public Documents directory must
            // already exist.
            folder.mkdir();
        }

        String folderFile = folder.getAbsolutePath();
        String newFile = invoiceNoInput.getText().toString();
        // The file is named after the invoice number exactly as typed. Reusing a number overwrites
        // the earlier PDF, because FileOutputStream truncates an existing file.
        pdfFile = new File(folderFile, newFile+".pdf");
        // If the folder could not be created or the name is not a valid file name, this throws
        // FileNotFoundException to the caller.
        FileOutputStream fos = new FileOutputStream(pdfFile);

        Font regular=new Font(Font.FontFamily.HELVETICA,12);
        Font bold=new Font(Font.FontFamily.HELVETICA,16,Font.BOLD);

        Font PF=new Font(Font.FontFamily.HELVETICA,13,Font.BOLD);

        FontFactory.a("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true,12);

         //创建文档
        PdfDocument document = new PdfDocument();
        //将书写器与文档相关联
        PdfWriter.a(document, fos);
        //首先打开文档,才能执行操作
        document.open();

        ////////////Invoice Note//////////////////////
        Paragraph invoice = new Paragraph("Tax Invoice",bold);

        invoice.setAlignment(Element.ALIGN_CENTER);


        ////////////////Invoice Header/////////////

        Paragraph inlogodis = new Paragraph("");

        // Ten cells in five columns fill exactly two rows. The labels form the first row and the
        // matching values the second.
        PdfTable currentTable = new PdfTable(5);


        PdfCell leftAlignCell[] = new PdfCell[20];
       
            leftAlignCell[1] = new PdfCell(new Phrase("Invoice No ",PF));
            leftAlignCell[1].setBorder(8);
            leftAlignCell[1].setHorizontalAlignment(1);


            leftAlignCell[2] = new PdfCell(new Phrase("Invoice Date ",PF));
            leftAlignCell[2].setBorder(8);
            leftAlignCell[2].setHorizontalAlignment(1);

            leftAlignCell[3] = new PdfCell(new Phrase("Due Date ",PF));
            leftAlignCell[3].setBorder(8);
            leftAlignCell[3].setHorizontalAlignment(1);


            leftAlignCell[4] = new PdfCell(new Phrase("PO ",PF));
            leftAlignCell[4].setBorder(8);
            leftAlignCell[4].setHorizontalAlignment(1);

            leftAlignCell[5] = new PdfCell(new Phrase("DC ",PF));
            leftAlignCell[5].setBorder(8);
            leftAlignCell[5].setHorizontalAlignment(1);


            leftAlignCell[6] = new PdfCell(new Phrase(invoiceNoInput.getText().toString(),regular));
            leftAlignCell[6].setBorder(8);
            leftAlignCell[6].setHorizontalAlignment(1);


            leftAlignCell[7] = new PdfCell(new Phrase(invoiceDateInput.getText().toString(),regular));
            leftAlignCell[7].setBorder(8);
            leftAlignCell[7].setHorizontalAlignment(1);


            leftAlignCell[8] = new PdfCell(new Phrase(dueDateInput.getText().toString(),regular));
            leftAlignCell[8].setBorder(8);
            leftAlignCell[8].setHorizontalAlignment(1);


            leftAlignCell[9] = new PdfCell(new Phrase(poInput.getText().toString(),regular));
            leftAlignCell[9].setBorder(8);
            leftAlignCell[9].setHorizontalAlignment(1);


            leftAlignCell[10] = new PdfCell(new Phrase(dcInput.getText().toString(),regular));
            leftAlignCell[10].setBorder(8);
            leftAlignCell[10].setHorizontalAlignment(1);



       
        currentTable.setWidthPercentage(100);


            PdfHelper.addCells(currentTable, leftAlignCell[1], leftAlignCell[2], leftAlignCell[3], leftAlignCell[4]);
            PdfHelper.addCells(currentTable, leftAlignCell[5], leftAlignCell[6], leftAlignCell[7], leftAlignCell[8]);

            currentTable.addCell(leftAlignCell[9]);
            currentTable.addCell(leftAlignCell[10]);

            inlogodis.add(currentTable);


        ///////////////////////////////////////////////Logo
        
        byte[] strByte = Base64.decode(logoBase64, Base64.DEFAULT); // 解码

        // decodeByteArray returns null for bytes that are not a decodable image, and in that case
        // the logo is skipped.
        logoBitmap = BitmapFactory.decodeByteArray(strByte, 0, strByte.length);


        Paragraph inlogo = new Paragraph("");

        if(logoBitmap!=null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // The bitmap is re-encoded as PNG. PNG is lossless, so the quality value of 100
                // has no effect.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                PdfImage png = PdfImage.getInstance(stream.toByteArray());

                png.setAlignment(2);
                png.scaleToFit(150,120);
                inlogo.add(png);
            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException e) {
               e.printStackTrace();
            }
        }

        // Blocks appear in the order they are added, not the order they were built. The header
        // table and logo built above are added only after the title.
        document.add(invoice);
        document.add(TextChunk.NEWLINE);

        /////////////////////CustomerInfo////////////////////////

        Paragraph customerInfo = new Paragraph("");

        // These 20 cells fill exactly 10 rows of two columns. Changing the count leaves the last
        // row short.
        PdfTable currentTable2 = new PdfTable(2);


        PdfCell leftAlignCell2[] = new PdfCell[50];

        leftAlignCell2[12] = new PdfCell(new Phrase("Bill To",bold));
        leftAlignCell2[12].setBorder(0);

        leftAlignCell2[13] = new PdfCell(new Phrase(" ",bold));
        leftAlignCell2[13].setBorder(0);
        leftAlignCell2[13].setHorizontalAlignment(2);


        leftAlignCell2[20] = new PdfCell(new Phrase(" ",bold));
        leftAlignCell2[20].setBorder(0);
        

        leftAlignCell2[21] = new PdfCell(new Phrase(" ",bold));
        

        // Each of these cells is built from the cell before it, so the lines must stay in this
        // order or a null cell is passed in.
        leftAlignCell2[1] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[21], 0, "").append(buyerName).toString(),bold));

        leftAlignCell2[2] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[1], 0, "").append(buyerAddress).toString(),bold));
        leftAlignCell2[2].setBorder(0);
        leftAlignCell2[2].setHorizontalAlignment(2);
        leftAlignCell2[2].setHorizontalAlignment(2);


        ////////////////Customer Address///////////////////
        
        leftAlignCell2[3] = new PdfCell(new Phrase(""+sellerName,regular));

        leftAlignCell2[4] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[3], 0, "").append(city).toString(),regular));
        

        leftAlignCell2[5] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[4], 0, "").append(clientAddress2).toString(),regular));
        

        leftAlignCell2[6] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[5], 0, "").append(sellerState).toString(),regular));
        


        leftAlignCell2[7] = new PdfCell(new Phrase(PdfHelper.startTextAfterAlignedCell(leftAlignCell2[6], 0, 2, "").append(clientCity).toString(),regular));
        leftAlignCell2[7].setBorder(0);
        leftAlignCell2[4].setHorizontalAlignment(2);
        

        // As above, a null buyerCity prints as "null".
        leftAlignCell2[8] = new PdfCell(new Phrase(""+buyerCity,regular));
        

        leftAlignCell2[9] = new PdfCell(new Phrase(PdfHelper.startTextAfterAlignedCell(leftAlignCell2[8], 0, 2, "").append(buyerState).toString(),regular));
        

        leftAlignCell2[10] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[9], 0, "").append(buyerState2).toString(),regular));
        
       
        leftAlignCell2[14] = new PdfCell(new Phrase(PdfHelper.startTextAfterAlignedCell(leftAlignCell2[10], 0, 2, "Ph : ").append(phone).toString(),regular));
        

        leftAlignCell2[15] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[14], 0, "Ph : ").append(alternatePhone).toString(),regular));
        

        leftAlignCell2[16] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[15], 0, "Email : ").append(email).toString(),regular));
        

        leftAlignCell2[17] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[16], 0, "Email : ").append(alternateEmail).toString(),regular));
        

        leftAlignCell2[18] = new PdfCell(new Phrase(PdfHelper.startTextAfterAlignedCell(leftAlignCell2[17], 0, 2, "GSTIN : ").append(gstin).toString(),regular));
        

        leftAlignCell2[19] = new PdfCell(new Phrase(PdfHelper.startTextAfterCell(leftAlignCell2[18], 0, "GSTIN : ").append(alternateGstin).toString(),regular));
        leftAlignCell2[19].setBorder(0);
        leftAlignCell2[19].setHorizontalAlignment(2);
        leftAlignCell2[15].setHorizontalAlignment(2);


        currentTable2.setWidthPercentage(100);
        
        currentTable2.setHeaderRows(2);
        currentTable2.addCell(leftAlignCell2[12]);
        currentTable2.addCell(leftAlignCell2[13]);
        currentTable2.addCell(leftAlignCell2[20]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[21],leftAlignCell2[1],leftAlignCell2[2],leftAlignCell2[3]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[4],leftAlignCell2[5],leftAlignCell2[6],leftAlignCell2[7]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[8],leftAlignCell2[9],leftAlignCell2[10],leftAlignCell2[14]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[15],leftAlignCell2[16],leftAlignCell2[17],leftAlignCell2[18]);

        currentTable2.addCell(leftAlignCell2[19]);
        

        customerInfo.add(currentTable2);


        document.add(inlogodis);
        document.add(TextChunk.NEWLINE);
        document.add(TextChunk.NEWLINE);

        document.add(inlogo);
        document.add(customerInfo);
        document.add(TextChunk.NEWLINE);

        ////////////////ItemLists/////////////////////////////////////////

        PdfTable currentTable3 = PdfHelper.addChunkTextAndCreateTable(document, TextChunk.NEWLINE, "", 7);
        // There are seven relative widths, one per column, summing to 8.1. Items & Desc gets
        // 1.8/8.1, about 22%, and Amount gets 1.3/8.1, about 16%.
        currentTable3.setWidths(new float[] { 1,1.8f, 1.0f,1.0f, 1.0f, 1.0f,1.3f } );

        currentTable3.setWidthPercentage(100);

        PdfCell rightAlignCell3[] = new PdfCell[50];

        rightAlignCell3[10] = new PdfCell(new Phrase(""));
        currentTable3.getDefaultCell().setBorder(0);

        currentTable3.setWidthPercentage(100);

        currentTable3.setSpacingBefore(0);
        currentTable3.setSpacingAfter(0);

        rightAlignCell3[10].setColspan(10);
        rightAlignCell3[10].setFixedHeight(6);
        rightAlignCell3[10].setBackgroundColor(new PdfColor(140, 221, 8));
        rightAlignCell3[10].setHorizontalAlignment(1);
        rightAlignCell3[10].setBorder(0);

        currentTable3.addCell(rightAlignCell3[10]);

        // header row style
        currentTable3.getDefaultCell().setHorizontalAlignment(1);
        // Default-cell settings shape the cells added through addCell after them. The header
        // styling must therefore come before the column titles.
        currentTable3.getDefaultCell().setBackgroundColor(PdfColor.BLACK);
        currentTable3.getDefaultCell().setPaddingTop(8);
        currentTable3.getDefaultCell().setPaddingTop(8);
        currentTable3.getDefaultCell().setBorderWidth(1);
        currentTable3.getDefaultCell().setBorderColor(PdfColor.BLACK);
        currentTable3.getDefaultCell().setHorizontalAlignment(2);
        currentTable3.addCell("S.No");

        // Alignment is switched before each addCell so that only the description column gets a
        // different alignment.
        currentTable3.getDefaultCell().setHorizontalAlignment(0);
        currentTable3.addCell("Items & Desc");

        currentTable3.getDefaultCell().setHorizontalAlignment(2);

        PdfHelper.addTextCells(currentTable3,"HSN",2,"Qty",2);
        PdfHelper.addTextCells(currentTable3,"Unit Cost",2,"Tax",2);
        currentTable3.addCell("Amount");

        rightAlignCell3[10].setBorderColor(PdfColor.GRAY);
        rightAlignCell3[10].setPadding(4);
        rightAlignCell3[10].setBorder(0);
        // item row style
        currentTable3.getDefaultCell().setHorizontalAlignment(1);
        // The black header background is cleared so that item rows are not drawn on black.
        currentTable3.getDefaultCell().setBackgroundColor((PdfColor) null);
        currentTable3.getDefaultCell().setPaddingBottom(10);
        currentTable3.getDefaultCell().setPaddingBottom(10);

       
        int row = 0;
        // With an empty item list, only the color strip and header row are written. A null list
        // throws here.
        while (row < this.items.size()) {

            Item item=this.items.get(row);

            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int gst = item.gst;

            // Tax is quantity × rate × GST percent / 100, rounded to two places. For example, 3 ×
            // 250.0 × 18 / 100.0 gives "135.00". The 100.0 keeps the division in double.
            String tax = String.format( "%.2f",quantity*rate*item.gst/100.0);
            double tax1p = item.gst;
            // String.valueOf on a double always keeps a decimal, so 18 prints as "18.0" and the
            // tax cell reads "135.00\n18.0%".
            String taxp = String.valueOf(tax1p);
           

            Phrase width = new Phrase("", descriptionFont);
            width.add(new TextChunk(itemName, itemFont));
            width.add(new TextChunk("\n" + itemDescription));



            // Unlike tax and amount, the unit cost is not formatted, so 250.0 prints as "250.0"
            // rather than "250.00".
            String PriceString=String.valueOf(rate);
            String QuantityString=String.valueOf(quantity);
            String HSNString=String.valueOf(hsn);
            String TaxString=String.valueOf(taxp);

              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              // The row is advanced only after items.get(row), so the serial number prints from 1
              // while the index still starts at 0. Moving this above the get would skip the first
              // item.
              row += 1;
              currentTable3.addCell(String.valueOf(row));



              currentTable3.getDefaultCell().setHorizontalAlignment(0);
              currentTable3.addCell(width);


              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell(String.valueOf(hsn));
              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell(String.valueOf(quantity));

              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell(String.valueOf(PriceString));

              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell( tax + "\n" + String.valueOf(TaxString)+ "%" );

              // The amount excludes tax: 3 × 250.0 prints "750.00". The tax is shown only in the
              // column before it.
              currentTable3.addCell(String.valueOf(String.format( "%.2f",quantity*rate)));
              currentTable3.getDefaultCell().setHorizontalAlignment(2);
        }
        rightAlignCell3[10].setBorder(0);

        document.add(currentTable3);



        /////////////////////////////////////////////////////////////////Subtotal
        PdfTable currentTable4 = PdfHelper.addChunkAndCreateTable(document, TextChunk.NEWLINE, 2);
        // A 3:1 ratio gives labels three quarters of the width and values the last quarter.
        currentTable4.setWidths(new float[] { 3.0f, 1.0f } );

        PdfCell leftAlignCell4[] = new PdfCell[10];


        currentTable4.setWidthPercentage(100);



        leftAlignCell4[1] = new PdfCell(new Phrase("SubTotal"));
        leftAlignCell4[1].setBorder(0);
        leftAlignCell4[1].setHorizontalAlignment(2);


        // The totals are copied from the on-screen views, not recomputed from items. They match
        // the rows only if those views were filled from the same list.
        leftAlignCell4[2] = new PdfCell(new Phrase(subTotalView.getText().toString()));
        leftAlignCell4[2].setBorder(0);
        leftAlignCell4[2].setHorizontalAlignment(2);

        leftAlignCell4[3] = new PdfCell(new Phrase("Total Tax"));
        leftAlignCell4[3].setBorder(0);
        leftAlignCell4[3].setHorizontalAlignment(2);


        leftAlignCell4[4] = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        leftAlignCell4[4].setBorder(0);
        leftAlignCell4[4].setHorizontalAlignment(2);

        leftAlignCell4[5] = new PdfCell(new Phrase("Total Amount"));
        leftAlignCell4[5].setBorder(0);
        leftAlignCell4[5].setHorizontalAlignment(2);


        leftAlignCell4[6] = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        leftAlignCell4[6].setBorder(0);
        leftAlignCell4[6].setHorizontalAlignment(2);


        // Six cells in two columns give three rows of label and value.
        currentTable4.addCell(leftAlignCell4[1]);
        PdfHelper.addCells(currentTable4, leftAlignCell4[2], leftAlignCell4[3], leftAlignCell4[4], leftAlignCell4[5]);

        currentTable4.addCell(leftAlignCell4[6]);




        document.add(currentTable4);

        ///////////////////ISNotesignature///////////////////
        Paragraph ISNotesignature = new Paragraph(notesInput.getText().toString());
        ISNotesignature.setAlignment(Element.ALIGN_LEFT);
        // The notes paragraph is passed in and placed together with the signature line.
        Paragraph fullpara = PdfHelper.addChunkAndCreateParagraph(document,TextChunk.NEWLINE,"Authorized Signature",Element.ALIGN_RIGHT,ISNotesignature);

        /////////////////////Signature/////////////////////
        document.add(TextChunk.NEWLINE);
        document.add(fullpara);

        // close() completes the document. The PDF must be opened only after this, or the file
        // would be incomplete.
        document.close();

        openGeneratedPdf();

    }

    
}
