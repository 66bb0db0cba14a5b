package com.intellij.ide.dnd;

/** Stand-in for com.intellij.ide.dnd.FileCopyPasteUtil: only what this project calls, see stubs/README.md. */
public class FileCopyPasteUtil {
  /**
   * Checks only javaFileListFlavor; the host also accepts URI lists.
   */
  public static boolean isFileListFlavorSupported(java.awt.datatransfer.DataFlavor[] flavors) { for (java.awt.datatransfer.DataFlavor flavor : flavors) if (java.awt.datatransfer.DataFlavor.javaFileListFlavor.equals(flavor)) return true; return false; }
  public static java.util.List<java.io.File> getFileList(java.awt.datatransfer.Transferable transferable) { try { return (java.util.List<java.io.File>)transferable.getTransferData(java.awt.datatransfer.DataFlavor.javaFileListFlavor); } catch (Exception e) { return null; } }
}
