/*
 * Static helpers that find a definition's statement block and find a child by node type. The block
 * may sit directly under the definition or inside a body statement. getStatements builds on
 * getCompoundStatement.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/** The parts of a class, module or method definition: its body's statements, the node of a given type among its children. */
public class RContainerBodyUtil {
  private RContainerBodyUtil() {
  }

  /** The compound statement of a definition: a child, or the child of its body statement (def ... rescue ... end). */
  @Nullable
  public static RCompoundStatement getCompoundStatement(final PsiElement definition) {
    // Children are scanned in source order and the first hit wins. A direct compound statement
    // that comes before the body statement is returned without looking inside the body.
    for (PsiElement child = definition.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RCompoundStatement) {
        return (RCompoundStatement)child;
      }
      if (child.getNode() != null && child.getNode().getElementType() == RubyElementTypes.BODY_STATEMENT) {
        // Only one level inside BODY_STATEMENT is searched; deeper compound statements are not
        // reached.
        for (PsiElement inBody = child.getFirstChild(); inBody != null; inBody = inBody.getNextSibling()) {
          if (inBody instanceof RCompoundStatement) {
            return (RCompoundStatement)inBody;
          }
        }
      }
    }
    return null;
  }

  /** The statements of a definition's body; empty for an empty body. */
  public static List<RPsiElement> getStatements(final PsiElement definition) {
    final RCompoundStatement statement = getCompoundStatement(definition);
    // When no block is found, a new empty ArrayList is returned rather than null, so callers can
    // iterate without a check.
    return statement != null ? statement.getStatements() : new ArrayList<RPsiElement>();
  }

  /** The first child of parent whose node has the given type; null when there is none. */
  @Nullable
  public static PsiElement getChildOfNodeType(final PsiElement parent, final com.intellij.psi.tree.IElementType type) {
    for (PsiElement child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Children without an AST node are skipped, and the type is compared by identity.
      if (child.getNode() != null && child.getNode().getElementType() == type) {
        return child;
      }
    }
    return null;
  }
}
