package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.FileTypeFactory: a part's file types, handed to the host's consumer. */
public abstract class FileTypeFactory {
  public abstract void createFileTypes(FileTypeConsumer consumer);
}
