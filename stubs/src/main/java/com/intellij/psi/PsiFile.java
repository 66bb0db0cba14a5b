package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.PsiFile: the PSI of a whole file, the root of its tree. */
public interface PsiFile extends PsiFileSystemItem {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  /**
   * Null by default here, so the virtual file, name and file type below are null too; the
   * platform's files always have a view provider.
   */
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

  /** The directory of the file's virtual file, as the project's manager finds it; null for a file of no folder. */
  default PsiDirectory getContainingDirectory() {
    VirtualFile file = getVirtualFile();
    VirtualFile parent = file == null ? null : file.getParent();
    return parent == null || getProject() == null ? null : getManager().findDirectory(parent);
  }

  default long getModificationStamp() {
    VirtualFile file = getVirtualFile();
    return file == null ? 0 : file.getModificationStamp();
  }
}
