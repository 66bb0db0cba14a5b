/*
 * Supplies the names and elements shown in the Capistrano task popup. The constructor reads the
 * module's cached actions once. It keys each action by its command string and builds two name
 * arrays: every command, and only those whose task provides a description. The popup's check box
 * picks which array is listed, and getElementsByName maps a picked name back to its action.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.actions;

import com.intellij.ide.util.gotoByName.SimpleChooseByNameModel;
import com.intellij.openapi.module.Module;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.tasks.capistrano.CapistranoCellRenderer;
import org.jetbrains.plugins.ruby.tasks.capistrano.CapistranoTaskModuleCache;

public class CapistranoTaskPopupModel extends SimpleChooseByNameModel {
  /**
   * Keyed by command; if two actions share a command, the map keeps the last one, while that name
   * appears twice in the arrays.
   */
  Map <String, CapistranoAction> myActions = new HashMap<String, CapistranoAction>();
  private ListCellRenderer cellRenderer = new CapistranoCellRenderer();
  private String[] describedNames;
  private String[] allNames;

  protected CapistranoTaskPopupModel(@NotNull final Module module) {
    super(module.getProject(), RBundle.message("capistrano.popup.promt.text"), null);
    Collection<CapistranoAction> actions = CapistranoTaskModuleCache.getInstance(module).getActions();
    // separate cap tasks with description from all tasks
    List<String> namesWithDescription = new ArrayList<String>();
    List<String> allNamesList = new ArrayList<String>();
    for (CapistranoAction action : actions) {
      String key = action.getCommand();
      myActions.put(key, action);
      allNamesList.add(key);
      if (action.getTask().isDescriptionProvided()){
        namesWithDescription.add(key);
      }
    }
    describedNames = ArrayUtil.toStringArray(namesWithDescription);
    allNames = ArrayUtil.toStringArray(allNamesList);
  }

  @Override
  public String getCheckBoxName() {
    return RBundle.message("capistrano.popup.checkbox.name");
  }

  @Override
  @NotNull
  public String[] getNames(boolean checkboxState) {
    // Unchecked shows only described tasks; checked shows all of them.
    String[] names = !checkboxState ? describedNames : allNames;
    return names;
  }

  @Override
  public String[] getNames() {
    // The no-argument form matches the unchecked state.
    return describedNames;
  }

  @Override
  protected Object[] getElementsByName(String name, String pattern) {
    // Looks up the map only; pattern is ignored, and an unknown name yields a one-element array
    // holding null.
    return new Object[]{myActions.get(name)};
  }

  @Override
  public ListCellRenderer getListCellRenderer() {
    return cellRenderer;
  }

  @Override
  public String getElementName(final Object element) {
    // Elements that are not a CapistranoAction have no name and return null.
    if (element instanceof CapistranoAction){
      return ((CapistranoAction)element).getCommand();
    }
    return null;
  }
}
