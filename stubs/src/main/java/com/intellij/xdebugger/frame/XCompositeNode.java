package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XCompositeNode: only what this project calls, see stubs/README.md. */
public interface XCompositeNode {
  int MAX_CHILDREN_TO_SHOW = 100;
  void addChildren(XValueChildrenList children, boolean last);
  void tooManyChildren(int remaining);
  void setAlreadySorted(boolean alreadySorted);
  void setErrorMessage(String errorMessage);
  boolean isObsolete();
}
