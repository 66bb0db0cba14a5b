package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.roots.RootProvider: the roots of an SDK or library by kind. */
public interface RootProvider {
  VirtualFile[] getFiles(OrderRootType rootType);
  String[] getUrls(OrderRootType rootType);
}
