/*
 * Base PSI element for one method parameter: its name comes from the first RIdentifier child and
 * its type defaults to SIMPLE. Subclasses override getType for array, block, hash, named and
 * predefined parameters.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RArgumentImpl extends RPsiElementBase implements RArgument {
    public RArgumentImpl(ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public final String getName() {
        RIdentifier identifier = getIdentifier();
        // An argument without an identifier child yields an empty name instead of null, keeping
        // the NotNull contract.
        return identifier != null ? identifier.getName() : "";
    }

    @Override
    @Nullable
    public RIdentifier getIdentifier() {
        return PsiTreeUtil.getChildOfType(this, RIdentifier.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor)
            ((RubyElementVisitor)visitor).visitRArgument(this);
        else {
            super.accept(visitor);
        }
    }

    @Override
    @NotNull
    public ArgumentInfo.Type getType() {
        return ArgumentInfo.Type.SIMPLE;
    }

    @Override
    @Nullable
    public final String getValueText() {
        RPsiElement value = getValue();
        // Delegates to getValue, so on a subclass that does not override it this throws
        // UnsupportedOperationException rather than returning null.
        return value != null ? value.getText() : null;
    }

    /** Must be overriden to enable value resolve. */
    @Override
    @Nullable
    public RPsiElement getValue() {
        // RNamedArgumentImpl and RPredefinedArgumentImpl override this to return their RPsiElement
        // child at index 1.
        throw new UnsupportedOperationException("Must not be called");
    }
}
