/*
 * Builds Ruby completion variants for a reference from three sources in turn: registered
 * resolve-completion providers, members of the type of the enclosing scope symbol, and variables
 * visible in scope. All three feed one map keyed by lookup string, so a later source replaces an
 * earlier item with the same text. getContextType separately inspects the surrounding syntax to
 * pick the CompletionResolveContext that narrows what may be offered. REFERENCE_BEING_COMPLETED
 * marks an identifier so that it is not proposed as its own completion.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.RubyIcons;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.RubyPsiResolveCompletionProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes.RSuperClassNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.presentation.SymbolLookupUtil;

public class ReferenceCompletionUtil {

  /**
   * User-data key; an implicit local identifier carrying any non-null value under it is skipped by
   * addScopeItems, so the word currently being typed is not listed.
   */
  public static final Key<Boolean> REFERENCE_BEING_COMPLETED = Key.create("Ruby.ReferenceBeingCompleted");

  private ReferenceCompletionUtil() {
  }

  /**
   * Order matters: provider items go in first, then type members, then scope variables, and each
   * later put overwrites an earlier entry with the same lookup string. Null values are dropped by
   * collectNotNull at the end.
   */
  public static Collection<LookupElement> getCompletionItems(PsiElement element, SymbolFilter filter, Context context) {
    HashMap<String, LookupElement> itemsMap = new HashMap<String, LookupElement>();
    for (RubyPsiResolveCompletionProvider provider : Extensions.getExtensions(RubyPsiResolveCompletionProvider.EP_NAME)) {
      // The reference is fetched anew for each provider; if the element has none, every provider
      // is skipped, but the type and scope items are still added.
      PsiReference reference = element.getReference();
      if (reference == null) continue;
      for (LookupElement lookupElement : provider.getVariants(reference)) {
        itemsMap.put(lookupElement.getLookupString(), lookupElement);
      }
    }
    
    Symbol contextSymbol = SymbolUtil.getScopeContext(element);
    // A colon reference, such as the part after A::, is passed on as the methodsOnly flag of
    // getLookupItemsByType.
    boolean isFuncCall = element instanceof RColonReference;

    // With no scope symbol, only provider items and scope variables are offered.
    if (contextSymbol != null) {
      for (LookupElement lookupElement : getLookupItemsByType(RTypeFactory.createTypeBySymbol(contextSymbol, context), filter, null, isFuncCall, element)) {
        itemsMap.put(lookupElement.getLookupString(), lookupElement);
      }
    }
    addScopeItems(element, itemsMap);
    return RubyPsiUtil.collectNotNull(itemsMap.values());
  }

  /**
   * Adds declared scope variables first, then implicit locals. includedNames deduplicates by name
   * across both loops, so the first occurrence wins: a parameter named x hides an implicit local
   * x.
   */
  private static void addScopeItems(final PsiElement element, final HashMap<String, LookupElement> itemsMap) {
    final HashSet<String> includedNames = new HashSet<String>();
    for (ScopeVariable variable : ScopeUtil.collectScopeVariables(element)) {
      String name = variable.getName();
      if (includedNames.contains(name)) continue;
      includedNames.add(name);

      Type type = variable.getType();
      final Icon icon;
      // The icon follows the variable kind; any type other than these three gets the static
      // attribute icon.
      if (type == Type.METHOD_PARAMETER) {
        icon = RubyIcons.RUBY_PARAMETER_NODE;
      } else if (type == Type.LOCAL_VARIABLE) {
        icon = RubyIcons.RUBY_VARIABLE_NODE;
      } else if (type == Type.INSTANCE_FIELD) {
        icon = icons.RubyIcons.Ruby.Nodes.Variable;
      } else {
        icon = RubyIcons.RUBY_ATTR_STATIC;
      }
      //noinspection ConstantConditions
      String text = type.getPresentableName();
      final RubyCompletionGrouping grouping = SymbolLookupUtil.determineGroupingByType(type);
      RubyLookupElement lookupElement = new RubyLookupElement(name, null, text, true, icon, null);
      // A type with no grouping falls back to the GENERAL priority.
      final int priority = grouping != null ? grouping.getValue() : RubyCompletionGrouping.GENERAL.getValue();
      itemsMap.put(lookupElement.getLookupString(), PrioritizedLookupElement.withGrouping(lookupElement, priority));
    }
    for (RIdentifier identifier : ScopeUtil.collectImplicitLocalVariables(element)) {
      String name = identifier.getName();
      if (includedNames.contains(name)) continue;
      // Skips the identifier flagged as being completed, before its name is recorded, so it blocks
      // nothing else.
      if (identifier.getUserData(REFERENCE_BEING_COMPLETED) != null) continue;
      includedNames.add(name);
      Icon icon = RubyIcons.RUBY_VARIABLE_NODE;
      //noinspection ConstantConditions
      String text = Type.LOCAL_VARIABLE.getPresentableName();
      // Implicit locals always use the LOCAL_OR_PARAMETER grouping, with the local-variable icon
      // and label.
      final RubyCompletionGrouping grouping = RubyCompletionGrouping.LOCAL_OR_PARAMETER;
      RubyLookupElement lookupElement = new RubyLookupElement(name, null, text, true, icon, null);
      final int priority = grouping.getValue();
      itemsMap.put(lookupElement.getLookupString(), PrioritizedLookupElement.withGrouping(lookupElement, priority));
    }
  }

  /**
   * Returns every member when substring is null, otherwise only the members found by
   * getMembersForPrefix. Members for which createLookupItemBySymbol yields null are dropped, and
   * duplicate lookup strings keep the first item.
   */
  public static Collection<LookupElement> getLookupItemsByType(@NotNull RType type, @NotNull SymbolFilter filter, @Nullable String substring, boolean methodsOnly, final @Nullable PsiElement element) {
    List<LookupElement> result = new ArrayList<LookupElement>();
    Symbol symbol = RTypeUtil.getBirthTypeSymbol(type);

    HashSet<String> nameCache = new HashSet<String>();
    for (Symbol member : substring == null ? type.getMembers(filter, element) : type.getMembersForPrefix(substring, filter, element)) {
      // isSelf holds only for a member declared directly in the type's birth symbol, and only when
      // the type is typed; inherited members get false.
      final boolean isSelf = symbol != null && member.getParentSymbol() == symbol && type.isTyped();
      LookupElement item = SymbolLookupUtil.createLookupItemBySymbol(member, symbol, type, member.getName(), isSelf, methodsOnly, true);
      if (item == null) continue;
      String lookup = item.getLookupString();
      if (nameCache.contains(lookup)) continue;
      nameCache.add(lookup);
      result.add(item);
    }
    return result;
  }


  /**
   * Detects the reference context purpose
   *
   * @param element element used to detect the purpose
   * @return the context purpose found, or null if there is none
   */
  @Nullable
  public static CompletionResolveContext getContextType(@NotNull PsiElement element) {
    //Super class of class
    if (RSuperClassNavigator.getByPsiElement(element) != null) {
      return CompletionResolveContext.CLASS_OR_MODULE_REQUIRED;
    }

    // Checked only after the superclass test, so a superclass position always wins. An include or
    // extend argument needs a module, a raise argument needs an exception, and any other call or
    // position yields null.
    RCall call = RCallNavigator.getByRArgument(element);
    if (call != null) {
      final RubyCallType type = call.getCallType();
      if (type == RubyCallTypes.INCLUDE_CALL || type == RubyCallTypes.EXTEND_CALL) {
        return CompletionResolveContext.MODULE_REQUIRED;
      } else if (type == RubyCallTypes.RAISE_CALL) {
        return CompletionResolveContext.EXCEPTION_REQUIRED;
      }
    }
    return null;
  }
}
