package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.UnknownFileType: the type of a file that no part registers. */
public class UnknownFileType implements FileType {
  public static final FileType INSTANCE = new UnknownFileType();

  @Override
  public String getName() {
    return "UNKNOWN";
  }

  @Override
  public String getDescription() {
    return "Unknown";
  }

  @Override
  public String getDefaultExtension() {
    return "";
  }

  @Override
  public boolean isBinary() {
    return true;
  }
}
