package org.apache.commons.vfs2.cache;

import java.util.Map;

/** Stand-in for the file system library's files cache (see stubs/README.md): files are not kept, each resolve makes a fresh one. */
public class SoftRefFilesCache {
  protected boolean shouldCloseFilesystemOnClear(Map files) {
    return true;
  }
}
