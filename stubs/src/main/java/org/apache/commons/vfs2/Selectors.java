package org.apache.commons.vfs2;

/** Stand-in for the file system library's selectors (see stubs/README.md). */
public final class Selectors {
  /**
   * Only SELECT_ALL exists here; the library also offers SELECT_FILES, SELECT_FOLDERS, SELECT_SELF
   * and others.
   */
  public static final FileSelector SELECT_ALL = new FileSelector() {
    public boolean includeFile(FileSelectInfo fileInfo) {
      return true;
    }

    public boolean traverseDescendents(FileSelectInfo fileInfo) {
      return true;
    }
  };

  private Selectors() {
  }
}
