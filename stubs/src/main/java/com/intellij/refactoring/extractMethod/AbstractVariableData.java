package com.intellij.refactoring.extractMethod;

/** Stand-in for com.intellij.refactoring.extractMethod.AbstractVariableData: only what this project calls, see stubs/README.md. */
public class AbstractVariableData {
  public String name;
  public String originalName;
  public boolean passAsParameter;

  public String getName() { return name; }
  public String getOriginalName() { return originalName; }
  public boolean isPassAsParameter() { return passAsParameter; }
}
