/*
 * Builds one node of the caller tree for the JavaScript change-signature refactoring, where each
 * child is a function that calls the node's function. computeCallers finds references to the
 * function and maps each call site to the function that encloses it. For a function expression it
 * searches the variable or assignment target that holds it. For a named function it searches every
 * method in its hierarchy, and for a constructor it also uses super constructor calls.
 * addCallExpression then drops callers that cannot or should not be changed, using myIgnored
 * (filled in the constructor) and the inherited myCalled set.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.changeSignature.MethodNodeBase;
import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.JBColor;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.CommonProcessors;
import com.intellij.util.Processor;
import com.intellij.util.ui.UIUtil;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JSMethodNode extends MethodNodeBase<JSFunction> {
    /**
     * Functions that JSInheritanceUtil.iterateMethodsDown reports for this node's method; a call
     * made from inside any of them is never listed as a caller. The constructor fills it before
     * any caller search runs.
     */
    private final Collection<JSFunction> myIgnored = Collections.synchronizedCollection(new HashSet<JSFunction>());

    public JSMethodNode(JSFunction method, Set<JSFunction> called,
                        Project project, final Runnable cancelCallback) {
        super(method, called, project, cancelCallback);
        // A null method leaves the set empty, so nothing is ignored.
        if (method != null) {
            JSInheritanceUtil.iterateMethodsDown(method, new Processor<JSFunction>() {
                public boolean process(JSFunction jsFunction) {
                    myIgnored.add(jsFunction);
                    // Returning true keeps the iteration going, so every reported function is
                    // collected.
                    return true;
                }
            });
        }
    }

    @Override
    protected MethodNodeBase<JSFunction> createNode(JSFunction caller, HashSet<JSFunction> called) {
        // Children reuse this node's project and cancel callback; the called set handed in lets
        // their addCallExpression skip functions already in it.
        return new JSMethodNode(caller, called, myProject, myCancelCallback);
    }

    protected List<JSFunction> computeCallers() {
        PsiReference[] refs = PsiReference.EMPTY_ARRAY;
        // A function expression is searched through its holder: the variable it initialises, or
        // the definition on the left of an assignment. Any other parent leaves refs empty.
        if (myMethod instanceof JSFunctionExpression) {
            if (myMethod.getParent() instanceof JSVariable) {
                refs = ReferencesSearch.search(myMethod.getParent(), myMethod.getParent().getUseScope(), true)
                                         .toArray(PsiReference.EMPTY_ARRAY);
            }
            else if (myMethod.getParent() instanceof JSAssignmentExpression) {
                final JSExpression lOperand = ((JSAssignmentExpression)myMethod.getParent()).getLOperand();
                if (lOperand instanceof JSDefinitionExpression) {
                    refs = ReferencesSearch.search(lOperand, lOperand.getUseScope(), true)
                                           .toArray(PsiReference.EMPTY_ARRAY);
                }
            }
        }
        else {
            // For a named function, references to every method in its hierarchy are gathered, so a
            // call through a base or overriding declaration also counts.
            CommonProcessors.CollectProcessor<JSFunction> allMethods = new CommonProcessors.CollectProcessor<JSFunction>(
                    Collections.<JSFunction>synchronizedList(new ArrayList<JSFunction>()));
            JSInheritanceUtil.iterateAllMethodsInHierarchy((JSFunction)myMethod, allMethods);
            Collection<PsiReference> refsList = new ArrayList<PsiReference>();
            for (JSFunction method : allMethods.getResults()) {
                refsList.addAll(ReferencesSearch.search(method, method.getUseScope(), true).findAll());
            }
            refs = refsList.toArray(new PsiReference[refsList.size()]);
        }
        // No references means no callers, unless the method is a constructor called through super().
        if (refs.length == 0 && !((JSFunction)myMethod).isConstructor()) {
            return Collections.emptyList();
        }
        // A set, so a function that calls the method several times is listed once.
        Set<JSFunction> result = new HashSet<JSFunction>();
        for (PsiReference reference : refs) {
            if (reference instanceof JSReferenceExpression) {
                final PsiElement element = reference.getElement();
                // Only a reference whose parent is the call expression (the callee) counts; a
                // reference passed as an argument sits in an argument list and is skipped here.
                if (element.getParent() instanceof JSCallExpression) addCallExpression((JSCallExpression)element.getParent(), result);
            }
        }
        // Constructors are also reached through super constructor calls, which a reference search
        // does not return.
        if (((JSFunction)myMethod).isConstructor()) {
            for (JSCallExpression superCall : JSInheritanceUtil.findSuperConstructorCalls((JSFunction)getMethod())) {
                addCallExpression(superCall, result);
            }
        }
        // List order follows HashSet iteration, not source order.
        return new ArrayList<JSFunction>(result);
    }

    protected void addCallExpression(JSCallExpression callExpression, Collection<JSFunction> result) {
        final JSFunction enclosingFunction = PsiTreeUtil.getParentOfType(callExpression, JSFunction.class);
        // Skipped: calls outside any function, calls from the method itself, getters and setters,
        // ignored functions, and functions already in the called set.
        if (enclosingFunction == null ||
                myMethod.equals(enclosingFunction) ||
                enclosingFunction.isGetProperty() ||
                enclosingFunction.isSetProperty() ||
                myIgnored.contains(enclosingFunction) ||
                myCalled.contains(enclosingFunction)) return;
        if (enclosingFunction instanceof JSFunctionExpression) {
            // Operator precedence makes this (not held by a variable and not by an assignment) or
            // not refactorable; either case drops a function expression caller.
            if (!(enclosingFunction.getParent() instanceof JSVariable) &&
                    !(enclosingFunction.getParent() instanceof JSAssignmentExpression) ||
                    !JSChangeSignatureHandler.canRefactorFunctionExpression(enclosingFunction, false)) return;
        }
        // The processor rejects any function in the hierarchy that sits in a library or in a
        // read-only file. A false result skips this caller.
        final boolean hierarchyEditable = JSInheritanceUtil.processHierarchy(enclosingFunction, new Processor<JSFunction>() {
            public boolean process(JSFunction jsFunction) {
                return !JSRefactoringUtil.isInLibrary(jsFunction) && jsFunction.getContainingFile().isWritable();
            }
        });
        if (!hierarchyEditable) return;
        for (JSFunction function : JSInheritanceUtil.findTopMethods(enclosingFunction)) {
            // For each top method, forEach stops with false on the first reference passed as an
            // argument to a call that isEventListenerCall accepts. The call is the argument list's
            // parent.
            final boolean notPassedToListener = ReferencesSearch.search(function, function.getUseScope()).forEach(new Processor<PsiReference>() {
                public boolean process(PsiReference reference) {
                    if (!(reference instanceof JSReferenceExpression)) return true;
                    final PsiElement element = reference.getElement();
                    if (!(element.getParent() instanceof JSArgumentList)) return true;
                    return !JSResolveUtil.isEventListenerCall((JSCallExpression)element.getParent().getParent());
                }
            });
            // One such use in any top method is enough to leave the caller out.
            if (!notPassedToListener) return;
        }
        result.add(enclosingFunction);
    }

    protected void customizeRendererText(ColoredTreeCellRenderer renderer) {
        // Disabled nodes use the excluded style; enabled ones use the plain tree foreground.
        SimpleTextAttributes attributes =
                isEnabled() ? new SimpleTextAttributes(Font.PLAIN, UIUtil.getTreeForeground()) : SimpleTextAttributes.EXCLUDED_ATTRIBUTES;
        renderer.append(JSFormatUtil.formatMethod((JSFunction)myMethod, 4353, JSFormatUtil.SHOW_TYPE), attributes);
        final JSClass containingClass = JSUtils.getMemberContainingClass(myMethod);
        if (containingClass != null) {
            // For a class named a.b.C the suffix reads "  (a.b)"; a class with no package gets the
            // bundle's top-level label instead.
            final String packageName = StringUtil.getPackageName(containingClass.getQualifiedName());
            renderer.append("  (" + (packageName.length() > 0 ? packageName : JSBundle.message("top.level.package"))+ ")", new SimpleTextAttributes(SimpleTextAttributes.STYLE_ITALIC, JBColor.GRAY));
        }
    }

    public PsiElement getElementToSearch() {
        final JSFunction function = (JSFunction)getMethod();
        // This matches the variable-held case of computeCallers; a function expression held by an
        // assignment is returned as itself.
        if (function instanceof JSFunctionExpression) {
            final PsiElement p = function.getParent();
            if (p instanceof JSVariable) return p;
        }
        return function;
    }
}
