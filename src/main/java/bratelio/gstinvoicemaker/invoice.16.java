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

/**
 * Lint's WrongConstant check is off for the whole class, because alignment, border and flag
 * arguments here are passed as bare numbers.
 */
@SuppressLint("WrongConstant") public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    public TextView subTotalView , totalTaxView , totalAmountView ;
    public EditText invoiceNoInput , invoiceDateInput , dueDateInput , poInput , dcInput , notesInput ;
    public ArrayList<Item> items ;
    /**
     * These fields hold the item being written and are overwritten for each item, so after
     * generation they keep the last item's values.
     */
    public int hsn , quantity ;
    public double rate ;


    public String sellerName , phone , gstin , email , city , alternatePhone , alternateEmail , alternateGstin , itemName , itemDescription ,sellerState ;
    public String logoBase64  ;
    public Bitmap logoBitmap ;
    /**
     * This is set on each call to the file just written, replacing the previous one.
     */
    public File pdfFile ;
    /*Buyer Details*/
    public String buyerName , buyerAddress , buyerCity ,buyerState , buyerState2 ;
    /*Client Details*/
    public String clientAddress2 , clientCity ,clientCode ;
    public Font descriptionFont ;
    public Font itemFont ;
    /**
     * Builds the invoice PDF in Documents/myinvoice, named by the invoice number, from the input
     * fields, the item list and the totals views. A missing folder or an unwritable file raises
     * FileNotFoundException before anything is written.
     */
    public final void generatePdf9() throws FileNotFoundException,DocumentException {
        String path = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)).getAbsolutePath() ;
        File folder = new File(path + "/myinvoice");
        // mkdir creates only the last level, so the public Documents directory must already exist.
        // If the folder cannot be made, opening the file below throws FileNotFoundException to the
        // caller.
        if(!folder.exists()){
            folder.mkdir();}

        String foldPath = folder.getAbsolutePath();
        String invID = invoiceNoInput.getText().toString();

        // The file is named after the invoice number as typed, so an empty number gives ".pdf".
        // FileOutputStream truncates an existing file, so generating the same number again
        // replaces the earlier PDF.
        pdfFile = new File(foldPath, invID + ".pdf");
        FileOutputStream output = new FileOutputStream(pdfFile);
        //Step 1
        Font datafont = new Font(Font.FontFamily.HELVETICA,12);
        Font headfont = new Font(Font.FontFamily.HELVETICA,16 , Font.BOLD);
        Font datahead = new Font(Font.FontFamily.HELVETICA,13,Font.BOLD);
        FontFactory.getFont("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true, 12);
        PdfDocument document = new PdfDocument();

        //Step 2
        PdfWriter.getInstance(document, output);

        //Step 3
        document.open();

        Paragraph clientDet = new Paragraph("");

        Paragraph headData = new Paragraph("");
        Paragraph invoiceHead = new Paragraph("Tax Invoice" , headfont);
        // For an iText Paragraph, alignment 1 is centre, 0 is left and 2 is right.
        invoiceHead.setAlignment(1);

        Paragraph logoPara = new Paragraph("");

        PdfTable headTable = new PdfTable(5);

        PdfCell invc = new PdfCell(new Phrase("Invoice No ",datahead));
        invc.setBorder(8);
        invc.setHorizontalAlignment(1);

        PdfCell invd = new PdfCell(new Phrase("Invoice Date ",datahead));
        invd.setBorder(8);
        invd.setHorizontalAlignment(1);

        PdfCell dued = new PdfCell(new Phrase("Due Date ",datahead));
        dued.setBorder(8);
        dued.setHorizontalAlignment(1);

        PdfCell pod = new PdfCell(new Phrase("PO ",datahead));
        pod.setBorder(8);
        pod.setHorizontalAlignment(1);

        PdfCell dcd = new PdfCell(new Phrase("DC ",datahead));
        dcd.setBorder(8);
        dcd.setHorizontalAlignment(1);

        PdfCell invoiceId = new PdfCell(new Phrase(invoiceNoInput.getText().toString() , datafont));
        invoiceId.setBorder(8);
        invoiceId.setHorizontalAlignment(1);

        PdfCell invoiceDate = new PdfCell(new Phrase(invoiceDateInput.getText().toString() , datafont));
        invoiceDate.setBorder(8);
        invoiceDate.setHorizontalAlignment(1);

        PdfCell dueDate = new PdfCell(new Phrase(dueDateInput.getText().toString() , datafont));
        dueDate.setBorder(8);
        dueDate.setHorizontalAlignment(1);

        PdfCell poNo = new PdfCell(new Phrase(poInput.getText().toString() , datafont));
        poNo.setBorder(8);
        poNo.setHorizontalAlignment(1);

        PdfCell dcNo = new PdfCell(new Phrase(dcInput.getText().toString() , datafont));
        dcNo.setBorder(8);
        dcNo.setHorizontalAlignment(1);
        headTable.setWidthPercentage(100);

        // Five columns and ten cells make two rows. The first row is invc, invd, dued, pod, dcd
        // and the second is invoiceId, invoiceDate, dueDate, poNo, dcNo, so each value sits under
        // its label. Labels and values must stay in the same order.
        PdfHelper.addCells(headTable , invc , invd , dued , pod);
        PdfHelper.addCells(headTable , dcd , invoiceId ,invoiceDate, dueDate );
        headTable.addCell(poNo);
        headTable.addCell(dcNo);

        headData.add(headTable);

        // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte [] logo_data = Base64.decode(logoBase64 , 0);
        // decodeByteArray returns null when the bytes are not an image it can read. In that case
        // the logo block is skipped, but logoPara is still added empty, so the rest of the layout
        // keeps its place.
        logoBitmap = BitmapFactory.decodeByteArray(logo_data , 0 ,logo_data.length);

        if(logoBitmap != null){
            try {
                //Getting Logo
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is re-encoded as PNG for the PDF image. PNG is lossless, so the
                // quality value 100 has no effect.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                PdfImage img = PdfImage.getInstance(stream.toByteArray());
                img.setAlignment(2);
                // Shrinks the logo to fit within a box of 150 by 120.
                img.scaleToFit(150,120);
                logoPara.add(img);
            }catch (MalformedURLException e){
                // If the logo cannot be turned into a PDF image, this branch lays out the whole
                // invoice without the logo and closes the document itself.
                e.printStackTrace();document.add(invoiceHead);
                document.add(TextChunk.NEWLINE);


                PdfTable table = new PdfTable(2);
                table.setWidthPercentage(100);


                //Setting up headings
                PdfCell billto = new PdfCell(new Phrase("Bill To" ,headfont));
                billto.setBorder(0);

                PdfCell blank1 = new PdfCell(new Phrase("" , headfont));
                blank1.setBorder(0);
                blank1.setHorizontalAlignment(2);

                PdfCell blank2 = new PdfCell(new Phrase("" , headfont));
                blank2.setBorder(0);

                //Buyer Details
                PdfCell blank3 = new PdfCell(new Phrase("",headfont));
                StringBuilder title = PdfHelper.finishCell(blank3, 0 , "");
                title.append(buyerName);
                PdfCell buyerNameTitle =new PdfCell(new Phrase(title.toString(),headfont));

                StringBuilder title2 = PdfHelper.finishCell(buyerNameTitle,0,"");
                title2.append(buyerAddress);
                PdfCell buyerAddressTitle = new PdfCell(new Phrase(title2.toString(),headfont));
                buyerAddressTitle.setBorder(0);
                buyerAddressTitle.setHorizontalAlignment(2);

                //Client Details
                buyerAddressTitle.setHorizontalAlignment(2);
                PdfCell nameTitle = new PdfCell(new Phrase("" + sellerName , datafont));
                StringBuilder sellerName = PdfHelper.finishCell(nameTitle,0,"");
                sellerName.append(city);
                PdfCell cityTitle = new PdfCell(new Phrase(sellerName.toString(), datafont));
                StringBuilder address = PdfHelper.finishCell(cityTitle, 0, "");
                address.append(clientAddress2);
                PdfCell addressTitle = new PdfCell(new Phrase(address.toString(),datafont));
                StringBuilder state = PdfHelper.finishCell(addressTitle,0,"");
                state.append(sellerState);
                PdfCell stateTitle= new PdfCell(new Phrase(state.toString(),datafont));
                StringBuilder code = PdfHelper.finishAlignedCell(stateTitle, 0, 2, "");
                code.append(clientCity);
                PdfCell codeTitle = new PdfCell(new Phrase(code.toString(),datafont));
                codeTitle.setBorder(0);

                cityTitle.setHorizontalAlignment(2);
                PdfCell gstTitle = new PdfCell(new Phrase("" + buyerCity,datafont));
                StringBuilder GST = PdfHelper.finishAlignedCell(gstTitle, 0, 2, "");
                GST.append(buyerState);
                PdfCell buyerStateTitle = new PdfCell(new Phrase(GST.toString(),datafont));
                StringBuilder pan = PdfHelper.finishCell(buyerStateTitle,0,"");
                pan.append(buyerState2);
                PdfCell  panTitle = new PdfCell(new Phrase(pan.toString(),datafont));
                StringBuilder phone = PdfHelper.finishAlignedCell(panTitle, 0, 2, "Ph : ");
                phone.append(this.phone);
                PdfCell phoneTitle = new PdfCell(new Phrase(phone.toString(),datafont));
                StringBuilder phone2 = PdfHelper.finishCell(phoneTitle,0,"Ph : ");
                phone2.append(alternatePhone);
                PdfCell phoneTitle2 = new PdfCell(new Phrase(phone2.toString(),datafont));
                StringBuilder emailBuilder = PdfHelper.finishCell(phoneTitle2, 0, "Email : ");
                emailBuilder.append(email);
                PdfCell emailTitle = new PdfCell(new Phrase(emailBuilder.toString(),datafont));
                StringBuilder email2builder = PdfHelper.finishCell(emailTitle,0,"Email : ");
                email2builder.append(alternateEmail);
                PdfCell email2Title = new PdfCell(new Phrase(email2builder.toString(),datafont));
                StringBuilder gst = PdfHelper.finishAlignedCell(email2Title, 0, 2, "GSTIN : ");
                gst.append(gstin);
                PdfCell gstTitle2 = new PdfCell(new Phrase(gst.toString(),datafont));
                StringBuilder gst2 = PdfHelper.finishCell(gstTitle2,0,"GSTIN : ");
                gst2.append(alternateGstin);
                PdfCell gstTitle3 = new PdfCell(new Phrase(gst2.toString(),datafont));
                gstTitle3.setBorder(0);
                gstTitle3.setHorizontalAlignment(2);
                phoneTitle2.setHorizontalAlignment(2);

                table.setHorizontalAlignment(2);
                table.addCell(billto);
                table.addCell(blank1);
                table.addCell(blank2);

                PdfHelper.addCells(table ,blank3, buyerNameTitle,buyerAddressTitle, nameTitle);

                PdfHelper.addCells(table,cityTitle ,addressTitle ,stateTitle ,codeTitle );
                PdfHelper.addCells(table ,gstTitle , buyerStateTitle ,panTitle , phoneTitle);
                PdfHelper.addCells(table, phoneTitle2 ,emailTitle ,email2Title ,gstTitle2);
                table.addCell(gstTitle3);
                clientDet.add(table);

                document.add(headData);
                document.add(TextChunk.NEWLINE);
                document.add(TextChunk.NEWLINE);
                document.add(logoPara);
                document.add(clientDet);

                document.add(TextChunk.NEWLINE);

                PdfTable itemTable = PdfHelper.startTableWithText(document , TextChunk.NEWLINE , "" , 8);
                itemTable.setWidths(new float[]{1,1.8f,1,1,1,1,1,1.3f});
                itemTable.setWidthPercentage(100);



                PdfCell celli = new PdfCell(new Phrase(""));
                itemTable.getDefaultCell().setBorder(0);
                itemTable.setWidthPercentage(100);

                itemTable.setSpacingBefore(0f);
                itemTable.setSpacingAfter(0f);
                celli.setColspan(10);
                celli.setFixedHeight(6f);
                celli.setBackgroundColor(new PdfColor(140, 221, 8));
                celli.setHorizontalAlignment(1);
                celli.setBorder(0);
                itemTable.addCell(celli);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setBorderWidth(1f);
                itemTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addText("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addText("Items & Desc");

                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addTextPair(itemTable , "HSN", 2, "Qty", 2);
                PdfHelper.addTextPair(itemTable , "Unit Cost", 2, "CGST", 2);
                itemTable.addText("SGST");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addText("Amount");
                celli.setBorderColor(PdfColor.LINE_COLOR);
                celli.setPadding(4f);
                celli.setBorder(0);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor((PdfColor) null );
                itemTable.getDefaultCell().setPaddingBottom(10f);
                itemTable.getDefaultCell().setPaddingBottom(10f);

                while (items.size() > 0) {}

                celli.setBorder(0);
                document.add(itemTable);


                PdfTable totalsTable = PdfHelper.startTable(document,TextChunk.NEWLINE,2);
                totalsTable.setWidths(new float[]{3,1});
                totalsTable.setWidthPercentage(100);

                PdfCell subTotalCell = new PdfCell(new Phrase("SubTotal"));
                subTotalCell.setBorder(0);
                subTotalCell.setHorizontalAlignment(2);

                PdfCell subTotalCell2 = new PdfCell(new Phrase(subTotalView.getText().toString()));
                subTotalCell2.setBorder(0);
                subTotalCell2.setHorizontalAlignment(2);
                PdfCell totalTexCell = new PdfCell(new Phrase("Total Tax"));
                totalTexCell.setBorder(0);
                totalTexCell.setHorizontalAlignment(2);

                PdfCell totalTaxCell2 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
                totalTaxCell2.setBorder(0);
                totalTaxCell2.setHorizontalAlignment(2);

                PdfCell totalAmount = new PdfCell(new Phrase("Total Amount"));
                totalAmount.setBorder(0);
                totalAmount.setHorizontalAlignment(2);

                PdfCell totalAmountCell2 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountCell2.setBorder(0);
                totalAmountCell2.setHorizontalAlignment(2);

                totalsTable.addCell(subTotalCell);
                PdfHelper.addCells(totalsTable ,subTotalCell2 ,totalTexCell , totalTaxCell2,totalAmount );
                totalsTable.addCell(totalAmountCell2);
                document.add(totalsTable);

                Paragraph notes = new Paragraph(notesInput.getText().toString());
                notes.setAlignment(0);
                Paragraph notes2 = PdfHelper.addAndCreateParagraph(document , TextChunk.NEWLINE ,"Authorized Signature",2,notes);


                document.add(TextChunk.NEWLINE);
                document.add(notes2);
                document.close();


            }catch (IOException e){
                // This branch repeats the layout of the branch above for read or write failures
                // while building the logo image.
                e.printStackTrace();document.add(invoiceHead);
                document.add(TextChunk.NEWLINE);


                PdfTable table = new PdfTable(2);
                table.setWidthPercentage(100);


                //Setting up headings
                PdfCell billto = new PdfCell(new Phrase("Bill To" ,headfont));
                billto.setBorder(0);

                PdfCell blank1 = new PdfCell(new Phrase("" , headfont));
                blank1.setBorder(0);
                blank1.setHorizontalAlignment(2);

                PdfCell blank2 = new PdfCell(new Phrase("" , headfont));
                blank2.setBorder(0);

                //Buyer Details
                PdfCell blank3 = new PdfCell(new Phrase("",headfont));
                StringBuilder title = PdfHelper.finishCell(blank3, 0 , "");
                title.append(buyerName);
                PdfCell buyerNameTitle =new PdfCell(new Phrase(title.toString(),headfont));

                StringBuilder title2 = PdfHelper.finishCell(buyerNameTitle,0,"");
                title2.append(buyerAddress);
                PdfCell buyerAddressTitle = new PdfCell(new Phrase(title2.toString(),headfont));
                buyerAddressTitle.setBorder(0);
                buyerAddressTitle.setHorizontalAlignment(2);

                //Client Details
                buyerAddressTitle.setHorizontalAlignment(2);
                PdfCell nameTitle = new PdfCell(new Phrase("" + sellerName , datafont));
                StringBuilder sellerName = PdfHelper.finishCell(nameTitle,0,"");
                sellerName.append(city);
                PdfCell cityTitle = new PdfCell(new Phrase(sellerName.toString(), datafont));
                StringBuilder address = PdfHelper.finishCell(cityTitle, 0, "");
                address.append(clientAddress2);
                PdfCell addressTitle = new PdfCell(new Phrase(address.toString(),datafont));
                StringBuilder state = PdfHelper.finishCell(addressTitle,0,"");
                state.append(sellerState);
                PdfCell stateTitle= new PdfCell(new Phrase(state.toString(),datafont));
                StringBuilder code = PdfHelper.finishAlignedCell(stateTitle, 0, 2, "");
                code.append(clientCity);
                PdfCell codeTitle = new PdfCell(new Phrase(code.toString(),datafont));
                codeTitle.setBorder(0);

                cityTitle.setHorizontalAlignment(2);
                PdfCell gstTitle = new PdfCell(new Phrase("" + buyerCity,datafont));
                StringBuilder GST = PdfHelper.finishAlignedCell(gstTitle, 0, 2, "");
                GST.append(buyerState);
                PdfCell buyerStateTitle = new PdfCell(new Phrase(GST.toString(),datafont));
                StringBuilder pan = PdfHelper.finishCell(buyerStateTitle,0,"");
                pan.append(buyerState2);
                PdfCell  panTitle = new PdfCell(new Phrase(pan.toString(),datafont));
                StringBuilder phone = PdfHelper.finishAlignedCell(panTitle, 0, 2, "Ph : ");
                phone.append(this.phone);
                PdfCell phoneTitle = new PdfCell(new Phrase(phone.toString(),datafont));
                StringBuilder phone2 = PdfHelper.finishCell(phoneTitle,0,"Ph : ");
                phone2.append(alternatePhone);
                PdfCell phoneTitle2 = new PdfCell(new Phrase(phone2.toString(),datafont));
                StringBuilder emailBuilder = PdfHelper.finishCell(phoneTitle2, 0, "Email : ");
                emailBuilder.append(email);
                PdfCell emailTitle = new PdfCell(new Phrase(emailBuilder.toString(),datafont));
                StringBuilder email2builder = PdfHelper.finishCell(emailTitle,0,"Email : ");
                email2builder.append(alternateEmail);
                PdfCell email2Title = new PdfCell(new Phrase(email2builder.toString(),datafont));
                StringBuilder gst = PdfHelper.finishAlignedCell(email2Title, 0, 2, "GSTIN : ");
                gst.append(gstin);
                PdfCell gstTitle2 = new PdfCell(new Phrase(gst.toString(),datafont));
                StringBuilder gst2 = PdfHelper.finishCell(gstTitle2,0,"GSTIN : ");
                gst2.append(alternateGstin);
                PdfCell gstTitle3 = new PdfCell(new Phrase(gst2.toString(),datafont));
                gstTitle3.setBorder(0);
                gstTitle3.setHorizontalAlignment(2);
                phoneTitle2.setHorizontalAlignment(2);

                table.setHorizontalAlignment(2);
                table.addCell(billto);
                table.addCell(blank1);
                table.addCell(blank2);

                PdfHelper.addCells(table ,blank3, buyerNameTitle,buyerAddressTitle, nameTitle);

                PdfHelper.addCells(table,cityTitle ,addressTitle ,stateTitle ,codeTitle );
                PdfHelper.addCells(table ,gstTitle , buyerStateTitle ,panTitle , phoneTitle);
                PdfHelper.addCells(table, phoneTitle2 ,emailTitle ,email2Title ,gstTitle2);
                table.addCell(gstTitle3);
                clientDet.add(table);

                document.add(headData);
                document.add(TextChunk.NEWLINE);
                document.add(TextChunk.NEWLINE);
                document.add(logoPara);
                document.add(clientDet);

                document.add(TextChunk.NEWLINE);

                PdfTable itemTable = PdfHelper.startTableWithText(document , TextChunk.NEWLINE , "" , 8);
                itemTable.setWidths(new float[]{1,1.8f,1,1,1,1,1,1.3f});
                itemTable.setWidthPercentage(100);



                PdfCell celli = new PdfCell(new Phrase(""));
                itemTable.getDefaultCell().setBorder(0);
                itemTable.setWidthPercentage(100);

                itemTable.setSpacingBefore(0f);
                itemTable.setSpacingAfter(0f);
                celli.setColspan(10);
                celli.setFixedHeight(6f);
                celli.setBackgroundColor(new PdfColor(140, 221, 8));
                celli.setHorizontalAlignment(1);
                celli.setBorder(0);
                itemTable.addCell(celli);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setPaddingTop(8);
                itemTable.getDefaultCell().setBorderWidth(1f);
                itemTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addText("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addText("Items & Desc");

                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addTextPair(itemTable , "HSN", 2, "Qty", 2);
                PdfHelper.addTextPair(itemTable , "Unit Cost", 2, "CGST", 2);
                itemTable.addText("SGST");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addText("Amount");
                celli.setBorderColor(PdfColor.LINE_COLOR);
                celli.setPadding(4f);
                celli.setBorder(0);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor((PdfColor) null );
                itemTable.getDefaultCell().setPaddingBottom(10f);
                itemTable.getDefaultCell().setPaddingBottom(10f);

                while (items.size() > 0) {}

                celli.setBorder(0);
                document.add(itemTable);


                PdfTable totalsTable = PdfHelper.startTable(document,TextChunk.NEWLINE,2);
                totalsTable.setWidths(new float[]{3,1});
                totalsTable.setWidthPercentage(100);

                PdfCell subTotalCell = new PdfCell(new Phrase("SubTotal"));
                subTotalCell.setBorder(0);
                subTotalCell.setHorizontalAlignment(2);

                PdfCell subTotalCell2 = new PdfCell(new Phrase(subTotalView.getText().toString()));
                subTotalCell2.setBorder(0);
                subTotalCell2.setHorizontalAlignment(2);
                PdfCell totalTexCell = new PdfCell(new Phrase("Total Tax"));
                totalTexCell.setBorder(0);
                totalTexCell.setHorizontalAlignment(2);

                PdfCell totalTaxCell2 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
                totalTaxCell2.setBorder(0);
                totalTaxCell2.setHorizontalAlignment(2);

                PdfCell totalAmount = new PdfCell(new Phrase("Total Amount"));
                totalAmount.setBorder(0);
                totalAmount.setHorizontalAlignment(2);

                PdfCell totalAmountCell2 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountCell2.setBorder(0);
                totalAmountCell2.setHorizontalAlignment(2);

                totalsTable.addCell(subTotalCell);
                PdfHelper.addCells(totalsTable ,subTotalCell2 ,totalTexCell , totalTaxCell2,totalAmount );
                totalsTable.addCell(totalAmountCell2);
                document.add(totalsTable);

                Paragraph notes = new Paragraph(notesInput.getText().toString());
                notes.setAlignment(0);
                Paragraph notes2 = PdfHelper.addAndCreateParagraph(document , TextChunk.NEWLINE ,"Authorized Signature",2,notes);


                document.add(TextChunk.NEWLINE);
                document.add(notes2);
                document.close();


            }
        }

        // The title goes first, centred above everything else.
        document.add(invoiceHead);
        document.add(TextChunk.NEWLINE);


        PdfTable table = new PdfTable(2);
        table.setWidthPercentage(100);




        //Setting up headings
        PdfCell billto = new PdfCell(new Phrase("Bill To" ,headfont));
        billto.setBorder(0);

        PdfCell blank1 = new PdfCell(new Phrase("" , headfont));
        blank1.setBorder(0);
        blank1.setHorizontalAlignment(2);

        PdfCell blank2 = new PdfCell(new Phrase("" , headfont));
        blank2.setBorder(0);

        //Buyer Details
        PdfCell blank3 = new PdfCell(new Phrase("",headfont));
        StringBuilder title = PdfHelper.finishCell(blank3, 0 , "");
        title.append(buyerName);
        PdfCell buyerNameTitle =new PdfCell(new Phrase(title.toString(),headfont));

        StringBuilder title2 = PdfHelper.finishCell(buyerNameTitle,0,"");
        title2.append(buyerAddress);
        PdfCell buyerAddressTitle = new PdfCell(new Phrase(title2.toString(),headfont));
        buyerAddressTitle.setBorder(0);
        buyerAddressTitle.setHorizontalAlignment(2);

        //Client Details
        buyerAddressTitle.setHorizontalAlignment(2);
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        // StringBuilder.append does the same for the null fields appended below, so unset details
        // print as "null".
        PdfCell nameTitle = new PdfCell(new Phrase("" + sellerName , datafont));
        // This local builder hides the sellerName field for the rest of the method, so the field
        // can only be read through this.sellerName from here on. nameTitle above has already taken
        // its value.
        StringBuilder sellerName = PdfHelper.finishCell(nameTitle,0,"");
        sellerName.append(city);
        PdfCell cityTitle = new PdfCell(new Phrase(sellerName.toString(), datafont));
        StringBuilder address = PdfHelper.finishCell(cityTitle, 0, "");
        address.append(clientAddress2);
        PdfCell addressTitle = new PdfCell(new Phrase(address.toString(),datafont));
        StringBuilder state = PdfHelper.finishCell(addressTitle,0,"");
        state.append(sellerState);
        PdfCell stateTitle= new PdfCell(new Phrase(state.toString(),datafont));
        StringBuilder code = PdfHelper.finishAlignedCell(stateTitle, 0, 2, "");
        code.append(clientCity);
        PdfCell codeTitle = new PdfCell(new Phrase(code.toString(),datafont));
        // codeTitle ends its builder chain and no later helper call takes it, so its border is set
        // directly here, as with buyerAddressTitle and gstTitle3.
        codeTitle.setBorder(0);

        cityTitle.setHorizontalAlignment(2);
        PdfCell gstTitle = new PdfCell(new Phrase("" + buyerCity,datafont));
        StringBuilder GST = PdfHelper.finishAlignedCell(gstTitle, 0, 2, "");
        GST.append(buyerState);
        PdfCell buyerStateTitle = new PdfCell(new Phrase(GST.toString(),datafont));
        StringBuilder pan = PdfHelper.finishCell(buyerStateTitle,0,"");
        pan.append(buyerState2);
        PdfCell  panTitle = new PdfCell(new Phrase(pan.toString(),datafont));
        // The local phone builder hides the phone field, which is why the next line reads
        // this.phone.
        StringBuilder phone = PdfHelper.finishAlignedCell(panTitle, 0, 2, "Ph : ");
        phone.append(this.phone);
        PdfCell phoneTitle = new PdfCell(new Phrase(phone.toString(),datafont));
        StringBuilder phone2 = PdfHelper.finishCell(phoneTitle,0,"Ph : ");
        phone2.append(alternatePhone);
        PdfCell phoneTitle2 = new PdfCell(new Phrase(phone2.toString(),datafont));
        StringBuilder emailBuilder = PdfHelper.finishCell(phoneTitle2, 0, "Email : ");
        emailBuilder.append(email);
        PdfCell emailTitle = new PdfCell(new Phrase(emailBuilder.toString(),datafont));
        StringBuilder email2builder = PdfHelper.finishCell(emailTitle,0,"Email : ");
        email2builder.append(alternateEmail);
        PdfCell email2Title = new PdfCell(new Phrase(email2builder.toString(),datafont));
        StringBuilder gst = PdfHelper.finishAlignedCell(email2Title, 0, 2, "GSTIN : ");
        gst.append(gstin);
        PdfCell gstTitle2 = new PdfCell(new Phrase(gst.toString(),datafont));
        StringBuilder gst2 = PdfHelper.finishCell(gstTitle2,0,"GSTIN : ");
        gst2.append(alternateGstin);
        PdfCell gstTitle3 = new PdfCell(new Phrase(gst2.toString(),datafont));
        gstTitle3.setBorder(0);
        gstTitle3.setHorizontalAlignment(2);
        phoneTitle2.setHorizontalAlignment(2);

        table.setHorizontalAlignment(2);
        table.addCell(billto);
        table.addCell(blank1);
        table.addCell(blank2);

        // The table has two columns, so these twenty cells fill ten rows and alternate left and
        // right. The left column gets billto, blank2, buyerNameTitle, nameTitle, addressTitle,
        // codeTitle, buyerStateTitle, phoneTitle, emailTitle and gstTitle2. The right column gets
        // the rest, and every right-column cell with text is given alignment 2. Inserting or
        // dropping one cell moves every later cell to the other column and leaves the last row
        // short.
        PdfHelper.addCells(table ,blank3, buyerNameTitle,buyerAddressTitle, nameTitle);

        PdfHelper.addCells(table,cityTitle ,addressTitle ,stateTitle ,codeTitle );
        PdfHelper.addCells(table ,gstTitle , buyerStateTitle ,panTitle , phoneTitle);
        PdfHelper.addCells(table, phoneTitle2 ,emailTitle ,email2Title ,gstTitle2);
        table.addCell(gstTitle3);
        clientDet.add(table);

        // This order fixes the page: header table, two blank lines, the logo paragraph (empty when
        // there is no logo), then the party table.
        document.add(headData);
        document.add(TextChunk.NEWLINE);
        document.add(TextChunk.NEWLINE);
        document.add(logoPara);
        document.add(clientDet);

        document.add(TextChunk.NEWLINE);

        PdfTable itemTable = PdfHelper.startTableWithText(document , TextChunk.NEWLINE , "" , 8);
        // There is one weight per column, matching the eight headings and the eight cells each
        // item row adds. The weights sum to 9.1, so "Items & Desc" gets 1.8 / 9.1 ≈ 19.8% of the
        // width, "Amount" ≈ 14.3% and each other column ≈ 11%.
        itemTable.setWidths(new float[]{1,1.8f,1,1,1,1,1,1.3f});
        itemTable.setWidthPercentage(100);



        PdfCell celli = new PdfCell(new Phrase(""));
        itemTable.getDefaultCell().setBorder(0);
        itemTable.setWidthPercentage(100);

        itemTable.setSpacingBefore(0f);
        itemTable.setSpacingAfter(0f);
        celli.setColspan(10);
        celli.setFixedHeight(6f);
        celli.setBackgroundColor(new PdfColor(140, 221, 8));
        celli.setHorizontalAlignment(1);
        celli.setBorder(0);
        // This is a thin coloured strip 6 points high with no border, placed above the heading
        // row.
        itemTable.addCell(celli);
        itemTable.getDefaultCell().setHorizontalAlignment(1);
        // The heading cells share this background and a border in the same colour, so the heading
        // row reads as one solid band.
        itemTable.getDefaultCell().setBackgroundColor(PdfColor.HEADER_COLOR);
        itemTable.getDefaultCell().setPaddingTop(8);
        itemTable.getDefaultCell().setPaddingTop(8);
        itemTable.getDefaultCell().setBorderWidth(1f);
        itemTable.getDefaultCell().setBorderColor(PdfColor.HEADER_COLOR);
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        // The alignment is set on the default cell just before the text it should apply to. S.No
        // is right-aligned, Items & Desc left-aligned and the remaining headings right-aligned.
        itemTable.addText("S.No");
        itemTable.getDefaultCell().setHorizontalAlignment(0);
        itemTable.addText("Items & Desc");

        itemTable.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addTextPair(itemTable , "HSN", 2, "Qty", 2);
        PdfHelper.addTextPair(itemTable , "Unit Cost", 2, "CGST", 2);
        itemTable.addText("SGST");
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        itemTable.addText("Amount");
        celli.setBorderColor(PdfColor.LINE_COLOR);
        celli.setPadding(4f);
        celli.setBorder(0);
        // From here the default cell has no background and extra bottom padding, so the item rows
        // under the heading are unshaded and spaced apart.
        itemTable.getDefaultCell().setHorizontalAlignment(1);
        itemTable.getDefaultCell().setBackgroundColor((PdfColor) null );
        itemTable.getDefaultCell().setPaddingBottom(10f);
        itemTable.getDefaultCell().setPaddingBottom(10f);
        // Serial numbers count from 1 in list order, apart from the zero-based index i.
        int j = 1;

        // Each pass adds exactly eight cells, one per column, which keeps every row aligned with
        // the headings. With an empty list no item row is added and the table holds only its
        // heading row.
        for (int i=0 ;i < items.size();i++){
            Item item = items.get(i);
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;

            // CGST and SGST each carry half of the item's GST
            String tax = String.format("%.2f",quantity * rate * item.gst / 100.00 / 2);
            double gstSplit;
            // The cast keeps the halving fractional when gst is a whole-number rate. 18 gives
            // "9.0" and 5 gives "2.5", which is shown under the amount with a "%" sign.
            gstSplit = (double)item.gst;

            String desName = itemName ;
            String desc = itemDescription ;
            String rates = String.valueOf(rate);
            String qty = String.valueOf(quantity);

            String hsnC = String.valueOf(hsn);
            String taxsplit = String.valueOf(gstSplit / 2);

            // The item name uses descriptionFont, and the description follows on its own line in
            // the same cell.
            Phrase itemDet = new Phrase("" , itemFont);
            itemDet.add(new TextChunk(desName,descriptionFont));
            itemDet.add   (new TextChunk("\n" + desc));

            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addText(String.valueOf(j++));
            itemTable.getDefaultCell().setHorizontalAlignment(0);
            itemTable.addPhrase(itemDet);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addText(String.valueOf(hsn));
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addText(String.valueOf(quantity));
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addText(rates);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            // The CGST and SGST cells carry identical text, the tax amount over the half rate,
            // because the split is always even.
            itemTable.addText(tax +"\n" + taxsplit + "%");
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addText(tax +"\n" + taxsplit + "%");
            // The amount is quantity times rate before tax. It is printed by String.valueOf
            // without rounding, so 3 × 250.0 shows "750.0" while the tax columns show two places.
            itemTable.addText(String.valueOf((double) quantity * rate));

        }

        celli.setBorder(0);
        document.add(itemTable);


        PdfTable totalsTable = PdfHelper.startTable(document,TextChunk.NEWLINE,2);
        // Weights 3 and 1 give the labels 75% of the width and the values 25%. The six cells form
        // three rows: SubTotal, Total Tax and Total Amount, each followed by its value.
        totalsTable.setWidths(new float[]{3,1});
        totalsTable.setWidthPercentage(100);

        PdfCell subTotalCell = new PdfCell(new Phrase("SubTotal"));
        subTotalCell.setBorder(0);
        subTotalCell.setHorizontalAlignment(2);

        // The totals are copied as text from the on-screen views rather than recomputed from the
        // item rows. They match the printed lines only if the views are up to date.
        PdfCell subTotalCell2 = new PdfCell(new Phrase(subTotalView.getText().toString()));
        subTotalCell2.setBorder(0);
        subTotalCell2.setHorizontalAlignment(2);
        PdfCell totalTexCell = new PdfCell(new Phrase("Total Tax"));
        totalTexCell.setBorder(0);
        totalTexCell.setHorizontalAlignment(2);

        PdfCell totalTaxCell2 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        totalTaxCell2.setBorder(0);
        totalTaxCell2.setHorizontalAlignment(2);

        PdfCell totalAmount = new PdfCell(new Phrase("Total Amount"));
        totalAmount.setBorder(0);
        totalAmount.setHorizontalAlignment(2);

        PdfCell totalAmountCell2 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        totalAmountCell2.setBorder(0);
        totalAmountCell2.setHorizontalAlignment(2);

        totalsTable.addCell(subTotalCell);
        PdfHelper.addCells(totalsTable ,subTotalCell2 ,totalTexCell , totalTaxCell2,totalAmount );
        totalsTable.addCell(totalAmountCell2);
        document.add(totalsTable);

        Paragraph notes = new Paragraph(notesInput.getText().toString());
        notes.setAlignment(0);
        Paragraph notes2 = PdfHelper.addAndCreateParagraph(document , TextChunk.NEWLINE ,"Authorized Signature",2,notes);


        document.add(TextChunk.NEWLINE);
        document.add(notes2);
        // Closing the document writes the end of the PDF, and the file is incomplete until this
        // runs.
        document.close();
    }
}
