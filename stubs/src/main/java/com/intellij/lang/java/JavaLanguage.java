package com.intellij.lang.java;

import com.intellij.lang.Language;

/** Stand-in for the host's Java language (id "JAVA"): its files get the stand-in's structure parser, JavaParserDefinition. */
public class JavaLanguage extends Language {
  public static final JavaLanguage INSTANCE = new JavaLanguage();

  private JavaLanguage() {
    super("JAVA", "text/x-java");
  }
}
