/*
 * Base of actions that open a diagram. The subclass supplies the provider, the provider's element
 * manager picks the element from the event's data context, and then a builder is created, its data
 * model refreshed and its graph updated. The enablement check in update runs the same lookup, so
 * the action is enabled exactly when a project, a provider and an element are all found.
 */
package com.intellij.uml.core.actions;

import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.uml.UmlGraphBuilder;
import com.intellij.uml.UmlGraphBuilderFactory;

/**
 * Opens the diagram of the provider that {@link #getProvider} names, for the element its element
 * manager finds in the event's context.
 */
public abstract class ShowDiagram extends AnAction {
  public abstract DiagramProvider getProvider(AnActionEvent e);

  public void actionPerformed(AnActionEvent e) {
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    final DiagramProvider provider = getProvider(e);
    // Any missing piece ends the action silently, with nothing built.
    if (project == null || provider == null) return;
    final Object element = provider.getElementManager().findInDataContext(e.getDataContext());
    if (element == null) return;
    createBuilder(project, provider, element);
  }

  /** Builds the diagram of the element: its data model and graph, laid out. */
  protected UmlGraphBuilder createBuilder(Project project, DiagramProvider provider, Object element) {
    final UmlGraphBuilder builder = UmlGraphBuilderFactory.create(project, provider, element, null);
    // The refresh comes first so that the graph update works from a filled model.
    builder.getDataModel().refreshDataModel();
    builder.update(true, true);
    return builder;
  }

  public void update(AnActionEvent e) {
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    // getProvider is not asked when there is no project, so the action is then disabled.
    final DiagramProvider provider = project == null ? null : getProvider(e);
    e.getPresentation().setEnabled(provider != null && provider.getElementManager().findInDataContext(e.getDataContext()) != null);
  }
}
