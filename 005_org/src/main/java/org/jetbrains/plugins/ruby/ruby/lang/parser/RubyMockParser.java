/*
 * Debug parser that builds no real structure. It puts every token into one node of the root type,
 * then prints a separator line and each token type to standard output.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RubyMockParser implements PsiParser {
  @NotNull
  public ASTNode parse(@NotNull final IElementType root, @NotNull final PsiBuilder builder) {
    final List<IElementType> typesList = new LinkedList<IElementType>();

    final PsiBuilder.Marker file = builder.mark();

    // getTokenType returns null once the lexer is exhausted, which ends the loop.
    while (builder.getTokenType() != null) {
      typesList.add(builder.getTokenType());
      builder.advanceLexer();
    }
    // Closed only after every token has been consumed, so all tokens fall under this one node.
    file.done(root);
    System.out.println("----------------------------------");
    for (IElementType elem : typesList) {
      System.out.println(elem);
    }
    return builder.getTreeBuilt();
  }
}
