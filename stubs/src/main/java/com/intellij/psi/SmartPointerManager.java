// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.SmartPointerManager: only what this project calls, see stubs/README.md. */
public class SmartPointerManager {
  public static SmartPointerManager getInstance(Project p0) { return null; }
  public <R> R createLazyPointer(PsiElement p0) { return null; }
}
