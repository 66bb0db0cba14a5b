package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public class JavaDirectoryService {
  private static final JavaDirectoryService ourInstance = new JavaDirectoryService();
  public static JavaDirectoryService getInstance() { return ourInstance; }
  /** The stand-in has no Java packages or templates. */
  public PsiPackage getPackage(PsiDirectory directory) { return null; }
  /**
   * Null here, as for interfaces and enums; the platform makes the class and returns it.
   */
  public PsiClass createClass(PsiDirectory directory, String name) { return null; }
  public PsiClass createInterface(PsiDirectory directory, String name) { return null; }
  public PsiClass createEnum(PsiDirectory directory, String name) { return null; }
}
