package com.intellij.openapi.module;

/**
 * Stand-in for com.intellij.openapi.module.ModuleType: the kind of a module. The stand-in's one module (the opened
 * folder's) is of the module type the plug-ins register (`moduleType`), as the host gives a folder it opens the IDE's
 * module type; none when nothing registers one.
 */
public class ModuleType {
  public static ModuleType get(Module module) {
    for (com.intellij.openapi.extensions.Extensions.Entry entry : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.moduleType")) {
      if (entry.instance instanceof ModuleType) return (ModuleType)entry.instance;
    }
    return null;
  }
  /**
   * No icon here; the IDE's module types give one.
   */
  public javax.swing.Icon getIcon() { return null; }
}
