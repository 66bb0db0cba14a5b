package com.intellij.extapi.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;

/** Stand-in for com.intellij.extapi.psi.PsiFileBase: a file of one language, its tree typed by its parser definition. */
public abstract class PsiFileBase extends PsiFileImpl {
  private final Language myLanguage;
  private final ParserDefinition myParserDefinition;

  protected PsiFileBase(FileViewProvider viewProvider, Language language) {
    super(viewProvider);
    myLanguage = language;
    myParserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (myParserDefinition == null) throw new IllegalStateException("No parser definition for language " + language);
    init(myParserDefinition.getFileNodeType(), myParserDefinition.getFileNodeType());
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  public ParserDefinition getParserDefinition() {
    return myParserDefinition;
  }
}
