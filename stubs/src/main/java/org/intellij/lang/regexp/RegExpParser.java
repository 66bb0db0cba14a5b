package org.intellij.lang.regexp;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import java.util.EnumSet;

/** Stand-in for org.intellij.lang.regexp.RegExpParser: puts all tokens under the root. */
public class RegExpParser implements PsiParser {
  public RegExpParser() {
  }

  /**
   * The capabilities are ignored in this stub.
   */
  public RegExpParser(EnumSet<RegExpCapability> capabilities) {
  }

  public ASTNode parse(IElementType root, PsiBuilder builder) {
    final PsiBuilder.Marker marker = builder.mark();
    while (!builder.eof()) builder.advanceLexer();
    marker.done(root);
    return builder.getTreeBuilt();
  }
}
