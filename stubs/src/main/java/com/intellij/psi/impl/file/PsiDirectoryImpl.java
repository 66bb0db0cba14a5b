package com.intellij.psi.impl.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.psi.impl.file.PsiDirectoryImpl: a folder of the file system as a PSI element. */
public class PsiDirectoryImpl implements PsiDirectory {
  private final PsiManager myManager;
  private final VirtualFile myFile;
  private String myName;

  public PsiDirectoryImpl(PsiManager manager, VirtualFile file) {
    myManager = manager;
    myFile = file;
  }

  @Override
  public VirtualFile getVirtualFile() { return myFile; }

  @Override
  public String getName() { return myName != null ? myName : myFile.getName(); }

  /** A rename (refactoring) names the folder anew; as for a file, the disk's folder keeps its name. */
  @Override
  public PsiElement setName(String name) {
    // The host renames the VirtualFile; here only getName changes, while equals and hashCode still
    // go by it.
    myName = name;
    return this;
  }

  @Override
  public Project getProject() { return myManager.getProject(); }

  public PsiManager getManager() { return myManager; }

  @Override
  public boolean isValid() { return myFile.isValid(); }

  @Override
  public PsiDirectory getParentDirectory() { return myManager.findDirectory(myFile.getParent()); }

  @Override
  public PsiElement getParent() { return getParentDirectory(); }

  @Override
  public PsiFile[] getFiles() {
    List<PsiFile> files = new ArrayList<>();
    for (VirtualFile child : myFile.getChildren()) {
      PsiFile file = child.isDirectory() ? null : myManager.findFile(child);
      if (file != null) files.add(file);
    }
    return files.toArray(PsiFile.EMPTY_ARRAY);
  }

  @Override
  public PsiDirectory[] getSubdirectories() {
    List<PsiDirectory> directories = new ArrayList<>();
    for (VirtualFile child : myFile.getChildren()) {
      if (child.isDirectory()) directories.add(myManager.findDirectory(child));
    }
    return directories.toArray(EMPTY_ARRAY);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PsiDirectoryImpl && ((PsiDirectoryImpl)o).myFile.equals(myFile);
  }

  @Override
  public int hashCode() { return myFile.hashCode(); }

  @Override
  public String toString() { return "PsiDirectory:" + myFile.getPath(); }
}
