/*
 * Offers completion items for the public instance methods of the Ruby module
 * Sass::Script::Functions while a Sass/SCSS function name is being completed. addCompletions looks
 * the module up in the project's symbols and builds one lookup item per public, named method
 * symbol. Each item gets an insert handler from MyMethodInsertHandlerCreator. That handler
 * replaces Ruby method-call insertion with the shared Sass FunctionNameInsertHandler, so accepted
 * items are inserted like Sass function names.
 */
package org.jetbrains.plugins.ruby.sass.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.project.Project;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.MethodInsertHandlerCreator;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyAbstractMethodInsertHandler;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyLookupElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyMethodInsertHandler;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.RMethodSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.presentation.SymbolLookupUtil;
import org.jetbrains.plugins.sass.completion.FunctionNameInsertHandler;

public class RubySassFunctionNamesProvider extends CompletionProvider<CompletionParameters> {
  /**
   * Single shared Sass insert handler that every created Ruby insert handler delegates to.
   */
  private static final FunctionNameInsertHandler INSERT_HANDLER = new FunctionNameInsertHandler();
  private static final MyMethodInsertHandlerCreator METHOD_INSERT_HANDLER_CREATOR = new MyMethodInsertHandlerCreator();

  @Override
  protected void addCompletions(@NotNull final CompletionParameters parameters,
                                final ProcessingContext context,
                                @NotNull CompletionResultSet result) {
    final Project p = parameters.getPosition().getProject();
    // If no such class or module is found in the project, no items are added.
    final Symbol sassFunctions = SymbolUtil.findClassOrModule(p, "Sass::Script::Functions");

    if (sassFunctions != null) {
      // Only instance-method children are fetched; the instanceof check below still filters out
      // non-method symbols.
      for (Symbol s : sassFunctions.getChildren(Type.INSTANCE_METHOD, null)) {
        if (s instanceof RMethodSymbol) {
          // Type of the method in instance context, handed on to createLookupItemImpl together
          // with the symbol.
          final RType type = RTypeFactory.createTypeBySymbol(s, Context.INSTANCE);
          // Only PUBLIC visibility passes; methods with any other visibility are skipped.
          if (((RMethodSymbol)s).getVisibility() == Visibility.PUBLIC) {
            final String name = s.getName();
            // Nameless symbols and a null lookup element are both skipped rather than added.
            if (name != null) {
              final LookupElement lookupElement =
                SymbolLookupUtil.createLookupItemImpl(s, type, name, false, true, METHOD_INSERT_HANDLER_CREATOR);
              if (lookupElement != null) {
                result.addElement(lookupElement);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Supplies the insert handler that createLookupItemImpl attaches to each lookup item.
   */
  private static class MyMethodInsertHandlerCreator implements MethodInsertHandlerCreator {
    @Nullable
    @Override
    public RubyMethodInsertHandler createInsertHandler(@Nullable RPsiElement e) {
      // The anonymous handler keeps the RPsiElement through the base constructor but overrides
      // handleInsert, so Ruby insertion logic is not used.
      return new RubyAbstractMethodInsertHandler(e) {
        @Override
        public void handleInsert(InsertionContext context, final RubyLookupElement item) {
          // Delegates to the Sass handler, passing the RubyLookupElement as the item.
          INSERT_HANDLER.handleInsert(context, item);
        }
      };
    }
  }
}
