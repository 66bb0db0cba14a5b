/*
 * Base for editor actions that generate code in the Ruby class around the caret. update finds the
 * enclosing class and shows the action only when the subclass's handler accepts it.
 * actionPerformed repeats the lookup and runs the handler inside an IDE command.
 * getGenerateHandler supplies a fresh handler on each call, so no state carries over from update
 * to perform.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public abstract class RubyGenerateInClassBase extends AnAction {
    @NotNull
    protected abstract RubyGeneratePropertyHandler getGenerateHandler();

    @Override
    public final void actionPerformed(final AnActionEvent e) {
        // The asserts assume update has already enabled the action, which needs a project, an
        // editor and a class at the caret.
        final Project project = (Project) e.getData(PlatformDataKeys.PROJECT);
        assert project != null;
        final Editor editor = getEditor(e);
        assert editor != null;
        final RClass aClass = getRClass(editor);
        assert aClass != null;
        CommandProcessor.getInstance().executeCommand(project, new Runnable() {
            @Override
            public void run() {
                final RubyGeneratePropertyHandler handler = getGenerateHandler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Outside unit tests, this returns early once the editor is no longer on
                        // screen, so no chooser opens for an editor that has gone away.
                        if (!ApplicationManager.getApplication().isUnitTestMode() && !editor.getContentComponent().isShowing()) {
                            return;
                        }
                        handler.invoke(project, editor, aClass);
                    }
                };
                // The handler shows a modal chooser and takes the write lock only for its PSI edits;
                // the command makes the edit one undoable step.
                runnable.run();
            }
        }, getCommandName(), DocCommandGroupId.noneGroupId(editor.getDocument()));
    }

    @Override
    public final void update(final AnActionEvent event) {
        final Presentation presentation = event.getPresentation();
        final Project project = (Project) event.getData(PlatformDataKeys.PROJECT);
        final Editor editor = getEditor(event);
        // Without a project or an editor there is no caret to inspect, so the action is hidden as
        // well as disabled.
        if (project == null || editor == null) {
            presentation.setEnabled(false);
            presentation.setVisible(false);
            return;
        }
        final RClass aClass = getRClass(editor);
        if (aClass == null) {
            presentation.setEnabled(false);
            presentation.setVisible(false);
            return;
        }
        final RubyGeneratePropertyHandler handler = getGenerateHandler();
        // Visibility follows validity, so a handler that declines, such as the constructor one,
        // removes the entry from the menu.
        boolean enabled = handler.isValidFor(editor, aClass);
        presentation.setEnabled(enabled);
        presentation.setVisible(enabled);
    }

    @Nullable
    protected static RClass getRClass(@NotNull final Editor editor) {
        // Returns the nearest RClass that encloses the element at the caret, or null when there is
        // no element or no enclosing class.
        final PsiElement element = PsiUtilBase.getElementAtCaret(editor);
        if (element != null) {
            return PsiTreeUtil.getParentOfType(element, RClass.class);
        }
        return null;
    }

    @Nullable
    protected static Editor getEditor(final AnActionEvent event) {
        return (Editor) event.getData(PlatformDataKeys.EDITOR);
    }

    protected String getCommandName() {
        // Prefers the template description. Without one, the name is built from the text, so text
        // "Reader" gives "Generate Reader".
        String commandName = getTemplatePresentation().getDescription();
        if (commandName == null) {
            commandName = "Generate " + getTemplatePresentation().getText();
        }
        return commandName;
    }
}
