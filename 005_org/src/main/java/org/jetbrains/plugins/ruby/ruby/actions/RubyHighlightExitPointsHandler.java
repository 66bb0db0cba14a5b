/*
 * Highlights a Ruby method's exit points when the caret is on a return statement or on the
 * method's last statement. computeUsages checks the target's position and collects the method's
 * exit points from its control flow. Modifier statements are replaced by their commands, and only
 * exit points whose owner (method, loop or retry context) matches the owner of the caret's
 * statement are highlighted. The target is fixed at construction and is the only target offered.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandler;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.RControlFlowUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBreakStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RNextStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRedoStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRetryStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RModifierStatement;

public class RubyHighlightExitPointsHandler extends HighlightUsagesHandlerBase<PsiElement> {
    private final PsiElement target;

    public RubyHighlightExitPointsHandler(final Editor editor, final PsiFile file, final PsiElement target) {
        super(editor, file);
        this.target = target;
    }

    public List<PsiElement> getTargets() {
        return Collections.singletonList(target);
    }

    protected void selectTargets(final List<PsiElement> targets, final Consumer<List<PsiElement>> selectionConsumer) {
        selectionConsumer.consume(targets);
    }

    public void computeUsages(final List<PsiElement> targets) {
        // Usage is recorded before any check, so it counts even when nothing ends up highlighted.
        FeatureUsageTracker.getInstance().triggerFeatureUsed("codeassists.highlight.return");
        final PsiElement parent = target.getParent();
        // The target's parent must be a return statement or the last statement of a method body;
        // anything else highlights nothing.
        if (!(parent instanceof RReturnStatement) && getMethodFromLastStatement(parent) == null) {
            return;
        }
        RMethod method = PsiTreeUtil.getParentOfType(target, RMethod.class);
        if (method == null) {
            return;
        }
        highlightExitPoints(parent, method);
    }

    /**
     * Maps an exit statement to the construct it leaves: return to the enclosing method, break,
     * next and redo to their loop, retry to its retry context, and a method body's last statement
     * to that method; anything else gives null.
     */
    @Nullable
    private static PsiElement findExitOwner(final PsiElement element) {
        if (element instanceof RReturnStatement) {
            return PsiTreeUtil.getParentOfType(element, RMethod.class);
        }
        if (element instanceof RBreakStatement) {
            return ((RBreakStatement) element).getLoop();
        }
        if (element instanceof RNextStatement) {
            return ((RNextStatement) element).getLoop();
        }
        if (element instanceof RRedoStatement) {
            return ((RRedoStatement) element).getLoop();
        }
        if (element instanceof RRetryStatement) {
            return ((RRetryStatement) element).getRetryContext();
        }
        return getMethodFromLastStatement(element);
    }

    /**
     * Returns the method only when element has no next sibling, its grandparent is an
     * RBodyStatement and that body's parent is an RMethod; the factory also calls this.
     */
    static PsiElement getMethodFromLastStatement(final PsiElement element) {
        // here we are only concerned about Ruby
        if (element.getLanguage() != RubyLanguage.INSTANCE) {
            return null;
        }
        if (element.getNextSibling() == null) {
            final PsiElement parent = element.getParent();
            final PsiElement listOfExpressions = parent != null ? parent.getParent() : null;
            final PsiElement bodyStatement = listOfExpressions instanceof RBodyStatement ? listOfExpressions.getParent() : null;
            if (bodyStatement instanceof RMethod) {
                return bodyStatement;
            }
        }
        return null;
    }

    private void highlightExitPoints(final PsiElement element, final RMethod method) {
        Collection<PsiElement> exitPoints = unwrapModifierCommands(RControlFlowUtil.findExitPointsAndStatements(method.getControlFlow()));
        // If the caret's own statement is not among the collected exit points, nothing is
        // highlighted.
        if (!exitPoints.contains(element)) {
            return;
        }
        final PsiElement exitOwner = findExitOwner(element);

        for (final PsiElement exitPoint : exitPoints) {
            // Owners are compared by identity; two statements whose owner is null also count as
            // matching.
            if (findExitOwner(exitPoint) == exitOwner) {
                addOccurrence(exitPoint);
            }
        }
        // The status count is exitPoints.size(), i.e. every exit point collected for the method,
        // including those with a different owner.
        myStatusText = CodeInsightBundle.message("status.bar.exit.points.highlighted.message",
                exitPoints.size(),
                HighlightUsagesHandler.getShortcutText());
    }

    // replaces modifier statements by their embedded commands
    private static Collection<PsiElement> unwrapModifierCommands(Collection<? extends PsiElement> elements) {
        final List<PsiElement> result = new ArrayList<PsiElement>();
        for(PsiElement element:elements) {
            // Unwrapping lets a statement such as return x if cond match the return command under
            // the caret instead of the whole modifier statement.
            if (element instanceof RModifierStatement) {
                result.add(((RModifierStatement)element).getCommand());
            } else {
                result.add(element);
            }
        }
        return result;
    }
}
