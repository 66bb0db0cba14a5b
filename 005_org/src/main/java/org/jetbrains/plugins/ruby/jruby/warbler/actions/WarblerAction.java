/*
 * Opens the Warbler packaging dialog for the module in the event's data context. It reads that
 * module's Warbler config and wraps the module, data context and config in a WarblerActionModel.
 * It then hands that model and a new dialog to a controller, which shows the dialog and runs
 * warble. update enables the action only when the module resolves to a Rails app.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.util.PlatformUtils;

import org.jetbrains.plugins.ruby.jruby.warbler.controllers.WarblerDialogController;
import org.jetbrains.plugins.ruby.jruby.warbler.helpers.WarblerConfigHelper;
import org.jetbrains.plugins.ruby.jruby.warbler.model.WarblerActionModel;
import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;
import org.jetbrains.plugins.ruby.jruby.warbler.ui.dialog.WarblerDialog;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public class WarblerAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
    // action is enabled only for module context
    final Module module = RModuleUtil.getModule(e.getDataContext());
    // This relies on update having disabled the action when there is no module; with assertions
    // off, a null module would go on to readConfig.
    assert (module != null);

    final WarblerConfigModel config = WarblerConfigHelper.readConfig(module);
    final WarblerActionModel targetModel = new WarblerActionModel(module, e.getDataContext(), config);
    final WarblerDialog dialog = new WarblerDialog(targetModel);
    new WarblerDialogController(targetModel, dialog).run();
  }

  @Override
  public void update(AnActionEvent e) {
    super.update(e);

    final Module module = RModuleUtil.getModule(e.getDataContext());
    RailsApp rails = null;
    if (module != null) {
      rails = RailsApp.fromModule(module);
    }

    // Without a Rails app the action stays disabled. In RubyMine it is still shown, greyed out,
    // while elsewhere it is hidden.
    e.getPresentation().setEnabled(rails != null);

    // visible in rails context, and always visible in RubyMine
    e.getPresentation().setVisible(rails != null || PlatformUtils.isRubyMine());
  }
}
