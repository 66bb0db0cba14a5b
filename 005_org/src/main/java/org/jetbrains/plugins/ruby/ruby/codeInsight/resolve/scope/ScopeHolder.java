/*
 * Gives an element its own Scope and the ControlFlow behind it, each covering only that element's
 * subtree.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import com.intellij.codeInsight.controlflow.ControlFlow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * An element with its own local variable scope (files, classes, modules, methods): its scope and
 * control flow are built over its own subtree.
 */
public interface ScopeHolder extends RPsiElement {
  @NotNull
  Scope getScope();

  @NotNull
  ControlFlow getControlFlow();
}
