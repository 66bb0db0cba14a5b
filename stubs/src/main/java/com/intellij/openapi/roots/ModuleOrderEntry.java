package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

/** Stand-in for the host's module dependency entry of a module's order entries. */
public class ModuleOrderEntry extends OrderEntry {
  private final Module myModule;

  public ModuleOrderEntry(Module module) {
    myModule = module;
  }

  public Module getModule() { return myModule; }
}
