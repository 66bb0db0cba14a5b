// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.JavaDirectoryService: only what this project calls, see stubs/README.md. */
public class JavaDirectoryService {
  public static JavaDirectoryService getInstance() { return null; }
  public <R> R getPackage(PsiDirectory p0) { return null; }
}
