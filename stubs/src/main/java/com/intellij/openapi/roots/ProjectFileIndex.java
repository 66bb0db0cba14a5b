package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.roots.ProjectFileIndex: only what this project calls, see stubs/README.md. */
public class ProjectFileIndex {
  private final com.intellij.openapi.project.Project myProject;

  public ProjectFileIndex() { this(null); }
  public ProjectFileIndex(com.intellij.openapi.project.Project project) { myProject = project; }
  /**
   * Always false here, as is the classes check below; IntelliJ answers true for files under a
   * library's source or classes roots.
   */
  public boolean isInLibrarySource(VirtualFile p0) { return false; }
  public boolean isInLibraryClasses(VirtualFile p0) { return false; }
  /** Whether the file lies in the project's folder (the content the host opened). */
  public boolean isInContent(VirtualFile file) {
    String base = myProject == null ? null : myProject.getBasePath();
    return base != null && file != null && file.getPath() != null && (file.getPath() + "/").startsWith(base + "/");
  }
  /** Whether the file is in a folder the project excludes: the stand-in's project excludes none. */
  public boolean isExcluded(VirtualFile file) { return false; }
  public boolean isInTestSourceContent(VirtualFile file) { return false; }
  /**
   * Here the same as isInContent, so any file under the base path counts; IntelliJ counts only
   * source roots within content, plus library sources.
   */
  public boolean isInSource(VirtualFile p0) { return isInContent(p0); }
  /** Whether the file lies under a source root of the project's content (the stand-in has no source roots of its own: its content). */
  public boolean isInSourceContent(VirtualFile file) { return isInContent(file); }
  /**
   * Always null here; IntelliJ gives the module whose content holds the file.
   */
  public Module getModuleForFile(VirtualFile p0) { return null; }
  /** The content root the file lies under; the stand-in has no roots model, so none. */
  public VirtualFile getContentRootForFile(VirtualFile file) { return null; }
  /** The module dependencies (SDK, libraries) the file belongs to; the stand-in has no roots model, so none. */
  public java.util.List<OrderEntry> getOrderEntriesForFile(VirtualFile file) { return java.util.Collections.emptyList(); }
  /** Gives the iterator the folder and what is under it (folders before their files), while it returns true. */
  public boolean iterateContentUnderDirectory(VirtualFile dir, ContentIterator iterator) {
    if (!iterator.processFile(dir)) return false;
    if (dir.isDirectory()) {
      for (VirtualFile child : dir.getChildren()) {
        if (!iterateContentUnderDirectory(child, iterator)) return false;
      }
    }
    return true;
  }
}
