/*
 * Converts the do-end block at the caret into a brace block. Availability and replacement delegate
 * to the base class with the do block class. buildBlockText() cuts the body out of the block's
 * source text between the parameter pipes or `do`, and the last `end`. It collapses a
 * single-statement body onto one line.
 */
package org.jetbrains.plugins.ruby.ruby.actions.intention.bracestodo;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoCodeBlock;

public class DoToBracesIntention extends BraceConvert implements IntentionAction {
  @Override
  @NotNull
  public String getText() {
    return RBundle.message("ruby.intentions.do.to.braces");
  }

  @Override
  @NotNull
  public String getFamilyName() {
    return RBundle.message("ruby.intentions.do.to.braces");
  }

  @Override
  public boolean isAvailable(@NotNull final Project project, final Editor editor, final PsiFile file) {
    return available(editor, file, RDoCodeBlock.class);
  }

  @Override
  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException {
    replaceBlock(project, editor, file, RDoCodeBlock.class);
  }

  @Override
  public boolean startInWriteAction() {
    return true;
  }

  @Override
  protected String buildBlockText(@NotNull final RCodeBlock codeBlock) {
    // The parameters come from the block-variables element's text, wrapped in pipes.
    final String vars;
    if (((RDoCodeBlock)codeBlock).getBlockVariables() != null) {
      vars = "|" + codeBlock.getBlockVariables().getText() + "|";
    }
    else {
      vars = "";
    }

    final String text = codeBlock.getText();
    final String statementText;
    if (!vars.isEmpty()) {
      // The body starts just past the closing pipe of the parameter list, found by searching again
      // after the opening pipe. It ends at the last `end` in the text, so an `end` inside the body
      // does not cut it short.
      final int start = text.indexOf("|") + 1;
      final String varsAndTheRest = text.substring(text.indexOf("|") + 1);
      statementText = text.substring(start + varsAndTheRest.indexOf("|") + 1, text.lastIndexOf("end"));
    }
    else {
      // The offset of 2 skips the letters of `do`. The body is everything from there up to the
      // last `end`.
      statementText = text.substring(text.indexOf("do") + 2, text.lastIndexOf("end"));
    }
    final String result;
    // a block with a single statement has the surrounding whitespace trimmed
    if (codeBlock.getCompoundStatement().getStatements().size() == 1) {
      result = statementText.trim();
    }
    else {
      result = statementText;
    }

    // Example: `do |x|\n  puts x\nend` has one statement, so its body `\n  puts x\n` trims to
    // `puts x`, giving `{ |x| puts x }`. A multi-statement body keeps its line breaks inside the
    // braces.
    return "{ " + vars + result + " }";
  }
}
