/*
 * Toggles a CSS string literal between double and single quotes. isAvailable accepts an element
 * inside a quoted CssString that also lies within a CssStylesheet. invoke strips the quotes,
 * rewraps the text with the other quote character, parses it through the element factory, and
 * swaps the resulting string node in for the old one inside a write command.
 */
package com.intellij.psi.css.actions;

import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.NotNullFunction;

import org.jetbrains.annotations.NotNull;

public class CssReplaceQuotesIntention extends PsiElementBaseIntentionAction {
  /**
   * Used only to assert that the parsed replacement contains a string.
   */
  protected static final Logger LOG = Logger.getInstance(CssReplaceQuotesIntention.class);

  public void invoke(@NotNull Project project, final Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    CssString string = PsiTreeUtil.getParentOfType(element, CssString.class);
    if (string != null) {
      String elementText = string.getText();
      // Text starting with a double quote gets single quotes; any other quoted text gets double
      // quotes, so "a" becomes 'a' and 'a' becomes "a".
      NotNullFunction<String, String> quoter = StringUtil.startsWithChar(elementText, '\"') ? StringUtil.SINGLE_QUOTER : StringUtil.QUOTER;
      
      CssElementFactory factory = CssElementFactory.getInstance(project);
      // The new text is parsed as a whole property value, because the factory builds a term list;
      // the fresh CssString is then found inside it.
      CssTermList value = factory.createPropertyValue((quoter.fun(StringUtil.unquoteString(elementText))));
      final CssString newElement = PsiTreeUtil.findChildOfType(value, CssString.class);
      LOG.assertTrue(newElement != null);

      // The swap is done at AST level through the old node's parent, so the old node is captured
      // before the write command runs.
      final ASTNode node = string.getNode();
      new WriteCommandAction(project, element.getContainingFile()) {
        @Override
        protected void run(Result result) throws Throwable {
          node.getTreeParent().replaceChild(node, newElement.getNode());
        }
      }.execute();
    }
  }

  public boolean isAvailable(@NotNull Project project, final Editor editor, @NotNull PsiElement element) {
    CssString cssString = PsiTreeUtil.getParentOfType(element, CssString.class);
    // Requiring quoted text ensures that invoke's unquote-and-requote step has a quote character
    // to switch.
    return cssString != null && StringUtil.isQuotedString(cssString.getText()) && PsiTreeUtil.getParentOfType(element, CssStylesheet.class) != null; 
  }

  @NotNull
  public String getFamilyName() {
    return CssBundle.message("css.intentions.replace.quotes");
  }

  @NotNull
  public String getText() {
    // Returns the same message as getFamilyName, so the family and the shown text always match.
    return CssBundle.message("css.intentions.replace.quotes");
  }

}
