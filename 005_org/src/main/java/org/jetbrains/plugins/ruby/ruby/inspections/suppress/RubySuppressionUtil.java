package org.jetbrains.plugins.ruby.ruby.inspections.suppress;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.codeInspection.SuppressionUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubySuppressionHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RControlStructureStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RGroupedExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBlockCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RCodeBlockNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubySuppressionUtil {
    private RubySuppressionUtil() {
    }

    @NonNls
    public static final Pattern SUPPRESS_IN_LINE_COMMENT_PATTERN =
            Pattern.compile("#\\s*noinspection\\s+([a-zA-Z_0-9.-]+(\\s*,\\s*[a-zA-Z_0-9.-]+)*)\\s*\\w*");

    /**
     * Fixes are ordered from the narrowest scope to the widest: statement, method, class, then
     * every inspection for the class or module.
     */
    public static SuppressIntentionAction[] getDefaultSuppressActions(@Nullable PsiElement context, @NotNull String shortName) {
        return new SuppressIntentionAction[]{
                new RubySuppressForStatementCommentFix(shortName),
                new RubySuppressForMethodCommentFix(shortName),
                new RubySuppressForClassCommentFix(shortName),
                new RubySuppressAllForClassCommentFix()};
    }

    /**
     * Runs inside a read action because it walks the PSI tree; the three searches short-circuit in
     * order statement, method, class and stop at the first comment found.
     */
    public static boolean isSuppressedFor(@NotNull final PsiElement statement, @NotNull final String toolId) {
        return ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
            @Override
            public Boolean compute() {
                return findSuppressCommentForStatement(statement, toolId) != null
                        || findSuppressCommentInMethods(statement, toolId) != null
                        || findSuppressCommentInClasses(statement, toolId) != null;
            }
        });
    }

    @Nullable
    private static PsiComment findSuppressCommentInMethods(PsiElement statement, String toolId) {
        // Starts at the element's own container when it is one and climbs only through directly
        // nested methods; the loop ends at the first container that is not a method, such as a
        // class.
        RContainer container = RubyPsiUtil.getParentContainerOrSelf(statement);
        while (container instanceof RMethod) {
            PsiComment suppressComment = findSuppressCommentIn(toolId, container);
            if (suppressComment != null)
                return suppressComment;
            container = container.getParentContainer();
        }
        return null;
    }

    @Nullable
    private static PsiComment findSuppressCommentInClasses(PsiElement statement, String toolId) {
        // Climbs through methods, classes and modules but reads comments only on classes and
        // modules; methods are stepped over so a class that holds the method is still reached. The
        // walk ends at null or at any other kind of container.
        RContainer container = RubyPsiUtil.getParentContainerOrSelf(statement);
        while (container instanceof RModule || container instanceof RClass || container instanceof RMethod) {
            if (!(container instanceof RMethod)) {
                PsiComment suppressComment = findSuppressCommentIn(toolId, container);
                if (suppressComment != null)
                    return suppressComment;
            }
            container = container.getParentContainer();

        }
        return null;
    }

    @Nullable
    private static PsiComment findSuppressCommentForStatement(PsiElement statement, String toolId) {
        // Checks the statement that directly holds the element first.
        PsiElement statmentContainer = findEnclosingSuppressibleStatement(statement);
        PsiComment comment = findSuppressCommentIn(toolId, statmentContainer);
        if (comment != null)
            return comment;
        // Then checks the statement around the nearest enclosing control structure, so a comment
        // above an if or loop covers elements in its body; outer control structures are not tried.
        RControlStructureStatement controlSt = (RControlStructureStatement)
            PsiTreeUtil.getParentOfType(statement, RControlStructureStatement.class);
        if (controlSt != null) {
            PsiElement controlContainer = findEnclosingSuppressibleStatement(controlSt);
            PsiComment controlComment = findSuppressCommentIn(toolId, controlContainer);
            if (controlComment != null)
                return controlComment;
        }
        return null;
    }

    @Nullable
    private static PsiComment findSuppressCommentIn(String toolId, @Nullable PsiElement container) {
        // A null container, as when no suppressible statement exists, yields null.
        if (container != null) {
            for (PsiComment comment : RubyCommentsUtil.getPsiComments(container)) {
                String text = comment.getText();
                final Matcher matcher = SUPPRESS_IN_LINE_COMMENT_PATTERN.matcher(text);
                // matches() requires the entire comment text to fit the pattern; group 1 holds the
                // id list that isInspectionToolIdMentioned searches for toolId, and the first
                // matching comment is returned.
                if (matcher.matches() && SuppressionUtil.isInspectionToolIdMentioned(matcher.group(1), toolId)) {
                    return comment;
                }
            }
        }
        return null;
    }

    @Nullable
    public static PsiElement findEnclosingSuppressibleStatement(@Nullable PsiElement context) {
        if (context == null)
            return null;
        PsiElement parent = PsiTreeUtil.getParentOfType(context, RubySuppressionHolder.class, false);
        PsiElement nextParent;
        while (parent != null) {
            if (parent instanceof RIdentifier) {
                PsiElement blockVriablesContainer = PsiTreeUtil.getParentOfType(parent, RBlockVariables.class);
                // When the identifier sits in block variables, the block call found for them is
                // returned at once, with no further widening.
                nextParent = blockVriablesContainer == null ? null : RBlockCallNavigator.getByBlockVaraibles((RBlockVariables) blockVriablesContainer);
                if (nextParent != null)
                    return nextParent;
            }
            // Any argument list, array or association above parent, at any depth, sends the search
            // to the holder enclosing it, so an element inside a call's arguments is suppressed at
            // the call and not at the argument.
            Class[] psiClassesWithLists = new Class[]{RArgumentList.class, RArray.class, RAssoc.class};
            RPsiElement listContainer = (RPsiElement) PsiTreeUtil.getParentOfType(parent, psiClassesWithLists);
            if (listContainer != null) {
                parent = PsiTreeUtil.getParentOfType(listContainer, RubySuppressionHolder.class, true);
                continue;
            }
            nextParent = parent.getParent();
            if (nextParent instanceof RCompoundStatement) {
                RCodeBlock cb = RCodeBlockNavigator.getByBlockCmsSt((RCompoundStatement) nextParent);
                if (cb instanceof RBraceCodeBlock) {
                    // Only a brace block written on one line is widened, as in "{ |x| x.foo }"; a
                    // block that spans several lines keeps the inner statement as the result.
                    if (!cb.getText().contains("\n")) {
                        parent = cb;
                        continue;
                    }
                }
            }
            // Each step moves up one level only when the direct parent wraps the current element
            // in a grouped expression or is itself a holder, so the result is the outermost holder
            // in such a chain.
            if (RGroupedExpressionNavigator.getByExpression(nextParent) != null
                    || nextParent instanceof RubySuppressionHolder) {
                parent = nextParent;
                continue;
            }
            return parent;
        }
        // parent is null here, which happens when a jump above a list finds no enclosing holder.
        return parent;
    }
}
