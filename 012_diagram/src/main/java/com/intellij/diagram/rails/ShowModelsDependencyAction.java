/*
 * Opens the Rails model diagram through the platform's ShowDiagram action and supplies the Rails
 * UML provider. Each time the action is updated, it is enabled only for a module that has Rails
 * support, an available inflector and a Rails app whose models root exists. Visibility is then
 * left to the shared Rails action helper.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uml.core.actions.ShowDiagram;

import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.actions.RailsActionsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public class ShowModelsDependencyAction extends ShowDiagram {
  public DiagramProvider getProvider(AnActionEvent e) {
    return RailsUmlDiagramProvider.getInstance();
  }

  public void update(AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());
    final RailsApp app = RailsApp.fromModule(module);
    // A null app leaves the root null, so the root check below also rejects a module that is not a
    // Rails app.
    final VirtualFile root = app != null ? app.getModelsRoot() : null;
    final boolean isEnabled = module != null
                    && RailsFacetUtil.hasRailsSupport(module)
                    && InflectorService.getInstance(module).isInflectorAvailable()
                    && root != null;
    e.getPresentation().setEnabled(isEnabled);
    RailsActionsUtil.setRailsActionVisibility(e.getDataContext(), e.getPresentation());
  }
}
