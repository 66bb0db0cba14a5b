package com.intellij.refactoring.changeSignature;

import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.Consumer;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for com.intellij.refactoring.changeSignature.CallerChooserBase: lets the user pick the callers a new parameter is passed through. */
public class CallerChooserBase<M> {
  protected final M myMethod;
  protected final Project myProject;
  private final String myTitle;
  private final Tree myTree;
  private final Consumer<Set<M>> myCallback;

  public CallerChooserBase(M method, Project project, String title, Tree previousTree, Consumer<Set<M>> callback) {
    myMethod = method;
    myProject = project;
    myTitle = title;
    myTree = previousTree;
    myCallback = callback;
  }

  /** The tree node of the method, the root of the callers tree. */
  protected MethodNodeBase<M> createTreeNode(M method, HashSet<M> called, Runnable cancelCallback) { return null; }

  public String getTitle() { return myTitle; }

  /** Hands the chosen callers (none chosen here: the host shows no chooser) to the callback. */
  public void show() { myCallback.consume(new HashSet<M>()); }
}
