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
    myLanguage = findLanguage(language, viewProvider);
    myParserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
    if (myParserDefinition == null) throw new IllegalStateException("No parser definition for language " + language);
    init(myParserDefinition.getFileNodeType(), myParserDefinition.getFileNodeType());
  }

  /**
   * The language of the file: a dialect of the given base language when the view provider holds one or the project maps
   * the file to one (per-file language mappings), else the base language itself.
   */
  private static Language findLanguage(Language baseLanguage, FileViewProvider viewProvider) {
    Language viewLanguage = viewProvider.getBaseLanguage();
    if (viewLanguage != null && viewLanguage != baseLanguage && viewLanguage.isKindOf(baseLanguage)
        && LanguageParserDefinitions.INSTANCE.forLanguage(viewLanguage) != null) {
      return viewLanguage;
    }
    Language mapped = com.intellij.lang.LanguagePerFileMappings.getMappedDialect(viewProvider.getProject(), viewProvider.getVirtualFile(), baseLanguage);
    return mapped != null ? mapped : baseLanguage;
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  public ParserDefinition getParserDefinition() {
    return myParserDefinition;
  }
}
