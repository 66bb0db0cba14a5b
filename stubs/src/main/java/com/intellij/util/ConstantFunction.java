// Stand-in for the host's com.intellij.util.ConstantFunction: a function that gives the same value for every argument.
package com.intellij.util;

public class ConstantFunction<Param, Result> implements Function<Param, Result> {
  private final Result myValue;

  public ConstantFunction(Result value) {
    myValue = value;
  }

  public Result fun(Param param) {
    return myValue;
  }
}
