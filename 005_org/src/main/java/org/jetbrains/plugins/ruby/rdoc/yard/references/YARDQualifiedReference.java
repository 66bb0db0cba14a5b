/*
 * Represents a name written after a qualifier in a YARD comment, such as the second part of a
 * Foo::Bar type. The type searched for the name comes from resolving the earlier reference passed
 * in as qualifier, so a chain is built left to right with each link pointing at the link before
 * it. The element, the range and the full comment text are captured at construction. Rename
 * splices the new name into that captured text, and equality depends on the element and the range
 * alone.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RQualifiedReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RQualifiedReferenceBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;

public class YARDQualifiedReference extends RQualifiedReferenceBase {
    private final RPsiPolyVariantReference qualifierReference;
    private final PsiElement element;
    private final TextRange range;
    private final String text;
    private final SymbolFilter filter;

    public YARDQualifiedReference(PsiElement element, RPsiPolyVariantReference qualifierReference, String qualifier,
                                  TextRange textRange, boolean topLevel) {
        // The base class receives the substring under the range as the name and the given string
        // as the qualifier; the provider passes the previous link's canonical text.
        super(element.getProject(), qualifier, element.getText().substring(textRange.getStartOffset(), textRange.getEndOffset()));
        this.qualifierReference = qualifierReference;
        this.element = element;
        this.range = textRange;
        // Rename splices into the text as read here, not into the element's current text.
        this.text = element.getText();
        // topLevel restricts candidates to modules and classes; the provider always passes false
        // here, which selects the qualified-name filter.
        this.filter = topLevel ? Types.MODULE_OR_CLASS.getFilter() : RQualifiedReference.NAME_FILTER;
    }

    @Override
    public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
        final String newText = text.substring(0, range.getStartOffset()) + newElementName + text.substring(range.getEndOffset());
        return element.replace(RubyElementFactory.createRubyFile(myProject, newText).getFirstChild());
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
        return null;
    }

    @Override
    public TextRange getRangeInElement() {
        return range;
    }

    @NotNull
    @Override
    protected SymbolFilter createCompletionFilter(boolean methodsOnly) {
        // methodsOnly is ignored, so completion always uses the filter chosen at construction.
        return filter;
    }

    @Override
    public @NotNull RType getRefObjectType() {
        // The qualifier is resolved to a symbol through the cached lookup; if it does not resolve,
        // the empty type is returned because this method must not return null.
        final Symbol qualifier = ResolveUtil.resolveToSymbolWithCaching(qualifierReference);
        if (qualifier == null) {
            return REmptyType.INSTANCE;
        }

        // The type is built from the qualifier's symbol in the mixed context.
        final RType type = RTypeFactory.createTypeBySymbol(qualifier, Context.MIXED);
        return type;
    }

    @Override
    public PsiElement getElement() {
        return element;
    }

    @NotNull
    @Override
    public String getCanonicalText() {
        // Qualifier and name are joined by the string form of the tCOLON2 token; the next link
        // uses this result as its qualifier, so canonical texts grow along a chain.
        return myQualifier + RubyTokenTypes.tCOLON2.toString() + myName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof YARDQualifiedReference)) return false;

        YARDQualifiedReference reference = (YARDQualifiedReference) o;

        // Two references on the same element and range are equal even when their qualifiers or
        // filters differ.
        if (!element.equals(reference.element)) return false;
        if (!range.equals(reference.range)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal references hash alike.
        int result = element.hashCode();
        result = 31 * result + range.hashCode();
        return result;
    }
}
