package org.apache.commons.vfs2;

/** Stand-in for the file system library's cache strategies (see stubs/README.md). */
public enum CacheStrategy {
  MANUAL, ON_RESOLVE, ON_CALL
}
