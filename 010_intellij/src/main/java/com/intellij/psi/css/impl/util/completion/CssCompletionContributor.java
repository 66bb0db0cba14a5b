/*
 * Adds CSS completion on top of the registered providers: inside a declaration's value it offers
 * the variants of that declaration's property descriptor, and elsewhere inside a block it offers
 * property names. The caret position decides which branch runs. The value branch returns early, so
 * names are never mixed into value completion.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Completes property names in a declaration block and property values (the keywords of the property
 * tables, typed values shown by their presentation) in a declaration's value.
 */
public class CssCompletionContributor extends CompletionContributor {
  public CssCompletionContributor() {
    // the size of the block's background image, for its width and height
    extend(CompletionType.BASIC, PlatformPatterns.psiElement(), new ImageSizeCompletionProvider());
  }

  @Override
  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    // Registered providers run first, and their results are added before the CSS variants below.
    super.fillCompletionVariants(parameters, result);
    final PsiElement position = parameters.getPosition();
    final CssTermList value = PsiTreeUtil.getParentOfType(position, CssTermList.class, false);
    if (value != null) {
      final CssDeclaration declaration = PsiTreeUtil.getParentOfType(value, CssDeclaration.class);
      final CssPropertyDescriptor descriptor = declaration != null ? declaration.getDescriptor() : null;
      // With no declaration or no descriptor nothing is offered, not even property names.
      if (descriptor == null) return;
      for (Object variant : descriptor.getAllVariants()) {
        if (variant instanceof String) {
          result.addElement(LookupElementBuilder.create((String)variant));
        }
        else if (variant != null) {
          // Non-string variants keep their object and show their toString() text.
          result.addElement(LookupElementBuilder.create(variant, variant.toString()));
        }
      }
      return;
    }
    // Outside any declaration block, such as in a selector, no property names are offered.
    if (PsiTreeUtil.getParentOfType(position, CssBlock.class, false) == null) return;
    for (String name : CssDescriptorsUtil.getPropertyNamesAsArray(position)) {
      // Each name shows a grayed ':' after it as tail text.
      result.addElement(LookupElementBuilder.create(name).withTailText(":", true));
    }
  }
}
