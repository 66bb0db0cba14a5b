package com.intellij.lang;

import com.intellij.psi.FileViewProviderFactory;

/** Stand-in for com.intellij.lang.LanguageFileViewProviders: the file view provider factories registered per language (lang.fileViewProviderFactory). */
public class LanguageFileViewProviders extends LanguageExtension<FileViewProviderFactory> {
  public static final LanguageFileViewProviders INSTANCE = new LanguageFileViewProviders();

  private LanguageFileViewProviders() {
    super("com.intellij.lang.fileViewProviderFactory");
  }
}
