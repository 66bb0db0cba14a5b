package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

/** Stand-in for com.intellij.execution.filters.ConsoleFilterProvider: only what this project calls, see stubs/README.md. */
public interface ConsoleFilterProvider {
  default Filter[] getDefaultFilters(Project p0) { return null; }
  default Filter createFilter(Project p0, String p1, Sdk p2) { return null; }
}
