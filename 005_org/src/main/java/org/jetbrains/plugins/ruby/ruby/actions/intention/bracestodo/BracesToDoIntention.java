/*
 * Converts the brace block at the caret into a do-end block. isAvailable() and invoke() delegate
 * to the base class with the brace block class. buildBlockText() rewrites the text by hand,
 * keeping the parameters and the body between the delimiters unchanged.
 */
package org.jetbrains.plugins.ruby.ruby.actions.intention.bracestodo;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;

public class BracesToDoIntention extends BraceConvert implements IntentionAction {

  @Override
  @NotNull
  public String getText() {
    return RBundle.message("ruby.intentions.braces.to.do");
  }

  @Override
  @NotNull
  public String getFamilyName() {
    return RBundle.message("ruby.intentions.braces.to.do");
  }

  @Override
  public boolean isAvailable(@NotNull final Project project, final Editor editor, final PsiFile file) {
    return available(editor, file, RBraceCodeBlock.class);
  }

  @Override
  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException {
    replaceBlock(project, editor, file, RBraceCodeBlock.class);
  }

  @Override
  public boolean startInWriteAction() {
    return true;
  }

  @Override
  protected String buildBlockText(@NotNull final RCodeBlock codeBlock) {
    // The parameters are rebuilt from the block-variables element's text and wrapped in pipes.
    final String vars;
    if (((RBraceCodeBlock)codeBlock).getBlockVariables() != null) {
      vars = "|" + codeBlock.getBlockVariables().getText() + "|";
    }
    else {
      vars = "";
    }

    final String text = codeBlock.getText();
    final String statementText;
    if (!vars.isEmpty()) {
      // The body starts after the second pipe: the first indexOf finds the opening pipe, and the
      // search in the remainder finds the closing one. Example: `{ |x| puts x }` gives start 3 and
      // a remainder of `x| puts x }`, whose pipe is at 1, so the body is `text[5..13)` = ` puts x
      // `.
      final int start = text.indexOf("|") + 1;
      final String varsAndTheRest = text.substring(text.indexOf("|") + 1);
      statementText = text.substring(start + varsAndTheRest.indexOf("|") + 1, text.lastIndexOf("}"));
    }
    else {
      // With no parameters, the body is everything between the first `{` and the last `}`.
      statementText = text.substring(text.indexOf("{") + 1, text.lastIndexOf("}"));
    }

    // Example: the traced block yields `do |x| puts x  end`, keeping the body's own spaces. Unlike
    // the reverse conversion, nothing is trimmed here.
    return "do " + vars + statementText + " end";
  }
}
