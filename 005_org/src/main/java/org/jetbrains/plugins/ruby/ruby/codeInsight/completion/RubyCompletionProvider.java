/*
 * Walks up from the completion position to the innermost Ruby poly-variant reference that covers
 * the caret, and feeds that reference's variants into the result under a prefix cut from the
 * reference's own text. The first covering reference wins and the method returns at once, so outer
 * references are never asked. The static helpers hand their work to RubyCompletionProviderBase and
 * ReferenceCompletionUtil, and createLookupItem is a hook that subclasses override to build items.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * The general completion of Ruby code: the names the Ruby reference at the caret may stand for (methods, constants,
 * variables ...). Subclasses may make the lookup item of a symbol in their own way.
 */
public class RubyCompletionProvider extends CompletionProvider<CompletionParameters> {

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context,
                                @NotNull CompletionResultSet result) {
    final PsiElement position = parameters.getPosition();
    final int offset = parameters.getOffset();
    // Starts at the leaf under the caret and climbs toward the root, so inner references are tried
    // before outer ones; the loop stops before the file node, which is never examined.
    for (PsiElement element = position; element != null && !(element instanceof PsiFile); element = element.getParent()) {
      final PsiReference reference = element.getReference();
      if (!(reference instanceof RPsiPolyVariantReference)) {
        continue;
      }
      // Adds the element's start to the reference's in-element range to get document offsets.
      final int start = element.getTextRange().getStartOffset();
      final TextRange range = reference.getRangeInElement();
      // Both ends are inclusive, so a caret just past the last character still counts. Example: an
      // element starting at 100 with range 2..6 accepts carets 102 through 106.
      if (offset < start + range.getStartOffset() || offset > start + range.getEndOffset()) {
        continue;
      }
      // Continuing the example, caret 105 gives substring(2, 5), the three characters at element
      // positions 2 to 4, as the typed prefix.
      final CompletionResultSet forReference =
        result.withPrefixMatcher(element.getText().substring(range.getStartOffset(), offset - start));
      // Variants of any other class are skipped without notice.
      for (Object variant : reference.getVariants()) {
        if (variant instanceof LookupElement) {
          forReference.addElement((LookupElement)variant);
        }
        else if (variant instanceof String) {
          forReference.addElement(LookupElementBuilder.create((String)variant));
        }
      }
      // Returns even when this reference produced no variants.
      return;
    }
  }

  /**
   * The lookup item of a symbol completed as shortName (in call arguments when inArguments, on a receiver of type
   * classSymbol / context); null when this provider makes none, as this one never does.
   */
  @Nullable
  public LookupElement createLookupItem(@NotNull Symbol symbol, String shortName, boolean inArguments, @Nullable Symbol classSymbol,
                                        @Nullable RType context, boolean checkMethNames,
                                        MethodInsertHandlerCreator insertHandlerCreator, String lookupString) {
    return null;
  }

  /**
   * Whether reserved words may be offered at the element: not in expression fragments, required-type positions
   * (superclass, include, raise), parameter declarations, class/module/method names, symbols, alias statements or
   * parameter-definition values.
   */
  public static boolean areReswordsAvailable(@NotNull RPsiElement element) {
    // Builds a new base instance on each call only to ask acceptReswords.
    return new RubyCompletionProviderBase().acceptReswords(element);
  }

  /**
   * What completion offers at context: the classes/modules/exceptions a position requires (a superclass, the
   * argument of include or raise ...), else every name a reference without receiver may stand for.
   */
  public static SymbolFilter createCompletionFilter(final RPsiElement context) {
    // A null context skips the required-type lookup and goes straight to the general filter below.
    final CompletionResolveContext required = context != null ? ReferenceCompletionUtil.getContextType(context) : null;
    if (required != null) {
      return required.getFilter(context);
    }
    // Unions three type sets before building one filter; local variables are wrapped as a
    // one-element set.
    return Types.EMPTY_CONTEXT_RESOLVE_TYPES
      .union(Types.FIELDS)
      .union(Type.LOCAL_VARIABLE.asSet())
      .getFilter();
  }
}
