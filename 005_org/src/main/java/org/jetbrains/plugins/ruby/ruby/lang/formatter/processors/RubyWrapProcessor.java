/*
 * Chooses the line wrap for each child block when the Ruby formatting model is built, using marker
 * interfaces on the child's and the parent block's PSI elements. Nothing is wrapped when line
 * breaks are not kept, child markers are checked before parent markers, and the first match wins.
 */
package org.jetbrains.plugins.ruby.ruby.lang.formatter.processors;

import com.intellij.formatting.Wrap;
import com.intellij.formatting.WrapType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.RubyBlock;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RNotWrapped;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapLastChild;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrappedAlways;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RFormatStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyWrapProcessor {

    private RubyWrapProcessor() {
    }

    /**
     * child_count and cur_child_index give the child's position among its siblings; a null result
     * means no wrap is applied, and every created wrap has wrapFirstElement set.
     */
    @Nullable
    public static Wrap getChildWrap(@NotNull final RubyBlock block, final @Nullable ASTNode prevNode, @NotNull final ASTNode childNode,
                                    int child_count, int cur_child_index, CommonCodeStyleSettings settings) {
        if (!settings.KEEP_LINE_BREAKS) {
            return null;
        }
        final PsiElement nd = block.getNode().getPsi();
        final PsiElement child_ast_node = childNode.getPsi();
        // A child that must not wrap still goes on a new line after a comment, since the comment
        // runs to the end of its line.
        if (child_ast_node instanceof RNotWrapped) {
            if (prevNode != null && prevNode.getPsi() instanceof PsiComment) {
                return Wrap.createWrap(WrapType.ALWAYS, true);
            }
            return Wrap.createWrap(WrapType.NONE, true);
        } else if (child_ast_node instanceof RWrappedAlways) {
            if (!(child_ast_node instanceof RFormatStructureElement)) {
                return Wrap.createWrap(WrapType.ALWAYS, true);
            } else if (nd instanceof RCompoundStatement ||
                    nd instanceof RBodyStatement ||
                    nd instanceof RContainer) {
                return Wrap.createWrap(WrapType.ALWAYS, true);
            }
        }

        // Wraps only the last child, e.g. index 2 when child_count is 3.
        if (nd instanceof RWrapLastChild && cur_child_index == child_count - 1) {
            return Wrap.createWrap(WrapType.ALWAYS, true);
        }
        // Parents marked RWrapCOMPSTMT put a compound statement child on its own line.
        if (nd instanceof RWrapCOMPSTMT && child_ast_node instanceof RCompoundStatement) {
            return Wrap.createWrap(WrapType.ALWAYS, true);
        }
        return null;
    }
}
