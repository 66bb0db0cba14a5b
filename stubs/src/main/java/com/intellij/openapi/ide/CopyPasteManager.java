// Stand-in for the host's com.intellij.openapi.ide.CopyPasteManager: keeps the last contents put on the clipboard.
package com.intellij.openapi.ide;

import java.awt.datatransfer.Transferable;

public class CopyPasteManager {
  private static final CopyPasteManager ourInstance = new CopyPasteManager();
  private Transferable myContents;

  public static CopyPasteManager getInstance() { return ourInstance; }

  /**
   * Only keeps them in this object; the IDE's manager also puts them on the system clipboard.
   */
  public void setContents(Transferable contents) { myContents = contents; }
  public Transferable getContents() { return myContents; }

  public static final java.awt.Color CUT_COLOR = new java.awt.Color(160, 160, 160);

  /** Listeners of clipboard changes: the stand-in's clipboard tells none. */
  public void addContentChangedListener(ContentChangedListener listener, com.intellij.openapi.Disposable parentDisposable) { }

  /** Whether the element was cut to the clipboard (the stand-in only copies). */
  public boolean isCutElement(Object element) { return false; }

  public interface ContentChangedListener {
    void contentChanged(Transferable oldTransferable, Transferable newTransferable);
  }
}
