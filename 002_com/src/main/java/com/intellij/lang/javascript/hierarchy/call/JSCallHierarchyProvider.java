/*
 * Connects the JavaScript call hierarchy to the IDE: finds the target function from the action
 * context, creates the browser for it, and shows the caller view each time the browser is
 * activated.
 */
package com.intellij.lang.javascript.hierarchy.call;

import com.intellij.ide.hierarchy.CallHierarchyBrowserBase;
import com.intellij.ide.hierarchy.HierarchyBrowser;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class JSCallHierarchyProvider implements HierarchyProvider {

  /**
   * Definition expressions and local variables that the lookup can return are not JSFunction, so
   * they map to null here.
   */
  public JSFunction getTarget(@NotNull final DataContext dataContext) {
    final JSNamedElement jsFunction = JSHierarchyUtils.getJSFunction(dataContext);
    return jsFunction instanceof JSFunction ? (JSFunction) jsFunction : null;
  }

  @NotNull
  public HierarchyBrowser createHierarchyBrowser(PsiElement target) {
    // The cast holds for targets produced by getTarget, which returns only JSFunction.
    return new JSCallHierarchyBrowser(target.getProject(), (JSFunction)target);
  }

  /**
   * Each activation switches the view back to callers, whichever view was shown before.
   */
  public void browserActivated(@NotNull final HierarchyBrowser hierarchyBrowser) {
    ((JSCallHierarchyBrowser) hierarchyBrowser).changeView(CallHierarchyBrowserBase.CALLER_TYPE);
  }
}
