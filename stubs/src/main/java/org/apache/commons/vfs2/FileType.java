package org.apache.commons.vfs2;

/** Stand-in for the file system library's file kinds (see stubs/README.md). */
public final class FileType {
  public static final FileType FOLDER = new FileType("folder", true, false);
  public static final FileType FILE = new FileType("file", false, true);
  /**
   * Unlike the library, this stub has no FILE_OR_FOLDER kind, so these three are the only kinds.
   */
  public static final FileType IMAGINARY = new FileType("imaginary", false, false);

  private final String myName;
  private final boolean myHasChildren;
  private final boolean myHasContent;

  private FileType(String name, boolean hasChildren, boolean hasContent) {
    myName = name;
    myHasChildren = hasChildren;
    myHasContent = hasContent;
  }

  public String getName() {
    return myName;
  }

  public boolean hasChildren() {
    return myHasChildren;
  }

  public boolean hasContent() {
    return myHasContent;
  }

  @Override
  public String toString() {
    return myName;
  }
}
