/*
 * Quick fix that turns an unless statement with an else branch into an if statement with the two
 * branches exchanged. doFix starts from the reported condition and does nothing unless the
 * condition's parent is an unless statement with both an else block and an end token. It then cuts
 * both bodies out of the statement's text using offsets relative to the statement start.
 * getUnlessBody runs from the end of the condition to the start of the else block, and getElseBody
 * runs from just past the else block's first child to the end token.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.controlflowconversion;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;

public class RubyUnlessWithElseFix extends RubyFix {

  @Override
  protected void doFix(Project project, @NotNull ProblemDescriptor descriptor) throws IncorrectOperationException {
    final PsiElement condition = descriptor.getPsiElement();
    final PsiElement unless = condition.getParent();
    if (unless instanceof RUnlessStatement) {
      if (((RUnlessStatement)unless).getElseBlock() == null ||
          ((RUnlessStatement)unless).getEndToken() == null) {
        return;
      }
      String elseBody = getElseBody(condition, (RUnlessStatement)unless);
      String unlessBody = getUnlessBody(condition, (RUnlessStatement)unless);
      // the branches swap places: the else body runs when the condition holds
      RPsiElement newStatement = RubyElementFactory.createElementFromText(condition,
                                                                          (RubyTokenTypes.kIF.toString() + " "
                                                                           + condition.getText()
                                                                           + elseBody
                                                                           + RubyTokenTypes.kELSE
                                                                           + unlessBody
                                                                           + RubyTokenTypes.kEND));
      if (newStatement != null) {
        unless.replace(newStatement);
      }
    }
  }

  private static String getUnlessBody(PsiElement condition, final RUnlessStatement unless) {
    // Example: a statement at 50, a condition at 57 of length 3 and an else block at 80 give the
    // text between indices 10 and 30.
    int unlessBodyStart = condition.getTextOffset() + condition.getTextLength() - unless.getTextOffset();
    // The end stays 0 when there is no else block, but doFix returns before calling this in that
    // case.
    int unlessBodyEnd = 0;
    final RElseBlock elseBlock = unless.getElseBlock();
    if (elseBlock != null) {
      unlessBodyEnd = elseBlock.getTextOffset() - unless.getTextOffset();
    }
    String text = unless.getText();
    return text.substring(unlessBodyStart, unlessBodyEnd);
  }

  private static String getElseBody(PsiElement condition, final RUnlessStatement unless) {
    int elseBodyStart = 0;
    final RElseBlock elseBlock = unless.getElseBlock();
    if (elseBlock != null) {
      final PsiElement firstElement = elseBlock.getFirstChild();
      if (firstElement != null) {
        // The else block's first child, taken here as the else keyword, is skipped by its length
        // so the body starts right after it.
        elseBodyStart = elseBlock.getTextOffset() + firstElement.getTextLength() - unless.getTextOffset();
      }
    }
    int elseBodyEnd = 0;
    final ASTNode end = unless.getEndToken();
    if (end != null) {
      // The end offset is the start of the end token relative to the statement, so the end keyword
      // is left out here and added back by doFix.
      elseBodyEnd = end.getStartOffset() - unless.getTextOffset();
    }
    String text = unless.getText();
    return text.substring(elseBodyStart, elseBodyEnd);
  }

  @NotNull
  public String getName() {
    return RBundle.message("inspection.unlesswithelse.quickfix.message");
  }
}
