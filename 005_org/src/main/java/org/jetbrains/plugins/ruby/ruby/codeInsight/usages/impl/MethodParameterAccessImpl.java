/*
 * Ties a method parameter's element to its argument node and to the method that declares it, and
 * reports the use as a ParameterAccess rather than a plain read.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ParameterAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/**
 * A method parameter: x in def foo(x).
 */
public class MethodParameterAccessImpl extends AccessImpl implements ParameterAccess {
  private final RArgument myArgument;
  private final RMethod myMethod;

  /**
   * Argument and method are stored as given; nothing checks that the argument belongs to this
   * method.
   */
  public MethodParameterAccessImpl(final RPsiElement element, final RArgument argument, final RMethod method) {
    super(element);
    myArgument = argument;
    myMethod = method;
  }

  public RArgument getArgument() {
    return myArgument;
  }

  public RMethod getMethod() {
    return myMethod;
  }
}
