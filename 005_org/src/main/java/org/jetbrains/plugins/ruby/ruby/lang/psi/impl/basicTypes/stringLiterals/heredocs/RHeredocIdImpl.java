/*
 * Models a heredoc opener, whose text must start with << or <<-, as an expression whose type is
 * always the String class. It finds its heredoc body by climbing from itself to the enclosing
 * statement. At each level it scans later siblings for an RHeredocValue whose terminator text
 * equals this opener's id. getId supplies the bare id by stripping the prefix and quoting. The
 * body side of the match comes from RHeredocValue.getId, which may be null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.heredocs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocValue;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RHeredocIdImpl extends RPsiElementBase implements RHeredocId, RExpressionEx {
    public RHeredocIdImpl(ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public RType getType() {
        // The result comes through TypeInferenceContext, which may return a cached type instead of
        // computing one again.
        RType rType = TypeInferenceContext.getCachedOrComputeType(this);
        return rType;
    }

    @Override
    @NotNull
    public RType computeType() {
        // The type never depends on the heredoc content: every opener is typed as String.
        final RType result = RTypeFactory.createTypeClassName("String", this);
        return result;
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        // Visitors that are not Ruby visitors fall back to the generic handling in the base class.
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRHeredocId(this);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public RHeredocValue getHeredocValue() {
        String idName = getId();

        // Walk up the parents until the enclosing statement, looking for a matching heredoc body
        PsiElement curElement = this;
        // The statement bounds the climb, so a body is never looked for outside the statement that
        // holds the opener.
        final RPsiElement statement = RubyPsiUtil.getStatement(this);
        while (true) {
            // The search runs before the bound check, so the statement level itself is also
            // searched. If the parent chain runs out, the call gets null and simply returns null.
            final RHeredocValue result = findHeredocValue(idName, curElement);
            if (result != null) return result;
            if (curElement == null || curElement == statement) break;
            curElement = curElement.getParent();
        }

        // Null means no matching body was found up to and including the enclosing statement.
        return null;
    }

    @Nullable
    private static RHeredocValue findHeredocValue(String idName, PsiElement curElement) {
        // For a block call, a heredoc body that is the first child of the block's compound
        // statement is returned at once, without comparing ids.
        if (curElement instanceof RBlockCall) {
            final PsiElement firstChild = ((RBlockCall) curElement).getBlock().getCompoundStatement().getFirstChild();
            if (firstChild instanceof RHeredocValue) {
                return (RHeredocValue) firstChild;
            }
        }
        while (curElement != null) {
            // This finds the nearest following sibling of heredoc-value type, skipping any other
            // kinds of elements in between.
            final RHeredocValue heredocValue = (RHeredocValue) PsiTreeUtil.getNextSiblingOfType(curElement, RHeredocValue.class);
            if (heredocValue != null) {
                String id = heredocValue.getId();
                // A body with no terminator id matches any opener; otherwise the ids must be
                // exactly equal.
                if (id == null || idName.equals(id)) {
                    return heredocValue;
                }
            }
            // Jumping to the found body makes the next pass look after it. For "<<A, <<B" the
            // search for B first hits body A, rejects it, then reaches body B. When nothing is
            // found the loop ends.
            curElement = heredocValue;
        }
        return null;
    }

    public String getId() {
        String text = getText();
        // "<<-" must be tested before "<<", since "<<" also prefixes "<<-". Otherwise "<<-EOS"
        // would give "-EOS" instead of "EOS".
        if (text.startsWith("<<-")) {
            text = text.substring(3);
        } else if (text.startsWith("<<")) {
            text = text.substring(2);
        } else {
            // Any text without the << prefix is treated as a broken element rather than returning
            // a partial id.
            throw new IllegalStateException("Heredoc id must start with <<");
        }
        // After the prefix is cut, surrounding quotes such as those in <<-"EOS" are handled by
        // TextUtil.removeQuoting.
        return TextUtil.removeQuoting(text);
    }
}
