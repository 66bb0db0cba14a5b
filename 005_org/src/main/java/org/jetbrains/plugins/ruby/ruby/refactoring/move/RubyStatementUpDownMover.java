/*
 * Moves Ruby code up or down in the editor, by whole statements instead of raw lines where it can.
 * checkAvailable fills the MoveInfo: toMove is the range being moved and toMove2 is the range it
 * swaps with. It first sets both to single lines, then widens them using the PSI tree.
 * findMovableStatement finds the statement that starts the caret lines. RContainer statements
 * carry their leading comments and swap only with an adjacent RContainer sibling. Other statements
 * swap with a neighbouring statement, or with one edge line of a statement that encloses them.
 * Returning true with toMove2 cleared keeps the action here but gives it no target.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.move;

import com.intellij.codeInsight.editorActions.moveUpDown.LineMover;
import com.intellij.codeInsight.editorActions.moveUpDown.LineRange;
import com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RClassName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyStatementUpDownMover extends LineMover {

    /**
     * Since endLine is exclusive, a range ending past lastLine already holds the last line.
     * Example: with lastLine 9, a range (8, 10) cannot move down, and a range starting at 0 cannot
     * move up.
     */
    private static boolean checkBoundaries(@NotNull Editor editor, LineRange range, boolean down) {
        int lastLine = editor.offsetToLogicalPosition(editor.getDocument().getTextLength()).line;
        if (range.startLine == 0 && !down || range.endLine > lastLine && down) {
            return false;
        }
        return true;
    }

    @Override
    public boolean checkAvailable(@NotNull Editor editor,
                                  @NotNull PsiFile file,
                                  @NotNull StatementUpDownMover.MoveInfo info,
                                  boolean down) {
        if (!(file instanceof RFile)) return false;
        // Move selection
        if (editor.getSelectionModel().hasSelection()) {
            // Selections are moved as plain lines by the inherited LineMover logic.
            return super.checkAvailable(editor, file, info, down);
        }
        LineRange range = StatementUpDownMover.getLineRangeFromSelection(editor);
        if (!checkBoundaries(editor, range, down)) return false;
        // This is the default target: the single line just below the range when moving down, or
        // just above it when moving up.
        int startLine = down ? range.endLine : range.startLine - 1;
        info.toMove = range;
        info.toMove2 = new LineRange(startLine, startLine + 1);

        // Move statement
        Document document = editor.getDocument();
        RPsiElement statement = findMovableStatement(file, document, info.toMove);
        // No statement begins on these lines, so toMove2 is cleared and the caller is left with no
        // target.
        if (statement == null) {
            info.toMove2 = null;
            return true;
        }
        LineRange statementRange;
        if (statement instanceof RContainer) {
            List<PsiComment> psiComments = RubyCommentsUtil.getPsiComments(statement);
            // A container's range starts at its first leading comment, so the comments travel with
            // it.
            statementRange = new LineRange(psiComments.isEmpty() ? statement : psiComments.get(0), statement, document);
        } else {
            statementRange = new LineRange(statement, statement, document);
        }
        info.toMove = statementRange;
        int lastLine = editor.offsetToLogicalPosition(editor.getDocument().getTextLength()).line;
        // The statement range can be wider than the caret lines, so the edge check is repeated on
        // the widened range.
        if (statementRange.startLine == 0 && !down || statementRange.endLine > lastLine && down) {
            info.toMove2 = null;
            return true;
        }
        startLine = down ? statementRange.endLine : statementRange.startLine - 1;
        info.toMove2 = new LineRange(startLine, startLine + 1);

        String toMoveLineText = document.getCharsSequence()
                .subSequence(document.getLineStartOffset(info.toMove2.startLine), document.getLineEndOffset(info.toMove2.startLine))
                .toString();
        // A blank target line, or a comment line next to a non-container statement, is swapped as
        // the one plain line already set.
        if (StringUtil.isEmptyOrSpaces(toMoveLineText) ||
                toMoveLineText.trim().startsWith("#") && !(statement instanceof RContainer)) {
            return true;
        }

        if (statement instanceof RContainer) {
            // line moving
            PsiElement element;
            // Moving down, the target is the line below, and its last significant leaf is found by
            // searching left from the line end. Moving up, its first leaf is found by searching
            // right from the line start.
            if (down) {
                element = RubyPsiUtil.getSignificantLeafToTheLeft(
                        file.findElementAt(document.getLineEndOffset(info.toMove2.startLine)));
            } else {
                element = RubyPsiUtil
                        .getSignificantLeafToTheRight(
                                file.findElementAt(document.getLineStartOffset(info.toMove2.startLine)));
            }
            if (element == null) {
                return true;
            }
            // The leaf is lifted to the direct child of the compound statement that holds the
            // container.
            PsiElement child = RubyPsiUtil.getCompoundStatementChild(
                    (RCompoundStatement) statement.getParent(), element);
            if (child == null) {
                return true;
            }
            if (child instanceof RContainer) {
                if (down) {
                    // A container jumps only over its immediate neighbouring container; any other
                    // container keeps the one-line target.
                    if (PsiTreeUtil.getNextSiblingOfType(statement, RContainer.class) != child) {
                        return true;
                    }
                } else {
                    if (PsiTreeUtil.getPrevSiblingOfType(statement, RContainer.class) != child) {
                        return true;
                    }
                }
            }
            List<PsiComment> psiComments = RubyCommentsUtil.getPsiComments(child);
            // The target is the whole neighbouring child, widened to its leading comments, so the
            // two blocks swap completely.
            info.toMove2 = new LineRange(psiComments.isEmpty() ? child : psiComments.get(0), child, document);
        } else {
            // statement moving
            PsiElement element;
            // Leaf direction is the same as in the container case: the search looks inward on the
            // target line.
            if (down) {
                element = RubyPsiUtil.getSignificantLeafToTheLeft(
                        file.findElementAt(document.getLineEndOffset(info.toMove2.startLine)));
            } else {
                element = RubyPsiUtil.getSignificantLeafToTheRight(
                        file.findElementAt(document.getLineStartOffset(info.toMove2.startLine)));
            }
            if (element == null) {
                return true;
            }
            PsiElement containerElement =
                    RubyPsiUtil.getCoveringRPsiElement(element);
            if (containerElement == null) {
                return true;
            }
            PsiElement parent = containerElement.getParent();
            // When the covering element sits directly in one of these structural positions, the
            // one-line target is kept and no statement range is computed.
            if (parent instanceof RContainer
                    || (parent instanceof RClassName || parent instanceof RSuperClass || parent instanceof RName)
                    || PsiTreeUtil.getParentOfType(parent, RCondition.class, false) != null
                    || (containerElement instanceof RIdentifier && parent instanceof RArgument)
                    || (parent instanceof RCompoundStatement || parent instanceof RBodyStatement
                    || parent instanceof RCodeBlock)
                    || parent instanceof RCaseStatement || parent instanceof RIfStatement
                    || parent instanceof RUnlessStatement || parent instanceof RWhileStatement
                    || parent instanceof RUntilStatement || parent instanceof RElseBlock
                    || parent instanceof RElsifBlock || parent instanceof RRescueBlock
                    || parent instanceof RWhenCase || parent instanceof RBlockCall) {
                return true;
            }
            RCompoundStatement compoundStatement = RubyPsiUtil.getCompoundStatement(containerElement);
            // The target is widened to the whole statement that holds the neighbouring element.
            PsiElement toRange = RubyPsiUtil.getCompoundStatementChild(compoundStatement, containerElement);
            if (toRange == null) {
                return true;
            }
            PsiElement documentFirst = PsiTreeUtil.getDeepestFirst(toRange);
            PsiElement documentLast = PsiTreeUtil.getDeepestLast(toRange);
            // Check that statement is inside of toRange
            if (PsiTreeUtil.isAncestor(toRange, statement, false)) {
                // When moving inside an enclosing statement, the move crosses only its last line
                // (going down) or its first line (going up), such as an end or its opening line.
                if (down) {
                    info.toMove2 = new LineRange(documentLast, documentLast, document);
                } else {
                    info.toMove2 = new LineRange(documentFirst, documentFirst, document);
                }
            } else {
                // Otherwise the target covers the neighbouring statement from its first leaf to
                // its last.
                info.toMove2 = new LineRange(documentFirst, documentLast, document);
            }
        }
        return true;
    }

    @Nullable
    private static RPsiElement findMovableStatement(PsiFile file, Document document, LineRange toMove) {
        PsiElement firstElement = file.findElementAt(
                StatementUpDownMover.getLineStartSafeOffset(document, toMove.startLine));
        PsiElement lastElement = file.findElementAt(
                StatementUpDownMover.getLineStartSafeOffset(document, toMove.endLine) - 1);
        if (firstElement == null || lastElement == null) {
            return null;
        }
        firstElement = RubyPsiUtil.getSignificantLeafToTheRight(firstElement);
        lastElement = RubyPsiUtil.getSignificantLeafToTheLeft(lastElement);
        if (firstElement == null || lastElement == null) {
            return null;
        }
        // The two leaves must be in document order before their common parent is looked up.
        if (!RubyPsiUtil.isBefore(firstElement, lastElement)) return null;
        PsiElement root = PsiTreeUtil.findCommonParent(firstElement, lastElement);
        if (root == null) return null;
        RPsiElement statement = RubyPsiUtil.getStatement(root);
        if (statement == null) return null;
        // The statement must begin exactly at the range's first significant leaf; a range starting
        // in the middle of a statement yields null.
        if (PsiTreeUtil.getDeepestFirst(statement) != firstElement) return null;
        return statement;
    }
}
