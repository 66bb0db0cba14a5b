package com.intellij.openapi.fileChooser;

/** Stand-in for com.intellij.openapi.fileChooser.FileSaverDescriptor: only what this project calls, see stubs/README.md. */
public class FileSaverDescriptor {
  private final String myTitle;
  private final String myDescription;
  private final String[] myExtensions;
  public FileSaverDescriptor(String title, String description, String... extensions) { myTitle = title; myDescription = description; myExtensions = extensions; }
  public String getTitle() { return myTitle; }
  public String getDescription() { return myDescription; }
}
