package com.intellij.ide.highlighter;

import com.intellij.lang.java.JavaLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

/** Stand-in for the host's Java file type (".java"), of the stand-in's Java language. */
public class JavaFileType extends LanguageFileType {
  public static final JavaFileType INSTANCE = new JavaFileType();

  private JavaFileType() {
    super(JavaLanguage.INSTANCE);
  }

  @Override public String getName() { return "JAVA"; }
  @Override public String getDescription() { return "Java source files"; }
  @Override public String getDefaultExtension() { return "java"; }
}
