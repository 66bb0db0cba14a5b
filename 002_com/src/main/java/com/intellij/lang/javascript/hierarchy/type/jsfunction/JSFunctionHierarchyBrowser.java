// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyBrowser;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class JSFunctionHierarchyBrowser extends HierarchyBrowser {
  public JSFunctionHierarchyBrowser() {}
  public JSFunctionHierarchyBrowser(Project p0, JSNamedElement p1) {}
  public void changeView(String p0) { }
}
