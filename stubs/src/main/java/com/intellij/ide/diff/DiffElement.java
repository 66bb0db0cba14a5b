package com.intellij.ide.diff;

import com.intellij.openapi.fileTypes.FileType;
import java.io.IOException;

/** Stand-in for com.intellij.ide.diff.DiffElement: only what this project calls, see stubs/README.md. */
public class DiffElement<T> {
  public DiffElement[] EMPTY_ARRAY;
  public String getPresentablePath() { return null; }
  public <R> R getSeparator() { return null; }
  public java.nio.charset.Charset getCharset() { return java.nio.charset.Charset.defaultCharset(); }
  public T getValue() { return null; }
  public String getPath() { return null; }
  public long getTimeStamp() { return 0; }
  public DiffElement[] getChildren() throws IOException { return null; }
  public FileType getFileType() { return null; }
  public static class SyncLoadComponent {
  }
  public static class RemoteVirtualFile {
  }
}
