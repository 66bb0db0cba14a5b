package com.intellij.util.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** Stand-in for com.intellij.util.ui.TextTransferrable: text for the clipboard, as HTML and as plain text. */
public class TextTransferrable implements Transferable {
  private final String myHtmlContent;
  private final String myPlainContent;

  public TextTransferrable(String htmlContent, String plainContent) {
    myHtmlContent = htmlContent;
    myPlainContent = plainContent;
  }

  public DataFlavor[] getTransferDataFlavors() {
    // Only plain text is offered here; the platform also offers the HTML content under HTML
    // flavours.
    return new DataFlavor[]{DataFlavor.stringFlavor};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return DataFlavor.stringFlavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
    return myPlainContent;
  }
}
