package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.PsiDirectory: a directory as a PSI element; the stand-in host makes none. */
public interface PsiDirectory extends PsiFileSystemItem {
  PsiDirectory[] EMPTY_ARRAY = new PsiDirectory[0];

  @Override
  default VirtualFile getVirtualFile() { return null; }

  @Override
  default String getName() {
    VirtualFile file = getVirtualFile();
    return file == null ? null : file.getName();
  }

  @Override
  default boolean isDirectory() { return true; }

  default PsiFile[] getFiles() { return PsiFile.EMPTY_ARRAY; }

  default PsiDirectory[] getSubdirectories() { return EMPTY_ARRAY; }

  default PsiDirectory getParentDirectory() { return null; }

  default PsiFile findFile(String name) {
    for (PsiFile file : getFiles()) {
      if (name.equals(file.getName())) return file;
    }
    return null;
  }

  default PsiDirectory findSubdirectory(String name) {
    for (PsiDirectory directory : getSubdirectories()) {
      if (name.equals(directory.getName())) return directory;
    }
    return null;
  }

  /** Throws when a file named name cannot be made here: one is there already. */
  default void checkCreateFile(String name) throws com.intellij.util.IncorrectOperationException {
    if (findFile(name) != null) throw new com.intellij.util.IncorrectOperationException();
  }
  /**
   * Throws here, as createSubdirectory does; the platform creates the file or directory and
   * returns its PSI.
   */
  default PsiFile createFile(String name) { throw new UnsupportedOperationException("The stand-in host makes no files on disk"); }

  default PsiDirectory createSubdirectory(String name) { throw new UnsupportedOperationException("The stand-in host makes no directories"); }

  /**
   * Null here; the platform gives the directory's project.
   */
  @Override
  default Project getProject() { return null; }
}
