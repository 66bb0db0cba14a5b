package com.intellij.openapi.fileTypes;

import java.util.Locale;

/** Stand-in for com.intellij.openapi.fileTypes.ExtensionFileNameMatcher: matches one extension. */
public class ExtensionFileNameMatcher implements FileNameMatcher {
  private final String myExtension;

  public ExtensionFileNameMatcher(String extension) {
    myExtension = extension.toLowerCase(Locale.ROOT);
  }

  public String getExtension() {
    return myExtension;
  }

  @Override
  public boolean accept(String fileName) {
    return fileName.toLowerCase(Locale.ROOT).endsWith("." + myExtension);
  }
}
