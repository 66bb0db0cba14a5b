package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.roots.libraries.LibraryTablesRegistrar;

/** Stand-in for com.intellij.openapi.roots.ModifiableModelsProvider: hands out the models of modules and of the application's libraries. */
public class ModifiableModelsProvider {
  private static final ModifiableModelsProvider ourInstance = new ModifiableModelsProvider();

  public static class SERVICE {
    public static ModifiableModelsProvider getInstance() { return ourInstance; }
  }

  public ModifiableRootModel getModuleModifiableModel(Module module) {
    return ModuleRootManager.getInstance(module).getModifiableModel();
  }

  /**
   * Commits without any write-action check; IntelliJ requires a module model's commit to run
   * inside a write action.
   */
  public void commitModuleModifiableModel(ModifiableRootModel model) { model.commit(); }

  public void disposeModuleModifiableModel(ModifiableRootModel model) { model.dispose(); }

  /** A model of the application's library table. */
  public LibraryTable.ModifiableModel getLibraryTableModifiableModel() {
    return LibraryTablesRegistrar.getInstance().getLibraryTable().getModifiableModel();
  }
}
