package com.intellij.openapi.fileTypes.ex;

/** Stand-in for com.intellij.openapi.fileTypes.ex.FakeFileType: only what this project calls, see stubs/README.md. */
public abstract class FakeFileType implements com.intellij.openapi.fileTypes.FileType {
  public abstract boolean isMyFileType(com.intellij.openapi.vfs.VirtualFile file);
}
