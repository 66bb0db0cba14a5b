// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.PsiDirectory: only what this project calls, see stubs/README.md. */
public class PsiDirectory extends PsiFileSystemItem {
  public VirtualFile getVirtualFile() { return null; }
  public <R> R getName() { return null; }
  public <R> R createFile(String p0) { return null; }
  public PsiDirectory createSubdirectory(String p0) { return null; }
  public Project getProject() { return null; }
}
