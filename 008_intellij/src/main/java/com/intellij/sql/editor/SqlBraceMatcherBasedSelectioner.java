/*
 * Extends brace-based expand-selection for SQL by refusing block elements and adding extra ranges
 * for statements and string tokens. For a statement, it walks forward to the first semicolon and
 * adds the span from the statement start through that semicolon, plus the whole-line ranges around
 * that span. For a string token, it adds the token's inner range in document offsets. The nested
 * Filter applies the same block-element exclusion as a standalone condition.
 */
package com.intellij.sql.editor;

import com.intellij.codeInsight.editorActions.BraceMatcherBasedSelectioner;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlStringTokenElement;

import java.util.List;

public class SqlBraceMatcherBasedSelectioner extends BraceMatcherBasedSelectioner {
  @Override
  public boolean canSelect(PsiElement e) {
    // Block elements are never offered as a selection unit here, matching Filter below.
    return e instanceof SqlElement && !(e instanceof SqlBlockElement);
  }

  /**
   * Return List of text ranges that selecting in editor will be expanded through.
   * e.g. editor.ExpandSelection action
   */
  @Override
  public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
    List<TextRange> result = super.select(e, editorText, cursorOffset, editor);
    if (e instanceof SqlStatement) {
      ASTNode eNode = e.getNode();
      ASTNode node = eNode;
      while (node != null && node.getElementType() != SqlTokens.SQL_SEMICOLON) node = node.getTreeNext();
      if (node != null) {
        // Example: a statement starting at offset 10 with a semicolon at offset 30 gives the range
        // 10 to 31, which includes the semicolon.
        final TextRange range = new TextRange(eNode.getStartOffset(), node.getStartOffset() + node.getTextLength());
        result.add(range);
        result.addAll(expandToWholeLine(editorText, range));
      }
    }
    else if (e instanceof SqlStringTokenElement) {
      SqlStringTokenElement element = (SqlStringTokenElement)e;
      // The range in element is relative to the token, so shifting by its start gives document
      // offsets: an inner range 1..4 on a token at offset 20 becomes 21..24.
      result.add(element.getRangeInElement().shiftRight(element.getStartOffset()));
    }
    return result;
  }

  public static class Filter implements Condition<PsiElement> {
    @Override
    public boolean value(PsiElement psiElement) {
      return !(psiElement instanceof SqlBlockElement);
    }
  }
}
