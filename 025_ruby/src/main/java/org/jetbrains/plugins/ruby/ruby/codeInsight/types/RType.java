/*
 * Sets out what an inferred Ruby type offers: a presentable name, whether it is typed, member
 * lookup by filter, by prefix or by exact name with an optional PSI context, completion grouping
 * of members, and a height.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.psi.PsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;

public interface RType {
    int TYPE_TREE_HEIGHT_LIMIT = 3;

    @Nullable
    String getPresentableName();

    boolean isTyped();

    Collection<Symbol> getMembers(@NotNull SymbolFilter filter, @Nullable PsiElement context);
    Collection<Symbol> getMembersForPrefix(@NotNull String prefix, @NotNull SymbolFilter filter, @Nullable PsiElement context);

    @Nullable
    Symbol getMemberForName(@NotNull String name, @NotNull SymbolFilter filter, @Nullable PsiElement context);

    RubyCompletionGrouping getGroupForMember(Symbol member);

    /**
     * Adding a member returns an RType, so a caller takes the result from the return value.
     */
    RType addMember(Symbol member);

    int getHeight();

}
