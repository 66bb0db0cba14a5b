/*
 * Creates completion entries only for Shoulda methods, and returns null for everything else.
 * createLookupItem filters by class context, module, symbol type, method name prefix or owning
 * module name, and whether Shoulda support is loaded in the module. createMethodLookupItem then
 * builds the lookup element from the method's PSI element.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.MethodInsertHandlerCreator;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.presentation.SymbolLookupUtil;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;

public class ShouldaCompletionProvider extends RubyCompletionProvider {
  @Nullable
  public LookupElement createLookupItem(@NotNull Symbol symbol,
                                        String shortPostfix,
                                        boolean inArguments,
                                        @Nullable Symbol classSymbol,
                                        @Nullable RType context,
                                        boolean checkMethNames,
                                        MethodInsertHandlerCreator insertHandlerCreator,
                                        String lookupString) {
    // Completion is offered only when the receiver's class symbol exists and is a class, not a
    // module or other symbol kind.
    if (classSymbol == null || classSymbol.getType() != Type.CLASS) {
      return null;
    }

    Type type = symbol.getType();
    final Module module = symbol.getModule();
    if (module == null) {
      return null;
    }

    if (type == Type.INSTANCE_METHOD || type == Type.ALIAS) {
      // A prefix match is enough here: for example, an instance method or alias named
      // "should_have_many" passes this test without its parent being checked.
      if (shortPostfix.startsWith("should_")) {
        // Even a name that matches is dropped unless Shoulda support is loaded for the symbol's
        // module.
        if (!ShouldaUtil.isShouldaSupportLoaded(module)) {
          return null;
        }
        return createMethodLookupItem(symbol, shortPostfix, inArguments, classSymbol, checkMethNames, insertHandlerCreator);
      }
      Symbol parentSymbol = symbol.getParentSymbol();
      if (parentSymbol != null) {
        String parentName = parentSymbol.getName();
        // Methods that don't use the should_ prefix qualify only when their direct parent is named
        // exactly "Assertions" or "Matchers". Any outer namespace of that parent is not checked.
        if (parentName != null && (parentName.equals("Assertions") || parentName.equals("Matchers"))) {
          if (!ShouldaUtil.isShouldaSupportLoaded(module)) {
            return null;
          }
          return createMethodLookupItem(symbol, shortPostfix, inArguments, classSymbol, checkMethNames, insertHandlerCreator);
        }
      }
    }
    return null;
  }

  @Nullable
  private static LookupElement createMethodLookupItem(@NotNull Symbol method,
                                                      String shortPostfix,
                                                      boolean inArguments,
                                                      @NotNull Symbol source,
                                                      boolean checkMethNames,
                                                      MethodInsertHandlerCreator insertHandlerCreator) {

    PsiElement methPsi = method.getPsiElement();
    // A method without a PSI element has nothing to show as the icon or tail, so no entry is made.
    if (methPsi == null) {
      return null;
    }
    Symbol parentSymbol = method.getParentSymbol();
    // The class name shown beside the entry is that of the method's own parent. The completion's
    // class symbol is used only when the method has no parent.
    String completionClassName = SymbolUtil.getSymbolFullQualifiedName(parentSymbol != null ? parentSymbol : source);
    // Inside argument lists the entry is grouped as BOLDED, and elsewhere as USEFUL_METHODS.
    return SymbolLookupUtil.createLookupItemForMethod(shortPostfix, methPsi, inArguments, completionClassName,
                                                      inArguments ? RubyCompletionGrouping.BOLDED
                                                                  : RubyCompletionGrouping.USEFUL_METHODS, methPsi.getIcon(1),
                                                      method,
                                                      checkMethNames, insertHandlerCreator);
  }
}
