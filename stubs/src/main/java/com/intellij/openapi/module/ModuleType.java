package com.intellij.openapi.module;

/** Stand-in for com.intellij.openapi.module.ModuleType: the kind of a module; the stand-in's modules have no type of their own. */
public class ModuleType {
  public static ModuleType get(Module module) { return null; }
  public javax.swing.Icon getIcon() { return null; }
}
