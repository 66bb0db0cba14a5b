package com.intellij.openapi.vfs.encoding;

/** Stand-in for com.intellij.openapi.vfs.encoding.EncodingManager: only what this project calls, see stubs/README.md. */
public class EncodingManager {
  private static final EncodingManager ourInstance = new EncodingManager();
  public static EncodingManager getInstance() { return ourInstance; }
  public java.nio.charset.Charset getDefaultCharset() { return java.nio.charset.Charset.defaultCharset(); }
  /** The encoding of the file (its own, else the default when useParentDefaults). */
  public java.nio.charset.Charset getEncoding(com.intellij.openapi.vfs.VirtualFile file, boolean useParentDefaults) {
    return file != null && file.getCharset() != null ? file.getCharset() : useParentDefaults ? getDefaultCharset() : null;
  }
}
