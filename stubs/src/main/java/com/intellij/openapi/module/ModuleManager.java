package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.module.ModuleManager: only what this project calls, see stubs/README.md. */
public class ModuleManager {
  private final Project myProject;

  private ModuleManager(Project project) {
    myProject = project;
  }

  /**
   * A new manager on each call, where the IDE keeps one per project; the module behind it is still
   * shared.
   */
  public static ModuleManager getInstance(Project p0) { return new ModuleManager(p0); }
  /** The project's modules: the stand-in gives each project one module. */
  public Module[] getModules() { return new Module[]{ModuleUtilCore.projectModule(myProject)}; }
  public ModifiableModuleModel getModifiableModel() { return new ModifiableModuleModel(); }
  /** The module of that name, or null. */
  public Module findModuleByName(String name) {
    for (Module module : getModules()) {
      if (module != null && name.equals(module.getName())) return module;
    }
    return null;
  }
  /** The modules and their dependencies: the stand-in's modules depend on none. */
  public com.intellij.util.graph.Graph<Module> moduleGraph(boolean includeTests) {
    final java.util.List<Module> modules = java.util.Arrays.asList(getModules());
    return new com.intellij.util.graph.Graph<Module>() {
      public java.util.Collection<Module> getNodes() { return modules; }
      public java.util.Iterator<Module> getIn(Module n) { return java.util.Collections.<Module>emptyList().iterator(); }
      public java.util.Iterator<Module> getOut(Module n) { return java.util.Collections.<Module>emptyList().iterator(); }
    };
  }
}
