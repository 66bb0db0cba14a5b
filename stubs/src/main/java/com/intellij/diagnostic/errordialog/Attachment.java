package com.intellij.diagnostic.errordialog;

/** Stand-in for com.intellij.diagnostic.errordialog.Attachment: only what this project calls, see stubs/README.md. */
public class Attachment {
  private final String myPath;

  public Attachment() { this((String)null); }
  public Attachment(com.intellij.openapi.vfs.VirtualFile file) { this(file == null ? null : file.getPath()); }
  public Attachment(String path) { myPath = path; }
  /**
   * The content is dropped here; the platform keeps it.
   */
  public Attachment(String path, String content) { myPath = path; }

  public String getPath() { return myPath; }
}
