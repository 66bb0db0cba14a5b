/*
 * Accepts a menu action whose template presentation text equals the given name exactly, case
 * included.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;

import org.jetbrains.annotations.NotNull;

/** Picks, in a "new" menu, the action creating a file from the named template ("Erb File"): the action shown with that name. */
public class PreselectTemplateCondition implements Condition<AnAction> {
  @NotNull private final String myTemplateName;

  public PreselectTemplateCondition(@NotNull final String templateName) {
    myTemplateName = templateName;
  }

  @Override
  public boolean value(final AnAction action) {
    // The template presentation is compared, not the presentation changed at update time; a null
    // text never equals the not-null name.
    return action != null && Comparing.equal(myTemplateName, action.getTemplatePresentation().getText());
  }
}
