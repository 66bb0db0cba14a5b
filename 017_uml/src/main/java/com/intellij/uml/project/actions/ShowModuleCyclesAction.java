/*
 * Finds dependency cycles that pass through the selected module and redraws the diagram to show
 * them. The search runs as a cancellable background task on the graph from buildModulesGraph. When
 * it finds no cycles, it queues a notification on the UI thread and leaves the diagram untouched.
 */
package com.intellij.uml.project.actions;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.uml.project.ModuleItem;
import com.intellij.util.graph.Graph;
import com.intellij.util.graph.GraphAlgorithms;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ShowModuleCyclesAction extends ModuleNodeIntentionActionBase {
  public ShowModuleCyclesAction() {
    super("Show module cyclic dependencies", null, null);
  }

  @Override
  public void perform(final DiagramNode<ModuleItem> node, final DiagramBuilder builder) {
    final Project project = builder.getProject();
    final Module module = node.getIdentifyingElement().getModule();
    ProgressManager.getInstance().run(new Task.Backgroundable(project, "Calculating module cyclic dependencies", true) {
      public void run(@NotNull final ProgressIndicator indicator) {
        final Graph<Module> graph = buildModulesGraph(builder, project);
        // Each set entry is one cycle, given as an ordered list of modules, and is handed to
        // showPaths as a path.
        final Set<List<Module>> paths = GraphAlgorithms.getInstance().findCycles(graph, module);

        if (paths.isEmpty()) {
          // The notification is queued with invokeLater because this task body runs off the event
          // dispatch thread.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              DiagramAction.showNotification("No cyclic dependencies for module " + module.getName() + " have been found", node, builder);
            }
          });
        }
        else {
          showPaths(builder, paths);
        }
      }
    });
  }
}
