package com.intellij.lang.javascript.hierarchy.call;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Query;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The callers of a function in the chosen scope: one node per function (or file level) that references it, counted per
 * reference.
 */
public final class JSCallerMethodsTreeStructure extends HierarchyTreeStructure {
  private final String myScopeType;

  public JSCallerMethodsTreeStructure(Project project, JSFunction method, String scopeType) {
    super(project, new JSCallHierarchyNodeDescriptor(project, null, method, true, false));
    myScopeType = scopeType;
  }

  @Override
  protected Object[] buildChildren(HierarchyNodeDescriptor descriptor) {
    PsiElement element = ((JSCallHierarchyNodeDescriptor)descriptor).getEnclosingElement();
    if (!(element instanceof JSFunction)) return new Object[0];
    Map<PsiElement, JSCallHierarchyNodeDescriptor> callers = new LinkedHashMap<PsiElement, JSCallHierarchyNodeDescriptor>();
    // Scope is judged against the class of the root method, as for the callees.
    JSClass baseClass = JSResolveUtil.getClassOfContext(((JSCallHierarchyNodeDescriptor)getBaseDescriptor()).getTargetElement());
    Query<PsiReference> references = ReferencesSearch.search(element);
    if (references != null) {
      for (PsiReference reference : references.findAll()) {
        PsiElement place = reference.getElement();
        if (!isInScope(baseClass, place, myScopeType)) continue;
        PsiElement caller = PsiTreeUtil.getParentOfType(place, JSFunction.class);
        PsiElement key = caller != null ? caller : place.getContainingFile();
        JSCallHierarchyNodeDescriptor node = callers.get(key);
        if (node == null) callers.put(key, new JSCallHierarchyNodeDescriptor(myProject, descriptor, key, false, caller == null));
        else node.incrementUsageCount();
      }
    }
    return callers.values().toArray();
  }
}
