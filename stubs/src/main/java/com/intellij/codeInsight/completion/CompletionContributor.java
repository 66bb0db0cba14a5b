package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.codeInsight.completion.CompletionContributor: registered as
 * {@code com.intellij.completion.contributor} for a language; its providers, each for a completion type and the
 * positions a pattern accepts, add the variants.
 */
public abstract class CompletionContributor {
  private final List<CompletionType> myTypes = new ArrayList<CompletionType>();
  private final List<ElementPattern<? extends PsiElement>> myPlaces = new ArrayList<ElementPattern<? extends PsiElement>>();
  private final List<CompletionProvider<CompletionParameters>> myProviders = new ArrayList<CompletionProvider<CompletionParameters>>();

  /** Registers provider for completion of type (all types when null) at the positions place accepts. */
  public final void extend(CompletionType type, ElementPattern<? extends PsiElement> place,
                           CompletionProvider<CompletionParameters> provider) {
    myTypes.add(type);
    myPlaces.add(place);
    myProviders.add(provider);
  }

  /** Asks each provider whose type and pattern fit the parameters' position, until one stops the result. */
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    for (int i = 0; i < myProviders.size() && !result.isStopped(); i++) {
      CompletionType type = myTypes.get(i);
      if (type != null && type != parameters.getCompletionType()) continue;
      ProcessingContext context = new ProcessingContext();
      if (myPlaces.get(i).accepts(parameters.getPosition(), context)) {
        myProviders.get(i).addCompletionVariants(parameters, context, result);
      }
    }
  }

  /** Called before the file copy is made: may change the dummy identifier. */
  public void beforeCompletion(CompletionInitializationContext context) {
  }

  /** The shortcut text of an action, for advertisements; the stand-in host has no keymap, so it is empty. */
  protected static String getActionShortcut(String actionId) {
    return "";
  }

}
