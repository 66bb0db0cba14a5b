package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.psi.search.GlobalSearchScope: only what this project calls, see stubs/README.md. */
public class GlobalSearchScope extends SearchScope {
  public boolean contains(VirtualFile p0) { return false; }
  public int compare(VirtualFile p0, VirtualFile p1) { return 0; }
  public boolean isSearchInModuleContent(Module p0) { return false; }
  public boolean isSearchInLibraries() { return false; }
  /**
   * Null here, where IntelliJ builds the module's scope with its dependencies and libraries.
   */
  public static GlobalSearchScope moduleWithDependenciesAndLibrariesScope(Module p0) { return null; }
  public boolean isSearchInModuleContent(Module p0, boolean p1) { return false; }
  /** All files of the project: in the stand-in host, every file the start opened. */
  public static GlobalSearchScope allScope(Project project) { return new ProjectFilesScope(); }
  /**
   * The same all-files scope as allScope, libraries included, while IntelliJ's project scope
   * leaves library files out.
   */
  public static GlobalSearchScope projectScope(Project project) { return new ProjectFilesScope(); }
  /** The files of the module: the stand-in's one module holds every file of the project. */
  public static GlobalSearchScope moduleScope(Module module) { return new ProjectFilesScope(); }
  /** Only the given file. */
  public static GlobalSearchScope fileScope(final PsiFile psiFile) {
    return new GlobalSearchScope() {
      @Override public boolean contains(VirtualFile file) {
        VirtualFile own = psiFile == null ? null : psiFile.getOriginalFile().getVirtualFile();
        return own != null && own.equals(file);
      }
    };
  }
  /** The files of scope that have one of the given file types. */
  public static GlobalSearchScope getScopeRestrictedByFileTypes(final GlobalSearchScope scope,
                                                                final com.intellij.openapi.fileTypes.FileType... fileTypes) {
    return new GlobalSearchScope() {
      @Override public boolean contains(VirtualFile file) {
        if (!scope.contains(file)) return false;
        for (com.intellij.openapi.fileTypes.FileType type : fileTypes) {
          if (type == file.getFileType()) return true;
        }
        return false;
      }
      @Override public boolean isSearchInLibraries() { return scope.isSearchInLibraries(); }
    };
  }
  private static final class ProjectFilesScope extends GlobalSearchScope {
    @Override public boolean contains(VirtualFile file) { return true; }
    @Override public boolean isSearchInLibraries() { return true; }
  }
}
