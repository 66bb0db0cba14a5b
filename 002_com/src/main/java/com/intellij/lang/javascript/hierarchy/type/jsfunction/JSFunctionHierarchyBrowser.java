package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyBrowser;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.project.Project;

/** The hierarchy browser of a function: the function and the ones that override or implement it. */
public class JSFunctionHierarchyBrowser extends HierarchyBrowser {
  private final JSNamedElement myFunction;
  private String myCurrentViewType;

  public JSFunctionHierarchyBrowser(Project project, JSNamedElement function) {
    super(project);
    myFunction = function;
  }

  public JSNamedElement getFunction() {
    return myFunction;
  }

  @Override
  public void changeView(String typeName) {
    myCurrentViewType = typeName;
  }

  public String getCurrentViewType() {
    return myCurrentViewType;
  }
}
