/*
 * Represents a Ruby instance method definition in the PSI tree, built either from a parsed AST
 * node or from an index stub. getVisibility reads the stub's scope visibility first, then the
 * cached field, and otherwise asks the parent container to compute its structure before defaulting
 * to PUBLIC. setVisibilty is how a value gets into that cache from outside. setName checks the new
 * name with TextUtil before renaming the name element and clearing the cache.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RMethodStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RMethodImpl extends RMethodBase<RMethodStub> implements RMethod, StubBasedPsiElement<RMethodStub> {
    /**
     * Cached visibility, where null means not yet known; both constructors and each successful
     * rename reset it so the next getVisibility recomputes it.
     */
    private Visibility visibility;

    public RMethodImpl(ASTNode node) {
        super(node);
        visibility = null;
    }

    public RMethodImpl(RMethodStub stub) {
        super(stub, RubyElementTypes.METHOD);
        this.visibility = null;
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor)visitor).visitRMethod(this);
        } else {
            super.accept(visitor);
        }
    }

    //TODO: check this definition
    @Override
    public boolean isConstructor() {
        // Compares the full name exactly, so only a method whose full name is "initialize" counts
        // as a constructor.
        return "initialize".equals(getFullName());
    }

    @Override
    public int getTextOffset() {
        final RName methodName = getMethodName();
        // Navigation lands on the method name; without a name element the base class offset is
        // used.
        return methodName != null ? methodName.getTextOffset() : getOriginalTextOffset();
    }

    public int getOriginalTextOffset() {
        return super.getTextOffset();
    }

    // Hook to provide correct rename refactoring functionality
    @Override
    public PsiElement setName(@NonNls @NotNull String s) throws IncorrectOperationException {
        final RName methodName = getMethodName();
        if (methodName == null) {
            // With no name element the rename is skipped, no check runs, and this element is
            // returned unchanged.
            return this;
        }
        // Refuses a rename that changes whether the name passes TextUtil.isAID, in either
        // direction: an old name passing it with a new name failing it throws.
        if (TextUtil.isAID(getName()) != TextUtil.isAID(s)) {
            throw new IncorrectOperationException(RBundle.message("rename.cannot.rename.accessor.method.to.common"));
        } else if ((!TextUtil.isCID(s) && !TextUtil.isFID(s)) && !TextUtil.isAID(s)) {
            throw new IncorrectOperationException(RBundle.message("rename.incorrect.name", s));
        }
        methodName.setName(s);
        visibility = null; // visibility may have changed
        return this;
    }

    @Override
    protected RPsiElement getNameElement() {
        return getMethodName();
    }

    @Override
    @NotNull
    public Visibility getVisibility() {
        // With a stub present, only the stub's scope visibility is consulted; the cached field and
        // the container are not touched.
        final RMethodStub stub = getStub();
        if (stub != null) {
            final Visibility visibility = stub.getScopeVisibility();
            if (visibility != null) {
                return visibility;
            }
        } else if (visibility != null) {
            return visibility;
        } else {
            final RContainer container = getParentContainer();
            if (container != null) {
                // computing the container's structure may set this method's visibility
                container.getStructureElements();
            }
            if (visibility == null) {
                visibility = Visibility.PUBLIC;
            }
            return visibility;
        }
        // Reached only when a stub exists but carries no scope visibility; with assertions
        // disabled PUBLIC is returned.
        assert false;
        return Visibility.PUBLIC;
    }

    public void setVisibilty(@NotNull Visibility visibility) {
        this.visibility = visibility;
    }

}
