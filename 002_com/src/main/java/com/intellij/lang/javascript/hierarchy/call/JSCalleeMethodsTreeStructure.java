/*
 * Builds the children of each node in the callee tree of a JavaScript call hierarchy. For a
 * function node it walks the body, collecting the function or class each call resolves to, and
 * merges repeats into one node with a raised usage count. Only callees within the scope type,
 * judged against the root method's class, are kept. It then appends the functions that override
 * the method, or implement it when its class is an interface, filtered by the same scope. The root
 * descriptor built in the constructor holds the starting method, and the scope type is fixed per
 * instance.
 */
package com.intellij.lang.javascript.hierarchy.call;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.search.JSFunctionsSearch;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.HashMap;

import java.util.ArrayList;

public final class JSCalleeMethodsTreeStructure extends HierarchyTreeStructure {
  private final String myScopeType;

  public JSCalleeMethodsTreeStructure(final Project project, final JSFunction method, final String scopeType) {
    // The root descriptor has no parent and is flagged as the base node; buildChildren later reads
    // the root method from it.
    super(project, new JSCallHierarchyNodeDescriptor(project, null, method, true, false));
    myScopeType = scopeType;
  }

  final protected Object[] buildChildren(final HierarchyNodeDescriptor descriptor) {

    final PsiElement enclosingElement = ((JSCallHierarchyNodeDescriptor)descriptor).getEnclosingElement();
    // Nodes for classes reached through new expressions, or for any other element, have no
    // children.
    if (!(enclosingElement instanceof JSFunction)) {
      return ArrayUtil.EMPTY_OBJECT_ARRAY;
    }

    final JSFunction method = (JSFunction)enclosingElement;

    final ArrayList<JSSourceElement> jsSourceElements = new ArrayList<JSSourceElement>();
    final JSSourceElement[] body = method.getBody();
    // A function whose getBody() is null contributes no direct callees but can still receive
    // overriding methods below.
    if (body != null) visitor(body, jsSourceElements);

    // Scope is always judged against the root method's class, not the class of the node being
    // expanded.
    final JSFunction baseMethod = (JSFunction) ((JSCallHierarchyNodeDescriptor) getBaseDescriptor()).getTargetElement();

    final JSClass baseClass = JSResolveUtil.getClassOfContext(baseMethod);
    final HashMap<JSSourceElement, JSCallHierarchyNodeDescriptor> methodToDescriptorMap =
      new HashMap<JSSourceElement, JSCallHierarchyNodeDescriptor>();
    final ArrayList<JSCallHierarchyNodeDescriptor> result = new ArrayList<JSCallHierarchyNodeDescriptor>();

    for (final JSSourceElement element : jsSourceElements) {
      if (!isInScope(baseClass, element, myScopeType)) continue;
      // Repeats share one node: a body calling foo() three times yields a single foo node whose
      // usage count is incremented twice after creation.
      JSCallHierarchyNodeDescriptor d = methodToDescriptorMap.get(element);

      if (d == null) {
        d = new JSCallHierarchyNodeDescriptor(myProject, descriptor, element, false, false);
        methodToDescriptorMap.put(element, d);
        result.add(d);
      }
      else {
        d.incrementUsageCount();
      }
    }

    // add overriding methods to callees list
    final JSClass jsClass = JSResolveUtil.getClassOfContext(method);
    if (jsClass != null) {
      final JSFunction[] overridingOrImplementingMethods = jsClass.isInterface() ?
                                                          JSFunctionsSearch.searchImplementingFunctions(method, true).toArray(JSFunction.EMPTY_ARRAY) :
                                                          JSFunctionsSearch.searchOverridingFunctions(method, true).toArray(JSFunction.EMPTY_ARRAY);

      for (final JSFunction jsFunction : overridingOrImplementingMethods) {
        // Skip found methods if they are not in scope
        if (!isInScope(baseClass, jsFunction, myScopeType)) continue;

        JSCallHierarchyNodeDescriptor node = new JSCallHierarchyNodeDescriptor(myProject, descriptor, jsFunction, false, false);

        // This check uses List.contains, so it depends on the descriptor's equals, unlike the
        // element-keyed map used for direct calls.
        if (!result.contains(node)) {
          result.add(node);
        }
      }
    }

    return ArrayUtil.toObjectArray(result);
  }

  private static void visitor(final JSSourceElement[] elements, final ArrayList<JSSourceElement> methods) {
    for (final JSSourceElement element : elements) {
      visitor(element, methods);
    }
  }

  /**
   * The walk is depth-first and records children before their parent call, so f(g()) adds g before
   * f; it also descends into nested function bodies, so their calls count as callees of the outer
   * function.
   */
  private static void visitor(final PsiElement psiElement, final ArrayList<JSSourceElement> methods) {

    final PsiElement[] children = psiElement.getChildren();

    for (final PsiElement aChildren : children) {
      visitor(aChildren, methods);

      if (aChildren instanceof JSCallExpression) {
        // Calls that do not resolve to a function, or to a class through new, are skipped.
        final JSSourceElement element = JSHierarchyUtils.getJSFunctionOrClass((JSCallExpression) aChildren);
        if (element != null) {
          methods.add(element);
        }
      }
    }
  }
}
