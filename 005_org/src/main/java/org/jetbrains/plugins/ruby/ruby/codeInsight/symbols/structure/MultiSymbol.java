/*
 * Combines two or more symbols into one that reports the first symbol's project, name and type.
 * Declarations are concatenated across all parts in array order, children are walked part by part
 * through a ChildrenImpl, and the last part supplies the primary PSI element. Equality and hashing
 * extend the inherited ones with an element-wise comparison of the parts array.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessor;

public class MultiSymbol extends SymbolImpl {
    protected Symbol[] mySymbols;

    public MultiSymbol(Symbol... symbols) {
        super(symbols[0].getProject(), symbols[0].getName(), symbols[0].getType(), null);
        assert symbols.length >= 2;
        // The varargs array is stored as passed, so getSymbols hands out the very array the caller
        // supplied.
        mySymbols = symbols;
    }

    public Symbol[] getSymbols() {
        return mySymbols;
    }

    public PsiElement getPsiElement() {
        return mySymbols[mySymbols.length - 1].getPsiElement();
    }

    @NotNull
    public Collection<PsiElement> getAllDeclarations(PsiElement invocationPoint) {
        final List<PsiElement> result = new ArrayList<PsiElement>();

        for (Symbol symbol : mySymbols) {
            result.addAll(symbol.getAllDeclarations(invocationPoint));
        }

        return result;
    }

    @Override
    @NotNull
    public Children getChildren(final PsiElement invocationPoint) {
        return new ChildrenImpl() {
            public boolean processChildren(SymbolPsiProcessor processor) {
                for (Symbol symbol : mySymbols) {
                    // A false result from any part stops the whole walk, so a lookup that found
                    // its match in an earlier part never reaches later ones.
                    if (!symbol.getChildren(invocationPoint).processChildren(processor)) {
                        return false;
                    }
                }

                return true;
            }   
        };
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final MultiSymbol that = (MultiSymbol) o;

        if (!Arrays.equals(mySymbols, that.mySymbols)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses Arrays.hashCode to match the Arrays.equals check, so equal multi symbols hash
        // alike.
        result = 31 * result + (mySymbols != null ? Arrays.hashCode(mySymbols) : 0);
        return result;
    }
}
