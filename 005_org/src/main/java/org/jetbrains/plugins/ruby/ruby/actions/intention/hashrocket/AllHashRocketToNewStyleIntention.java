/*
 * Converts every hash pair with a symbol key in the association list at the caret to the Ruby 1.9
 * `key: value` style. Availability and the replacement loop come from HashRocketConvert's list
 * methods. buildText() supplies the new source for each pair.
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

public class AllHashRocketToNewStyleIntention extends HashRocketConvert implements IntentionAction {
  /**
   * The message is read from the bundle once, when the class is initialised, and is used both as
   * the text and as the family name.
   */
  private final static String allRocketToNewStyleText = RBundle.message("ruby.intentions.all.rocket.to.newhashstyle");

  @Override
  public String buildText(final RAssoc elem) {
    // The pair is wrapped in braces so that it parses as a hash. replaceElement() takes the first
    // element of that parsed list as the replacement node.
    return "{ " + elem.getKeyText() + ": " + elem.getValue().getText() + " }";
  }

  @Override
  @NotNull
  public String getText() {
    return allRocketToNewStyleText;
  }

  @Override
  @NotNull
  public String getFamilyName() {
    return allRocketToNewStyleText;
  }

  @Override
  public boolean isAvailable(@NotNull final Project project, final Editor editor, final PsiFile file) {
    // Offered when at least one pair in the enclosing list has a symbol key, a key text and a
    // value, and the list is at the Ruby 1.9 level.
    return availableList(editor, file, RSymbol.class);
  }

  @Override
  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException {
    replaceElementsInList(project, editor, file, RSymbol.class);
  }

  @Override
  public boolean startInWriteAction() {
    return true;
  }
}
