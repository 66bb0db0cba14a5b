/*
 * Unqualified reference from a YARD comment to a Ruby symbol, handed to the base class together
 * with the owning container. The constructor captures the range and comment text, and the name is
 * cut from them on each call. A filter chosen by topLevel limits candidates to modules and
 * classes, or to the empty-context resolve types.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReferenceBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class YARDReference extends RPsiPolyVariantReferenceBase {
    private final TextRange range;
    private final String text;
    private SymbolFilter filter;

    public YARDReference(PsiElement element, TextRange textRange, RContainer owner, boolean topLevel) {
        super(element.getProject(), element, owner);
        this.range = textRange;
        this.text = element.getText();
        this.filter = topLevel ? Types.MODULE_OR_CLASS.getFilter() : Types.EMPTY_CONTEXT_RESOLVE_TYPES.getFilter();
    }

    @Override
    public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
        // Same splice as the parameter reference: only the range changes, using the text captured
        // at construction.
        final String newText = text.substring(0, range.getStartOffset()) + newElementName + text.substring(range.getEndOffset());
        return myElement.replace(RubyElementFactory.createRubyFile(myProject, newText).getFirstChild());
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
        return null;
    }

    @Override
    protected String getName() {
        // For text "# see Foo" and range 6..9 this returns "Foo".
        return text.substring(range.getStartOffset(), range.getEndOffset());
    }

    @Override
    public TextRange getRangeInElement() {
        return range;
    }

    @Override
    protected SymbolFilter createFilter() {
        // Fixed at construction: topLevel true gives the module-or-class filter.
        return filter;
    }
}
