/*
 * Intention that opens the settings dialog for one linter's configurable. Its label is built from
 * that configurable's display name. Like the edit-file action, it is always available, high
 * priority and runs outside a write action.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.codeInsight.intention.HighPriorityAction;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.icons.AllIcons;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Iconable;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class JSLinterEditSettingsAction implements IntentionAction, Iconable, HighPriorityAction {
  /**
   * Raw type: only the display name and the configurable itself are used, so the state type
   * parameter plays no part here.
   */
  private final JSLinterConfigurable myLinterConfigurable;

  public JSLinterEditSettingsAction(@NotNull JSLinterConfigurable linterConfigurable) {
    myLinterConfigurable = linterConfigurable;
  }

  @Override
  public Icon getIcon(@IconFlags int flags) {
    return AllIcons.General.Settings;
  }

  @NotNull
  @Override
  public String getText() {
    // For example, a display name of X gives "Edit X options".
    return "Edit " + myLinterConfigurable.getDisplayName() + " options";
  }

  @NotNull
  @Override
  public String getFamilyName() {
    return JSBundle.message("settings.javascript.linters.configurable.name");
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
    return true;
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
    ShowSettingsUtil showSettingsUtil = ShowSettingsUtil.getInstance();
    // Opens a settings dialog for this one configurable in the given project.
    showSettingsUtil.editConfigurable(project, myLinterConfigurable);
  }

  @Override
  public boolean startInWriteAction() {
    return false;
  }
}
