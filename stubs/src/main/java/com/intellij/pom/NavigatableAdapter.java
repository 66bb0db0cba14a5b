package com.intellij.pom;

/** Stand-in for com.intellij.pom.NavigatableAdapter: a navigatable that can always navigate; subclasses say how. */
public abstract class NavigatableAdapter implements Navigatable {
  public boolean canNavigate() { return true; }
  public boolean canNavigateToSource() { return true; }
}
