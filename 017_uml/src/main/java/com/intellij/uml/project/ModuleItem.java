/*
 * Wraps either a module or a library so both can be nodes of one diagram. Exactly one of the two
 * fields is set, by whichever constructor ran. The project is taken from the module, or passed in
 * for a library. Equality and hash follow the wrapped object, so a fresh item made for the same
 * module finds the node already stored for it in a map.
 */
package com.intellij.uml.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;

/** An element of the module diagram: a module or a library (with the project it belongs to). */
public class ModuleItem {
  private final Module myModule;
  private final Library myLibrary;
  private final Project myProject;

  public ModuleItem(Module module) {
    myModule = module;
    myLibrary = null;
    myProject = module.getProject();
  }

  public ModuleItem(Library library, Project project) {
    myModule = null;
    myLibrary = library;
    myProject = project;
  }

  public boolean isModule() {
    return myModule != null;
  }

  public boolean isLibrary() {
    return myLibrary != null;
  }

  public Module getModule() {
    return myModule;
  }

  public Library getLibrary() {
    return myLibrary;
  }

  public Project getProject() {
    return myProject;
  }

  public String getName() {
    String name = myModule != null ? myModule.<String>getName() : myLibrary.getName();
    // A null name becomes the empty string, so labels and sorting never see null.
    return name == null ? "" : name;
  }

  /** Items are equal when they stand for the same module or the same library. */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ModuleItem)) return false;
    ModuleItem item = (ModuleItem)o;
    return myModule != null ? myModule.equals(item.myModule) : myLibrary.equals(item.myLibrary);
  }

  public int hashCode() {
    return myModule != null ? myModule.hashCode() : myLibrary.hashCode();
  }

  public String toString() {
    return getName();
  }
}
