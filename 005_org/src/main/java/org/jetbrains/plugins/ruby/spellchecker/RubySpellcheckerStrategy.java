/*
 * Chooses how each element of a Ruby file is spellchecked, and defers suppression handling to
 * RubySuppressionUtil. Named elements (identifiers, constants, class names, fids, fnames, fields,
 * globals) are split with RubyIdentifierSplitter. Regexp content is split with
 * StringWithEscapingSplitter, string-like content is read as prose, and anything else falls back
 * to the base strategy. The checks run in this order, so the earliest match wins.
 */
package org.jetbrains.plugins.ruby.spellchecker;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.spellchecker.tokenizer.SuppressibleSpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.inspections.suppress.RubySuppressionUtil;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RClassName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFid;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

public class RubySpellcheckerStrategy extends SuppressibleSpellcheckingStrategy {

  /**
   * Passes the element's whole text as one token, with a range covering all of it.
   * RubyIdentifierSplitter then strips sigils and suffixes before the words are split.
   */
  public static final Tokenizer<PsiElement> NAMED_ELEMENT_TOKENIZER = new Tokenizer<PsiElement>() {
    @Override
    public void tokenize(@NotNull PsiElement element, TokenConsumer consumer) {
      String text = element.getText();
      if (text != null) {
        consumer.consumeToken(element, text, true, 0, TextRange.allOf(text), RubyIdentifierSplitter.getInstance());
      }
    }
  };

  /**
   * Used for regexp bodies. A letter right after an escaping backslash is not treated as part of a
   * word.
   */
  private static final Tokenizer<PsiElement> regexpTokenizer = new Tokenizer<PsiElement>() {
    @Override
    public void tokenize(@NotNull PsiElement element, TokenConsumer consumer) {
      if (element.getText() != null) {
        consumer.consumeToken(element, StringWithEscapingSplitter.getInstance());
      }
    }
  };

  @NotNull
  @Override
  public Tokenizer getTokenizer(PsiElement element) {
    if (element instanceof RIdentifier ||
        element instanceof RConstant ||
        element instanceof RClassName ||
        element instanceof RFid ||
        element instanceof RFName ||
        element instanceof RField ||
        element instanceof RGlobalVariable) {
      return NAMED_ELEMENT_TOKENIZER;
    }

    ASTNode node = element.getNode();
    final IElementType elementType = node.getElementType();
    // This check comes before the string-content set, so regexp content always gets the
    // escape-aware splitter.
    if (elementType == RubyTokenTypes.tREGEXP_CONTENT) {
      return regexpTokenizer;
    }

    if (BNF.tSTRING_LIKE_CONTENTS.contains(elementType)) {
      return TEXT_TOKENIZER;
    }

    return super.getTokenizer(element);
  }

  @Override
  public boolean isSuppressedFor(@NotNull PsiElement element, @NotNull String name) {
    // Whether a spelling warning is suppressed is decided entirely by the shared Ruby suppression
    // rules.
    return RubySuppressionUtil.isSuppressedFor(element, name);
  }

  @Override
  public SuppressIntentionAction[] getSuppressActions(@NotNull PsiElement element, @NotNull String name) {
    return RubySuppressionUtil.getDefaultSuppressActions(element, name);
  }
}
