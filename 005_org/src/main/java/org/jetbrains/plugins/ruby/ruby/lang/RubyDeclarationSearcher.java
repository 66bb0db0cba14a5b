/*
 * Finds the POM declaration at a position in Ruby code. For an element in the Ruby language it
 * reports the named element that RubyTargetElementUtil resolves. Elements of any other language
 * produce nothing.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.pom.PomDeclarationSearcher;
import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiElement;
import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;

public class RubyDeclarationSearcher extends PomDeclarationSearcher {
  public void findDeclarationsAt(@NotNull PsiElement element, int offsetInElement, Consumer<PomTarget> result) {
    if (element.getLanguage() != RubyLanguage.INSTANCE) {
      return;
    }
    result.consume(RubyTargetElementUtil.getRubyNamedElement(element));
  }
}
