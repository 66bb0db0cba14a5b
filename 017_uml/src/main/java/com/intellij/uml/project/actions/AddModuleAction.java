/*
 * Adds a project module or library to the open diagram by letting the user pick it from a
 * name-search popup. gotoActionPerformed fills a ModulesChooseByNameModel and shows the popup.
 * When a name is chosen, it wraps the picked Module or Library in a ModuleItem and asks the
 * provider's element manager whether it may become a node. If so, it adds the item to the data
 * model and places the new node, all inside a PopupCallback labelled by getText() and run through
 * DiagramAction.createCallback. onClose clears the shared myInAction marker, but only when that
 * marker points at this action class.
 */
package com.intellij.uml.project.actions;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.actions.PopupCallback;
import com.intellij.diagram.util.DiagramUtils;
import com.intellij.ide.util.gotoByName.ChooseByNameModel;
import com.intellij.ide.util.gotoByName.ChooseByNamePopup;
import com.intellij.ide.util.gotoByName.ChooseByNamePopupComponent;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.uml.project.ModuleItem;
import com.intellij.uml.utils.UmlBundle;

import java.awt.Point;

public class AddModuleAction extends DiagramAddElementAction {
  @Override
  public void gotoActionPerformed(final AnActionEvent e) {
    // The action needs both a project and a diagram builder; without either it does nothing.
    final Project project = e.getData(PlatformDataKeys.PROJECT);
    final DiagramBuilder builder = DiagramAction.getBuilder(e);
    if (project == null || builder == null) return;

    // Commits pending document edits so PSI matches the editors before the popup searches the
    // project.
    PsiDocumentManager.getInstance(project).commitAllDocuments();
    ChooseByNameModel model = new ModulesChooseByNameModel(project);
    ChooseByNamePopup popup = ChooseByNamePopup.createPopup(project, model, getPsiContext(e));
    // Lets the typed text match anywhere in a name, not only at its start.
    popup.setSearchInAnyPlace(true);
    popup.invoke(new ChooseByNamePopupComponent.Callback() {
      @Override
      public void onClose() {
        // myInAction is inherited state; it is reset only when this class set it, so another
        // action's marker is left alone.
        if (AddModuleAction.class.equals(myInAction)) {
          myInAction = null;
        }
      }

      @Override
      public void elementChosen(final Object element) {
        PopupCallback popupCallback = new PopupCallback.Adapter(new Runnable() {
          @Override
          public void run() {
            final DiagramDataModel dataModel = builder.getDataModel();
            // Anything that is not a Module is cast to Library, matching the two kinds of element
            // the popup model returns.
            final ModuleItem moduleItem =
              element instanceof Module ? new ModuleItem((Module)element) : new ModuleItem((Library)element, project);
            if (builder.getProvider().getElementManager().isAcceptableAsNode(moduleItem)) {
              final DiagramNode node = dataModel.addElement(moduleItem);
              // When addElement returns null, no node is placed and the graph is not updated, yet
              // focus still goes back to the builder below.
              if (node != null) {
                final Point point = DiagramUtils.getBestPositionForNode(builder);
                builder.createDraggedNode(node, node.getName(), point);
                builder.updateGraph();
              }
            }
            builder.requestFocus();
          }
        }, getText());
        final Runnable callback = DiagramAction.createCallback(builder, popupCallback);
        callback.run();
      }
    }, ModalityState.current(), true);

  }

  @Override
  public String getText() {
    return UmlBundle.message("add.modules.libraries");
  }
}
