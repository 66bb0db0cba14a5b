/*
 * Represents a singleton method definition in the PSI tree, built from an AST node or from an
 * index stub. Its name element is the first direct RName child, and getClassObject looks for an
 * RClassObject inside that element, returning null when either is absent. Unlike the instance
 * method, its visibility is fixed at PUBLIC, it never counts as a constructor, and setName renames
 * without any name validation.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RSingletonMethodStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RSingletonMethodImpl extends RMethodBase<RSingletonMethodStub> implements RSingletonMethod,
        StubBasedPsiElement<RSingletonMethodStub> {
    public RSingletonMethodImpl(ASTNode node) {
        super(node);
    }

    public RSingletonMethodImpl(RSingletonMethodStub stub) {
        super(stub, RubyElementTypes.SINGLETON_METHOD);
    }

    @Override
    @Nullable
    public RClassObject getClassObject() {
        final RPsiElement nameElement = getNameElement();
        return nameElement == null ? null : PsiTreeUtil.getChildOfType(nameElement, RClassObject.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor)visitor).visitRSingletonMethod(this);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public boolean isConstructor() {
        return false;
    }

    @Override
    public Visibility getVisibility() {
        //Singleton method has only public modificator
        return Visibility.PUBLIC;
    }

    @Override
    public int getTextOffset() {
        // Navigation targets the RFName child inside the method name rather than the whole name;
        // if the method name or that child is missing, the base class offset is returned.
        final RName methodName = getMethodName();
        if (methodName != null) {
            final RFName fName = PsiTreeUtil.getChildOfType(methodName, RFName.class);
            if (fName != null) {
                return fName.getTextOffset();
            }
        }
        return getOriginalTextOffset();
    }

    public int getOriginalTextOffset() {
        return super.getTextOffset();
    }

    // Hook to provide correct rename refactoring functionality
    @Override
    public PsiElement setName(@NonNls @NotNull String s) throws IncorrectOperationException {
        final RName methodName = getMethodName();
        if (methodName != null) {
            // Without a method name the rename is silently skipped and this element is still
            // returned; no TextUtil checks run here, unlike the instance method rename.
            methodName.setName(s);
        }
        return this;

    }

    @Override
    protected RPsiElement getNameElement() {
        // Searches direct children of this element only, so the first RName child found is what
        // getClassObject inspects.
        return PsiTreeUtil.getChildOfType(this, RName.class);
    }

}
