/*
 * Entry point of the Ruby pull-up refactoring. showDialog finds the container at the caret and
 * stops with an error hint if it has no members or no candidate targets. Otherwise it shows
 * RubyPullUpDialog and, on OK, calls pullUp with the chosen members and target. pullUp runs the
 * move as one undoable command, under a write action and with formatting postponed. The members
 * are removed from the source, inserted into the target grouped by access, and navigate is called
 * with one inserted element.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.pullUp;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.usageView.UsageViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassMembersPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassMembersRefactoringSupport;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassRefactoringHandlerBase;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfo;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfoStorage;

public class RubyPullUpHandler extends RubyClassRefactoringHandlerBase {

    protected void showDialog(Project project, PsiElement element, Editor editor, PsiFile file, DataContext dataContext) {
        CommonRefactoringUtil.checkReadOnlyStatus(project, file);

        RContainer rClass = RubyPsiUtil.getContainingRClassOrModule(element);
        assert rClass != null;
        final RubyMemberInfoStorage memberInfoStorage = RubyClassMembersRefactoringSupport.getSelectedMemberInfos(rClass, element);

        // With no members to move, an error hint is shown and nothing else happens.
        if (memberInfoStorage.getClassMemberInfos(rClass).isEmpty()) {
            final String message = RefactoringBundle.getCannotRefactorMessage("No members to pull up found");
            CommonRefactoringUtil.showErrorHint(project, editor, message, RefactoringBundle.message("pull.members.up.title"), "members.pull.up");
            return;
        }

        final Set<RContainer> instanceContainers = memberInfoStorage.getInstanceClasses();
        final Set<RContainer> staticContainers = memberInfoStorage.getStaticClasses();

        // No instance or static target exists, so there is nowhere to pull members to.
        if (instanceContainers.size() == 0 && staticContainers.size() == 0) {
            String message = RefactoringBundle.message("class.does.not.have.base.classes.interfaces.in.current.project",
                    UsageViewUtil.getDescriptiveName(rClass));
            // The shared message speaks of interfaces; the word is swapped for modules here.
            message = message.replace("interfaces", "modules");
            CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.getCannotRefactorMessage(message), RefactoringBundle.message("pull.members.up.title"), "members.pull.up");
            return;
        }

        // In unit test mode the checks above still run, but no dialog is shown and nothing is
        // moved.
        if (ApplicationManagerEx.getApplicationEx().isUnitTestMode()) {
            return;
        }
        RubyPullUpDialog dialog = new RubyPullUpDialog(project, rClass, instanceContainers, staticContainers, memberInfoStorage);
        dialog.show();
        if (dialog.isOK()) {
            // The dialog's isStatic result decides whether the members are inserted as static.
            pullUp(rClass, dialog.getSelectedMemberInfos(), dialog.getSuperClass(), dialog.isStatic());
        }
    } 

    protected String getInvalidPositionMessage() {
        return RefactoringBundle.message("the.caret.should.be.positioned.inside.a.class.to.pull.members.from");
    }

    static void pullUp(final RContainer rClass,
                       final Collection<RubyMemberInfo> infos,
                       final RContainer targetSuperClass,
                       final boolean isToStatic) {
        final Project project = rClass.getProject();
        CommandProcessor.getInstance().executeCommand(
                project,
                new Runnable() {
                    public void run() {
                        // Reformatting of the inserted code is held back until the inner runnable
                        // ends.
                        PostprocessReformattingAspect.getInstance(project).postponeFormattingInside(
                                new Runnable() {
                                    public void run() {
                                        // The token is finished in finally, so the write action
                                        // ends even if insertion throws.
                                        final AccessToken token = WriteAction.start();
                                        try {
                                            navigate(insertMembers(infos, targetSuperClass, isToStatic));
                                        } finally {
                                            token.finish();
                                        }
                                    }
                                }
                        );
                    }
                },
                RefactoringBundle.message("pullUp.command", UsageViewUtil.getDescriptiveName(rClass)),
                null);
    }

    @Nullable
    private static PsiElement insertMembers(final Collection<RubyMemberInfo> infos, final RContainer targetSuperClass, boolean isStatic) {

        //Split by access level
        final ArrayList<RubyMemberInfo> publicMembers = new ArrayList<RubyMemberInfo>();
        final ArrayList<RubyMemberInfo> protectedMembers = new ArrayList<RubyMemberInfo>();
        final ArrayList<RubyMemberInfo> privateMembers = new ArrayList<RubyMemberInfo>();
        RubyClassMembersPsiHelper.splitByAccess(infos, publicMembers, protectedMembers, privateMembers);

        // Removes the members from the source before any copy is placed in the target.
        RubyClassMembersPsiHelper.removeMembers(infos);

        // Inserts private, then protected, then public members, each call getting its access
        // keyword; a call given an empty list may return null.
        final PsiElement privateAnchor = RubyClassMembersPsiHelper.insertMethods(targetSuperClass, privateMembers, "private", isStatic);
        final PsiElement protectedAnchor = RubyClassMembersPsiHelper.insertMethods(targetSuperClass, protectedMembers, "protected", isStatic);
        final PsiElement publicAnchor = RubyClassMembersPsiHelper.insertMethods(targetSuperClass, publicMembers, "public", isStatic);

        // Prefers the public anchor, then protected, then private; if only private members were
        // chosen, the private anchor is returned, and null if all three are null.
        return publicAnchor != null ? publicAnchor : protectedAnchor != null ? protectedAnchor : privateAnchor;
    }

    protected String getHelpId() {
        return "members.pull.up";
    }

    protected String getTitle() {
        return RefactoringBundle.message("pull.members.up.title");
    }
}
