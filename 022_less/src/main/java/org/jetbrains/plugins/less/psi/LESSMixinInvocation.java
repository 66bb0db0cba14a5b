/*
 * PSI base for a LESS mixin call, built on an AST composite rather than on a stub. Name, full
 * name, text offset, name identifier and renaming all go through the first LESSMixinName
 * descendant, and each falls back to empty text, the default offset or a no-op when there is none.
 * References come from the registered reference providers, and LESS visitors get a dedicated
 * callback.
 */
package org.jetbrains.plugins.less.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.impl.LESSElementVisitor;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;

public abstract class LESSMixinInvocation extends CompositePsiElement implements PsiNameIdentifierOwner {
    protected LESSMixinInvocation(IElementType type) {
		super(type);
	}

    @Nullable
    public LESSMixinName getFullNameIdentifier() {
        // Searches all descendants, so the result is the first mixin-name element anywhere below,
        // not necessarily a direct child.
        return PsiTreeUtil.findChildOfType(this, LESSMixinName.class);
    }

    @NotNull
    public abstract String getNamespace();

    @Override
    @NotNull
    public String getName() {
        LESSMixinName identifier = getFullNameIdentifier();
        // getName uses the identifier's own name while getFullName uses its raw text, so the two
        // results can differ.
        String name=identifier!=null?identifier.getName():"";
        assert name != null;
        return name;
    }

    public String getFullName() {
        PsiElement identifier = getFullNameIdentifier();
        return identifier!=null?identifier.getText():"";
    }

	@Override
	public int getTextOffset() {
        LESSMixinName id = getFullNameIdentifier();
        return id!=null?id.getTextOffset():super.getTextOffset();
	}

    @Nullable
    public PsiElement getNameIdentifier() {
        LESSMixinName name = getFullNameIdentifier();
        return name!=null? name.getNamedElement():null;
    }

    @NotNull
    public PsiReference[] getReferences() {
        PsiReference[] providedReferences = ReferenceProvidersRegistry.getReferencesFromProviders(this, PsiReferenceService.Hints.NO_HINTS);
        assert providedReferences != null;
        return providedReferences;
    }

    public String getPrefix() {
		String fullName = getFullName();
		// Returns the first character of the full name, for example "." for ".border", or an empty
		// string when there is no name.
		return fullName.length() > 0 ? fullName.substring(0, 1) : fullName;
	}

    @NotNull
    public PsiElement setName(@NotNull String newName) {
        LESSMixinName identifier = getFullNameIdentifier();
        if (identifier != null) {
            identifier.setName(newName);
        }
        return this;
    }

    @Override
	public void accept(@NotNull final PsiElementVisitor visitor) {
		// Visitors other than LESS visitors get the generic composite handling.
		if (visitor instanceof LESSElementVisitor) {
			((LESSElementVisitor) visitor).visitLESSMixinInvocation(this);
		} else {
			super.accept(visitor);
		}
	}

}
