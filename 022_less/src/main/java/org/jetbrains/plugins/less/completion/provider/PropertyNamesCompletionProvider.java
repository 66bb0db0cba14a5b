/*
 * Offers the CSS property names that are valid at the caret as lookup items with a property icon.
 * Duplicate names are removed through a set before a shared function turns each name into an item.
 * On insertion, the CSS plugin's handler completes the declaration around the inserted name.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.util.completion.handler.CssPropertyOrValueInsertHandler;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class PropertyNamesCompletionProvider extends CompletionProvider<CompletionParameters> {

  /**
   * The function reads propertyNameInsertHandler, which is declared below. That is safe here
   * because the field is read inside apply at call time, after static initialization has set it.
   */
  private static final Function<String, LookupElement> CREATE_LOOKUP_ELEMENT_FUNCTION =
    new Function<String, LookupElement>() {
      @Override
      public LookupElement apply(String input) {
        return LookupElementBuilder.create(input).withIcon(AllIcons.Css.Property).withInsertHandler(propertyNameInsertHandler);
      }
    };

  private static final InsertHandler<LookupElement> propertyNameInsertHandler = new InsertHandler<LookupElement>() {
    @Override
    public void handleInsert(InsertionContext context, LookupElement item) {
      // The element at the start offset of the inserted text is the one passed on; if none is
      // found there, the declaration is left uncompleted.
      final int offset = context.getStartOffset();
      final PsiElement current = context.getFile().findElementAt(offset);
      if (current != null) {
        CssPropertyOrValueInsertHandler.completeCssDeclaration(context, current);
      }
    }
  };

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    //keep a leading '-' as part of the prefix
    final PsiElement originalPosition = parameters.getOriginalPosition();
    if (originalPosition != null && originalPosition.getText().startsWith("-")) {
      // For example, an original element with the text "-webk" makes "-webk" the whole prefix, so
      // names like "-webkit-…" match on the full text.
      result = result.withPrefixMatcher(result.getPrefixMatcher().cloneWithPrefix(originalPosition.getText()));
    }

    // Turning the names into a hash set drops duplicates and does not keep their order.
    final Collection<String> propertyNames = Sets.newHashSet(CssDescriptorsUtil.getPropertyNamesAsArray(parameters.getPosition()));

    result.addAllElements(
      Collections2.transform(propertyNames, CREATE_LOOKUP_ELEMENT_FUNCTION)
    );
  }
}
