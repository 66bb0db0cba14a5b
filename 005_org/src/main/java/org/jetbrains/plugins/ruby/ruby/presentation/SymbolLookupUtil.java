/*
 * Turns symbols and methods into completion lookup elements. Each builder returns null when there
 * is no name and wraps the text, kind and icon in a RubyLookupElement. It may attach an insert
 * handler from a MethodInsertHandlerCreator, and it files the result into a completion group
 * through PrioritizedLookupElement.withGrouping. isMethod decides which symbol kinds count as
 * methods, both for the methodsOnly filter and for whether an insert handler is sought.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyLookupElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * Completion variants for symbols.
 */
public class SymbolLookupUtil {
  private SymbolLookupUtil() {
  }

  /** Local variables and parameters form their own group; other kinds have none. */
  @Nullable
  public static RubyCompletionGrouping determineGroupingByType(final Type type) {
    // createLookupItemImpl uses this as its fallback when no type is given.
    if (type == Type.LOCAL_VARIABLE || type == Type.METHOD_PARAMETER) {
      return RubyCompletionGrouping.LOCAL_OR_PARAMETER;
    }
    return null;
  }

  /**
   * Aliases and attribute readers and writers, plain and class-level, count as methods alongside
   * instance and class methods.
   */
  private static boolean isMethod(final Type type) {
    return type == Type.INSTANCE_METHOD || type == Type.CLASS_METHOD || type == Type.ALIAS ||
           type == Type.FIELD_READER || type == Type.FIELD_WRITER ||
           type == Type.CLASS_FIELD_READER || type == Type.CLASS_FIELD_WRITER;
  }

  /**
   * The variant for a member of a type, named name: bold when the member is declared on the type
   * itself (isSelf), with the member's kind as type text when showKind is set, in the type's group
   * for the member. Null when there is no name, or when only methods are wanted and the member is
   * not one.
   */
  @Nullable
  public static LookupElement createLookupItemBySymbol(@NotNull final Symbol member, @Nullable final Symbol typeSymbol,
                                                       @NotNull final RType type, @Nullable final String name,
                                                       final boolean isSelf, final boolean methodsOnly, final boolean showKind) {
    if (name == null) {
      return null;
    }
    final Type kind = member.getType();
    // A null kind is not a method, so members without a kind are dropped when methodsOnly is set.
    if (methodsOnly && !isMethod(kind)) {
      return null;
    }
    // The kind text is added only when it is asked for and known; otherwise the element has no
    // type text.
    final String typeText = showKind && kind != null ? kind.getPresentableName() : null;
    final LookupElement element = new RubyLookupElement(name, null, typeText, isSelf, member.getExplicitIcon(), null);
    // The group comes from the receiver's type for this member; when it is null, the element is
    // returned ungrouped.
    final RubyCompletionGrouping group = type.getGroupForMember(member);
    return group != null ? PrioritizedLookupElement.withGrouping(element, group.getValue()) : element;
  }

  /**
   * The insert handler maker for methods completed without their signature: it makes no handler, so only the name
   * is inserted.
   */
  @NotNull
  public static org.jetbrains.plugins.ruby.ruby.codeInsight.completion.MethodInsertHandlerCreator createNoSignatureHanlderCreater() {
    // Returning null means the handler stays null in createLookupItemImpl and
    // createLookupItemForMethod, because null fails their instanceof check.
    return new org.jetbrains.plugins.ruby.ruby.codeInsight.completion.MethodInsertHandlerCreator() {
      public org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyMethodInsertHandler createInsertHandler(
        final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement element) {
        return null;
      }
    };
  }
  /**
   * The variant for a symbol completed as name, with the symbol's kind as type text. doubleColons: the name follows
   * "::"; forbidArgs: only the name is inserted, no argument list. Otherwise the insert handler that the creator makes
   * for the symbol's element (when it is one) runs after insertion.
   */
  @Nullable
  public static LookupElement createLookupItemImpl(@NotNull final Symbol symbol, @Nullable final RType type,
                                                   @Nullable final String name, final boolean doubleColons,
                                                   final boolean forbidArgs,
                                                   @Nullable final org.jetbrains.plugins.ruby.ruby.codeInsight.completion.MethodInsertHandlerCreator creator) {
    if (name == null) {
      return null;
    }
    final Type kind = symbol.getType();
    com.intellij.codeInsight.completion.InsertHandler<RubyLookupElement> handler = null;
    // A handler is sought only for method kinds whose symbol has a Ruby PSI element. The creator's
    // result is used only if it is an InsertHandler; otherwise no handler is attached.
    if (!forbidArgs && creator != null && isMethod(kind)
        && symbol.getPsiElement() instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement) {
      final Object created = creator.createInsertHandler((org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement)symbol.getPsiElement());
      if (created instanceof com.intellij.codeInsight.completion.InsertHandler) {
        //noinspection unchecked
        handler = (com.intellij.codeInsight.completion.InsertHandler<RubyLookupElement>)created;
      }
    }
    final LookupElement element = new RubyLookupElement(name, null, kind != null ? kind.getPresentableName() : null, false,
                                                        symbol.getExplicitIcon(), null, handler);
    // With a type, that type's group for the symbol is used even when it is null. Without a type,
    // a local variable or parameter falls into LOCAL_OR_PARAMETER and other kinds stay ungrouped.
    final RubyCompletionGrouping group = type != null ? type.getGroupForMember(symbol) : determineGroupingByType(kind);
    return group != null ? PrioritizedLookupElement.withGrouping(element, group.getValue()) : element;
  }
  /**
   * The variant for a method completed as name: the class it comes from as type text, bold in call arguments, in the
   * given group. checkMethNames / creator: as for createLookupItemImpl (the insert handler runs unless forbidden).
   */
  @NotNull
  public static LookupElement createLookupItemForMethod(@NotNull final String name, @NotNull final com.intellij.psi.PsiElement method,
                                                        final boolean inArguments, @Nullable final String className,
                                                        @NotNull final RubyCompletionGrouping group, @Nullable final javax.swing.Icon icon,
                                                        @NotNull final Symbol symbol, final boolean checkMethNames,
                                                        @Nullable final org.jetbrains.plugins.ruby.ruby.codeInsight.completion.MethodInsertHandlerCreator creator) {
    com.intellij.codeInsight.completion.InsertHandler<RubyLookupElement> handler = null;
    // Unlike createLookupItemImpl, this method does not check the kind: any method given as a Ruby
    // PSI element gets the creator's handler.
    if (creator != null && method instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement) {
      final Object created = creator.createInsertHandler((org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement)method);
      if (created instanceof com.intellij.codeInsight.completion.InsertHandler) {
        //noinspection unchecked
        handler = (com.intellij.codeInsight.completion.InsertHandler<RubyLookupElement>)created;
      }
    }
    // inArguments takes the place that isSelf has in createLookupItemBySymbol, and className
    // serves as the type text.
    final LookupElement element = new RubyLookupElement(name, null, className, inArguments, icon, null, handler);
    // The result is always grouped, since group is required.
    return PrioritizedLookupElement.withGrouping(element, group.getValue());
  }
}
