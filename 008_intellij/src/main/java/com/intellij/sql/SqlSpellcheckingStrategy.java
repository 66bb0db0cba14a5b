/*
 * Picks how SQL leaf tokens are spellchecked. Undelimited and delimited identifiers go through a
 * letter-trimming tokenizer, string literals through a plain-text tokenizer, and custom-quoted
 * strings are treated as text. Other elements use the default strategy. Undelimited identifiers
 * that match a function name supported by the file's dialect are not checked at all.
 */
package com.intellij.sql;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.spellchecker.inspections.IdentifierSplitter;
import com.intellij.spellchecker.inspections.PlainTextSplitter;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlStringTokenElement;

import org.jetbrains.annotations.NotNull;

public class SqlSpellcheckingStrategy extends SpellcheckingStrategy {
  private final Tokenizer myIdentifierTokenizer = new IdentifierTokenizer();
  private final Tokenizer myStringTokenizer = new StringTokenizer();

  @Override
  @NotNull
  public Tokenizer getTokenizer(PsiElement element) {
    // Non-leaf elements get a null type and fall through to the default tokenizer.
    final IElementType nodeType = element instanceof LeafPsiElement ? ((LeafPsiElement)element).getElementType() : null;
    if (nodeType == SqlTokens.SQL_IDENT) {
      final SqlLanguageDialect dialect = SqlImplUtil.getSqlLanguage(element);
      // Identifiers with no detectable dialect are still checked. Only when the text is a key of
      // the dialect's function map does control fall through to the empty tokenizer at the end of
      // the method.
      if (dialect == null || !dialect.getSupportedFunctions().containsKey(element.getText())) 
        return myIdentifierTokenizer;
    }
    else if (nodeType == SqlTokens.SQL_IDENT_DELIMITED) {
      return myIdentifierTokenizer;
    }
    else if (nodeType == SqlTokens.SQL_STRING_TOKEN) {
      return myStringTokenizer;
    }
    else if (nodeType == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
      return TEXT_TOKENIZER;
    }
    else {
      return super.getTokenizer(element);
    }

    // names of functions known to the dialect are not checked
    return EMPTY_TOKENIZER;
  }

  private static class IdentifierTokenizer extends Tokenizer<LeafPsiElement> {
    @Override
    public void tokenize(@NotNull LeafPsiElement element, TokenConsumer consumer){
      final String text = element.getText();

      // Trims non-letters at both ends before splitting. For a quoted identifier "order_total2",
      // quotes included, the range starts after the opening quote and ends before the 2, covering
      // order_total. Text with no letters produces no token.
      int start = 0;
      int stop = text.length();

      while (start < stop && !Character.isLetter(text.charAt(start))) start++;
      while (stop > start && !Character.isLetter(text.charAt(stop - 1))) stop--;

      if (stop > start) {
        consumer.consumeToken(element, text, true, 0, TextRange.from(start, stop - start), IdentifierSplitter.getInstance());
      }
    }
  }

  private static class StringTokenizer extends Tokenizer<LeafPsiElement> {
    @Override
    public void tokenize(@NotNull LeafPsiElement element, TokenConsumer consumer){
      // SqlStringTokenElement supplies the range to check inside the element, and other leaves
      // fall back to their text range.
      TextRange range = element instanceof SqlStringTokenElement ? ((SqlStringTokenElement)element).getRangeInElement() : element.getTextRange();
      consumer.consumeToken(element, element.getText(), true, 0, range, PlainTextSplitter.getInstance());
    }
  }
}
