package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.FileTypeConsumer: takes a file type with its extensions (";"-separated). */
public interface FileTypeConsumer {
  void consume(FileType fileType, String extensions);

  void consume(FileType fileType, FileNameMatcher... matchers);

  default void consume(FileType fileType) {
    consume(fileType, fileType.getDefaultExtension());
  }
}
