// Stand-in for the host's com.intellij.openapi.ide.CopyPasteManager: keeps the last contents put on the clipboard.
package com.intellij.openapi.ide;

import java.awt.datatransfer.Transferable;

public class CopyPasteManager {
  private static final CopyPasteManager ourInstance = new CopyPasteManager();
  private Transferable myContents;

  public static CopyPasteManager getInstance() { return ourInstance; }

  public void setContents(Transferable contents) { myContents = contents; }
  public Transferable getContents() { return myContents; }
}
