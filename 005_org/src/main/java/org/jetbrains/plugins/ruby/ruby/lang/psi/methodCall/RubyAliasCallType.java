/*
 * Handles alias-style calls that take a new name and an existing name. When the call has exactly
 * two arguments, it builds a method reference on the second argument and yields an AliasSymbol
 * made from the two evaluated argument strings. Any other argument count gives no reference and no
 * symbol. resolveAliasTarget accepts a method name, a string, or a symbol, which it unwraps to its
 * content.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.Processor;

import icons.RubyIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.MethodReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.AliasSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;

public class RubyAliasCallType extends RubyEvalCallType {
    public RubyAliasCallType(@NonNls String name) {
        super(name, true);
        withIcon(RubyIcons.Ruby.Nodes.Alias);
    }

    @Override
    public Collection<? extends PsiReference> createReferences(RCall call, List<RPsiElement> arguments) {
        // Only the second argument, the existing method, gets a reference; the first is the new
        // name being defined.
        if (arguments.size() == 2) {
            final PsiReference reference = createAliasReference(call, arguments.get(1));
            if (reference != null) return Collections.singletonList(reference);
        }
        return Collections.emptyList();
    }

    @Override
    public boolean process(Processor<Symbol> processor, Symbol symbol, RCall call) {
        final List<String> args = call.getEvaluatedCallArguments();
        // A call whose arguments did not evaluate to exactly two strings adds no symbol. It
        // returns true so the processor keeps going.
        if (args.size() == 2) {
            return processor.process(new AliasSymbol(call.getCallElement(), args.get(0), args.get(1), Type.ALIAS, symbol));
        }
        return true;
    }

    @Nullable
    public static PsiReference createAliasReference(@NotNull RPsiElement call, @Nullable RPsiElement arg) {
        final PsiElement element = resolveAliasTarget(arg);
        if (element != null) {
            return new MethodReference(call, element);
        }
        return null;
    }

    @Nullable
    private static PsiElement resolveAliasTarget(RPsiElement element) {
        PsiElement resolved = element;
        if (resolved instanceof RSymbol) {
            // For a symbol like :foo, the reference targets its inner content rather than the
            // symbol node itself.
            resolved = ((RSymbol) element).getContent();
        }
        if ((resolved instanceof RFName) || (resolved instanceof RStringLiteral)) {
            return resolved;
        }
        return null;
    }
}
