/*
 * Finds the JavaScript function-like element a hierarchy action should start from and supplies the
 * node ordering for hierarchy trees. The DataContext lookup first tries the PSI element in the
 * context, then falls back to the element under the caret, using the injected-language editor when
 * the open file is XML. Both paths end in the private PsiElement overload, which walks up to the
 * nearest call, function, definition expression or local variable and resolves a call to its
 * target function. Callers also use getJSFunctionOrClass to resolve callees and getQName to name
 * an element.
 */
package com.intellij.lang.javascript.hierarchy;

import com.intellij.ide.hierarchy.HierarchyBrowserManager;
import com.intellij.ide.util.treeView.AlphaComparator;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.injected.editor.EditorWindow;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLocalVariable;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSHierarchyUtils {

  /**
   * Orders descriptors by ascending getIndex(), so nodes keep their indexed order instead of being
   * sorted by name.
   */
  private static final Comparator<NodeDescriptor> NODE_DESCRIPTOR_COMPARATOR = new Comparator<NodeDescriptor>() {
    public int compare(final NodeDescriptor o1, final NodeDescriptor o2) {
      return o1.getIndex() - o2.getIndex();
    }
  };

  /**
   * The project's hierarchy browser state is read on each call, so toggling SORT_ALPHABETICALLY
   * takes effect the next time a tree is sorted.
   */
  public static Comparator<NodeDescriptor> getComparator(final Project project) {
    if (HierarchyBrowserManager.getInstance(project).getState().SORT_ALPHABETICALLY) {
      return AlphaComparator.INSTANCE;
    } else {
      return NODE_DESCRIPTOR_COMPARATOR;
    }
  }

  /**
   * Function expressions are excluded here; the two-argument overload decides that.
   */
  @Nullable
  public static JSNamedElement getJSFunction(DataContext dataContext) {
    return getJSFunction(dataContext, false);
  }

  @Nullable
  public static JSNamedElement getJSFunction(DataContext dataContext, boolean allowJSFunctionExpression) {
    // Without a project there is no document manager to map the editor to a PSI file, so the
    // lookup stops.
    final Project project = (Project)PlatformDataKeys.PROJECT.getData(dataContext);
    if (project == null) {
      return null;
    }

    PsiElement element = LangDataKeys.PSI_ELEMENT.getData(dataContext);

    // An explicitly selected PSI element takes priority over the caret position.
    JSNamedElement method = getJSFunction(element, allowJSFunctionExpression);
    if (method != null) return method;

    final Editor editor = PlatformDataKeys.EDITOR.getData(dataContext);
    if (editor == null) {
      return null;
    }
    final PsiDocumentManager instance = PsiDocumentManager.getInstance(project);
    // Committing first makes the PSI tree match the editor text before findElementAt uses the
    // caret offset.
    instance.commitAllDocuments();
    final PsiFile file = instance.getPsiFile(editor.getDocument());
    if (file instanceof XmlFile) {
      // In XML the caret may sit in injected JavaScript; the injected editor's caret offset is
      // relative to the injected file, so it is paired with injFile, not the host file.
      final Editor injEditor = InjectedLanguageUtil.getEditorForInjectedLanguageNoCommit(editor, file);
      if (injEditor instanceof EditorWindow) {
        final PsiFile injFile = ((EditorWindow)injEditor).getInjectedFile();
        if (injFile != null) {
          int offset = injEditor.getCaretModel().getOffset();
          element = injFile.findElementAt(offset);
        }
      }
    } else if (file instanceof JSFile) {
      int offset = editor.getCaretModel().getOffset();
      element = file.findElementAt(offset);
    }

    // For files that are neither XML nor JavaScript, element still holds the PSI_ELEMENT value, so
    // this repeats the first lookup.
    return getJSFunction(element, allowJSFunctionExpression);
  }

  /**
   * Only a callee that is a reference, as in foo() or a.b(), is resolved; any other callee, or a
   * reference resolving to a non-function, gives null.
   */
  @Nullable
  public static JSFunction getJSFunction(final JSCallExpression callExpression) {
    JSExpression methodExpression = callExpression.getMethodExpression();
    if (!(methodExpression instanceof JSReferenceExpression)) {
      return null;
    }

    final PsiElement method = ((JSReferenceExpression)methodExpression).resolve();
    return (method instanceof JSFunction) ? (JSFunction) method:null;
  }

  /**
   * Like getJSFunction, but a class is also accepted when the call is a new expression, so new
   * Foo() counts as a call to Foo; a null call gives null.
   */
  @Nullable
  public static JSSourceElement getJSFunctionOrClass(final JSCallExpression callExpression) {
    JSExpression methodExpression = callExpression == null ? null : callExpression.getMethodExpression();
    if (methodExpression instanceof JSReferenceExpression) {
      final PsiElement psiElement = ((JSReferenceExpression)methodExpression).resolve();
      if (psiElement instanceof JSFunction ||
          psiElement instanceof JSClass && callExpression instanceof JSNewExpression) return (JSSourceElement)psiElement;
    }
    return null;
  }

  @Nullable
  private static JSNamedElement getJSFunction(final PsiElement psiElement, boolean allowJSFunctionExpression) {

    JSNamedElement method = null;
    // The search is non-strict, so psiElement itself can match, and the nearest match wins: a
    // caret inside a call within a function yields the call, not the function.
    JSElement jsElement = psiElement == null ? null : PsiTreeUtil.getNonStrictParentOfType(
              psiElement,
              JSCallExpression.class,
              JSFunction.class, JSDefinitionExpression.class,JSLocalVariable.class
            );

    if (jsElement instanceof JSCallExpression) {
      method = getJSFunction((JSCallExpression)jsElement);
    } else if (jsElement instanceof JSFunction) {
      method = (JSFunction) jsElement;
    }
    else if (jsElement instanceof JSDefinitionExpression) {
      method = (JSDefinitionExpression) jsElement;
    }
    else if (jsElement instanceof JSLocalVariable) {
      method = (JSLocalVariable) jsElement;
    }

    // If nothing usable was found and expressions are allowed, the element itself is used when it
    // is named and has a qualified name to start a hierarchy search from.
    if (method == null && allowJSFunctionExpression && psiElement instanceof JSNamedElement &&
        JSResolveUtil.getQNameToStartHierarchySearch((JSNamedElement)psiElement) != null) return (JSNamedElement)psiElement;
    // With expressions disallowed, only a JSFunctionExpression result is dropped to null;
    // definitions and local variables pass through.
    return allowJSFunctionExpression ? method : method instanceof JSFunctionExpression ? null:method;
  }

  /**
   * For a definition such as a.b.c = ..., the reference text a.b.c is the name; elements that are
   * neither qualified nor such definitions fall back to getName(), which may be null.
   */
  @Nullable
  public static String getQName(@NotNull JSNamedElement jsFunction) {
    if (jsFunction instanceof JSQualifiedNamedElement) {
      return JSResolveUtil.evalQualifiedName((JSQualifiedNamedElement)jsFunction);
    } else if (jsFunction instanceof JSDefinitionExpression) {
      JSExpression expression = ((JSDefinitionExpression)jsFunction).getExpression();
      if (expression instanceof JSReferenceExpression) return expression.getText();
    }

    return jsFunction.getName();
  }
}
