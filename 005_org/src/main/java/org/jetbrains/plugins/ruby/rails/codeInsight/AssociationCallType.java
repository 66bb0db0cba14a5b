/*
 * Turns each evaluated argument of an association-declaring call into the accessor symbols
 * generated for it, each one pointing at the call element.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyEvalCallType;

public class AssociationCallType extends RubyEvalCallType
{
    public AssociationCallType(@NonNls final String name)
    {
        super(name, true);
        withSkipHashArguments();
    }

    /**
     * For the argument author this offers author and author= and, when the call is a singular
     * association, create_author and build_author as well. Returns false as soon as the processor
     * declines a symbol, skipping the remaining ones.
     */
    protected boolean processArgument(final Symbol context, final RCall rCall, final Processor<Symbol> processor, final String arg)
    {
        final PsiElement e = rCall.getCallElement();

        if (!processor.process(new PsiElementSymbol<PsiElement>(e, arg, Type.FIELD_READER, context)))
            return false;

        if (!processor.process(new PsiElementSymbol<PsiElement>(e, arg + "=", Type.FIELD_WRITER, context)))
            return false;

        if (rCall instanceof RCall && AssociationsUtil.isSingularAssociation(rCall))
        {
            if (!processor.process(new PsiElementSymbol<PsiElement>(e, "create_" + arg, Type.INSTANCE_METHOD, context)))
                return false;

            if (!processor.process(new PsiElementSymbol<PsiElement>(e, "build_" + arg, Type.INSTANCE_METHOD, context)))
                return false;
        }

        return true;
    }
}
