package com.intellij.util.indexing;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.util.indexing.IndexingDataKeys: user data keys set on files while they are indexed. */
public class IndexingDataKeys {
  /** The file being indexed, on a PSI file that has no virtual file of its own. */
  public static final Key<VirtualFile> VIRTUAL_FILE = Key.create("Context virtual file");
}
