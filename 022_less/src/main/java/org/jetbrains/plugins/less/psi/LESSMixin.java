/*
 * Base PSI class for LESS mixin definitions, backed either by a stub or by an AST node. Subclasses
 * supply the name, the full-name element and the argument list, and the other methods derive their
 * results from these. getFullName reads the stub when one exists, which avoids loading the tree.
 * The two namespace methods walk outward through enclosing rulesets, mixins and the file, collect
 * the full names of enclosing mixins without arguments, and join them outermost first with
 * LESSNamespace.NAMESPACE_JOINER.
 */
package org.jetbrains.plugins.less.psi;

import com.google.common.collect.Lists;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import icons.LessIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LessNamedItemPresentation;
import org.jetbrains.plugins.less.psi.impl.LESSArgumentList;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSPrimitiveMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

public abstract class LESSMixin extends LessStubElement<LessMixinStub> implements NavigatablePsiElement, PsiNameIdentifierOwner {

    public LESSMixin(@NotNull LessMixinStub stub, @NotNull IStubElementType nodeType) {
        super(stub, nodeType);
    }

    public LESSMixin(@NotNull ASTNode node) {
        super(node);
    }

    @NotNull
    public String getNamespace() {
        List<String> invocationNameList = Lists.newArrayList();
        // The walk starts at the nearest enclosing file, ruleset or mixin above this element.
        PsiElement namespaceElement = PsiTreeUtil.getParentOfType(this, PsiFile.class, CssRuleset.class, LESSMixin.class);
        for (PsiElement p = namespaceElement; p != null; p = PsiTreeUtil.getParentOfType(p, CssRuleset.class, LESSMixin.class, PsiFile.class)) {
            PsiElement parent = p.getParent();
            // A ruleset that is the body of a primitive mixin is replaced by that mixin, so the
            // mixin's name is counted and the next step climbs above it.
            if (p instanceof CssRuleset && parent instanceof LESSPrimitiveMixin) {
                p = parent;
            }
            // Rulesets and mixins with arguments add no name, but the walk continues through them;
            // it ends after the file, because no further matching parent exists.
            if (p instanceof LESSMixin && !((LESSMixin) p).hasArguments()) {
                invocationNameList.add(((LESSMixin) p).getFullName());
            }
        }
        // Names are gathered innermost first, so the list is reversed: a mixin nested in .b, which
        // is nested in .a, collects [.b, .a] and joins .a before .b.
        String s = LESSNamespace.NAMESPACE_JOINER.join(Lists.reverse(invocationNameList));
        assert s != null;
        return s;
    }

	@Override
	public int getTextOffset() {
		PsiElement id=getNameIdentifier();
		// Navigation lands on the name rather than on the start of the element whenever a name
		// element exists.
		return id!=null?id.getTextOffset():super.getTextOffset();
	}

	@Nullable
    public String getNamespaceInContext(@Nullable PsiElement context) {
        List<String> invocationNameList = Lists.newArrayList();
        PsiElement namespaceElement = PsiTreeUtil.getParentOfType(this, PsiFile.class, CssRuleset.class, LESSMixin.class);
        // Unlike getNamespace, this walk stops at the file and at the first element that is not
        // strictly inside context; a null context sets no such limit.
        for (PsiElement p = namespaceElement; p != null && !(p instanceof PsiFile) && (context == null || PsiTreeUtil.isAncestor(context, p, true)); p = PsiTreeUtil.getParentOfType(p, CssRuleset.class, LESSMixin.class, PsiFile.class)) {
            PsiElement parent = p.getParent();
            if (p instanceof CssRuleset && parent instanceof LESSPrimitiveMixin) {
                p = parent;
            }
            // Any enclosing plain ruleset or mixin with arguments within the range leaves no
            // usable namespace, so the method returns null.
            if (p instanceof LESSMixin && !((LESSMixin) p).hasArguments()) {
                invocationNameList.add(((LESSMixin) p).getFullName());
            } else {
                return null;
            }
        }
        return LESSNamespace.NAMESPACE_JOINER.join(Lists.reverse(invocationNameList));
    }

    @NotNull
	public abstract String getName();

    public String getFullName() {
        // The stub gives the name without parsing; without a stub the name element's text is used,
        // or an empty string if there is no name element.
        LessMixinStub stub = (LessMixinStub)getStub();
        if (stub != null) {
            return stub.getName();
        }
        PsiElement fullName = getFullNameIdentifier();
        return fullName!=null?fullName.getText():"";
    }

    public PsiElement setName(@NonNls @NotNull String s) throws IncorrectOperationException {
        PsiElement fullNameIdentifier = getFullNameIdentifier();
        // Renaming is skipped when the full-name element is absent or is not a named element, and
        // this element is returned in both cases.
        if(fullNameIdentifier instanceof  PsiNamedElement)((PsiNamedElement)fullNameIdentifier).setName(s);
        return this;
    }

	@NotNull
	public PsiElement getTargetForReference() {
		return this;
	}

	@NotNull
	public ItemPresentation getPresentation() {
		return new LessNamedItemPresentation(this);
	}

	public boolean hasArguments() {
		PsiElement argumentsListElement = getArgumentsListElement();
		// Empty argument text, as in .m(), counts as having no arguments, which lets such a mixin
		// still contribute to a namespace.
		return argumentsListElement!=null&&!argumentsListElement.getText().isEmpty();
	}

	public String getArgumentsString() {
		PsiElement argumentsListElement = getArgumentsListElement();
		// The text is always wrapped in parentheses and becomes "()" when there is no argument
		// list.
		return argumentsListElement!=null?"(" + argumentsListElement.getText() + ")":"()";
	}

	@Override
	public Icon getIcon(int flags) {
		return LessIcons.Mixin;
	}

    @Nullable
    public abstract LESSArgumentList getArgumentsListElement();

    @Nullable
    public abstract PsiElement getFullNameIdentifier();
}
