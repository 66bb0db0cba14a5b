package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.ExactFileNameMatcher: matches one whole file name. */
public class ExactFileNameMatcher implements FileNameMatcher {
  private final String myFileName;
  private final boolean myIgnoreCase;

  public ExactFileNameMatcher(String fileName) {
    this(fileName, false);
  }

  public ExactFileNameMatcher(String fileName, boolean ignoreCase) {
    myFileName = fileName;
    myIgnoreCase = ignoreCase;
  }

  public String getFileName() {
    return myFileName;
  }

  @Override
  public boolean accept(String fileName) {
    return myIgnoreCase ? myFileName.equalsIgnoreCase(fileName) : myFileName.equals(fileName);
  }
}
