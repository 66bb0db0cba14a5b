/*
 * Defines reader symbols for the methods a delegate call forwards. It reads the call's evaluated
 * arguments, taking hash-rocket entries for :to and :prefix as options and every other argument as
 * a delegated method name. It then derives a name prefix from those options and emits one symbol
 * per name at the call element.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubySymbolDefiningCallType;

public class DelegateCallType extends RubySymbolDefiningCallType
{
    public DelegateCallType(@NonNls final String methodName)
    {
        super(methodName);
    }

    public boolean process(final Processor<Symbol> processor, final Symbol context, final RCall rCall)
    {
        String toTarget = null;
        String prefixArg = null;

        List<String> memberNames = new ArrayList<String>();

        for (final String arg : rCall.getEvaluatedCallArguments())
        {
            // Only arguments containing => count as options; keys are compared with their leading
            // colon, so only :to and :prefix written that way are read, and other option keys are
            // dropped.
            final int separator = arg.indexOf("=>");
            if (separator >= 0) {
                final String name = arg.substring(0, separator).trim();
                final String value = arg.substring(separator + 2).trim();

                if (name.equals(":to")) toTarget = value;
                if (name.equals(":prefix")) prefixArg = value;
            }
            else
                memberNames.add(arg);
        }

        String prefix;
        // Prefix true with a target uses the target's name, so with :to => :author, delegating
        // name yields author_name. A symbol prefix such as :boss, or the quoted string boss, gives
        // boss_; without a prefix option, names stay unchanged.
        if ("true".equals(prefixArg) && toTarget != null) {
            prefix = StringUtil.trimStart(toTarget, ":") + "_";
        }
        else if (prefixArg != null) {
            if (prefixArg.startsWith(":"))
                prefix = StringUtil.trimStart(prefixArg, ":") + "_";
            else
                prefix = StringUtil.unquoteString(prefixArg) + "_";
        }
        else
            prefix = "";

        final PsiElement callElement = rCall.getCallElement();

        // Delegations whose nearest enclosing container is an RObjectClass become class field
        // readers; all others become instance field readers.
        boolean inClass = PsiTreeUtil.getStubOrPsiParentOfType(callElement, RContainer.class) instanceof RObjectClass;
        final Type type = inClass ? Type.CLASS_FIELD_READER : Type.FIELD_READER;
        for (final String name : memberNames) {
            // Stops and returns false as soon as the processor declines a symbol.
            if (!processor.process(new PsiElementSymbol<PsiElement>(callElement, prefix + name, type, context)))
                return false;
        }

        return true;
    }
}
