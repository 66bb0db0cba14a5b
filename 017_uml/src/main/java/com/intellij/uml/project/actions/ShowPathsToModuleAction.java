/*
 * Asks the user for a target module, then shows up to five shortest dependency paths from the
 * selected module to it. perform fills a filterable list popup with every other project module and
 * opens it beneath the node. Choosing an item starts a cancellable background task that reads the
 * selection and searches the graph from buildModulesGraph. It drops paths that contain cycles,
 * then either redraws the diagram through showPaths or posts a notification. The list, node and
 * builder reach the task as final locals captured by the callback.
 */
package com.intellij.uml.project.actions;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.Utils;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.ui.components.JBList;
import com.intellij.uml.project.ModuleItem;
import com.intellij.uml.project.ModulesUmlNode;
import com.intellij.uml.project.ui.ModulesListCellRenderer;
import com.intellij.util.Function;
import com.intellij.util.graph.Graph;
import com.intellij.util.graph.GraphAlgorithms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShowPathsToModuleAction extends ModuleNodeIntentionActionBase {
  public ShowPathsToModuleAction() {
    super("Show paths to a module", null, null);
  }

  @Override
  public void perform(final DiagramNode<ModuleItem> n, final DiagramBuilder builder) {
    final ModulesUmlNode node = (ModulesUmlNode)n;
    final Project project = builder.getProject();
    final Module module = n.getIdentifyingElement().getModule();
    // Copies the module array into a mutable list so the selected module can be removed; a module
    // is never offered as its own target.
    final ArrayList<Module> modules = new ArrayList<Module>(Arrays.asList(ModuleManager.getInstance(project).getModules()));
    modules.remove(module);
    final JBList list = new JBList(modules);
    list.setCellRenderer(new ModulesListCellRenderer());

    Runnable callback = new Runnable() {
      @Override
      public void run() {
        Task.Backgroundable task = new Task.Backgroundable(builder.getProject(), "Calculating paths between modules", true) {
          // Holds the indicator of the current run, so showPathFor can pass it to the search and
          // check it for cancellation afterwards.
          private ProgressIndicator myIndicator;

          @Override
          public void run(@NotNull final ProgressIndicator indicator) {
            myIndicator = indicator;
            // The selection is read when the task runs; with nothing selected, the task ends
            // without showing anything.
            final Module m = (Module)list.getSelectedValue();
            if (m != null) {
              showPathFor(node, new ModuleItem(m), builder);
            }
          }

          private void showPathFor(final ModulesUmlNode node, final ModuleItem item, final DiagramBuilder builder) {
            // Only module items reach the path search; a library item returns at once.
            if (!item.isModule()) return;
            final Module moduleFrom = node.getIdentifyingElement().getModule();
            final Module moduleTo = item.getModule();
            final Graph<Module> moduleGraph = buildModulesGraph(builder, project);
            final GraphAlgorithms graphAlgorithms = GraphAlgorithms.getInstance();
            // Asks for at most five shortest paths and passes the indicator into the search.
            final List<List<Module>> shortestPaths = graphAlgorithms.findKShortestPaths(moduleGraph, moduleFrom, moduleTo, 5, myIndicator);
            // Paths that revisit a module are removed, so fewer than five paths may remain, or
            // none.
            final List<List<Module>> paths = graphAlgorithms.removePathsWithCycles(shortestPaths);

            // After a cancel nothing is shown, not even the empty-result notification.
            if (myIndicator.isCanceled()) {
              return;
            }

            if (paths.isEmpty()) {
              // Queued with invokeLater because this code runs on the background task's thread.
              ApplicationManager.getApplication().invokeLater(new Runnable() {
                @Override
                public void run() {
                  DiagramAction.showNotification("No paths to module " + moduleTo.getName() + " have been found", node, builder);
                }
              });
            }
            else {
              showPaths(builder, paths);
            }
          }
        };

        ProgressManager.getInstance().run(task);
      }
    };

    JBPopup popup = JBPopupFactory.getInstance().createListPopupBuilder(list)
      .setTitle("Select Target Module                         ")
      .setFilteringEnabled(new Function<Object, String>() {
        @Override
        public String fun(Object o) {
          return ((Module)o).getName();
        }
      }).setAutoselectOnMouseMove(true).setItemChoosenCallback(callback).createPopup();

    // Opens the popup directly below the diagram view of the selected node.
    Utils.showPopupBeneathNode(popup, builder.getNode(node), builder.getView());
  }
}
