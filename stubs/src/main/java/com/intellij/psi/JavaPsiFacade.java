package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public class JavaPsiFacade {
  private final com.intellij.openapi.project.Project myProject;
  private JavaPsiFacade(com.intellij.openapi.project.Project project) { myProject = project; }
  /**
   * A new facade on every call, unlike the platform, which gives the project's one service.
   */
  public static JavaPsiFacade getInstance(com.intellij.openapi.project.Project project) { return new JavaPsiFacade(project); }
  /** The stand-in has no Java index: no class or package is found. */
  public PsiClass findClass(String qualifiedName, com.intellij.psi.search.GlobalSearchScope scope) { return null; }
  public PsiPackage findPackage(String qualifiedName) { return null; }
  /** The stand-in cannot parse Java: no factory. */
  public PsiElementFactory getElementFactory() { return null; }
}
