/*
 * Describes the values a method-call parameter accepts. Subclasses supply candidates through
 * getAllVariants and targets through resolveReference, while the inspection, rename, binding and
 * description hooks default to neutral answers. getVariants is the final entry point: it filters
 * getAllVariants against keys already written beside the value in the same argument list, and
 * drops repeated candidates. A parent ParamDef can be attached with setParent.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen.Formatter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;

/**
 * A param spec describes the values accepted for a parameter of a method call.
 *
 * Param specs are to be used as following:
 *
 * 1. They may override getAllVariants() which should return list of LookupElements that may be suggested
 *    to a user for completion
 * 2. They may override resolveReference() which should return an element to resolve to
 */
public abstract class ParamDef {

    /** All but shadowed nodes. */
    @Nullable
    public final Collection<LookupElement> getVariants(final ParamContext context) {
        // A null from getAllVariants passes straight through as null, which is distinct from an
        // empty result.
        final Collection<? extends LookupElement> initialVariants = getAllVariants(context);
        if (initialVariants == null) {
            return null;
        }

        final Set<String> shadowed = new HashSet<String>();
        final PsiElement parent = context.getValueElement().getParent();
        // When the value's parent is an RAssoc pair, sibling filtering is skipped and every
        // variant, nulls and repeats included, is copied into a new list.
        if (parent instanceof RAssoc) {
            return new ArrayList<LookupElement>(initialVariants);
        }
        // Collects the key of every sibling except the value element itself, so the entry being
        // edited never shadows its own candidates.
        for (PsiElement item : parent.getChildren()) {
            if (item != context.getValueElement()) {
                shadowed.add(getElementKey(item));
            }
        }
        final List<LookupElement> variants = new ArrayList<LookupElement>();
        final Set<String> duplicates = new HashSet<String>();
        for (LookupElement item : initialVariants) {
            if (item == null) {
                continue;
            }
            // Variants are compared after unquoting, so "'index'" is matched against a sibling key
            // index. The text of each kept variant is recorded so that a later variant with the
            // same text is skipped.
            final String text = unquote(item.getLookupString());
            // The third test lets symbol variants match bare keys: ":index" is dropped when a
            // sibling yields the key index.
            if (shadowed.contains(text)
                    || duplicates.contains(text)
                    || (text.startsWith(":") && shadowed.contains(text.substring(1)))
               ) {
                continue;
            }
            variants.add(item);
            duplicates.add(text);
        }
        return variants;
    }

    /** The actual implementation holds all (=including shadowed) variants. */
    @Nullable
    public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
        return Collections.emptyList();
    }

    @NotNull
    public InspectionResult inspectReference(final ParamContext context) {
        return InspectionResult.createEmptyResult(context.getValueElement());
    }

    @Nullable
    public PsiElement resolveReference(final ParamContext context) {
        return null;
    }

    public ParamDef getParent() {
        return parent;
    }

    public void setParent(final ParamDef parent) {
        this.parent = parent;
    }

    public Map<String, String> getDescription(final Formatter fmt) {
        return Collections.<String, String> emptyMap();
    }

    /**
     * Reduces a sibling to a comparable key. Symbols and string literals go through
     * RubyPsiUtil.getElementText, pairs recurse into their key, and anything else uses its raw
     * source text.
     */
    private static String getElementKey(final PsiElement item) {
        final String itemText;
        if (item instanceof RSymbol || item instanceof RStringLiteral) {
            // various elements producing symbols:
            itemText = RubyPsiUtil.getElementText(item);
        } else if (item instanceof RAssoc) {
            itemText = getElementKey(((RAssoc) item).getKey());
        } else {
            itemText = item.getText();
        }
        return itemText;
    }

    /**
     * Removes one matching pair of single or double quotes: "'abc'" and "\"abc\"" both give abc,
     * while "'abc" or ":abc" come back unchanged.
     */
    private static String unquote(String lookupString) {
        if (lookupString.startsWith("'") && lookupString.endsWith("'")) {
            return lookupString.substring(1, lookupString.length()-1);
        }
        if (lookupString.startsWith("\"") && lookupString.endsWith("\"")) {
            return lookupString.substring(1, lookupString.length()-1);
        }
        return lookupString;
    }

    /**
     * Symbols keep their raw source text, while other elements go through
     * RubyPsiUtil.getElementText.
     */
    public static String getTextPresentationForPsiElement(@NotNull final RPsiElement element) {
        return element instanceof RSymbol
                ? element.getText()
                : RubyPsiUtil.getElementText(element);
    }

    @Nullable
    @SuppressWarnings({ "MethodMayBeStatic", "UnusedParameters" })
    public String handleRename(final ParamContext context, final String newName) {
        return newName;
    }

    /** Called when the reference is bound to another element (like a file). */
    @Nullable
    @SuppressWarnings({"MethodMayBeStatic"})
    public String handleBindToElement(ParamContext context, PsiElement element) {
        return null;
    }

    /**
     * No method here reads this apart from getParent.
     */
    private ParamDef parent;

}
