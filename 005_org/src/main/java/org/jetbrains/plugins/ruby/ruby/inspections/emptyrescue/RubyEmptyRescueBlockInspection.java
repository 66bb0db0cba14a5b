/*
 * Reports rescue clauses with an empty body and, when comments count as content, offers a quick
 * fix that inserts an `# ignored` comment. Two public boolean options, edited through checkboxes
 * bound by field name, decide what counts as empty and whether a rescue variable named _ silences
 * the warning. The non-static visitor reads those options at visit time, tests for emptiness and
 * registers the problem on the block's first child. The quick fix later takes that element from
 * the descriptor, climbs to its rescue block and inserts a comment parsed from a template before
 * the block's compound statement.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.emptyrescue;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ui.MultipleCheckboxOptionsPanel;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.codeStyle.CodeEditUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyEmptyRescueBlockInspection extends RubyInspection{

    /**
     * Resolved once when the class loads; serves both as the display name and as the text of every
     * reported problem.
     */
    private static final String emptyRescueMessage = RBundle.message("inspection.empty.rescue.block");
    /**
     * When true, a comment or any node inside the compound statement makes the body non-empty, and
     * the quick fix is offered.
     */
    public boolean m_includeComments = true;
    /**
     * When true, a rescue whose first variable is named _ is not reported.
     */
    public boolean m_ignoreIgnoreParameter = true;

    @Nls
    @NotNull
    @Override
    public String getDisplayName(){
        if (emptyRescueMessage == null) {
            throw new IllegalStateException(
                "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/emptyrescue/RubyEmptyRescueBlockInspection.getDisplayName must not return null");
        }
        return emptyRescueMessage;
    }
    @NonNls
    private static final String SHORT_NAME = "RubyEmptyRescueBlockInspection";

    @NotNull
    @Override
    public String getShortName(){
        if (SHORT_NAME == null) {
            throw new IllegalStateException(
                "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/emptyrescue/RubyEmptyRescueBlockInspection.getShortName must not return null");
        }
        return SHORT_NAME;
    }

    @Override
    public JComponent createOptionsPanel() {
        MultipleCheckboxOptionsPanel panel = new MultipleCheckboxOptionsPanel(this);
        // The second argument of each checkbox must match the field name exactly, because the
        // panel reads and writes the option through that name.
        panel.addCheckbox("Comments count as content", "m_includeComments");
        panel.addCheckbox("Ignore for 'rescue' parameters named '_'", "m_ignoreIgnoreParameter");
        return panel;
    }

    @NotNull
    @Override
    public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly){
        if (holder == null) {
            throw new IllegalArgumentException(
                    "Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/inspections/emptyrescue/RubyEmptyRescueBlockInspection.buildVisitor must not be null");
        }
        final RubyEmptyRescueBlockVisitor visitor = new RubyEmptyRescueBlockVisitor(holder);

        if (visitor == null) {
            throw new IllegalStateException(
                    "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/emptyrescue/RubyEmptyRescueBlockInspection.buildVisitor must not return null");
        }
        return visitor;
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    /**
     * Non-static so that it sees the current option values of the enclosing inspection instance.
     */
    private class RubyEmptyRescueBlockVisitor extends RubyInspectionVisitor{

        public RubyEmptyRescueBlockVisitor(ProblemsHolder problemsHolder) {
            super(problemsHolder);
        }

        @Override
        protected void registerProblem(PsiElement psiElement, String s) {
            super.registerProblem(psiElement, s);
        }

        @Override
        public void visitRRescueBlock(RRescueBlock block) {
            // Only empty bodies go further; the variable check below decides which of them to
            // skip.
            if (block == null || !isEmptyBody(block)) return;

            final RBlockVariables blockVariables = block.getBlockVariables();

            // With no rescue variable there is nothing to ignore, so an empty body is always
            // reported here.
            if (blockVariables == null || blockVariables.getVariables().size() == 0) {
                // The quick fix is attached only when comments count as content. With that option
                // off, emptiness counts statements only, so an added comment would not clear the
                // warning.
                if( m_includeComments ) {
                    registerProblem(block.getFirstChild(), emptyRescueMessage, new AddIgnoredCommentToEmptyRescueBlockFix() );
                } else {
                    registerProblem(block.getFirstChild(), emptyRescueMessage);
                }
                return;
            }

            // Only the first variable's name is checked: with the option on, `rescue => _` is
            // skipped while `rescue => e` is still reported.
            final String rescueVariableName =  blockVariables.getVariables().get(0).getName();
            if( m_ignoreIgnoreParameter && "_".equals(rescueVariableName) ) return;

            if( m_includeComments ) {
                registerProblem(block.getFirstChild(), emptyRescueMessage, new AddIgnoredCommentToEmptyRescueBlockFix());
            } else {
                registerProblem(block.getFirstChild(), emptyRescueMessage);
            }
        }

        /**
         * With comments counted, it scans the rescue block's direct child nodes, and a comment
         * child or a compound statement holding any child node makes the body non-empty. Otherwise
         * only parsed statements in the body count, so a block holding nothing but comments is
         * empty.
         */
        private boolean isEmptyBody(RRescueBlock block ) {

            if ( m_includeComments ) {
                ASTNode element = block.getNode().getFirstChildNode();
                while (element != null) {
                    if (element instanceof PsiComment) return false;
                    if (element.getElementType() == RubyElementTypes.COMPOUND_STATEMENT) {
                        final ASTNode firstChild = element.getFirstChildNode();
                        if (firstChild != null) return false;
                    }
                    element = element.getTreeNext();
                }
                return true;

            } else {
                return block.getBody().getStatements().size() == 0;
            }

        }
    }

    /**
     * Quick fix that marks an empty rescue clause as deliberate by giving it an `# ignored`
     * comment.
     */
    private static class AddIgnoredCommentToEmptyRescueBlockFix extends RubyFix{
        @NotNull
        public String getName() {
            final String message = RBundle.message("inspection.empty.rescue.block.msg");
            if (message == null) {
                throw new IllegalStateException(
                        "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/emptyrescue/RubyEmptyRescueBlockInspection$AddIgnoredCommentToEmptyRescueBlockFix.getName must not return null");
            }
            return message;
        }

        @Override
        protected void doFix(Project project, ProblemDescriptor descriptor)
                throws IncorrectOperationException {
            final PsiElement rescueKeyElement = descriptor.getPsiElement();
            // The descriptor element must be a direct child of a rescue block, as the visitor
            // registers it; otherwise the quick fix does nothing.
            if (rescueKeyElement.getParent() == null || !(rescueKeyElement.getParent() instanceof RRescueBlock)) return;

            final RRescueBlock rescueBlock = (RRescueBlock)rescueKeyElement.getParent();

            // Parses a throwaway begin block in the context of the rescue keyword just to obtain a
            // comment element; index 0 is its only comment, `# ignored`.
            final PsiElement beginBlock = RubyElementFactory.createElementFromText(rescueKeyElement, "begin \n# ignored\nend\n");
            final PsiComment comment = PsiTreeUtil.getChildrenOfType(beginBlock, PsiComment.class)[0];

            // Placing the comment before the compound statement puts it among the rescue block's
            // direct children, where isEmptyBody finds it as a comment child, so the warning
            // clears afterwards.
            rescueBlock.addBefore(comment, findCompoundStatement(rescueBlock));
            CodeEditUtil.markToReformat( rescueBlock.getNode(), true );
        }

        /**
         * Returns the first direct child of type COMPOUND_STATEMENT, scanning in tree order, or
         * null when the block has none.
         */
        @Nullable
        private static PsiElement findCompoundStatement(PsiElement rescueBlock) {
            ASTNode element = rescueBlock.getNode().getFirstChildNode();
            while( element != null ) {
                if (element.getElementType() == RubyElementTypes.COMPOUND_STATEMENT) return element.getPsi();
                element = element.getTreeNext();
            }

            return null;
        }
    }
}
