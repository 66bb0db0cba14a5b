package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.PsiFileSystemItem: a file or a directory as a PSI element. */
public interface PsiFileSystemItem extends PsiNamedElement, com.intellij.pom.Navigatable {
  /**
   * No file is given unless an implementation overrides this, while in the platform each file or
   * directory element supplies its own.
   */
  default VirtualFile getVirtualFile() { return null; }

  default boolean isDirectory() { return false; }
}
