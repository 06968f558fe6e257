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
import unnamed.PdfTable;
import unnamed.PdfColor;
import unnamed.TextChunk;
import unnamed.PdfDocument;
import unnamed.PermissionCompat;
import unnamed.PdfImage;
import unnamed.PdfHelper;

@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {
    public File pdfFile;

    public String email;
    public String phone;
    public String city;
    public String gstin;
    public String sellerName;
    public String clientName;
    public int quantity;
    public String itemName;
    public String itemDescription;
    public double rate;
    public int hsn;
    public String buyerName;
    public String buyerAddress;
    public String clientAddress2;
    public String sellerState;
    public String buyerState;
    public String buyerState2;
    public String clientCity;
    public String buyerCity;
    public String alternateEmail;
    public String alternatePhone;
    public String alternateGstin;
    public Bitmap logoBitmap;
    public EditText dueDateInput;

    public String logoBase64;
    public TextView clientAddressView;
    public TextView totalAmountView;
    public TextView totalTaxView;
    public TextView subTotalView;
    public ArrayList<Item> items;

    public Font descriptionFont;
    public Font itemFont;

    public TextView amountTextView;
    public EditText invoiceDateInput;
    public EditText invoiceNoInput;
    public EditText poInput;
    public EditText dcInput;
    public EditText notesInput;

    public class Placeholder {

    }

    public final void generatePdf4() throws FileNotFoundException, DocumentException {

        // Without storage write access the method only asks for it and returns, so no PDF is made
        // on this call; it has to be run again once request 111 is answered. Below API 23 it
        // simply returns.
        if (    PermissionCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ){
            if (Build.VERSION.SDK_INT >= 23) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    // When the rationale check returns false, the permission request is held back
                    // until the user confirms this dialog.
                    showConfirmDialog("You need to allow access to Storage", new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(
                                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        111);
                            }
                        }
                    });
                    return;
                }
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            }
            // This return is also reached after a direct request, so a PDF is never written in the
            // same call that asks for access.
            return ;
        }

        String secStore = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
        ).getAbsolutePath();
        File pdfFolder = new File(secStore + "/myinvoice");
        // mkdir creates only the last folder, so the public Documents directory must already
        // exist; its result is not checked.
        if (!pdfFolder.exists()) {
            pdfFolder.mkdir();
        }
        // The file is named after the invoice number, so reusing a number overwrites the earlier
        // PDF.
        File invoice = new File(pdfFolder.getAbsolutePath(), invoiceNoInput.getText().toString() + ".pdf");
        pdfFile = invoice;


        FileOutputStream output = new FileOutputStream(invoice);

        Font f = new Font(Font.FontFamily.HELVETICA, 12f);


        Font bigFont = new Font(Font.FontFamily.HELVETICA,16f, Font.BOLD,null);
        PdfDocument document = new PdfDocument();
        // The writer must be attached before open() so that everything added below goes to the
        // output stream.
        PdfWriter.getInstance(document, output);
        document.open();

        Paragraph tableParagraph = new Paragraph((String)"");
        Paragraph spacer = new Paragraph("");
        Paragraph reportTitle = new Paragraph("Tax Invoice", bigFont);
        reportTitle.setAlignment(Paragraph.ALIGN_CENTER);
        TextChunk deli = new TextChunk("The quick brown ");
        Paragraph paragraph4 = new Paragraph("Invoice No : " + invoiceNoInput.getText().toString(), f);
        Paragraph paragraph5 = new Paragraph("Invoice Date : " + invoiceDateInput.getText().toString(), f);
        Paragraph paragraph6 = new Paragraph("Due Date : " + dueDateInput.getText().toString(), f);
        Paragraph paragraph7 = new Paragraph("PO :  " + poInput.getText().toString(), f);
        Paragraph paragraph8 = new Paragraph("DC :  " + dcInput.getText().toString(), f);


        // Logo, attached to the DC line
        byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, and then the logo is left
        // out.
        this.logoBitmap =BitmapFactory.decodeByteArray(decodedString, 0,
                decodedString.length);

         if (logoBitmap!=null) {
   try {
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  // The logo is encoded again as PNG, which is lossless, so quality 100 has no effect.
  logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
  byte[] imageInBytes = baos.toByteArray();
  PdfImage img = PdfImage.getInstance(imageInBytes);
  img.alignment = Element.ALIGN_RIGHT;
  img.scaleToFit(150, 120);
  
 paragraph8.add(img);
 } catch (MalformedURLException e) {
  e.printStackTrace();
 } catch (IOException e) {
  e.printStackTrace();
 }
 }


        // Content appears on the page in the order it is added.
        document.add(reportTitle);
        document.add(TextChunk.NEWLINE);
        document.add(paragraph4);
        document.add(paragraph5);
        document.add(paragraph6);
        document.add(paragraph7);
        document.add(paragraph8);



        // With two columns, the cells fill the table in pairs, so each group of four makes two
        // rows. The cell count must stay even, or the last row is left incomplete.
        PdfTable t1 = PdfHelper.addAndCreateTable(document, TextChunk.NEWLINE, 2);
        t1.widthPercentage = 100f;
        PdfCell cell = new PdfCell(new Phrase("Bill To", bigFont));
        cell.border = 0;
        // Empty cells keep their place in the grid so that the next cells land in the intended
        // column.
        PdfCell cell2 = new PdfCell(new Phrase("", bigFont));
        cell2.border = 0;
        cell2.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell3 = new PdfCell(new Phrase("", bigFont));
        cell3.border = 0;
        PdfCell cell4 = new PdfCell(new Phrase("", bigFont));
        cell4.border = 0;

        // Concatenating with "" turns an unset field into the text "null" instead of throwing.
        PdfCell cell5 = new PdfCell(new Phrase("" + buyerName, bigFont));
        cell5.border = 0;
        PdfCell cell6 = new PdfCell(new Phrase("" + buyerAddress, bigFont));
        cell6.border = 0;
        cell6.properties.alignment = Element.ALIGN_RIGHT;
        cell6.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell7 = new PdfCell(new Phrase("" + sellerName, f));

        cell7.border = 0;
        PdfCell cell8 = new PdfCell(new Phrase("" + city, f));

        cell8.border = 0;
        PdfCell cell8NEU = new PdfCell(new Phrase("" + clientAddress2, f));
        cell8NEU.border = 0;
        PdfCell cell9 = new PdfCell(new Phrase("" + sellerState, f));
        cell9.border = 0;
        cell9.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell cell10 = new PdfCell(new Phrase("" + clientCity, f));
        cell10.border = 0;
        cell8.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell11 = new PdfCell(new Phrase("" + buyerCity, f));
        cell11.border = 0;
        cell11.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell12 = new PdfCell(new Phrase("" + buyerState, f));
        cell12.border = 0;
        PdfCell cell13 = new PdfCell(new Phrase("" + buyerState2, f));
        cell13.border = 0;
        cell13.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell14 = new PdfCell(new Phrase("Ph : " + phone, f));
        cell14.border = 0;
        PdfCell cell15 = new PdfCell(new Phrase("Ph : " + alternatePhone, f));
        cell15.border = 0;
        PdfCell cell16 = new PdfCell(new Phrase("Email : " + email, f));
        cell16.border = 0;
        PdfCell cell17 = new PdfCell(new Phrase("Email : " + alternateEmail, f));
        cell17.border = 0;
        cell17.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell18 = new PdfCell(new Phrase("GSTIN : " + gstin, f));
        cell18.border = 0;
        PdfCell cell19 = new PdfCell(new Phrase("GSTIN : " + alternateGstin, f));
        cell19.border = 0;
        cell19.properties.alignment = Element.ALIGN_RIGHT;
        cell15.properties.alignment = Element.ALIGN_RIGHT;
        t1.horizontalAlignment = Element.ALIGN_RIGHT;
        PdfHelper.addCells(t1, cell, cell2, cell3, cell4);
        PdfHelper.addCells(t1, cell5, cell6, cell7, cell8);
        PdfHelper.addCells(t1, cell8NEU, cell9, cell10, cell11);
        PdfHelper.addCells(t1, cell12, cell13, cell14, cell15);
        PdfHelper.addCells(t1, cell16, cell17, cell18, cell19);
        tableParagraph.add(t1);
        document.add(tableParagraph);




        PdfTable table = PdfHelper.addTextAndCreateTable(document, TextChunk.NEWLINE, "", 8);
        // Relative widths, one for each of the 8 columns. The item column gets 1.8 shares and the
        // amount column gets 1.3.
        table.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1f, 1.3f});
        table.widthPercentage = 100f;

        PdfCell tableHeaderTemplate = new PdfCell(new Phrase(""));
        table.defaultCell.border = 0;
        table.widthPercentage = 100f;
        table.spacingBefore = 0f;
        table.spacingAfter = 0f;
        tableHeaderTemplate.spacingBefore = 10;
        tableHeaderTemplate.setPadding(6f);
        tableHeaderTemplate.backgroundColor =
                new PdfColor(0x8c, 0xdd, 0x08, 0xff);
        tableHeaderTemplate.properties.alignment = Paragraph.ALIGN_CENTER;
        tableHeaderTemplate.border = 0;
        table.addCell(tableHeaderTemplate);

        // Style of the column header row
        table.defaultCell.properties.alignment = Paragraph.ALIGN_CENTER;
        // Cells made by addCell(String) or addCell(Phrase) copy defaultCell when they are added,
        // so each style is set before the call it should affect.
        table.defaultCell.backgroundColor = PdfColor.HEADER_COLOR;
        table.defaultCell.paddingTop = 8f;
        table.defaultCell.paddingTop = 8f;
        table.defaultCell.setBorderWidth(1f);
        table.defaultCell.borderColor = PdfColor.HEADER_COLOR;
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;

        // Header labels; each one takes the alignment that was set just before it.
        table.addCell("S.No");
        table.defaultCell.properties.alignment = Paragraph.ALIGN_LEFT;
        table.addCell("Items & Desc");
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
        table.addCell("HSN");
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
        table.addCell("Qty");
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
        table.addCell("Unit Cost");
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
        table.addCell("CGST");
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
        table.addCell("SGST");
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
        table.addCell("Amount");

        // Style of the item rows
        table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
        tableHeaderTemplate.borderColor = PdfColor.BORDER_COLOR;
        tableHeaderTemplate.minimumHeight = 4f;
        tableHeaderTemplate.border = 0;
        table.defaultCell.properties.alignment = Paragraph.ALIGN_CENTER;
        // Clearing the background keeps item rows from taking on the header colour.
        table.defaultCell.backgroundColor = null;
        table.defaultCell.paddingBottom = 10f;
        table.defaultCell.paddingBottom = 10f;
// items must not be null. An empty list leaves only the header rows.
for(int j=0; j<items.size();j++) {


    Item item = items.get(j);
    // These fields are overwritten on every pass and hold the last item's values after the loop.
    this.itemName = item.Name;
    this.quantity = item.Quantity;
    this.itemDescription = item.Description;

    this.rate = item.Rate;
    this.hsn = item.hsn;
    int gst = item.gst;

    // Tax over the whole line: quantity 2, rate 50.0, gst 18 gives 2 * 50.0 * 18 / 100.0 =
    // "18.00". String.format uses the default locale, so the decimal separator can be a comma.
    String taxAmount = String.format("%.2f", quantity * rate * gst / 100.0);
    // Half of the GST rate is shown for each of CGST and SGST, e.g. 18 gives 9.0, printed as
    // "9.0%".
    double halfGst = (double) item.gst / 2.0;
    Phrase p = new Phrase("", descriptionFont);
    p.add(new TextChunk(this.itemName, this.itemFont));
    p.add(new TextChunk("\n" + itemDescription));

    String qty = String.valueOf(quantity);
    // String.valueOf(double) does not pad to two decimals, so 50 prints as "50.0".
    String price = String.valueOf(rate);
    String c_name = String.valueOf(this.hsn);
    String half_gst = String.valueOf(halfGst);


            table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
            // Serial numbers start at 1.
            table.addCell(String.valueOf(j+1));
            table.defaultCell.properties.alignment = Paragraph.ALIGN_LEFT;
            table.addCell(p);
            table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
            table.addCell(String.valueOf(c_name));
            table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
            table.addCell(String.valueOf(qty));
            table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
            table.addCell(String.valueOf(price));
            table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
            table.addCell(String.valueOf(taxAmount) + "\n" + half_gst + "%");
            table.defaultCell.properties.alignment = Paragraph.ALIGN_RIGHT;
            table.addCell(String.valueOf(taxAmount) + "\n" + half_gst + "%");
            // This column holds the pre-tax line amount, e.g. 2 * 50.0 prints as "100.00".
            table.addCell(String.format("%.2f", item.Quantity * item.Rate));


}

        tableHeaderTemplate.border = 0;
        document.add(table);

        PdfTable t2 = PdfHelper.addAndCreateTable(document, TextChunk.NEWLINE, 2);
        // A 3:1 split gives the value column a quarter of the page width.
        t2.setWidths(new float[]{3, 1});
        t2.widthPercentage = 100f;



        PdfCell cell3a = new PdfCell(new Phrase("Sub Total"));
        cell3a.border = 0;
        cell3a.properties.alignment = Element.ALIGN_RIGHT;
        // The totals are read from the on-screen views rather than worked out from items, so those
        // views must already be up to date.
        PdfCell cell3b = new PdfCell(new Phrase(subTotalView.getText().toString()));
        cell3b.border = 0;
        cell3b.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell3c = new PdfCell(new Phrase("Total Tax"));
        cell3c.border = 0;
        cell3c.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell3d = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        cell3d.border = 0;
        cell3d.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell3e = new PdfCell(new Phrase("Total Amount"));
        cell3e.border = 0;
        cell3e.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell3f = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        cell3f.border = 0;
        cell3f.properties.alignment = Element.ALIGN_RIGHT;
        // Six cells make three label and value rows.
        PdfHelper.addCells(t2, cell3a, cell3b, cell3c, cell3d);
        t2.addCell(cell3e);
        t2.addCell(cell3f);
        document.add(t2);
        document.add(TextChunk.NEWLINE);

        Paragraph paragraph9 = new Paragraph(notesInput.getText().toString());
        paragraph9.setAlignment(com.itextpdf.text.Element.ALIGN_LEFT);
        Paragraph paragraph10 = new Paragraph("Authorized Signature");
        paragraph10.setAlignment(com.itextpdf.text.Element.ALIGN_RIGHT);

        document.add(TextChunk.NEWLINE);
        document.add(paragraph9);
        document.add(TextChunk.NEWLINE);
        document.add(paragraph10);
        // close() finishes the PDF. It has to come before the file is opened, or the viewer gets
        // an incomplete document.
        document.close();


        openGeneratedPdf();
    }
}
