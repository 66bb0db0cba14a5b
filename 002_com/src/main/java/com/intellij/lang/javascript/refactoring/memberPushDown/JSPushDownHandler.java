/*
 * Starts the push-down refactoring from a single selected element. invoke unwraps the element,
 * checks ECMA support, and resolves the enclosing class. It stops with an error hint if there is
 * no class or the class has no direct subclasses, and stops if the class is read-only. Otherwise
 * it extracts the class's member infos, passes each one the selected element, and opens
 * JSPushDownDialog with those direct subclasses as targets.
 */
package com.intellij.lang.javascript.refactoring.memberPushDown;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.BaseJSRefactoringHandler;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.classMembers.MemberInfoBase;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSPushDownHandler extends BaseJSRefactoringHandler {
  public final static String REFACTORING_NAME = RefactoringBundle.message("push.members.down.title");
  private static final String CANNOT_REFACTOR_REASON = RefactoringBundle.message("the.caret.should.be.positioned.inside.a.class.to.push.members.from");

  public JSPushDownHandler() {
    super(REFACTORING_NAME, CANNOT_REFACTOR_REASON);
  }

  public void invoke(@NotNull Project project, @NotNull final PsiElement[] elements, DataContext dataContext) {
    // Zero or several selected elements end the action silently, with no hint.
    if (elements.length != 1) return;
    PsiElement element = JSResolveUtil.unwrapProxy(elements[0]);
    // The editor may be absent from the context. It is only passed on to the checks and error
    // hints.
    final Editor editor = (Editor)PlatformDataKeys.EDITOR.getData(dataContext);

    if (!checkEcma(element, editor)) return;
    final JSClass aClass = getClass(element);

    // A missing class shows the shared "cannot refactor" reason and stops.
    if (aClass == null) {
      String message = RefactoringBundle.getCannotRefactorMessage(CANNOT_REFACTOR_REASON);
      CommonRefactoringUtil.showErrorHint(project, editor, message, REFACTORING_NAME, null);
      return;
    }

    // Only direct subclasses become targets. If there are none, the action stops with a hint
    // naming the class.
    final Collection<JSClass> subClasses = JSInheritanceUtil.findDirectSubClasses(aClass, false);
    if (subClasses.isEmpty()) {
      String message = RefactoringBundle.getCannotRefactorMessage(JSBundle
                                                                    .message("class.does.not.have.inheritors.in.current.project",
                                                                                                                        JSFormatUtil.formatClass(aClass, 2048)));
      CommonRefactoringUtil.showErrorHint(project, editor, message, REFACTORING_NAME, null);
      return;
    }
    // A read-only class stops the action before any member infos are built.
    if (!JSRefactoringUtil.checkReadOnlyStatus(aClass, editor, REFACTORING_NAME)) return;

    List<JSMemberInfo> memberInfos = new ArrayList<JSMemberInfo>();
    JSMemberInfo.extractClassMembers(aClass, memberInfos, new MemberInfoBase.EmptyFilter());

    // Each info receives the same one-element list holding the selected element. Nothing is passed
    // when the element is not a JSElement.
    if (element instanceof JSElement) {
      for(JSMemberInfo elementInfo : memberInfos) {
        elementInfo.setChecked(Collections.singletonList((JSElement)element));
      }
    }

    // The dialog's doAction, not this handler, starts the processor, so nothing is changed until
    // the user confirms.
    JSPushDownDialog dialog = new JSPushDownDialog(project, memberInfos, aClass, subClasses);
    dialog.show();
  }
}
