package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

import com.intellij.ui.content.Content;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface RStringLiteral extends RPsiElement {
  default boolean hasExpressionSubstitutions() { return false; }
  default Content getContent() { return null; }
}
