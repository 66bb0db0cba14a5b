package org.apache.commons.vfs2.cache;

import java.util.Map;

import org.apache.commons.vfs2.FileSystem;

/** Stand-in for the file system library's files cache (see stubs/README.md): files are not kept, each resolve makes a fresh one. */
public class SoftRefFilesCache {
  protected boolean shouldCloseFilesystemOnClear(Map files) {
    return true;
  }

  /** Drops the files kept of a file system: none are kept, so there is nothing to drop. */
  public void clear(FileSystem fileSystem) {
  }
}
