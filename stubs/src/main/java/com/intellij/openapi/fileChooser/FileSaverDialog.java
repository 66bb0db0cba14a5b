// Stand-in for the host's com.intellij.openapi.fileChooser.FileSaverDialog: asks where to save; the stand-in host asks nothing.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWrapper;

public class FileSaverDialog {
  /** Null, as when the user cancels. */
  public VirtualFileWrapper save(VirtualFile baseDir, String filename) { return null; }
}
