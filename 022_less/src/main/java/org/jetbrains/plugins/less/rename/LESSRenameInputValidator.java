/*
 * Validates new names when LESS variable declarations, mixins, mixin invocations and namespaces
 * are renamed. getPattern selects the elements this validator handles, and isInputValid checks the
 * whole proposed name against one of two regular expressions. Variable declarations use the
 * variable pattern; every other element uses the mixin pattern.
 */
package org.jetbrains.plugins.less.rename;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.util.ProcessingContext;

import java.util.regex.Pattern;

import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclarationImpl;

/**
 * Checks variable or mixin name correctness on rename refactoring.
 */
public class LESSRenameInputValidator implements RenameInputValidator {
  private static final Pattern VARIABLE_NAME_PATTERN
    = Pattern.compile("@?([_A-Za-z][_A-Za-z0-9]*)(\\-[_A-Za-z][_A-Za-z0-9]*)*");

  private static final Pattern MIXIN_NAME_PATTERN
    = Pattern.compile("[.#]?([_A-Za-z][_A-Za-z0-9]*)(\\-[_A-Za-z][_A-Za-z0-9]*)*");

  public ElementPattern<? extends PsiElement> getPattern() {
    return StandardPatterns.or(
      PlatformPatterns.psiElement(LESSVariableDeclarationImpl.class),
      PlatformPatterns.psiElement(LESSMixin.class),
      PlatformPatterns.psiElement(LESSMixinInvocation.class),
      PlatformPatterns.psiElement(LESSNamespace.class));
  }

  public boolean isInputValid(String newName, PsiElement element, ProcessingContext context) {
    if (element instanceof LESSVariableDeclaration) {
      // matches() requires the entire name to fit, so a trailing space is rejected.
      return VARIABLE_NAME_PATTERN.matcher(newName).matches();
    }

    return MIXIN_NAME_PATTERN.matcher(newName).matches();
  }
}
