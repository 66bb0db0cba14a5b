/*
 * Adapts a ParamDef to the DynamicHashKeyProvider interface so that the def's completion variants
 * act as hash keys. Each key is a lookup string from the wrapped def's getAllVariants with one
 * leading colon removed. getKeys and hasKey recompute these keys from the given context on every
 * call. Resolving any key is handed to the def's resolveReference.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HashKeyParamDefDelegate implements DynamicHashKeyProvider {

    private final ParamDef paramDef;

    public HashKeyParamDefDelegate(ParamDef paramDef) {
        this.paramDef = paramDef;
    }

    @NotNull
    @Override
    public List<String> getKeys(ParamContext paramContext) {
        Collection<? extends LookupElement> variants = paramDef.getAllVariants(paramContext);
        if (variants == null || variants.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<String>();
        for (LookupElement value : variants) {
            result.add(lookupKey(value));
        }
        return result;
    }

    /**
     * Reports symbol-only keys regardless of what the wrapped def offers.
     */
    @Override
    public boolean isSymbolOnly() {
        return true;
    }

    @Override
    public boolean hasKey(ParamContext paramContext, String key) {
        // Variants are fetched again on each call. A null collection means no key matches, and an
        // empty one falls through the loop to false.
        Collection<? extends LookupElement> variants = paramDef.getAllVariants(paramContext);
        if (variants == null) {
            return false;
        }
        for (LookupElement value : variants) {
            if (StringUtil.equals(key, lookupKey(value))) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public PsiElement resolveKey(ParamContext paramContext, String s) {
        return paramDef.resolveReference(paramContext);
    }

    /**
     * Strips a single leading colon, so ":show" becomes "show". "'show'" keeps its quotes because
     * no unquoting happens here.
     */
    private static String lookupKey(LookupElement value) {
        final String lookupString = value.getLookupString();
        return lookupString.startsWith(":") ? lookupString.substring(1) : lookupString;
    }
}
