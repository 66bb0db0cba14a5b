package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.ModuleFileIndex: only what this project calls, see stubs/README.md. */
public class ModuleFileIndex {
  /** The stand-in's modules have no content roots, so no file is in them. */
  public boolean isInContent(com.intellij.openapi.vfs.VirtualFile file) { return false; }
  public boolean isInTestSourceContent(com.intellij.openapi.vfs.VirtualFile file) { return false; }
  /** No file is in the stand-in's module content, so nothing is visited. */
  public boolean iterateContentUnderDirectory(com.intellij.openapi.vfs.VirtualFile dir, ContentIterator iterator) { return true; }
}
