/*
 * Models a Ruby method call with an attached block, in brace or do form, built either from a
 * syntax node or from a stub. Type lookup goes through the inference context, and computeType
 * holds the actual rules: registered type providers are asked first, then the type of the inner
 * call is used. The call and block parts are read as direct children of this element. The command
 * name is read from the stub when one exists, so it is available without the syntax tree.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RBlockCallStub;

public abstract class RBlockCallBase extends RStubBasedPsiElementBase<RBlockCallStub> 
	implements RBlockCall, RExpressionEx, StubBasedPsiElement<RBlockCallStub>{

    public RBlockCallBase(final ASTNode node) {
        super(node);
    }

    /**
     * Builds the element from its stub; the element type tells the stub machinery which concrete
     * block call kind this is.
     */
    public RBlockCallBase(RBlockCallStub stub, IStubElementType nodeType) {
        super(stub, nodeType);
    }

    @NotNull
    @Override
    public RType getType() {
        // Lookup is delegated to the inference context rather than computed here, so the rules
        // live in computeType below.
        return TypeInferenceContext.<RExpressionEx>getCachedOrComputeType(this);
    }

    @NotNull
    @Override
    public RType computeType() {
        final RubyTypeProvider[] providers = Extensions.getExtensions(RubyTypeProvider.EP_NAME);
        // Providers are tried in extension order and the first non-null answer wins, so an earlier
        // provider overrides every later one.
        for (final RubyTypeProvider provider : providers) {
            // Lets a cancelled inference stop between providers instead of running all of them.
            ProgressManager.checkCanceled();
            final RType type = provider.createTypeByRExpression(this);
            if (type != null) {
                return type;
            }
        }
        // no provider knew the type, so fall back to the type of the call itself
        final RPossibleCall call = getCall();
        // A call part that is not an RExpression gives the empty type, so the result is never
        // null.
        return call instanceof RExpression ? ((RExpression) call).getType() : REmptyType.INSTANCE;
    }

    @Override
    @NotNull
    public RPossibleCall getCall() {
        // Takes the first direct child that is a possible call, which is the receiver and method
        // part in front of the block.
        return PsiTreeUtil.getChildOfType(this, RPossibleCall.class);
    }

    @Override
    @NotNull
    public RCodeBlock getBlock() {
        return PsiTreeUtil.getChildOfType(this, RCodeBlock.class);
    }

    @Override
    public RPsiElement getLoopBody() {
        return getBlock();
    }

    @Override
    @Nullable
    public PsiElement getPossiblePsiCommand() {
        // Relies on the call part being present, because getCall is dereferenced without a check.
        return getCall().getPossiblePsiCommand();
    }

    @Override
    public String getPossibleCommand() {
        // With a stub the name comes from the index data; otherwise it is read from the call in
        // the tree.
        RBlockCallStub stub = getStub();
        if (stub != null) {
            return stub.getCommandName();
        }

        return getCall().getPossibleCommand();
    }

    @Override
    public boolean isCall() {
        return true;
    }
}
