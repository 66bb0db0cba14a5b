/*
 * Handles renaming of controller action methods. It accepts a Ruby method that RailsAction
 * recognises as an action, and adds each of that action's view files not yet in the map, with the
 * old action name swapped for the new one. The first such view is then passed with its new file
 * name to RenameByRailsViewFileProcessor.addElementsToRenameByView, which adds the elements tied
 * to that view.
 */
package org.jetbrains.plugins.ruby.rails.refactoring.rename;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;
import java.util.Map;

import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.rename.RenameProcessor;

public class RenameByRailsActionProcessor extends RenameProcessor {
  @Override
  public boolean canProcessElement(final PsiElement element) {
    return element instanceof RMethod && RailsAction.fromMethod((RMethod)element) != null;
  }

  @Override
  public void prepareRenaming(final PsiElement element, final String newActionName, final Map<PsiElement,String> elements) {
    RailsAction action = RailsAction.fromMethod((RMethod)element);
    assert action != null;

    // -- Views --
    final String oldActionName = action.getName();
    final List views = action.getViews();

    String viewFileNewName = null; 
    RailsView viewForRenameElements = null;
    for (RailsView view : (List<RailsView>) views) {
      final PsiFile viewFile = view.getPsiFile();
      assert viewFile != null;
      if (elements.containsKey(viewFile)) {
        continue;
      }
      // rename view files
      final String newViewName = ViewsConventions.getViewOrLayoutNameByFileName(FileUtil.getNameWithoutExtension(newActionName));
      final String newFileName = getNewViewNameBy(newViewName, oldActionName, viewFile);
      // Only the first view not already in the map sets the name and view used in the final call.
      // Later views are still added but do not feed that call.
      if (viewFileNewName == null && viewForRenameElements == null) {
        viewFileNewName = newFileName; // use name from first view
        viewForRenameElements = view; // use view for rename elements
      }

      final VirtualFile virtualFile = viewFile.getVirtualFile();
      final VirtualFile parent = virtualFile.getParent();
      final VirtualFile vancedFile = parent.findChild(newActionName);

      // A view file is added only when its folder has no child named exactly the new action name.
      if (vancedFile == null) {
        elements.put(viewFile, newFileName);
      }
    }
    if (viewFileNewName != null && viewForRenameElements != null) {
      RenameByRailsViewFileProcessor.addElementsToRenameByView(viewForRenameElements, viewFileNewName, elements);
    }
  }

  /**
   * Replaces every occurrence of the old action name in the view file name: 'index.html.erb' with
   * old 'index' and new 'list' gives 'list.html.erb'.
   */
  public static String getNewViewNameBy(final String newActionName, final String oldActionName, final PsiFile viewFile) {
    return viewFile.getName().replace(oldActionName, newActionName);
  }

}
