package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.FileTypes: only what this project calls, see stubs/README.md. */
public class FileTypes {
  public static final LanguageFileType PLAIN_TEXT = PlainTextFileType.INSTANCE;
  /** Archives (jar, zip): files whose roots are read through the jar file system. */
  public static final FileType ARCHIVE = new FileType() {
    public String getName() { return "ARCHIVE"; }
    public String getDescription() { return "Archive"; }
    public String getDefaultExtension() { return "jar"; }
    public javax.swing.Icon getIcon() { return null; }
    public boolean isBinary() { return true; }
  };
}
