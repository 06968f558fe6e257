// Stand-in for AndroidPdfViewer's OnLoadCompleteListener, because that library can't be had here.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    /** Called once the document is loaded, with its number of pages. */
    void loadComplete(int nbPages);
}
