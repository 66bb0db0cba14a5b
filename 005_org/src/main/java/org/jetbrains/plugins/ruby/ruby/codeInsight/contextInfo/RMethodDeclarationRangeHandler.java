/*
 * Header range of a Ruby method: from the method start to the end of its argument list. It falls
 * back to the end of the name when there is no argument list, and to the whole method text when
 * neither exists.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.contextInfo;

import com.intellij.codeInsight.hint.DeclarationRangeHandler;
import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;

public class RMethodDeclarationRangeHandler implements DeclarationRangeHandler<RMethod> {
  @Override
  @NotNull
  public TextRange getDeclarationRange(@NotNull RMethod rMethod) {
    TextRange textRange;
    RArgumentList argumentList = rMethod.getArgumentList();
    if (argumentList != null) {
      // For "def foo(a, b)" the range ends where the argument list text ends, excluding the body.
      textRange = new TextRange(rMethod.getTextRange().getStartOffset(), argumentList.getTextRange().getEndOffset());
    } else {
      RName name = rMethod.getMethodName();
      if (name != null) {
        textRange = new TextRange(rMethod.getTextRange().getStartOffset(), name.getTextRange().getEndOffset());
      } else {
        textRange = rMethod.getTextRange();
      }
    }
    return textRange;
  }
}
