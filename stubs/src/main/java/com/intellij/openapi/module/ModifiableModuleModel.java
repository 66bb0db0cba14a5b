package com.intellij.openapi.module;

/** Stand-in for com.intellij.openapi.module.ModifiableModuleModel: only what this project calls, see stubs/README.md. */
public class ModifiableModuleModel {
  /**
   * Empty; the IDE applies changes here.
   */
  public void commit() { }
  /** The stand-in's project has one module, named after the project: it takes no other name. */
  public void renameModule(Module module, String newName) throws ModuleWithNameAlreadyExists { }
}
