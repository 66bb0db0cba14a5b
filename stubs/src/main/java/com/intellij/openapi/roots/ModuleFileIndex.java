package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.ModuleFileIndex: only what this project calls, see stubs/README.md. */
public class ModuleFileIndex {
  private final ModuleRootManager myRootManager;

  ModuleFileIndex(ModuleRootManager rootManager) { myRootManager = rootManager; }

  /** Whether the file is under one of the module's content roots. */
  public boolean isInContent(com.intellij.openapi.vfs.VirtualFile file) {
    for (com.intellij.openapi.vfs.VirtualFile root : myRootManager.getContentRoots()) {
      if (com.intellij.openapi.vfs.VfsUtilCore.isAncestor(root, file, false)) return true;
    }
    return false;
  }
  /**
   * Always false here; IntelliJ answers true for files under the module's test source roots.
   */
  public boolean isInTestSourceContent(com.intellij.openapi.vfs.VirtualFile file) { return false; }
  /** The stand-in visits no file of the module's content. */
  public boolean iterateContentUnderDirectory(com.intellij.openapi.vfs.VirtualFile dir, ContentIterator iterator) { return true; }
}
