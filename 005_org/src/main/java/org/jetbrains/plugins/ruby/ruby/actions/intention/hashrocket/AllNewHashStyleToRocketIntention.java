/*
 * Converts every `key: value` pair in the association list at the caret back to rocket style,
 * `:key => value`. It relies on HashRocketConvert for availability and for the per-pair
 * replacement loop. It supplies only the rewritten text and the label.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey;

public class AllNewHashStyleToRocketIntention extends HashRocketConvert implements IntentionAction {
  /**
   * The message is read from the bundle once, at class initialisation, and serves as both the text
   * and the family name.
   */
  private final static String allNewStyleToRocketText = RBundle.message("ruby.intentions.all.newhashstyle.to.rocket");

  @Override
  public String buildText(final RAssoc elem) {
    // A colon is prefixed to the key text, so `a: 1` with key text `a` becomes `{ :a => 1 }`. The
    // braces make it parse as a hash literal whose first pair is taken as the replacement.
    return "{ :" + elem.getKeyText() + " => " + elem.getValue().getText() + " }";
  }

  @Override
  @NotNull
  public String getText() {
    return allNewStyleToRocketText;
  }

  @Override
  @NotNull
  public String getFamilyName() {
    return allNewStyleToRocketText;
  }

  @Override
  public boolean isAvailable(@NotNull final Project project, final Editor editor, final PsiFile file) {
    // Restricted to pairs whose key is an RAssocKey, the new-style key node, rather than a symbol.
    return availableList(editor, file, RAssocKey.class);
  }

  @Override
  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException {
    replaceElementsInList(project, editor, file, RAssocKey.class);
  }

  @Override
  public boolean startInWriteAction() {
    return true;
  }
}
