/*
 * Finds call sites in Ruby code, resolves each to a single target and passes it to subclass
 * checks. Calls, bare identifiers, references and bare super each enter through their own visit
 * method. Each of these first drops nodes that are not calls on their own, then gathers the
 * argument shape. Explicit calls pass their written argument elements. A bare super inside a
 * method passes counts and positions taken from that method's parameters. Both paths resolve the
 * reference, follow an alias to its method and require exactly one resolved variant before calling
 * processCall; the NewReference kinds go to processNewCall instead.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.NewQualifiedReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.NewReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.SymbolResolveResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RReferenceNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RArrayToArguments;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;

public abstract class MethodCallInspectionVisitorBase extends RubyInspectionVisitor {
    public MethodCallInspectionVisitorBase(@NotNull ProblemsHolder problemsHolder) {
        super(problemsHolder);
    }

    @Override
    public void visitRCall(@NotNull RCall call) {
        // An explicit call resolves through its command element and hands over its written
        // arguments.
        resolveAndProcessNode(call, call.getPsiCommand(), call.getArguments());
    }

    @Override
    public void visitRPseudoConstant(RPseudoConstant pseudoConstant) {
        // Only a pseudo-constant whose text equals the super keyword's token text is handled; any
        // other pseudo-constant returns here.
        if (!RubyTokenTypes.kSUPER.toString().equals(pseudoConstant.getText())) {
            return;
        }
        // A bare super forwards the enclosing method's parameters, so it can only be checked when
        // its parent container is a method.
        RContainer container = pseudoConstant.getParentContainer();
        if (!(container instanceof RMethod)) {
            return;
        }
        RMethod method = (RMethod) container;
        // only a bare super, not the command of a call
        if (RCallNavigator.getByCommand(pseudoConstant) != null) {
            return;
        }
        // The call's shape is rebuilt from the parameter list: the count is the number of
        // parameters and the splat position is the last ARRAY parameter. For def m(a, *rest, &blk)
        // this gives count 3, index 1 and followedByBlock true.
        List<ArgumentInfo> arguments = method.getArgumentInfos();
        int arrayToArgIndex = -1;
        for (int i = 0; i < arguments.size(); i++) {
            ArgumentInfo arg = arguments.get(i);
            if (arg.getType() == ArgumentInfo.Type.ARRAY) {
                arrayToArgIndex = i;
            }
        }

        // No keyword-hash position is derived from parameters, so -1 is passed for none.
        int hashIndex = -1;
        // The emptiness test comes first so get(size - 1) is never reached with size 0.
        boolean followedByBlock = !arguments.isEmpty() && arguments.get(arguments.size() - 1).getType() == ArgumentInfo.Type.BLOCK;
        resolveAndProcessIndexed(pseudoConstant, pseudoConstant, arguments.size(), arrayToArgIndex, hashIndex, followedByBlock);
    }

    @Override
    public void visitRIdentifier(RIdentifier psiCommand) {
        RPsiElement node = psiCommand;
        // A call's command is already reached through visitRCall, so handling it here too would
        // process the same call twice.
        if (RCallNavigator.getByCommand(node) != null) {
            return;
        }

        // An identifier forming either part of a reference is skipped, as is one that is a
        // parameter or local variable; only standalone names such as a method called without
        // parentheses are resolved, with no arguments.
        if (RReferenceNavigator.getReferenceByLeftPart(node) != null) {
            return;
        }

        if (RReferenceNavigator.getReferenceByRightPart(node) != null) {
            return;
        }

        if (psiCommand.isParameterDeclaration() || psiCommand.isLocalVariable()) {
            return;
        }

        resolveAndProcessNode(node, psiCommand, Collections.emptyList());
    }

    @Override
    public void visitRReference(RReference reference) {
        // A reference that is a call's command is handled by visitRCall with the call's real
        // arguments.
        if (RCallNavigator.getByCommand(reference) != null) {
            return;
        }
        // A reference on the left of an assignment, as in obj.name = 5, is checked as a call whose
        // one argument is the assigned value; any other reference has no arguments.
        RAssignmentExpression leftInAssignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(reference);
        if (leftInAssignment != null) {
            resolveAndProcessNode(reference, reference, Collections.singletonList(leftInAssignment.getValue()));
        } else {
            resolveAndProcessNode(reference, reference, Collections.emptyList());
        }
    }

    private void resolveAndProcessNode(RPsiElement node, PsiElement psiCommand, List<RPsiElement> arguments) {
        PsiReference reference = psiCommand.getReference();
        if (reference == null) {
            return;
        }
        Symbol symbol = ResolveUtil.resolveToSymbolWithCaching(reference, false);
        if (symbol != null && symbol.getType() == Type.ALIAS) {
            // we assume that alias and its reference cannot have different signature
            symbol = SymbolUtil.getMethodSymbolByAlias(symbol);
        }

        // && binds tighter than ||, so this runs when the symbol is null and the reference is a
        // NewQualifiedReference, or for any NewReference whatever the symbol.
        if (symbol == null && reference instanceof NewQualifiedReference || reference instanceof NewReference) {
            processNewCall(node, arguments);
            return;
        }

        if (symbol == null) {
            return;
        }
        // When the symbol yields zero or several variants the target is ambiguous and the call is
        // skipped.
        List<SymbolResolveResult> results = new ArrayList<>();
        ResolveUtil.addVariants(results, symbol, true, psiCommand);
        if (results.size() != 1) {
            return;
        }
        SymbolResolveResult result = results.get(0);
        PsiElement referred = result.getElement();
        if (referred == null) {
            return;
        }

        processCall(referred, symbol, node, arguments);
    }

    /**
     * Same resolution steps as resolveAndProcessNode, but the call is described by counts and
     * positions, and there is no processNewCall branch.
     */
    private void resolveAndProcessIndexed(RPsiElement node, PsiElement psiCommand, int argumentCount, int arrayToArgIndex, int kwdArgsIndex, boolean followedByBlock) {
        PsiReference reference = psiCommand.getReference();
        if (reference == null) {
            return;
        }
        Symbol symbol = ResolveUtil.resolveToSymbolWithCaching(reference, false);
        if (symbol != null && symbol.getType() == Type.ALIAS) {
            // we assume that alias and its reference cannot have different signature
            symbol = SymbolUtil.getMethodSymbolByAlias(symbol);
        }

        if (symbol == null) {
            return;
        }

        List<SymbolResolveResult> results = new ArrayList<>();
        ResolveUtil.addVariants(results, symbol, true, psiCommand);
        if (results.size() != 1) {
            return;
        }
        SymbolResolveResult result = results.get(0);
        PsiElement referred = result.getElement();
        if (referred == null) {
            return;
        }

        processCall(referred, symbol, node, argumentCount, arrayToArgIndex, kwdArgsIndex, followedByBlock);
    }

    /**
     * Returns the position of the first splatted argument, or -1; for (a, *b, *c) it returns 1.
     */
    protected static int findArrayToArgIndex(List<RPsiElement> arguments) {
        int index = -1;
        for (int i = 0; i < arguments.size(); i++) {
            RPsiElement argument = arguments.get(i);
            if (argument instanceof RArrayToArguments) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the position of the first key-value argument, or -1; for (x, :k => 1, :m => 2) it
     * returns 1.
     */
    protected static int findHashIndex(List<RPsiElement> arguments) {
        int hashIndex = -1;
        for (int i = 0; i < arguments.size(); i++) {
            RPsiElement argument = arguments.get(i);
            if (argument instanceof RAssoc) {
                hashIndex = i;
                break;
            }
        }
        return hashIndex;
    }

    /**
     * Receives calls routed by the NewReference test in resolveAndProcessNode, with their written
     * arguments.
     */
    protected abstract void processNewCall(RPsiElement node, @NotNull List<RPsiElement> arguments);

    protected abstract void processCall(@NotNull PsiElement element, Symbol symbol, RPsiElement node, @NotNull List<RPsiElement> arguments);

    /**
     * Receives a bare super by shape: argument count, splat position, hash position (-1 here) and
     * whether a block parameter ends the list.
     */
    protected abstract void processCall(@NotNull PsiElement element, Symbol symbol, RPsiElement node, int argumentCount, int arrayToArgIndex, int hashIndex, boolean followedByBlock);
}
