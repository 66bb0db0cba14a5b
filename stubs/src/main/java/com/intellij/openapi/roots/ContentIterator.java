package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.ContentIterator: visits the files of a content tree; false stops the walk. */
public interface ContentIterator {
  boolean processFile(com.intellij.openapi.vfs.VirtualFile fileOrDir);
}
