/*
 * Extends rename for Rails view files so that renaming a view also renames the controller action
 * method, the action's other views and their RSpec view specs. prepareRenaming lets the base
 * processor collect its renames first, then calls addElementsToRenameByView, which adds entries to
 * the shared map. A file rename is added only when its target name is still free in its directory.
 */
package org.jetbrains.plugins.ruby.rails.refactoring.rename;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecViewTest;
import org.jetbrains.plugins.ruby.ruby.lang.rename.RenameProcessor;

public class RenameByRailsViewFileProcessor extends RenameProcessor {
  @Override
  public boolean canProcessElement(PsiElement element) {
    return element instanceof PsiFile && RailsView.fromFile((PsiFile) element) != null;
  }

  @Override
  public void prepareRenaming(PsiElement element, String newName, Map<PsiElement, String> allRenames) {
    // Base renames go into the map first, and the view-specific ones are added on top of them.
    super.prepareRenaming(element, newName, allRenames);
    //noinspection ConstantConditions
    final RailsView view = RailsView.fromFile((PsiFile) element);
    // The cast and the assertion rely on canProcessElement having accepted this element.
    assert view != null;//checked in canProcessElement() method
    addElementsToRenameByView(view, newName, allRenames);
  }

  public static void addElementsToRenameByView(@NotNull final RailsView view, @NotNull final String newName, @NotNull final Map<PsiElement, String> allRenames) {
    final PsiFile viewFile = view.getPsiFile();
    if (!view.isPartial() && ViewsConventions.isPartialViewName(newName)) {
      return;//a non-partial view is not renamed to a partial view name
    }
    RailsAction action = view.getAction();
    if (action != null) {
      // The extension is stripped from the new file name and the rest is turned into an action or
      // layout name; an empty result means the action method is not renamed.
      final String viewOrLayoutName = ViewsConventions.getViewOrLayoutNameByFileName(FileUtil.getNameWithoutExtension(newName));//new action or layout name
      // The method is renamed only when the controller class has no method with that name yet,
      // which avoids a clash with an existing action.
      if (!StringUtil.isEmpty(viewOrLayoutName)
              && action.getController().getRClass().findMethodByName(viewOrLayoutName) == null) {
        allRenames.put(action.getMethod(), viewOrLayoutName);
      }
      for (RailsView actionRelatedView : action.getViews()) {
        final PsiFile vf = actionRelatedView.getPsiFile();
        if (vf != null) {
          final VirtualFile parentDir = actionRelatedView.getFile().getParent();
          // Computed by RenameByRailsActionProcessor from the new and old action names and this
          // view file.
          final String renamedActionName = RenameByRailsActionProcessor.getNewViewNameBy(viewOrLayoutName, action.getName(), vf);
          // The file the user is renaming is skipped, because the rename itself already handles
          // it.
          if (!vf.equals(viewFile)) {
            putIfFileNameFree(parentDir, renamedActionName, vf, allRenames);
          }

          //spec support
          final RailsRSpecViewTest spec = actionRelatedView.getSpecTest();
          if (spec != null) {
            final VirtualFile specsRootDir = action.getApp().getSpecTestsViewsRoot();
            // The spec of the renamed view follows newName, while the specs of the sibling views
            // follow their derived names.
            final String renameViewSpecName = RailsRSpecViewTest.getFileNameBy(vf.equals(viewFile) ? newName : renamedActionName);
            putIfFileNameFree(specsRootDir, renameViewSpecName, spec.getPsiFile(), allRenames);
          }
        }
      }
    }
  }

  /**
   * If dir already has a child with the new name, nothing is added and that file keeps its name.
   */
  private static void putIfFileNameFree(final VirtualFile dir, final String newName, final PsiFile psiFile, final Map<PsiElement, String> allRenames) {
    if (dir.findChild(newName) == null) {
      allRenames.put(psiFile, newName);
    }
  }
}
