package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.ModuleRootAdapter: a listener doing nothing, to override in part. */
public class ModuleRootAdapter implements ModuleRootListener {
  @Override public void beforeRootsChange(ModuleRootEvent event) { }
  @Override public void rootsChanged(ModuleRootEvent event) { }
}
