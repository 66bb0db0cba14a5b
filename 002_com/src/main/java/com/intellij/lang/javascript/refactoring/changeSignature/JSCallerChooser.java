/*
 * Adapts the platform's caller chooser to JavaScript functions. The base class builds the tree of
 * callers and reports the chosen set to the callback, and this class supplies the tree's nodes.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.openapi.project.Project;
import com.intellij.refactoring.changeSignature.CallerChooserBase;
import com.intellij.refactoring.changeSignature.MethodNodeBase;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.Consumer;

import java.util.HashSet;
import java.util.Set;

/** Chooses the JavaScript functions calling the changed one that get the new parameters too. */
public class JSCallerChooser extends CallerChooserBase<JSFunction> {
  public JSCallerChooser(JSFunction method, Project project, String title, Tree previousTree, Consumer<Set<JSFunction>> callback) {
    super(method, project, title, previousTree, callback);
  }

  @Override
  protected MethodNodeBase<JSFunction> createTreeNode(JSFunction method, HashSet<JSFunction> called, Runnable cancelCallback) {
    // Each node gets the project kept by the base class, and receives the set of called functions
    // and the cancel callback unchanged.
    return new JSMethodNode(method, called, myProject, cancelCallback);
  }
}
