package com.intellij.psi.search;

/** Stand-in for com.intellij.psi.search.FileTypeIndex: only what this project calls, see stubs/README.md. */
public class FileTypeIndex {
  /** The files of a type in scope: none, the host's stand-in keeps no file index (a new list the caller may add to). */
  public static java.util.Collection<com.intellij.openapi.vfs.VirtualFile> getFiles(com.intellij.openapi.fileTypes.FileType type, GlobalSearchScope scope) {
    return new java.util.ArrayList<com.intellij.openapi.vfs.VirtualFile>();
  }
}
