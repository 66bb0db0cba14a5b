/*
 * Expands a constructor function's node by searching its references in its use scope and keeping
 * those that stand on the followed side of a prototype assignment. The other side of that
 * assignment resolves to the related constructor, which becomes a child. Matching is purely by
 * syntax, through helpers that pick the owner of X.prototype on the left and the constructor on
 * the right. The function itself, duplicates and any element already above the node are dropped,
 * so prototype cycles end.
 */
package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree of a constructor function and, one level per call, the constructors its prototype is made from (supertypes) or
 * those whose prototype is made from it (subtypes): {@code Sub.prototype = new Super()} or
 * {@code Sub.prototype = Object.create(Super.prototype)}, found through the references to the function.
 */
public class JSFunctionHierarchyTreeStructure extends HierarchyTreeStructure {
  /**
   * True to follow supertypes, false for subtypes; fixed at construction and read by every
   * expansion.
   */
  private final boolean mySupertypes;

  public JSFunctionHierarchyTreeStructure(final Project project, final JSNamedElement function, final boolean supertypes) {
    super(project, new HierarchyNodeDescriptor(project, null, function, true));
    mySupertypes = supertypes;
  }

  @Override
  protected Object[] buildChildren(final HierarchyNodeDescriptor descriptor) {
    final PsiElement function = descriptor.getPsiElement();
    final List<PsiElement> found = new ArrayList<PsiElement>();
    for (PsiReference reference : ReferencesSearch.search(function, function.getUseScope()).findAll()) {
      PsiElement element = reference.getElement();
      // The nearest enclosing assignment is taken, so a reference nested deeper, such as inside an
      // argument, still finds it and is then filtered by the identity test below.
      JSAssignmentExpression assignment = PsiTreeUtil.getParentOfType(element, JSAssignmentExpression.class);
      if (assignment == null) continue;
      // the reference must be the assignment's own side that names this function: the prototype's owner for
      // supertypes, the constructor the value is made from for subtypes
      JSReferenceExpression own = mySupertypes ? prototypeOwner(assignment) : valueConstructor(assignment.getROperand());
      JSReferenceExpression other = mySupertypes ? valueConstructor(assignment.getROperand()) : prototypeOwner(assignment);
      // Identity, not equality: for supertypes in Sub.prototype = new Super(), the reference to
      // Sub passes and the reference to Super is skipped, so each assignment is handled from one
      // side only, and the other side must also match the pattern.
      if (own != element || other == null) continue;
      // resolve may give null or an element that is not named; the next test drops both.
      PsiElement related = other.resolve();
      // The contains check keeps one child per constructor even when several assignments name it;
      // the path check stops A.prototype = new B() together with B.prototype = new A() from
      // expanding without end.
      if (related instanceof JSNamedElement && related != function && !found.contains(related) && !isOnPath(descriptor, related)) {
        found.add(related);
      }
    }
    // Children keep the order in which their first matching reference was found.
    final HierarchyNodeDescriptor[] descriptors = new HierarchyNodeDescriptor[found.size()];
    for (int i = 0; i < descriptors.length; i++) {
      descriptors[i] = new HierarchyNodeDescriptor(myProject, descriptor, found.get(i), false);
    }
    return descriptors;
  }

  /** A cycle of prototypes ends where an element already stands above the node. */
  private static boolean isOnPath(HierarchyNodeDescriptor descriptor, PsiElement element) {
    // Walks from the node up through its parents to the root, comparing elements by identity.
    for (HierarchyNodeDescriptor d = descriptor; d != null; d = d.getParentDescriptor()) {
      if (d.getPsiElement() == element) return true;
    }
    return false;
  }

  /** For {@code X.prototype = ...}, the reference X; else null. */
  private static JSReferenceExpression prototypeOwner(JSAssignmentExpression assignment) {
    JSExpression left = assignment.getLOperand();
    // A left side parsed as a definition is unwrapped to the reference it holds, so X.prototype =
    // ... matches either way.
    if (left instanceof JSDefinitionExpression) left = ((JSDefinitionExpression)left).getExpression();
    return qualifierOfPrototype(left);
  }

  /** For {@code new X(...)} or {@code Object.create(X.prototype)}, the reference X; else null. */
  private static JSReferenceExpression valueConstructor(JSExpression value) {
    // A new expression reaches the branch below only as a call expression, so any other value,
    // such as a literal or an object, gives null.
    if (!(value instanceof JSCallExpression)) return null;
    JSExpression method = ((JSCallExpression)value).getMethodExpression();
    // For new X(...), the constructor is the called expression itself; a qualified callee such as
    // new ns.X() is returned whole.
    if (value instanceof JSNewExpression) {
      return method instanceof JSReferenceExpression ? (JSReferenceExpression)method : null;
    }
    // Matching is by name and text only: the callee must be named create and its qualifier's text
    // must be exactly Object, so an alias of Object is not recognised.
    if (!(method instanceof JSReferenceExpression) || !"create".equals(((JSReferenceExpression)method).getReferencedName())) return null;
    JSExpression qualifier = ((JSReferenceExpression)method).getQualifier();
    JSExpression[] arguments = ((JSCallExpression)value).getArguments();
    if (qualifier == null || !"Object".equals(qualifier.getText()) || arguments == null || arguments.length == 0) return null;
    // Only the first argument counts, and it must itself be X.prototype; Object.create(proto) with
    // a plain variable gives null.
    return qualifierOfPrototype(arguments[0]);
  }

  private static JSReferenceExpression qualifierOfPrototype(JSExpression expression) {
    // For example, Foo.prototype gives Foo and ns.Foo.prototype gives ns.Foo; a bare prototype has
    // no qualifier and gives null.
    if (!(expression instanceof JSReferenceExpression) || !"prototype".equals(((JSReferenceExpression)expression).getReferencedName())) {
      return null;
    }
    JSExpression qualifier = ((JSReferenceExpression)expression).getQualifier();
    // A qualifier that is not a reference, such as a call in getCtor().prototype, gives null.
    return qualifier instanceof JSReferenceExpression ? (JSReferenceExpression)qualifier : null;
  }
}
