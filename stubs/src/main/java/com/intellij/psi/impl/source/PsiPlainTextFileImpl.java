package com.intellij.psi.impl.source;

import com.intellij.openapi.fileTypes.PlainTextParserDefinition;
import com.intellij.psi.FileViewProvider;

/** Stand-in for com.intellij.psi.impl.source.PsiPlainTextFileImpl: a plain text file, its tree one token of its text. */
public class PsiPlainTextFileImpl extends PsiFileImpl {
  public PsiPlainTextFileImpl(FileViewProvider viewProvider) {
    super(PlainTextParserDefinition.PLAIN_TEXT_FILE, PlainTextParserDefinition.PLAIN_TEXT_FILE, viewProvider);
  }
}
