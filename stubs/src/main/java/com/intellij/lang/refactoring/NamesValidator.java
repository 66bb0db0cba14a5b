// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.refactoring;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.lang.refactoring.NamesValidator: only what this project calls, see stubs/README.md. */
public interface NamesValidator {
  default <R> R isIdentifier(String p0, Project p1) { return null; }
}
