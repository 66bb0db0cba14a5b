/*
 * Defines symbols for class attribute declarations: each plain argument yields class-level reader,
 * predicate and writer symbols, plus instance-level ones unless an instance_reader or
 * instance_writer option turns them off. Option arguments are recognised by text matching and
 * never become symbols themselves.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyEvalCallType;

public class ClassAttributeCallType extends RubyEvalCallType
{
    public ClassAttributeCallType(@NonNls final String methodName)
    {
        super(methodName, true);
    }

    public boolean process(final Processor<Symbol> processor, final Symbol context, final RCall rCall)
    {
        final List<String> arguments = rCall.getEvaluatedCallArguments();

        // Both flags default to true, and an instance_reader or instance_writer argument
        // containing false sets the matching flag to false. For arguments limit and
        // instance_writer: false, this gives class symbols limit, limit? and limit=, instance
        // readers limit and limit?, but no instance writer.
        final boolean addReaders = isAccessorDisabled("reader", arguments);
        final boolean addWriters = isAccessorDisabled("writer", arguments);

        final PsiElement callElement = rCall.getCallElement();
        for (final String argument : arguments) {
            if (isAccessorArgument(argument))
                continue;

            // Returns false once the processor declines a symbol, leaving the remaining symbols
            // and arguments unprocessed.
            if (!processor.process(new PsiElementSymbol<PsiElement>(callElement, argument, Type.CLASS_FIELD_READER)))
                return false;

            if (!processor.process(new PsiElementSymbol<PsiElement>(callElement, argument + "?", Type.CLASS_FIELD_READER)))
                return false;

            if (!processor.process(new PsiElementSymbol<PsiElement>(callElement, argument + "=", Type.CLASS_FIELD_WRITER)))
                return false;

            if (addReaders && !processor.process(new PsiElementSymbol<PsiElement>(callElement, argument, Type.FIELD_READER)))
                return false;

            if (addReaders && !processor.process(new PsiElementSymbol<PsiElement>(callElement, argument + "?", Type.FIELD_READER)))
                return false;

            if (addWriters && !processor.process(new PsiElementSymbol<PsiElement>(callElement, argument + "=", Type.FIELD_WRITER)))
                return false;
        }

        return true;
    }

    /**
     * Returns false, meaning the instance accessor is off, when a matching option contains the
     * text false; any other value, or no option at all, gives true.
     */
    private static boolean isAccessorDisabled(final String type, final List<String> arguments)
    {
        for (final String arg : arguments) {
            if (matchesAccessorOption(type, arg))
                // an instance accessor option set to false turns the instance accessor off
                if (arg.contains("false"))
                    return false;
        }

        return true;
    }

    private static boolean isAccessorArgument(final String argument)
    {
        // "instance_reader:" or "instance_reader =>" options
        return matchesAccessorOption("reader", argument) || matchesAccessorOption("writer", argument);
    }

    private static boolean matchesAccessorOption(final String type, final String option)
    {
        // Matches the key form instance_reader: directly, or the hash-rocket form where the key
        // text and => both appear anywhere in the argument.
        return option.contains("instance_" + type + ":") || (option.contains("instance_" + type) && option.contains("=>"));
    }
}
