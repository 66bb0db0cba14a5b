/*
 * Converts the single rocket-style pair with a symbol key at the caret into Ruby 1.9 `key: value`
 * style. Availability and replacement come from HashRocketConvert's single-pair methods, and
 * buildText() supplies the new source.
 */
package org.jetbrains.plugins.ruby.ruby.actions.intention.hashrocket;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;

public class HashRocketToNewStyleIntention extends HashRocketConvert implements IntentionAction {
  @Override
  @NotNull
  public String getText() {
    return RBundle.message("ruby.intentions.rocket.to.newhashstyle");
  }

  @Override
  @NotNull
  public String getFamilyName() {
    return RBundle.message("ruby.intentions.rocket.to.newhashstyle");
  }

  @Override
  public boolean isAvailable(@NotNull final Project project, final Editor editor, final PsiFile file) {
    // Offered only when the pair around the caret has a symbol key, key text and a value, at the
    // Ruby 1.9 level.
    return available(editor, file, RSymbol.class);
  }

  @Override
  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException {
    // The pair is looked up again from the caret offset, not carried over from the availability
    // check.
    replaceElement(project, editor, file);
  }

  @Override
  public boolean startInWriteAction() {
    return true;
  }

  @Override
  public String buildText(final RAssoc elem) {
    // The result is wrapped in braces so it parses as a hash. The first pair of the parsed hash
    // replaces the original.
    return "{ " + elem.getKeyText() + ": " + elem.getValue().getText() + " }";
  }
}
