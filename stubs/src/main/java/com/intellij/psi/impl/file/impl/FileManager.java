// Stand-in for the host's com.intellij.psi.impl.file.impl.FileManager.
package com.intellij.psi.impl.file.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;

/** Stand-in for com.intellij.psi.impl.file.impl.FileManager: makes the view providers of files. */
public class FileManager {
  private final PsiManager myManager;

  public FileManager(PsiManager manager) {
    myManager = manager;
  }

  public FileViewProvider createFileViewProvider(VirtualFile file, boolean physical) {
    // Always single-root; the host lets the language choose a provider.
    return new SingleRootFileViewProvider(myManager, file, physical);
  }
}
