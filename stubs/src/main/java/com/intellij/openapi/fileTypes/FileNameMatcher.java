package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.FileNameMatcher: tells whether a file name belongs to a file type. */
public interface FileNameMatcher {
  boolean accept(String fileName);
}
