/*
 * Accepts a new name for a SQL definition only when the containing file's own lexer reads the
 * whole name as exactly one plain or delimited identifier token.
 */
package com.intellij.sql;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.ProcessingContext;

public class SqlRenameInputValidator implements RenameInputValidator {
  @Override
  public ElementPattern<? extends PsiElement> getPattern() {
    return PlatformPatterns.psiElement(SqlDefinition.class);
  }

  @Override
  public boolean isInputValid(String newName, PsiElement element, ProcessingContext context) {
    final Language language = element.getContainingFile().getLanguage();
    final ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    Lexer lexer = parserDefinition.createLexer(element.getProject());
    // Lexes the candidate name by itself, using the lexer of the file's language.
    lexer.start(newName, 0, newName.length(), 2);
    IElementType tokenType = lexer.getTokenType();
    if (tokenType != null) {
      lexer.advance();
    }

    // A second token means the name splits, so "a b" fails on the whitespace after "a". An empty
    // name yields no token at all and also fails.
    return lexer.getTokenType() == null &&
           (tokenType == SqlTokens.SQL_IDENT || tokenType == SqlTokens.SQL_IDENT_DELIMITED);
  }
}
