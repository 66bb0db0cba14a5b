/*
 * Named argument element whose layout depends on RubyMotionUtil.hasMacRubySupport for this
 * element. With that support it reports SIMPLE and takes its identifier from the RIdentifier child
 * at index 1, while getNameIdentifier keeps the first RIdentifier child. Without it the element
 * reports PREDEFINED and both accessors use the same child.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RNamedArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RNamedArgumentImpl extends RArgumentImpl implements RNamedArgument {

    public RNamedArgumentImpl(ASTNode node) {
        super(node);
    }

    @Override
    @Nullable
    public RIdentifier getIdentifier() {
        // The index passed to getChildByFilter switches from 0 to 1 under MacRuby support, so the
        // inherited getName follows the later identifier there.
        return RubyPsiUtil.getChildByFilter(this, RIdentifier.class, RubyMotionUtil.hasMacRubySupport(this) ? 1 : 0);
    }

    @Override
    @NotNull
    public ArgumentInfo.Type getType() {
        return RubyMotionUtil.hasMacRubySupport(this)
                ? ArgumentInfo.Type.SIMPLE
                : ArgumentInfo.Type.PREDEFINED;
    }

    @Override
    public RPsiElement getNameIdentifier() {
        return super.getIdentifier();
    }

    @Override
    @Nullable
    public RPsiElement getValue() {
        // The value is the RPsiElement child at index 1, whether or not MacRuby support is on.
        return RubyPsiUtil.getChildByFilter(this, RPsiElement.class, 1);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor)
            ((RubyElementVisitor)visitor).visitRNamedArgument(this);
        else {
            super.accept(visitor);
        }
    }
}
