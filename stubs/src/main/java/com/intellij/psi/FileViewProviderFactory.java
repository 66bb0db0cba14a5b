// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.FileViewProviderFactory: only what this project calls, see stubs/README.md. */
public interface FileViewProviderFactory {
  default FileViewProvider createFileViewProvider(VirtualFile p0, Language p1, PsiManager p2, boolean p3) { return null; }
}
