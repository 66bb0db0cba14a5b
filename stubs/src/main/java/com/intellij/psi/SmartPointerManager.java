package com.intellij.psi;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.SmartPointerManager: makes pointers to PSI elements. */
public class SmartPointerManager {
  private static final SmartPointerManager INSTANCE = new SmartPointerManager();

  /**
   * The project is ignored: one manager for all projects.
   */
  public static SmartPointerManager getInstance(Project project) { return INSTANCE; }

  public <E extends PsiElement> SmartPsiElementPointer<E> createLazyPointer(E element) { return new SmartPsiElementPointer<E>(element); }

  public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(E element) { return new SmartPsiElementPointer<E>(element); }
}
