/*
 * Base for the name checks of the introduce refactorings: subclasses supply the syntax rule in
 * isNameValid and the clash test in check. The dialog calls both on every edit, while
 * checkPossibleName runs check alone.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Checks names for an introduce refactoring: whether a name is well formed for what is introduced,
 * and whether it clashes with names around the occurrences.
 */
public abstract class IntroduceValidator {
  /** The element the refactoring starts from (the first occurrence or the anchor). */
  protected final PsiElement myElement;
  /** The occurrences that may be replaced. */
  protected final List<PsiElement> myOccurrences;

  /**
   * Both are kept as given; the list is not copied.
   */
  protected IntroduceValidator(final PsiElement element, final List<PsiElement> occurrences) {
    myElement = element;
    myOccurrences = occurrences;
  }

  /** The problem with the chosen settings (name and replace-all), or null when there is none. */
  @Nullable
  public abstract String check(RubyIntroduceSettings settings);

  /** The problem with the name wherever it is introduced, or null when there is none. */
  @Nullable
  public String checkPossibleName(final String name) {
    // Runs check with the third setting, replace-all, turned on, so clashes are looked for as if
    // every occurrence were replaced; isNameValid is not consulted here.
    return check(new RubyIntroduceSettings(name, true, true));
  }

  /** Whether the name is well formed for what is introduced. */
  public abstract boolean isNameValid(String name);
}
