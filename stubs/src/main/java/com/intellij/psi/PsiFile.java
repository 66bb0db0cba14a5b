package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.PsiFile: the PSI of a whole file, the root of its tree. */
public interface PsiFile extends PsiFileSystemItem {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  default FileViewProvider getViewProvider() { return null; }

  default VirtualFile getVirtualFile() {
    FileViewProvider viewProvider = getViewProvider();
    return viewProvider == null ? null : viewProvider.getVirtualFile();
  }

  default String getName() {
    VirtualFile file = getVirtualFile();
    return file == null ? null : file.getName();
  }

  default FileType getFileType() {
    VirtualFile file = getVirtualFile();
    return file == null ? null : file.getFileType();
  }

  default PsiFile getOriginalFile() { return this; }

  default PsiDirectory getContainingDirectory() { return null; }

  default long getModificationStamp() {
    VirtualFile file = getVirtualFile();
    return file == null ? 0 : file.getModificationStamp();
  }
}
