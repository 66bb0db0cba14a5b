/*
 * Extension point for pluggable navigation between Ruby code and its tests. Each registered finder
 * first says whether it handles an element, then maps code to tests or tests to code, or tells
 * whether an element is a test.
 */
package org.jetbrains.plugins.ruby.testing.actions;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * A finder of tests for Ruby code and of the code a test is for, registered at the testFinder extension point:
 * {@link RubyTestFinder} asks each one that is applicable to an element before it falls back to file names.
 */
public abstract class AbstractRubyTestFinder {
  /**
   * The id string must match the one that extensions register under; if it changes, no registered
   * finder is found.
   */
  public static final ExtensionPointName<AbstractRubyTestFinder> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.testFinder");

  /** Whether this finder knows about the element (e.g. the file belongs to an application of its kind). */
  public abstract boolean isApplicable(@NotNull PsiElement element);

  @NotNull
  public abstract Collection<PsiElement> findTestsForClass(@NotNull PsiElement element);

  @NotNull
  public abstract Collection<PsiElement> findClassesForTest(@NotNull PsiElement element);

  public abstract boolean isTest(@NotNull PsiElement element);
}
