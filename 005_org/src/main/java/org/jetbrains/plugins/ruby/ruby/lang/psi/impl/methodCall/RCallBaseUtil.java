/*
 * Finds the RubyCallType of a call by taking its command text and looking it up in
 * RubyCallTypeRegistry. One entry point works on an RCall PSI element. The other works on a raw
 * AST node whose parent must be a block call, a compound statement or a modifier statement. An
 * invalid element or any other parent yields RubyCallTypes.UNKNOWN. Both methods are static and
 * keep no state of their own.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RModifierStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

public class RCallBaseUtil {

  private RCallBaseUtil() {
  }

  @NotNull
  public static RubyCallType getCallType(@NotNull final RCall call) {
    // An invalid element is reported as UNKNOWN before its command is read.
    if (!call.isValid()) return RubyCallTypes.UNKNOWN;
    PsiElement command = call.getPsiCommand();
    // A reference command is unwrapped to its value, so the registry is keyed by that element's
    // text rather than the whole reference text.
    if (command instanceof RReference) {
      command = ((RReference)command).getValue();
    }
    if (command == null) return RubyCallTypes.UNKNOWN;
    final String commandText = command.getText();
    final RubyCallType callType = RubyCallTypeRegistry.getInstance().getCallType(commandText);
    return callType;
  }


  /**
   * Parent node types for statement modifiers (if, unless, until, while); a node under one of
   * these is still treated as a command position.
   */
  private static final TokenSet modifierStatementTypes = TokenSet.create(RubyElementTypes.IF_MOD_STATEMENT, RubyElementTypes.UNLESS_MOD_STATEMENT,
                                                RubyElementTypes.UNTIL_MOD_STATEMENT, RubyElementTypes.WHILE_MOD_STATEMENT);
  private static final TokenSet blockCallTypes = TokenSet.create(RubyElementTypes.DO_BLOCK_CALL, RubyElementTypes.BRACE_BLOCK_CALL);

  private static boolean isStatementElement(PsiElement e) {
    return e instanceof RCompoundStatement || e instanceof RModifierStatement;
  }

  @NotNull
  public static RubyCallType getCallType(@NotNull ASTNode communalNode) {
    final ASTNode communalNodeParent = communalNode.getTreeParent();
    if (communalNodeParent == null) return RubyCallTypes.UNKNOWN;


    IElementType parentType = communalNodeParent.getElementType();

    // Only children of a block call, a compound statement or a modifier statement are examined; a
    // node anywhere else is UNKNOWN and its text is never read.
    if (!blockCallTypes.contains(parentType) && parentType != RubyElementTypes.COMPOUND_STATEMENT &&
        !modifierStatementTypes.contains(parentType)) {
      return RubyCallTypes.UNKNOWN;
    }

    ASTNode firstGuy = communalNode.getFirstChildNode();

    // For a colon or dot reference, the reference's last child node is used instead, so the lookup
    // sees that trailing part rather than the full qualified text.
    if (firstGuy.getElementType() == RubyElementTypes.COLON_REFERENCE ||
        firstGuy.getElementType() == RubyElementTypes.DOT_REFERENCE) {
      firstGuy = firstGuy.getLastChildNode();
    }

    final String callTypeString = firstGuy.getText();
    RubyCallType callType = RubyCallTypeRegistry.getInstance().getCallType(callTypeString);
    return callType;
  }
}
