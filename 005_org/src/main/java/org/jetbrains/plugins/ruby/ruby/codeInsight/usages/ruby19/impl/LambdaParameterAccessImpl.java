/*
 * Ties a lambda parameter to its argument node and to the lambda that declares it, in the same way
 * MethodParameterAccessImpl does with a method. Both are stored without checks and read back
 * unchanged.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ruby19.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ParameterAccess;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.AccessImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RLambda;

/**
 * A lambda parameter: x in -> (x) { ... }.
 */
public class LambdaParameterAccessImpl extends AccessImpl implements ParameterAccess {
  private final RArgument myArgument;
  private final RLambda myLambda;

  public LambdaParameterAccessImpl(final RPsiElement element, final RArgument argument, final RLambda lambda) {
    super(element);
    myArgument = argument;
    myLambda = lambda;
  }

  public RArgument getArgument() {
    return myArgument;
  }

  public RLambda getLambda() {
    return myLambda;
  }
}
