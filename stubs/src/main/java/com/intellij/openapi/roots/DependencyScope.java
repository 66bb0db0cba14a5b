package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.DependencyScope: only what this project calls, see stubs/README.md. */
public enum DependencyScope {
  COMPILE, TEST, RUNTIME, PROVIDED
}
