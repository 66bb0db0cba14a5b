package com.intellij.lang;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.lang.PsiBuilderFactory: makes the builders that parse a node's text. */
public class PsiBuilderFactory {
  private static final PsiBuilderFactory ourInstance = new PsiBuilderFactory();

  public static PsiBuilderFactory getInstance() {
    return ourInstance;
  }

  /** A builder over the chameleon's text; a null lexer means the language's own (from its parser definition). */
  public PsiBuilder createBuilder(Project project, ASTNode chameleon, Lexer lexer, Language lang, CharSequence seq) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(lang);
    if (definition == null) throw new IllegalStateException("No parser definition for " + lang);
    return new PsiBuilderImpl(project, definition, lexer != null ? lexer : definition.createLexer(project), chameleon, seq);
  }

  public PsiBuilder createBuilder(Project project, LighterLazyParseableNode chameleon) {
    // Always throws here, while the host's returns a builder over the node's text.
    throw new UnsupportedOperationException("The stand-in host builds no light trees");
  }
}
