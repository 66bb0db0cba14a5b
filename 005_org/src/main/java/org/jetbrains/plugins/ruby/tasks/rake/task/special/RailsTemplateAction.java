/*
 * Picks the options panel for a Rake action. Modules with Rails support get a template-location
 * panel built from the module's Rake task. Every other module gets the panel that the parent Rake
 * action builds.
 */
package org.jetbrains.plugins.ruby.tasks.rake.task.special;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.tasks.rake.RakeAction;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeActionPanel;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;

public class RailsTemplateAction extends RakeAction {
  public RailsTemplateAction(@NotNull String id) {
    super(id);
  }

  @Override
  @NotNull
  protected RakeActionPanel createActionPanel(@NotNull final Module module, @NotNull final DataContext context) {
    if (RailsFacetUtil.hasRailsSupport(module)) {
      final RakeTask task = getTask(module);
      // The Rails branch needs getTask to return a task for this module. With assertions enabled,
      // a null task fails here rather than inside the panel constructor.
      assert task != null;

      final RakeActionPanel railsPanel = new RailsTemplateTaskPanel(task, module);
      return railsPanel;
    }
    else {
      final RakeActionPanel panel = super.createActionPanel(module, context);
      return panel;
    }
  }
}
