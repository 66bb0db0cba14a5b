/*
 * Supplies the diagram with the direct neighbours of a module item: its module dependencies, then
 * its libraries, each wrapped as a ModuleItem. The diagram framework uses isEnabledOn to allow
 * expansion only from module items, shows a progress message while getElements runs, and orders
 * the results with COMPARATOR. Enter with no modifiers is the shortcut that triggers this
 * provider.
 */
package com.intellij.uml.project;

import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.uml.utils.UmlBundle;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.KeyStroke;

public class ModuleDependenciesProvider implements DiagramElementsProvider<ModuleItem> {
  /**
   * Modules sort before libraries, and two items of the same kind compare by name, so module
   * "core" precedes library "asm", and module "a" precedes module "b".
   */
  private static final Comparator<ModuleItem> COMPARATOR =   new Comparator<ModuleItem>() {
    public int compare(final ModuleItem o1, final ModuleItem o2) {
      if (o1.isLibrary() && o2.isModule()) return 1;
      if (o1.isModule() && o2.isLibrary()) return -1;
      return o1.getName().compareTo(o2.getName());
    }
  };

  public ModuleItem[] getElements(ModuleItem element, Project project) {
    final Module module = element.getModule();
    ArrayList<ModuleItem> items = new ArrayList<ModuleItem>();
    // Dependencies come from the module's root manager and libraries are appended after them, so
    // the unsorted array already lists modules first.
    for (Module m : ModuleRootManager.getInstance(module).getDependencies()) {
      items.add(new ModuleItem(m));
    }
    for (Library library : UmlModulesUtils.getModuleLibraries(module)) {
      items.add(new ModuleItem(library, project));
    }
    return items.toArray(new ModuleItem[items.size()]);
  }

  public String getName() {
    return UmlBundle.message("show.modules.dependencies");
  }

  public String getHeaderName(final ModuleItem element, Project project) {
    return UmlBundle.message("dependencies.for.module", element.getName());
  }

  public ShortcutSet getShortcutSet() {
    return new CustomShortcutSet(
      KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)
    );
  }

  public Comparator<? super ModuleItem> getComparator() {
    return COMPARATOR;
  }

  public boolean showProgress() {
    return true;
  }

  public String getProgressMessage() {
    return UmlBundle.message("looking.for.dependencies");
  }

  /**
   * Libraries cannot be expanded further because getElements needs a module to query its root
   * manager.
   */
  public boolean isEnabledOn(final ModuleItem element) {
    return element.isModule();
  }
}
