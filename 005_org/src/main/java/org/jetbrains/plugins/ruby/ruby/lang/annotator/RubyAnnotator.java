/*
 * Connects the platform's annotation pass to the Ruby checks: each element passed to annotate is
 * visited by a new RubyAnnotatorVisitor that writes into the given holder.
 */
package org.jetbrains.plugins.ruby.ruby.lang.annotator;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class RubyAnnotator implements Annotator {
  @Override
  public void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
    element.accept(new RubyAnnotatorVisitor(holder));
  }
}
