/*
 * Describes a single variable in a scope: its name, the scope element it belongs to, its declaring
 * elements, and a kind worked out from the name and the parameter flag. Equality and the hash code
 * use the same four fields.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public class ScopeVariableImpl implements ScopeVariable {

  private final String name;
  private final RPsiElement scope;
  private final Collection<RPsiElement> declarations;
  private Type type;

  public ScopeVariableImpl(@NotNull final String name,
                           boolean isParameter,
                           RPsiElement scope,
                           Collection<RPsiElement> declarations) {
    this.name = name;
    boolean instanceField = this.name.startsWith("@");
    if (isParameter) {
      type = Type.METHOD_PARAMETER;
    } else {
      type = instanceField ?
             (this.name.startsWith("@@") ? Type.CLASS_FIELD : Type.INSTANCE_FIELD) :
             Type.LOCAL_VARIABLE;
    }

    this.scope = scope;
    // The collection is stored as given, not copied.
    this.declarations = declarations;
  }
  /**
   * Wraps the single declaration in a singleton collection, which cannot be modified.
   */
  public ScopeVariableImpl(@NotNull final String name,
                           boolean isParameter,
                           RPsiElement scope,
                           RPsiElement declaration) {
    this (name, isParameter, scope, Collections.singleton(declaration));
  }

  @Override
  @NotNull
  public String getName() {
    return name;
  }

  @Override
  @NotNull
  public Collection<RPsiElement> getDeclarations() {
    return declarations;
  }

  @Override
  public Type getType() {
    return type;
  }

  @Override
  public RPsiElement getScope() {
    return scope;
  }

  /**
   * Two variables are equal only when name, scope, kind and declaration collections all match, so
   * the same name in different scopes gives different variables.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ScopeVariableImpl)) return false;

    ScopeVariableImpl variable = (ScopeVariableImpl)o;

    if (name != null ? !name.equals(variable.name) : variable.name != null) {
      return false;
    }
    if (scope != null ? !scope.equals(variable.scope) : variable.scope != null) {
      return false;
    }
    if (type != null ? !type.equals(variable.type) : variable.type != null) {
      return false;
    }
    if (declarations != null ? !declarations.equals(variable.declarations) : variable.declarations != null) {
      return false;
    }

    return true;
  }

  /**
   * Combines the same four fields that equals compares, which keeps hashing consistent with
   * equality.
   */
  @Override
  public int hashCode() {
    int result = (name != null ? name.hashCode() : 0);
    result = 31 * result + (scope != null ? scope.hashCode() : 0);
    result = 31 * result + (declarations != null ? declarations.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Scope Variable: " + name;
  }

}
