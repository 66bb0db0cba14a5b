/*
 * Shared base for diagram intentions that act on one selected module node and redraw the diagram
 * to show lists of module paths. isAvailable and isEnabled limit the action to a single selected
 * node that wraps a module rather than a library. Subclasses call buildModulesGraph to get the
 * project's module dependency graph with its edges inverted and run a graph search on it. They
 * pass the resulting module lists to showPaths, which, inside one diagram command, removes every
 * node from the diagram and adds the modules on those paths instead.
 */
package com.intellij.uml.project.actions;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramNodeIntentionAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.uml.core.actions.DeleteSelectionWrapper;
import com.intellij.uml.project.DependencyPath;
import com.intellij.uml.project.ModuleItem;
import com.intellij.uml.project.ModulesUmlCategoryManager;
import com.intellij.uml.project.ModulesUmlDataModel;
import com.intellij.uml.project.ModulesUmlNode;
import com.intellij.util.graph.Graph;
import com.intellij.util.graph.GraphAlgorithms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public abstract class ModuleNodeIntentionActionBase extends DiagramNodeIntentionAction<ModuleItem> {
  public ModuleNodeIntentionActionBase(final String name, final String description, final Icon icon) {
    super(name, description, icon);
  }

  @Override
  public boolean isAvailable(DiagramNode<ModuleItem> node) {
    ModuleItem item = node.getIdentifyingElement();
    return item.isModule();
  }

  @Override
  public boolean isEnabled(AnActionEvent e, DiagramBuilder b) {
    // Enabled only when exactly one node is selected and it wraps a module; getSelectedModuleNode
    // applies both checks.
    return getSelectedModuleNode(e) != null;
  }

  protected void showPaths(final DiagramBuilder builder, final Collection<List<Module>> paths) {
    final List<DependencyPath> dependencyPaths = new ArrayList<DependencyPath>();
    // Each path becomes a DependencyPath holding its modules in the same order as the list.
    for (List<Module> path : paths) {
      dependencyPaths.add(new DependencyPath(path.toArray(new Module[path.size()])));
    }

    Runnable command = new Runnable() {
      @Override
      public void run() {
        ModulesUmlDataModel model = (ModulesUmlDataModel)builder.getDataModel();

        // Iterates over a copy of the node list, so deleting nodes does not alter the collection
        // being walked.
        List<DiagramNode<ModuleItem>> nodes = new ArrayList<DiagramNode<ModuleItem>>(model.getNodes());
        for (DiagramNode<ModuleItem> moduleNode : nodes) {
          DeleteSelectionWrapper.deleteNode(moduleNode, model);
        }

        // Adds every module of every path; a module that lies on more than one path is offered to
        // addElement once per path.
        for (DependencyPath path : dependencyPaths) {
          for (Module module : path.getPaths()) {
            model.addElement(new ModuleItem(module));
          }
        }

        // Passes the paths themselves to the model, only after all of their modules have been
        // added as elements.
        model.refreshDataModel(dependencyPaths);
      }
    };

    // Runs the clear-and-rebuild as one command named by getActionName(), with no PSI elements
    // attached.
    DiagramAction.performCommand(builder, command, getActionName(), null, new PsiElement[0]);
  }

  @Nullable
  private static ModulesUmlNode getSelectedModuleNode(AnActionEvent e) {
    List<DiagramNode> nodes = getSelectedNodes(e);
    // Zero or several selected nodes give null, and so does a single node that holds a library.
    if (nodes.size() == 1) {
      DiagramNode node = nodes.get(0);
      Object o = node.getIdentifyingElement();
      if (o instanceof ModuleItem) {
        ModuleItem item = (ModuleItem)o;
        if (item.isModule()) {
          return (ModulesUmlNode)node;
        }
      }
    }
    return null;
  }

  protected static Graph<Module> buildModulesGraph(final DiagramBuilder builder, final Project project) {
    // Reads the module structure under a read action; the token is finished in finally, so the
    // read lock is released even when building the graph throws.
    AccessToken token = ReadAction.start();
    try {
      // Test dependencies are part of the graph only while the TEST category is enabled in the
      // diagram presentation.
      boolean includeTests = builder.getPresentation().isCategoryEnabled(ModulesUmlCategoryManager.TEST);
      final Graph<Module> moduleGraph = ModuleManager.getInstance(project).moduleGraph(includeTests);
      // The graph is returned with every edge reversed, so searches follow dependencies in the
      // opposite direction to moduleGraph.
      return GraphAlgorithms.getInstance().invertEdgeDirections(moduleGraph);
    }
    finally {
      token.finish();
    }
  }
}
