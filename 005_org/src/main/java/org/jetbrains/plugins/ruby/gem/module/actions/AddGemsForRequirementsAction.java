/*
 * Responds to an IDE action on the module in the event's data context; for a Ruby-capable module
 * it runs a write action that either reports the missing Ruby SDK or updates the module's gemset.
 */
package org.jetbrains.plugins.ruby.gem.module.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbAware;

import org.jetbrains.plugins.ruby.gem.module.ModuleGemInfrastructure;
import org.jetbrains.plugins.ruby.gem.ui.GemUiUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/**
 * Updates module's Gemset, or reports a missing Ruby SDK.
 */
public class AddGemsForRequirementsAction extends AnAction implements DumbAware {

  public void actionPerformed(AnActionEvent e) {
    final Module module = LangDataKeys.MODULE.getData(e.getDataContext());
    assert module != null;
    // Modules without Ruby support are skipped silently, so no dialog or gemset change happens for
    // them.
    if (!RModuleUtil.hasRubySupport(module)) {
      return;
    }

    // The SDK check and gemset update both run inside the application write action.
    ApplicationManager.getApplication().runWriteAction(new Runnable() {

      public void run() {
        // A null SDK lookup means there is nothing to update against, so the user is told instead.
        if (RubySdkType.findRubySdkForModule(module) == null) {
          GemUiUtil.showNoSdkInstallError(module.getProject());
        } else {
          ModuleGemInfrastructure.getInstance(module).updateModuleGemset();
        }
      }

    });
  }

}
