/*
 * Wraps another Symbol and forwards every Symbol method to it unchanged, so a subclass can
 * override only the calls whose answers it wants to alter while all other calls keep the wrapped
 * symbol's behaviour. The wrapped symbol is fixed at construction and handed to subclasses through
 * a protected getter.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

public class DelegatingSymbol implements Symbol {

    /**
     * Target of every forwarded call; it is final, so a wrapper never switches to a different
     * symbol after construction.
     */
    private final Symbol originSymbol;

    public DelegatingSymbol(@NotNull Symbol originSymbol) {
        this.originSymbol = originSymbol;
    }

    /**
     * Lets subclasses reach the wrapped symbol directly, for example to call its version of a
     * method they override and then adjust that result.
     */
    protected Symbol getOriginSymbol() {
        return originSymbol;
    }

    @Override
    public String getName() {
        return originSymbol.getName();
    }

    @NotNull
    @Override
    public Type getType() {
        return originSymbol.getType();
    }

    @Override
    public Symbol getParentSymbol() {
        return originSymbol.getParentSymbol();
    }

    @Override
    public Symbol getRootSymbol() {
        return originSymbol.getRootSymbol();
    }

    @Override
    public Icon getExplicitIcon() {
        return originSymbol.getExplicitIcon();
    }

    @Override
    public PsiElement getPsiElement() {
        return originSymbol.getPsiElement();
    }

    @NotNull
    @Override
    public Collection<PsiElement> getAllDeclarations(@Nullable PsiElement anchor) {
        return originSymbol.getAllDeclarations(anchor);
    }

    @NotNull
    @Override
    public Children getChildren(PsiElement anchor) {
        return originSymbol.getChildren(anchor);
    }

    @NotNull
    @Override
    public List<Symbol> getChildren(Type type, @Nullable PsiElement anchor) {
        return originSymbol.getChildren(type, anchor);
    }

    @NotNull
    @Override
    public List<Symbol> getChildren(TypeSet types, PsiElement anchor) {
        return originSymbol.getChildren(types, anchor);
    }

    @Override
    public Module getModule() {
        return originSymbol.getModule();
    }

    @NotNull
    @Override
    public Project getProject() {
        return originSymbol.getProject();
    }
}
