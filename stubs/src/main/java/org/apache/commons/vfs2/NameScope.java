package org.apache.commons.vfs2;

/** Stand-in for the file system library's name scopes (see stubs/README.md): where a relative name may resolve. */
public enum NameScope {
  CHILD, DESCENDENT, DESCENDENT_OR_SELF, FILE_SYSTEM
}
