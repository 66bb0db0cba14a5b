/*
 * Base class for Ruby script actions. actionPerformed first checks that the event context has a
 * module with a Ruby SDK, showing a dialog if not, and only then calls the subclass's
 * doActionPerformed. update shows and enables the action always in RubyMine and elsewhere only
 * when the context module has a Ruby SDK. Each message comes in two variants, chosen by whether
 * the platform is RubyMine.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ui.configuration.ProjectSettingsService;
import com.intellij.openapi.ui.Messages;
import com.intellij.util.PlatformUtils;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

abstract public class RubyScriptAction extends AnAction {

  /**
   * Handle action
   *
   * @param e Event
   */
  protected abstract void doActionPerformed(@NotNull AnActionEvent e);

  protected RubyScriptAction() {
    // A null icon leaves the template presentation without an icon.
    this(null);
  }

  protected RubyScriptAction(@Nullable final Icon icon) {
    this.getTemplatePresentation().setIcon(icon);
  }

  public void actionPerformed(@NotNull final AnActionEvent e) {
    if (!checkPrerequisites(e)) {
      return;
    }
    doActionPerformed(e);
  }

  /**
   * Inner procedure.
   * Checks if we are inside valid project and module with existing sdk
   *
   * @param e Event
   * @return true if all checks are OK false otherwise
   */
  protected boolean checkPrerequisites(final AnActionEvent e) {
    final DataContext context = e.getDataContext();
    // The project here is used only as the parent of the dialogs below.
    final Project project = (Project) context.getData(PlatformDataKeys.PROJECT.getName());
    final Module module = RModuleUtil.getModule(context);

    if (module == null) {
      Messages.showErrorDialog(project,
          choseMsgForCurrentBundle(
              RBundle.message("actions.types.ruby.script.errors.no.module.in.context.rubymine"),
              RBundle.message("actions.types.ruby.script.errors.no.module.in.context.ruby.plugin")),
          getErrorTitle());
      return false;
    }

    // check if sdk exists
    if (RubySdkType.findRubySdkForModule(module) == null) {
      // Answering Yes opens the module settings for choosing an SDK, but the action does not run
      // in either case.
      final int result = Messages.showYesNoDialog(project,
          choseMsgForCurrentBundle(
              RBundle.message("actions.types.ruby.script.errors.no.sdk.in.context.rubymine"),
              RBundle.message("actions.types.ruby.script.errors.no.sdk.in.context.ruby.plugin")),
          getErrorTitle(),
          Messages.getErrorIcon());
      if (result == Messages.YES) {
        ProjectSettingsService.getInstance(module.getProject()).openModuleSettings(module);
      }
      return false;
    }
    return true;
  }

  protected static String choseMsgForCurrentBundle(@NotNull final String rubymineMsg,
                                            @NotNull final String rubyPluginMsg) {
    // Both messages are already resolved by the caller; only the one matching the platform is
    // returned.
    return PlatformUtils.isRubyMine()
        ? rubymineMsg
        : rubyPluginMsg;
  }

  protected static String getErrorTitle() {
    return RBundle.message("actions.types.ruby.script.errors.execution.error.title");
  }

  public void update(final AnActionEvent e) {
    setEnableAndVisibilityFlags(e);
  }

  public static void setEnableAndVisibilityFlags(final AnActionEvent e) {
    final boolean isVisibleEnabled;
    if (PlatformUtils.isRubyMine()) {
      isVisibleEnabled = true;
    } else {
      // Outside RubyMine the action is shown and enabled only when an SDK is found for the context
      // module; in RubyMine it always is, so checkPrerequisites is what catches a missing module
      // or SDK there.
      isVisibleEnabled = RubySdkType.findRubySdkForModule(RModuleUtil.getModule(e.getDataContext())) != null;
    }

    final Presentation presentation = e.getPresentation();
    presentation.setVisible(isVisibleEnabled);
    presentation.setEnabled(isVisibleEnabled);
  }
}
