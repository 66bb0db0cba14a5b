package com.intellij.openapi.fileTypes.ex;

/** Stand-in for com.intellij.openapi.fileTypes.ex.FileTypeManagerEx: only what this project calls, see stubs/README.md. */
public class FileTypeManagerEx {
  private static final FileTypeManagerEx ourInstance = new FileTypeManagerEx();
  public static FileTypeManagerEx getInstanceEx() { return ourInstance; }
  public com.intellij.openapi.fileTypes.FileType getFileTypeByExtension(String extension) { return com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getFileTypeByExtension(extension); }
}
