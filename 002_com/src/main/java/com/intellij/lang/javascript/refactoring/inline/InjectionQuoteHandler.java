/*
 * Keeps inlined JavaScript valid when it sits inside a quoted host, such as an attribute value.
 * The constructor finds the host of the place once and records its quote. fixQuotes then collects
 * every literal in the copied code and, working from the last to the first, rewrites in a document
 * the strings opened with that quote. The Document overload builds that document from the
 * expression text itself, and rangeMarker marks a reference in such a copy with the same offset
 * shift.
 */
package com.intellij.lang.javascript.refactoring.inline;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.util.PsiTreeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Code inlined into JavaScript that is injected in a quoted host value (e.g. an HTML attribute in double quotes)
 * must not use the host's quote for its string literals: those literals are rewritten with the other quote.
 */
public class InjectionQuoteHandler {
  /** The quote the host value around the place stands in; 0 when the place is not in a quoted injection. */
  private final char myHostQuote;

  public InjectionQuoteHandler(PsiElement place) {
    // Only a place inside an injected fragment has a host; otherwise the quote stays 0 and the
    // handler does nothing.
    PsiLanguageInjectionHost host = place == null ? null : InjectedLanguageManager.getInstance(place.getProject()).getInjectionHost(place);
    String hostText = host != null ? host.getText() : null;
    char quote = 0;
    // At least two characters are needed, so a lone quote is not taken as both opening and
    // closing: `"alert('x')"` gives '"', while `data` or `"x'` give 0.
    if (hostText != null && hostText.length() > 1) {
      char first = hostText.charAt(0);
      if ((first == '"' || first == '\'') && hostText.charAt(hostText.length() - 1) == first) quote = first;
    }
    myHostQuote = quote;
  }

  /** A marker over the reference in the document of copied text, whose offsets are the file's shifted by offset. */
  public static RangeMarker rangeMarker(JSReferenceExpression node, Document document, int offset) {
    // A range marker follows later edits of the document, so the reference can be found again
    // after other rewrites.
    return document.createRangeMarker(node.getTextRange().shiftRight(offset));
  }

  /** Whether the place is in a quoted injection, so that quotes may need rewriting. */
  public boolean hasSomethingToDo() {
    return myHostQuote != 0;
  }

  /**
   * Rewrites, in document (holding the text of element, whose file offsets are shifted by offset there), each
   * string literal of element quoted with the host's quote to the other quote.
   */
  public void fixQuotes(PsiElement element, int offset, Document document) {
    if (!hasSomethingToDo()) return;
    List<JSLiteralExpression> literals = new ArrayList<JSLiteralExpression>();
    if (element instanceof JSLiteralExpression) literals.add((JSLiteralExpression)element);
    // The element itself is added first when it is a literal, since collecting children finds only
    // what lies below it.
    literals.addAll(PsiTreeUtil.findChildrenOfType(element, JSLiteralExpression.class));
    // From the last literal to the first, so that a rewrite does not move the ones still to do.
    for (int i = literals.size() - 1; i >= 0; i--) {
      JSLiteralExpression literal = literals.get(i);
      String text = literal.getText();
      // Non-string literals and strings that already use the other quote are left alone; the
      // length check keeps requote from cutting up a text shorter than its two quotes.
      if (!literal.isQuotedLiteral() || text.length() < 2 || text.charAt(0) != myHostQuote) continue;
      // File offsets become document offsets: with offset -100, a literal at 105 to 110 is
      // rewritten at 5 to 10.
      TextRange range = literal.getTextRange().shiftRight(offset);
      document.replaceString(range.getStartOffset(), range.getEndOffset(), requote(text));
    }
  }

  /** The text of the expression with its string literals requoted (see {@link #fixQuotes(PsiElement, int, Document)}). */
  public Document fixQuotes(JSExpression expression) {
    Document document = new DocumentImpl(expression.getText());
    // Shifting by minus the expression's start makes offsets relative to the new document, which
    // begins with the expression text.
    fixQuotes(expression, -expression.getTextRange().getStartOffset(), document);
    return document;
  }

  /** The literal with the other quote, that quote escaped inside it (escapes already there are kept). */
  private String requote(String literal) {
    char other = myHostQuote == '"' ? '\'' : '"';
    // The surrounding quotes are dropped; only the body is rescanned.
    String body = literal.substring(1, literal.length() - 1);
    StringBuilder result = new StringBuilder().append(other);
    for (int i = 0; i < body.length(); i++) {
      char c = body.charAt(i);
      // A backslash and the character after it are copied as a pair, so an existing escape is
      // never escaped again; a trailing backslash falls to the last branch.
      if (c == '\\' && i + 1 < body.length()) {
        result.append(c).append(body.charAt(++i));
      }
      else if (c == other) {
        // With a host quote of '"', the literal "it's" becomes 'it\'s'.
        result.append('\\').append(c);
      }
      else {
        result.append(c);
      }
    }
    return result.append(other).toString();
  }
}
