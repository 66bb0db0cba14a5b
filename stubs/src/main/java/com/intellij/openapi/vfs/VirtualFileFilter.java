package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileFilter: which files a walk over a tree enters. */
public interface VirtualFileFilter {
  VirtualFileFilter ALL = file -> true;

  boolean accept(VirtualFile file);
}
