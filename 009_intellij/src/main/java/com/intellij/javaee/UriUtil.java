/*
 * Resolves a URI string against the location of a PSI file in the virtual file system.
 */
package com.intellij.javaee;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

/** The host's URI helper (com.intellij.javaee): a path relative to a file, found as a file. */
public class UriUtil {
  /** The file that uri names, relative to the directory of base (or the file itself for an empty uri); null if none. */
  public static VirtualFile findRelative(String uri, PsiFile base) {
    final VirtualFile file = base == null ? null : base.getVirtualFile();
    if (file == null || uri == null) return null;
    if (uri.isEmpty()) return file;
    final VirtualFile parent = file.getParent();
    // A base without a parent directory gives null; otherwise the path is looked up from that
    // directory, so base /a/b.xml with uri c.xml gives /a/c.xml.
    return parent == null ? null : parent.findFileByRelativePath(uri);
  }
}
