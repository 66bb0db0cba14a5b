package com.intellij.ide.diff;

import com.intellij.openapi.fileTypes.FileType;

import java.io.IOException;

/** Stand-in for com.intellij.ide.diff.DiffElement: an item of one side of a directory comparison. */
public abstract class DiffElement<T> {
  public static final DiffElement[] EMPTY_ARRAY = new DiffElement[0];

  public abstract String getPath();

  public abstract String getName();

  public String getPresentablePath() {
    return getPath();
  }

  public abstract long getSize();

  public abstract long getTimeStamp();

  public abstract boolean isContainer();

  public abstract DiffElement[] getChildren() throws IOException;

  public abstract byte[] getContent() throws IOException;

  public abstract T getValue();

  public String getSeparator() {
    return "/";
  }

  public java.nio.charset.Charset getCharset() {
    return java.nio.charset.Charset.defaultCharset();
  }

  /**
   * Always null here; the platform's element looks the type up from its name.
   */
  public FileType getFileType() {
    return null;
  }

  public boolean isOperationsEnabled() {
    return false;
  }

  public DiffElement<?> copyTo(DiffElement<?> container, String relativePath) {
    return null;
  }

  public boolean delete() {
    return false;
  }

  public void disposeViewComponent() {
  }
}
