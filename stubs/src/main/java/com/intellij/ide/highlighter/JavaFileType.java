package com.intellij.ide.highlighter;

/** Stand-in for the host's Java file type: the stand-in has no Java language, only this marker instance. */
public class JavaFileType {
  public static final JavaFileType INSTANCE = new JavaFileType();
}
