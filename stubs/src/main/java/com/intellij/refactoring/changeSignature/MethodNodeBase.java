package com.intellij.refactoring.changeSignature;

import com.intellij.openapi.project.Project;
import java.util.HashSet;
import java.util.Set;
import javax.swing.tree.DefaultMutableTreeNode;

/** Stand-in for com.intellij.refactoring.changeSignature.MethodNodeBase: a node of the callers tree, one method with the methods it was reached from. */
public class MethodNodeBase<M> extends DefaultMutableTreeNode {
  protected final M myMethod;
  protected final Set<M> myCalled;
  protected final Project myProject;
  protected final Runnable myCancelCallback;
  private boolean myEnabled = true;

  public MethodNodeBase(M method, Set<M> called, Project project, Runnable cancelCallback) {
    super(method);
    myMethod = method;
    myCalled = called;
    myProject = project;
    myCancelCallback = cancelCallback;
  }

  /** The node for a caller of this node's method. */
  protected MethodNodeBase<M> createNode(M caller, HashSet<M> called) { return null; }

  public M getMethod() { return myMethod; }

  public boolean isEnabled() { return myEnabled; }

  public void setEnabled(boolean enabled) { myEnabled = enabled; }
}
