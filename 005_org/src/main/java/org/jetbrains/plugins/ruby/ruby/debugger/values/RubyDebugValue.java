/*
 * Wraps one variable from the debug-commons model as an IntelliJ debugger tree value. It renders
 * the label, the type and whether the node expands, and it fetches children on a pooled thread.
 * For constants and fields it finds a navigation target by parsing the name as a code fragment at
 * the frame's source position. Name and value together define equality. Subclasses change the icon
 * by overriding computePresentation and change child handling by overriding the protected
 * computeChildren hook.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.values;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XNavigatable;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyValueModifier;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyExpressionCodeFragmentImpl;
import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.model.RubyValue;
import org.rubyforge.debugcommons.model.RubyVariable;

public class RubyDebugValue extends XValue {
    private static final Logger LOG = Logger.getInstance(RubyDebugValue.class.getName());

    protected final Project myProject;
    protected final XSourcePosition myPosition;
    /**
     * The name serves as the evaluation expression, as the target of the value modifier and as
     * part of the equality key.
     */
    protected String myName;
    protected RubyValue myValue;
    /**
     * When false, getEvaluationExpression returns null for this value.
     */
    private final boolean evaluable;
    protected final RubyStackFrame myFrame;

    public RubyDebugValue(Project project, XSourcePosition position, @NotNull String name, @NotNull RubyValue rubyValue, final boolean evaluable, final RubyStackFrame frame) {
        myProject = project;
        this.myPosition = position;
        this.myName = name;
        this.myValue = rubyValue;
        this.evaluable = evaluable;
        myFrame = frame;
    }

    @Override
    public void computePresentation(@NotNull final XValueNode node, @NotNull final XValuePlace place) {
        //noinspection ConstantConditions
        if (node == null) {
            throw new IllegalArgumentException();
        }
        //noinspection ConstantConditions
        if (place == null) {
            throw new IllegalArgumentException();
        }

        if (node.isObsolete()) {
            return;
        }
        // The value string is converted to the IDE encoding. The last argument marks the node
        // expandable only when the value has variables.
        node.setPresentation(AllIcons.Debugger.Value, getPresentableTypeName(place), RubyDebuggerSupportUtils.convertToIdeEncoding(myValue.getValueString()), myValue.hasVariables());
    }

    @Nullable
    protected String getPresentableTypeName(@NotNull XValuePlace place) {
        //noinspection ConstantConditions
        if (place == null) {
            throw new IllegalArgumentException();
        }
        // do not show type names in tooltips
        if (place == XValuePlace.TOOLTIP) {
            return null;
        }
        String typeName = myValue.getReferenceTypeName();
        // Built-in core types get no type label. For example, "Hash" or "Fixnum" returns null,
        // while a user class such as "Foo" is shown as "Foo".
        if ("Array".equals(typeName) || "Hash".equals(typeName)
                || "NilClass".equals(typeName) || "TrueClass".equals(typeName) || "FalseClass".equals(typeName)
                || "Bignum".equals(typeName) || "Fixnum".equals(typeName) || "Float".equals(typeName) || "String".equals(typeName)) {
            return null;
        }
        return typeName;
    }

    @Override
    public final void computeChildren(@NotNull final XCompositeNode node) {
        //noinspection ConstantConditions
        if (node == null) {
            throw new IllegalArgumentException();
        }

        // The variable fetch can throw RubyDebuggerException, so it runs on a pooled thread
        // instead of the caller's. On failure, the exception is logged at info level and nothing
        // is added to the node.
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
            @Override
            public void run() {
                try {
                    computeChildren(node, myValue.getVariables());
                } catch (RubyDebuggerException e) {
                    LOG.info(e);
                }
            }
        });
    }

    /**
     * Base hook: it adds every variable with no cap. RubyCompositeValue replaces it with a final
     * version that caps and splits the list.
     */
    protected void computeChildren(@NotNull XCompositeNode node, final RubyVariable[] variables) {
        //noinspection ConstantConditions
        if (node == null) {
            throw new IllegalArgumentException();
        }
        RubyDebuggerSupportUtils.addRubyVariablesToNode(myProject, myPosition, node, variables, myFrame, true);
    }

    @Override
    public final String getEvaluationExpression() {
        // A null expression tells the debugger that this value cannot be evaluated or watched by
        // name.
        return evaluable ? myName : null;
    }

    @Override
    public void computeSourcePosition(@NotNull final XNavigatable navigatable) {
        //noinspection ConstantConditions
        if (navigatable == null) {
            throw new IllegalArgumentException();
        }

        // "self" and "block" have no declaration to navigate to, so no position is set for them.
        if ("self".equals(myName) || "block".equals(myName)) {
            return;
        }

        // Only names that TextUtil accepts as a constant id or a field are resolved; any other
        // name leaves the navigatable untouched.
        if (TextUtil.isCID(myName) || TextUtil.isField(myName)) {
            // The name is parsed as a code fragment in the context of the position's file and
            // offset. This requires myPosition to be non-null on this path.
            Document document = RubyDebuggerSupportUtils.createDocument(myName, myProject, myPosition.getFile(), myPosition.getOffset());
            PsiFile file = PsiDocumentManager.getInstance(myProject).getPsiFile(document);
            LOG.assertTrue(file != null);
            // The cast assumes the created fragment is a Ruby expression fragment. Its first
            // statement is the parsed name.
            RubyExpressionCodeFragmentImpl expr = (RubyExpressionCodeFragmentImpl) file;
            RPsiElement e = expr.getCompoundStatement().getStatements().get(0);
            PsiReference ref = e.getReference();
            // Only poly-variant references are resolved. If there is no reference of that kind or
            // it resolves to nothing, no position is set.
            if (ref instanceof RPsiPolyVariantReference) {
                PsiElement target = ResolveUtil.resolvePsiMultiReference((RPsiPolyVariantReference) ref);
                if (target != null) {
                    navigatable.setSourcePosition(XDebuggerUtil.getInstance().createPositionByOffset(
                            target.getContainingFile().getVirtualFile(), target.getTextOffset()));
                }
            }
        }
    }

    @Override
    public XValueModifier getModifier() {
        // A new modifier is created on every call, bound to this frame and the variable name.
        return new RubyValueModifier(myFrame, myName);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the name and the value. Project, position, frame and the
        // evaluable flag are ignored, and hashCode uses the same two fields so the two stay
        // consistent.
        if (this == o) return true;
        if (!(o instanceof RubyDebugValue)) return false;

        RubyDebugValue debugValue = (RubyDebugValue) o;

        if (!myName.equals(debugValue.myName)) return false;
        if (!myValue.equals(debugValue.myValue)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = myName.hashCode();
        // The usual 31-multiplier combination of the name hash and the value hash.
        result = 31 * result + myValue.hashCode();
        return result;
    }
}
