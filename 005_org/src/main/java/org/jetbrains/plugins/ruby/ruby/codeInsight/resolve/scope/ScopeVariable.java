/*
 * Describes one variable found in a Scope, with what declares it and which element's scope it
 * belongs to.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import java.util.Collection;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * A local variable (or parameter) of a scope: its name and the places that declare it.
 */
public interface ScopeVariable {
  String getName();

  /**
   * Every place that declares the variable.
   */
  Collection<RPsiElement> getDeclarations();

  /** LOCAL_VARIABLE, METHOD_PARAMETER, INSTANCE_FIELD or CLASS_FIELD. */
  Type getType();

  /** The element whose scope the variable belongs to. */
  RPsiElement getScope();
}
