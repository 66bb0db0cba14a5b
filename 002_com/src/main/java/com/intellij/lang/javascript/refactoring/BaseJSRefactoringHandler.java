/*
 * Shared entry point for JavaScript refactorings. The editor form of invoke turns the caret
 * position into one target element and hands it to the element-array invoke that subclasses
 * implement. That target is a member, a class, or the class behind an MXML file. The static checks
 * decide whether an element lies in ECMAScript 4 or MXML code. The name given to the constructor
 * titles the hints, and the reason text fills the message shown when no target is found.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.lang.ElementsHandler;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseJSRefactoringHandler implements RefactoringActionHandler, ElementsHandler {
  private final String myRefactoringName;
  private final String myCannotRefactorReason;

  public BaseJSRefactoringHandler(final String refactoringName, final String cannotRefactorReason) {
    myRefactoringName = refactoringName;
    myCannotRefactorReason = cannotRefactorReason;
  }

  /**
   * Enabled only for exactly one element that doCheckEcma accepts, so an empty or multi-element
   * selection is always disabled.
   */
  public boolean isEnabledOnElements(final PsiElement[] elements) {
    return elements.length == 1 && doCheckEcma(elements[0]);
  }

  /**
   * Scrolls the caret into view, then starts at the leaf under the caret and climbs parents until
   * a target appears; each visited element must pass the read-only check, otherwise the method
   * returns with no hint of its own.
   */
  public void invoke(@NotNull final Project project, Editor editor, PsiFile file, DataContext dataContext) {
    final int offset = editor.getCaretModel().getOffset();
    editor.getScrollingModel().scrollToCaret(ScrollType.MAKE_VISIBLE);
    PsiElement element = file.findElementAt(offset);
    // walk up to the nearest member or class; a JS file is replaced by its xml backed class
    while (true) {
      if (element instanceof JSFile) {
        element = JSResolveUtil.getXmlBackedClass((JSFile)element);
      }
      // The walk ends at the file, or when getXmlBackedClass yields null; the code after the loop
      // decides what happens in both cases.
      if (element == null || element instanceof PsiFile) {
        break;
      }
      // An implements list that comes from an attribute of an XML backed file stands for that
      // file's class, so the class becomes the candidate instead.
      if (element.getNode().getElementType() == JSElementTypes.IMPLEMENTS_LIST &&
                 XmlBackedJSClassImpl.isImplementsAttribute((JSFile)element.getContainingFile())
                ) {
        element = JSResolveUtil.getXmlBackedClass((JSFile)element.getContainingFile());
      }

      if (!JSRefactoringUtil.checkReadOnlyStatus(element, editor, myRefactoringName)) {
        return;
      }
      // The first member or class met wins, so a caret inside a method body targets the method,
      // not the enclosing class.
      if (JSUtils.isMember(element) || element instanceof JSClass) {
        invoke(project, new PsiElement[]{element}, dataContext);
        return;
      }
      element = element.getParent();
    }
    PsiFile container = (PsiFile)element;

    // With the caret outside any member of an MXML file, the file's XML backed class is
    // refactored; a null element or any other file ends in the error hint built from the reason
    // text.
    if (element != null && JavaScriptSupportLoader.isFlexMxmFile(container)) {
      invoke(project, new PsiElement[]{XmlBackedJSClassImpl.getXmlBackedClass((XmlFile)container)}, dataContext);
    }
    else {
      CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.getCannotRefactorMessage(myCannotRefactorReason),
                                          myRefactoringName, null);
    }
  }

  /**
   * Finds the class a refactoring acts on: the element itself if it is a class, the class found in
   * a JS file, the XML backed class of an MXML file, and otherwise the class containing the
   * member; may return null.
   */
  @Nullable
  protected static JSClass getClass(final PsiElement element) {
    if (element instanceof JSClass) {
      return (JSClass)element;
    }
    else if (element instanceof JSFile) {
      return JSPsiImplUtils.findClass((JSFile)element);
    }
    else if (element instanceof PsiFile && JavaScriptSupportLoader.isFlexMxmFile((PsiFile)element)) {
      return XmlBackedJSClassImpl.getXmlBackedClass((XmlFile)element);
    }

    return JSUtils.getMemberContainingClass(element);
  }

  protected boolean checkEcma(PsiElement element, Editor editor) {
    return checkEcma(element, editor, myRefactoringName);
  }

  /**
   * Reporting form of doCheckEcma: when the element is rejected it shows a hint naming the
   * refactoring and returns false, so callers only need to bail out.
   */
  public static boolean checkEcma(PsiElement element, Editor editor, String refactoringName) {
    if (!doCheckEcma(element)) {
      CommonRefactoringUtil.showErrorHint(element.getProject(), editor,
                                          JSBundle.message("error.not.available.in.javascript.code", refactoringName), refactoringName, null);
      return false;
    }
    return true;
  }

  /**
   * XML backed classes and XML files pass only when their file is MXML; any other element passes
   * when its containing file's language is ECMAScript 4 or a kind of it.
   */
  public static boolean doCheckEcma(PsiElement element) {
    if (element instanceof XmlBackedJSClassImpl) {
      return JavaScriptSupportLoader.isFlexMxmFile(element.getContainingFile());
    }
    else if (element instanceof XmlFile) {
      return JavaScriptSupportLoader.isFlexMxmFile((PsiFile)element);
    }

    return (element.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4));
  }
}
