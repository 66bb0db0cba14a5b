/*
 * Runs the Pull Members Up refactoring for JavaScript classes. invoke takes the single selected
 * element and finds its class. It collects that class's parents, sorted by qualified name, and
 * shows JSPullUpDialog. The dialog calls back into checkConflicts before it accepts. On OK,
 * doRefactoring runs the move through JSPullUpHelper inside one undoable command, a write action
 * and a local history action. invoke sets mySubclass and myProject, and the later callbacks read
 * both, so invoke must run before them.
 */
package com.intellij.lang.javascript.refactoring.memberPullUp;

import com.intellij.history.LocalHistory;
import com.intellij.history.LocalHistoryAction;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.BaseJSRefactoringHandler;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfoStorage;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.classMembers.MemberInfoBase;
import com.intellij.refactoring.ui.ConflictsDialog;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.usageView.UsageViewUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSPullUpHandler extends BaseJSRefactoringHandler implements JSPullUpDialog.Callback {
  private static final Logger LOG = Logger.getInstance(JSPullUpHandler.class.getName());

  public static final String REFACTORING_NAME = RefactoringBundle.message("pull.members.up.title");
  private static final String CANNOT_REFACTOR_REASON = RefactoringBundle.message("the.caret.should.be.positioned.inside.a.class.to.pull.members.from");
  private JSClass mySubclass;
  private Project myProject;

  public JSPullUpHandler() {
    super(REFACTORING_NAME,CANNOT_REFACTOR_REASON);
  }

  public void invoke(@NotNull final Project project, @NotNull final PsiElement[] elements, final DataContext dataContext) {
    // Only a one-element selection is handled; any other count returns without showing anything.
    if (elements.length != 1) return;
    myProject = project;
    PsiElement element = JSResolveUtil.unwrapProxy(elements[0]);

    if (!checkEcma(element, (Editor) PlatformDataKeys.EDITOR.getData(dataContext))) return;

    JSClass aClass = getClass(element);

    if ( aClass == null) {
      final String message = RefactoringBundle.getCannotRefactorMessage(CANNOT_REFACTOR_REASON);
      CommonRefactoringUtil.showErrorHint(project, (Editor) PlatformDataKeys.EDITOR.getData(dataContext), message,
                                          REFACTORING_NAME, null);
      return;
    }

    // The parents are copied into a mutable list so they can be sorted in place below; if there
    // are none, the user gets an error hint instead of the dialog.
    final List<JSClass> bases = new ArrayList<JSClass>(JSInheritanceUtil.findAllParentsForClass(aClass, false));
 
    if (bases.isEmpty()) {
      final String message = RefactoringBundle.getCannotRefactorMessage(RefactoringBundle.message("class.does.not.have.base.classes.interfaces.in.current.project", JSFormatUtil.formatClass(aClass, 2048)));
      CommonRefactoringUtil.showErrorHint(project, (Editor) PlatformDataKeys.EDITOR.getData(dataContext), message, REFACTORING_NAME, null);
      return;
    }

    // Ordering by qualified name gives the dialog a stable, alphabetical list of targets; for
    // example "a.Base" is listed before "b.IFoo".
    Collections.sort(bases, new Comparator<JSClass>() {
      public int compare(JSClass o1, JSClass o2) {
        return o1.getQualifiedName().compareTo(o2.getQualifiedName());
      }
    });

    // Stored before the dialog opens because checkConflicts and doRefactoring are called later and
    // use this field as the source class.
    mySubclass = aClass;

    final JSMemberInfoStorage memberInfoStorage = new JSMemberInfoStorage(mySubclass, new MemberInfoBase.EmptyFilter());

    // When the caret element is itself a JS element, each member info of the class gets it through
    // setChecked, so the dialog's initial selection follows the caret.
    if( element instanceof JSElement) {
      for(JSMemberInfo info:memberInfoStorage.getClassMemberInfos(mySubclass)) {
        info.setChecked(Collections.singletonList((JSElement)element));
      }
    }

    final JSPullUpDialog dialog = new JSPullUpDialog(project, aClass, bases, memberInfoStorage, this);

    dialog.show();
    
    // A cancelled dialog ends the refactoring before any command or write action is started.
    if (!dialog.isOK()){
      return;
    }

    // The move runs as one named command, so it can be undone as a single step, and under a write
    // action because it edits the PSI; finishing the token in finally releases the write access
    // even if the move throws.
    CommandProcessor.getInstance().executeCommand(
      myProject,
      new Runnable() {
        public void run() {
          AccessToken token = WriteAction.start();
          try{
            doRefactoring(dialog);
          }
          finally{
            token.finish();
          }
        }
      },
      REFACTORING_NAME,
      null
    );

  }

  /**
   * The local history action is labelled with the command name and is always finished; an
   * IncorrectOperationException from the helper is only logged, so the surrounding command still
   * completes.
   */
  private void doRefactoring(final JSPullUpDialog dialog) {
    LocalHistoryAction action =
      LocalHistory.getInstance().startAction(getCommandName());
    try{
      final JSPullUpHelper processor = new JSPullUpHelper(
        mySubclass, 
        dialog.getSuperClass(),
        dialog.getSelectedMemberInfos(),
        dialog.getJavaDocPolicy()
      );

      processor.moveMembersToBase();
    }
    catch(IncorrectOperationException e){
      LOG.error(e);
    }
    finally {
      action.finish();
    }
  }

  private String getCommandName() {
    return RefactoringBundle.message("pullUp.command", UsageViewUtil.getDescriptiveName(mySubclass));
  }

  /**
   * Returning false keeps the pull-up from proceeding: either a file is read-only or the user
   * declined the reported conflicts. If the user cancels while the conflicts dialog is in its
   * show-conflicts state, the pull-up dialog itself is also closed with the cancel code.
   */
  public boolean checkConflicts(JSPullUpDialog dialog) {
    final JSMemberInfo[] infos = dialog.getSelectedMemberInfos();
    JSClass superClass = dialog.getSuperClass();
    if (!checkWritable(superClass, infos)) return false;
    MultiMap<PsiElement, String> conflicts = JSPullUpConflictsUtil.checkConflicts(
      infos,
      mySubclass,
      superClass,
      dialog.getContainmentVerifier(),
      JSVisibilityUtil.DEFAULT_OPTIONS
    );

    if (!conflicts.isEmpty()) {
      ConflictsDialog conflictsDialog = new ConflictsDialog(myProject, conflicts);
      conflictsDialog.show();
      final boolean ok = conflictsDialog.isOK();
      if (!ok && conflictsDialog.isShowConflicts()) dialog.close(DialogWrapper.CANCEL_EXIT_CODE);
      return ok;
    }
    return true;
  }

  private static boolean checkWritable(JSClass superClass, JSMemberInfo[] infos) {
    if (!JSRefactoringUtil.checkReadOnlyStatus(superClass, null, REFACTORING_NAME)) return false;
    for (JSMemberInfo info : infos) {
      // Entries that are classes with a non-null overrides value are interfaces; the move only
      // edits the source's and target's reference lists for them, never the interface's own file,
      // so its read-only status is not checked.
      if (info.getMember() instanceof JSClass && info.getOverrides() != null) continue;
      if(!JSRefactoringUtil.checkReadOnlyStatus(info.getMember(), null, REFACTORING_NAME)) return false;
    }
    return true;
  }
}
