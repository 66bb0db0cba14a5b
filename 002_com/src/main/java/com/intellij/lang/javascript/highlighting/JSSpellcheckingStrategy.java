/*
 * Tells the spell checker how to split JavaScript elements into words, and routes suppression
 * through the JavaScript inspection suppression helpers. getTokenizer sends dotted qualified names
 * and quoted non-identifier property names to a tokenizer that checks the name as plain text.
 * Quoted identifier-like property names go to one that strips the quotes and splits them as an
 * identifier, and string literals go to a plain text splitter. XML literals, resolvable attributes
 * and definition expressions get the empty tokenizer, and anything else falls back to the base
 * strategy.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.inspections.JSInspection;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.e4x.impl.JSXmlLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.spellchecker.inspections.IdentifierSplitter;
import com.intellij.spellchecker.inspections.PlainTextSplitter;
import com.intellij.spellchecker.inspections.SpellCheckingInspection;
import com.intellij.spellchecker.inspections.TextSplitter;
import com.intellij.spellchecker.tokenizer.SuppressibleSpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;
import com.intellij.spellchecker.tokenizer.TokenizerBase;

import org.jetbrains.annotations.NotNull;

public class JSSpellcheckingStrategy extends SuppressibleSpellcheckingStrategy {
  /**
   * Built once per strategy instance and reused for every element; the two inner tokenizer classes
   * hold no fields.
   */
  private final Tokenizer<JSLiteralExpression> myLiteralTokenizer = TokenizerBase.create(PlainTextSplitter.getInstance());
  private final Tokenizer<JSProperty> myPropertyTokenizer = new MyPropertyTokenizer();
  private final Tokenizer<JSNamedElement> myAttributeValueTokenizer = new MyAttributeValueTokenizer();
  @Override
  @NotNull
  public Tokenizer getTokenizer(PsiElement element) {
    if (element instanceof JSQualifiedNamedElement) {
      JSQualifiedNamedElement qualifiedNamedElement = (JSQualifiedNamedElement)element;
      ASTNode node = qualifiedNamedElement.findNameIdentifier();
      // A qualified name such as a.b.c is checked as one piece of text rather than split as an
      // identifier.
      if (node != null && node.textContains('.')) {
        return myAttributeValueTokenizer;
      }
    }
    else if (element instanceof JSLiteralExpression) {
      if(element instanceof JSXmlLiteralExpressionImpl) {
        return EMPTY_TOKENIZER;
      }
      return myLiteralTokenizer;
    }
    else if (element instanceof JSAttribute) {
      final PsiReference psiReference = element.getReference();
      // Attributes whose reference resolves are not checked; unresolved ones fall through to the
      // base strategy.
      if(psiReference != null && psiReference.resolve() != null) return EMPTY_TOKENIZER;
    }
    else if (element instanceof JSProperty) {
      ASTNode node = ((JSProperty)element).findNameIdentifier();
      // Only quoted names are handled here: for 'my-key' the stripped text my-key is not a Java
      // identifier, so it is checked as text, while 'myKey' is split as an identifier. Unquoted
      // names reach the base strategy.
      if (node != null && (node.textContains('\'') || node.textContains('\"'))) {
        String text = StringUtil.stripQuotesAroundValue(node.getText());
        if (!StringUtil.isJavaIdentifier(text)) {
          return myAttributeValueTokenizer;
        } else {
          return myPropertyTokenizer;
        }
      }
    }
    else if (element instanceof JSDefinitionExpression) {
      return EMPTY_TOKENIZER;
    }

    return super.getTokenizer(element);
  }

  @Override
  public boolean isSuppressedFor(@NotNull PsiElement element, @NotNull String toolId) {
    // Uses the shared JavaScript suppression check, keyed by the spell checking inspection class
    // and tool id.
    return JSInspection.isSuppressedForStatic(element, SpellCheckingInspection.class, toolId);
  }

  @Override
  public SuppressIntentionAction[] getSuppressActions(@NotNull PsiElement element, @NotNull String toolId) {
    return JSInspection.getSuppressActionsStatic(element, toolId);
  }

  private static class MyPropertyTokenizer extends Tokenizer<JSProperty> {
    @Override
    public void tokenize(@NotNull JSProperty element, TokenConsumer consumer) {
      ASTNode node = element.findNameIdentifier();
      // The name identifier is non-null because getTokenizer picks this tokenizer only after
      // finding one. Offset 1 places the stripped text just past a one-character opening quote.
      String text = StringUtil.stripQuotesAroundValue(node.getText());
      consumer.consumeToken(node.getPsi(), text, true, 1, TextRange.allOf(text), IdentifierSplitter.getInstance());
    }
  }

  private static class MyAttributeValueTokenizer extends Tokenizer<JSNamedElement> {
    @Override
    public void tokenize(@NotNull JSNamedElement property, TokenConsumer consumer) {
      ASTNode node = property.findNameIdentifier();
      // The whole name identifier is one token split by TextSplitter; getTokenizer has already
      // checked that the identifier exists.
      consumer.consumeToken(node.getPsi(), true, TextSplitter.getInstance());
    }
  }
}
