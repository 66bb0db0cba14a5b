/*
 * Supplies the names and elements for a search popup that lists project modules and project-level
 * libraries together. The constructor copies both into maps keyed by name, so the model keeps the
 * modules and libraries that existed when it was built. getNames merges the two key sets,
 * getElementsByName looks a chosen name up in both maps, and getElementName turns an element back
 * into its name.
 */
package com.intellij.uml.project.actions;

import com.intellij.ide.util.gotoByName.SimpleChooseByNameModel;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.libraries.ProjectLibraryTable;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.uml.project.ui.ModulesListCellRenderer;
import com.intellij.util.ArrayUtil;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListCellRenderer;

import org.jetbrains.annotations.NotNull;

class ModulesChooseByNameModel extends SimpleChooseByNameModel {
  /**
   * Keyed by name; when two libraries share a name, only the one put last is kept.
   */
  private final Map<String, Module> modules = new HashMap<String, Module>();
  private final Map<String, Library> libraries = new HashMap<String, Library>();

  ModulesChooseByNameModel(@NotNull final Project project) {
    super(project, "Enter module name", null);

    ModuleManager manager = ModuleManager.getInstance(project);
    Module[] modules = manager.getModules();
    for (Module module : modules) {
      this.modules.put(module.getName(), module);
    }

    ProjectLibraryTable table = ProjectLibraryTable.getInstance(project);
    Library[] libraries = table.getLibraries();
    for (Library library : libraries) {
      this.libraries.put(library.getName(), library);
    }
  }

  @Override
  public String[] getNames() {
    // A name used by both a module and a library appears twice in the returned array.
    return ArrayUtil.mergeArrays(ArrayUtil.toStringArray(modules.keySet()), ArrayUtil.toStringArray(libraries.keySet()));
  }

  @Override
  protected Object[] getElementsByName(final String s, final String pattern) {
    Module module = modules.get(s);
    Library library = libraries.get(s);

    // Exact lookup in both maps: an unknown name gives an empty array, and a name held by both a
    // module and a library returns both, module first.
    if (module == null && library == null) return AnAction.EMPTY_ARRAY;
    if (module != null && library == null) return new Object[]{module};
    if (module == null && library != null) return new Object[]{library};
    return new Object[]{module, library};
  }

  @Override
  public ListCellRenderer getListCellRenderer() {
    return new ModulesListCellRenderer();
  }

  @Override
  public String getElementName(final Object element) {
    if (element instanceof Module) return ((Module) element).getName();
    if (element instanceof Library) return ((Library) element).getName();
    // Any object that is neither a Module nor a Library gets an empty name.
    return "";
  }
}
