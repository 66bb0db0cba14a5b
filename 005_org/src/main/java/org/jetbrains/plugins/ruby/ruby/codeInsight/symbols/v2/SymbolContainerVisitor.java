/*
 * Turns the Ruby PSI elements inside one container into symbols and feeds them to a
 * SymbolPsiProcessor, recording whether processing may go on. Callers reset the visitor, let an
 * element accept it, then read getResult, where false means the processor asked to stop.
 * Declarations such as aliases, classes, modules, methods, constants and variables pass through
 * the processor's optional name filter before a symbol is built. Calls go either to include/extend
 * handling or to their call type's own processing. Each symbol built here gets the container
 * symbol given at construction as its parent.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.openapi.util.Ref;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.RMethodSymbolImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class SymbolContainerVisitor extends RubyElementVisitor {
    private final SymbolPsiProcessor processor;
    private final Symbol containerSymbol;
    /**
     * Holds the outcome of the latest visit; element types without an override here leave it
     * untouched, so the value set by reset stands for them.
     */
    private Ref<Boolean> resultRef = new Ref<Boolean>();

    public SymbolContainerVisitor(final SymbolPsiProcessor processor, final Symbol containerSymbol) {
        this.processor = processor;
        this.containerSymbol = containerSymbol;
    }

    public void reset() {
        // A fresh holder set to true means a visit that records nothing reports that processing
        // may continue.
        this.resultRef = new Ref<Boolean>(true);
    }

    public boolean getResult() {
        return resultRef.get();
    }

    /**
     * With filter "foo", the name "bar" gives true, so the || in callers skips processing and
     * still reports continue; "foo" gives false, so the processor runs; a null filter always gives
     * false, so every symbol is processed.
     */
    private boolean differsFromName(final String name) {
        final String processorName = processor.getName();
        return processorName != null && !processorName.equals(name);
    }

    @Override
    public void visitRAliasStatement(RAliasStatement aliasNamedStat) {
        final String name = aliasNamedStat.getNewName();
        // An alias with no new name yields no symbol and does not stop processing.
        if (name == null) {
            resultRef.set(true);
            return;
        }

        // The filter compares only the new name, while the symbol carries both the new and the old
        // name.
        resultRef.set(
                differsFromName(name)
                || processor.process(new AliasSymbol(aliasNamedStat, name, aliasNamedStat.getOldName(),
                        Type.ALIAS, containerSymbol))
        );
    }

    @Override
    public void visitRCall(final RCall call) {
        final RubyCallType callType = call.getCallType();
        // Include and extend calls are checked before the call type, so they never reach the call
        // type's own process.
        if (RubyCallTypes.isIncludeCall(call) || RubyCallTypes.isExtendCall(call)) {
            resultRef.set(processor.processIncludeOrExtend(containerSymbol, call));
        } else {
            resultRef.set(callType.process(processor, containerSymbol, call));
        }
    }

    @Override
    public void visitRClass(RClass aClass) {
        // Because of the short-circuit, the symbol is only looked up through SymbolUtil when the
        // class name passes the filter.
        resultRef.set(
                differsFromName(aClass.getName())
                || processor.process(
                        SymbolUtil.getSymbolByContainer(aClass, containerSymbol))
        );
    }

    @Override
    public void visitRModule(RModule module) {
        resultRef.set(
                differsFromName(module.getName())
                || processor.process(
                        SymbolUtil.getSymbolByContainer(module, containerSymbol))
        );
    }

    @Override
    public void visitRObjectClass(RObjectClass objectClass) {
        // Singleton class bodies skip the name filter; only processObjectClassName decides from
        // the target's name.
        resultRef.set(processObjectClassName(objectClass, processor, containerSymbol));
    }

    @Override
    public void visitRMethod(RMethod method) {
        resultRef.set(
                differsFromName(method.getName())
                || processor.process(new RMethodSymbolImpl(method, containerSymbol))
        );
    }

    @Override
    public void visitRSingletonMethod(RSingletonMethod singletonMethod) {
        // A singleton method named included is not added as a symbol itself; instead its body's
        // calls are processed as if written in the container.
        if ("included".equals(singletonMethod.getName())) {
            // Process calls of included singleton method
            processSingletonMethodCalls(singletonMethod);
        } else {
            // Just add to symbols
            resultRef.set(
                    differsFromName(singletonMethod.getName())
                    || processor.process(
                            new RMethodSymbolImpl(singletonMethod, containerSymbol))
            );
        }
    }

    /**
     * The result holds whatever the last processed call returned, and processing stops at the
     * first call that returns false. If the body has no calls, the value set by reset() stays.
     */
    private void processSingletonMethodCalls(RSingletonMethod singletonMethod) {
        // Each structure element is either a call, handled the same way as in visitRCall, or a
        // class_eval block call whose statements are walked; other elements are skipped.
        final List<RPsiStructureElement> elements = singletonMethod.getStructureElements();
        for (RPsiStructureElement element : elements) {
            if (element instanceof RCall) {
                // process plain calls within the singleton method
                final RubyCallType type = ((RCall) element).getCallType();
                if (RubyCallTypes.isIncludeCall(((RCall) element))
                        || RubyCallTypes.isExtendCall(((RCall) element))) {
                    resultRef.set(processor.processIncludeOrExtend(containerSymbol, ((RCall) element)));
                } else {
                    resultRef.set(type.process(processor, containerSymbol, (RCall) element));
                }
                if (!resultRef.get()) {
                    return;
                }
            } else if (element instanceof RBlockCall
                    && RContainerUtil.isClassEval((RBlockCall) element)) {
                // look for class_eval calls
                final List<RPsiElement> statements =
                        (((RBlockCall) element).getBlock().getCompoundStatement().getStatements());

                // Only statements that are calls count, and the return below leaves the whole
                // method, so a false from any call stops both loops.
                for (RPsiElement statement : statements) {
                    if (statement instanceof RCall) {
                        // process plain calls within class_eval call block
                        final RubyCallType type = ((RCall) statement).getCallType();
                        if (RubyCallTypes.isIncludeCall((RCall) statement)
                                || RubyCallTypes.isExtendCall((RCall) statement)) {
                            resultRef.set(processor.processIncludeOrExtend(containerSymbol, ((RCall) statement)));
                        } else {
                            resultRef.set(type.process(processor, containerSymbol, (RCall) statement));
                        }
                        if (!resultRef.get()) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void visitRConstant(RConstant constant) {
        resultRef.set(
                differsFromName(constant.getName())
                || processor.process(
                        new PsiElementSymbol<RConstant>(constant, constant.getName(), Type.CONSTANT, containerSymbol))
        );
    }

    @Override
    public void visitRGlobalVariable(RGlobalVariable variable) {
        // The '$' prefix is added before filtering, so a filter of "$x" matches a variable whose
        // getName returns "x", and the symbol is named "$x" too.
        resultRef.set(
                differsFromName('$' + variable.getName())
                || processor.process(
                        new PsiElementSymbol<RGlobalVariable>(variable, '$' + variable.getName(), Type.GLOBAL_VARIABLE,
                                containerSymbol))
        );
    }

    @Override
    public void visitRInstanceVariable(RInstanceVariable variable) {
        resultRef.set(
                differsFromName(variable.getName())
                || processor.process(
                        new PsiElementSymbol<RInstanceVariable>(variable, variable.getName(), Type.INSTANCE_FIELD,
                                containerSymbol))
        );
    }

    @Override
    public void visitRClassVariable(RClassVariable variable) {
        resultRef.set(
                differsFromName(variable.getName())
                || processor.process(
                        new PsiElementSymbol<RClassVariable>(variable, variable.getName(), Type.CLASS_FIELD,
                                containerSymbol))
        );
    }

    private static boolean processObjectClassName(final RObjectClass objectClass,
                                                  final SymbolPsiProcessor processor, final Symbol parentSymbol) {
        // Works out whether the singleton class target is self or a constant-like name and lets
        // the processor handle only those.
        final String name = objectClass.getFullName();

        // Compute whether it's a lone "self" or a name starting with an uppercase letter
        final boolean isSelfObject =
                    objectClass.getFullPath().size() == 1
                    && RubyTokenTypes.kSELF.toString().equals(name);
        // For "Foo" this is true; for "foo" or an empty name it is false.
        final boolean isConstantName =
                    name.length() > 0 && Character.isUpperCase(name.charAt(0));

        // A lone self (path of one element matching kSELF's string form) or an uppercase-initial
        // name goes to processSelfObjectClass, whose answer becomes the result.
        if ((name.length() > 0 && isConstantName) || isSelfObject) {
            return processor.processSelfObjectClass(parentSymbol, objectClass);
        }

        // Any other target, such as a lowercase name, is not reported and processing continues.
        return true;
    }

}
