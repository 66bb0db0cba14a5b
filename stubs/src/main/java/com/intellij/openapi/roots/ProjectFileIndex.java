// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.roots.ProjectFileIndex: only what this project calls, see stubs/README.md. */
public class ProjectFileIndex {
  public boolean isInLibrarySource(VirtualFile p0) { return false; }
  public boolean isInLibraryClasses(VirtualFile p0) { return false; }
  public boolean isInContent(VirtualFile p0) { return false; }
  public Module getModuleForFile(VirtualFile p0) { return null; }
  public void iterateContentUnderDirectory(VirtualFile p0, ContentIterator p1) { }
}
