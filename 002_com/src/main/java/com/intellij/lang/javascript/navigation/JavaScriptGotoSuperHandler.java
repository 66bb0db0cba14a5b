/*
 * Implements "go to super" for JavaScript. invoke finds the named element enclosing the caret. For
 * a function it gathers the nearest overridden methods, falling back to implemented methods and
 * then to extended JS types found by qualified name; for a class it takes the class's supers.
 * doNavigate sorts the targets by the renderer's comparing objects and opens them through
 * PsiElementListNavigator, with a title built from the element's formatted name and the number of
 * targets.
 */
package com.intellij.lang.javascript.navigation;

import com.intellij.codeInsight.daemon.impl.PsiElementListNavigator;
import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.lang.LanguageCodeInsightActionHandler;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.search.JSGotoTargetRendererProvider;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JavaScriptGotoSuperHandler implements LanguageCodeInsightActionHandler {

  public void invoke(@NotNull final Project project, @NotNull final Editor editor, @NotNull final PsiFile file) {
    final PsiElement at = file.findElementAt(editor.getCaretModel().getOffset());
    if (at == null) return;
    // This is the nearest enclosing named element, which may be null.
    JSNamedElement namedElement = PsiTreeUtil.getParentOfType(at, JSNamedElement.class);

    PsiElement parent = namedElement != null? namedElement.getParent():null;
    // Example: with the caret on foo in "a.foo = function(){}", the enclosing element is the
    // definition a.foo. Its parent assignment has a function expression on the right, so that
    // function becomes the element whose supers are searched.
    if (namedElement instanceof JSDefinitionExpression && parent instanceof JSAssignmentExpression) {
      PsiElement rOperand = ((JSAssignmentExpression)parent).getROperand();
      if (rOperand instanceof JSFunctionExpression) {
        namedElement = (JSNamedElement) rOperand;
      }
    }

    if (namedElement instanceof JSFunction) {
      final JSFunction function = (JSFunction)namedElement;
      Collection<? extends JSNamedElement> methods = JSInheritanceUtil.findNearestOverriddenMethods(function);
      // Implemented methods are consulted only when no overridden method was found.
      if (methods.isEmpty()) {
        methods = JSInheritanceUtil.findImplementedMethods(function);
      }

      String qName = function.getQualifiedName();

      // For a function expression assigned to a definition, qName becomes the text of the
      // assignment target, for example "a.b.foo", instead of the function's own qualified name.
      if (function instanceof JSFunctionExpression) {
        JSNamedElement element = JSUtils.findInitializedElement((JSFunctionExpression)function);
        if (element instanceof JSDefinitionExpression) {
          qName = ((JSDefinitionExpression)element).getExpression().getText();
        }
      }

      // The third lookup runs only when both earlier lookups came back empty and qName is the name
      // from which hierarchy search starts for this function.
      if  (methods.isEmpty() && qName != null && qName.equals(JSResolveUtil.getQNameToStartHierarchySearch(function))) {
        methods = JSTypeEvaluateManager.findNearestExtendedJSTypes(function, qName);
      }

      final String name = JSFormatUtil.formatMethod(function, JSFormatUtil.SHOW_NAME, 0);
      // Files in the ECMA_SCRIPT_L4 language get the "method" title; all others get the "function"
      // title.
      boolean ecma = namedElement.getContainingFile().getLanguage().is(JavaScriptSupportLoader.ECMA_SCRIPT_L4);

      doNavigate(methods,
                 JSBundle.message(ecma ? "choose.super.method" : "choose.super.function", name, methods.size()),
                 editor);
    }
    else if (namedElement instanceof JSClass) {
      final String name = JSFormatUtil.formatClass((JSClass)namedElement, 1);
      JSClass[] supers = ((JSClass)namedElement).getSupers();
      // The count in the title is the number of supers returned by getSupers.
      doNavigate(Arrays.asList(supers), JSBundle.message("choose.super.classifier", name, supers.length), editor);
    }
  }

  public boolean startInWriteAction() {
    // Returning false keeps the handler out of a write action, since invoke only looks up PSI and
    // navigates.
    return false;
  }

  public boolean isValidFor(Editor editor, PsiFile file) {
    // The handler accepts every editor and file. invoke itself returns early when there is no
    // element at the caret, and it does nothing for elements that are neither functions nor
    // classes.
    return true;
  }

  private static void doNavigate(Collection<? extends NavigatablePsiElement> items,
                                 final String popupTitle,
                                 final Editor e) {
    JSGotoTargetRendererProvider.JSClassListCellRenderer renderer = new JSGotoTargetRendererProvider.JSClassListCellRenderer();
    // The same renderer is used to sort and to draw, so the popup order matches the renderer's
    // comparing objects.
    items = sort(items, renderer);
    PsiElementListNavigator.openTargets(
      e,
      items.toArray(new NavigatablePsiElement[items.size()]),
      popupTitle,
      null,
      renderer
    );
  }

  /**
   * This sorts a new list in ascending order of renderer.getComparingObject, leaving the input
   * collection unchanged. Collections.sort is stable, so elements that compare equal keep their
   * input order.
   */
  public static List<? extends NavigatablePsiElement> sort(final Collection<? extends NavigatablePsiElement> items,
                                                           final PsiElementListCellRenderer renderer) {
    List<? extends NavigatablePsiElement> sorted = new ArrayList<NavigatablePsiElement>(items);
    Collections.sort(sorted, new Comparator<NavigatablePsiElement>() {
      public int compare(final NavigatablePsiElement o1, final NavigatablePsiElement o2) {
        return renderer.getComparingObject(o1).compareTo(renderer.getComparingObject(o2));
      }
    });
    return sorted;
  }

}
