package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.ModuleRootModificationUtil: only what this project calls, see stubs/README.md. */
public class ModuleRootModificationUtil {
  /** The stand-in's modules take the project's SDK (see ModuleRootManager.getSdk), so the SDK is set for the project. */
  public static void setModuleSdk(com.intellij.openapi.module.Module module, com.intellij.openapi.projectRoots.Sdk sdk) {
    // The module is ignored, so every module's SDK changes; IntelliJ changes only the given
    // module's SDK.
    ProjectRootManager.setSdk(sdk);
  }
}
