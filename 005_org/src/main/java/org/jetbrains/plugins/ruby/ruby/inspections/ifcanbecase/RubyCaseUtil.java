/*
 * Decides whether an if/elsif chain tests one local variable or parameter in every branch, the
 * precondition for rewriting it as a case statement. getSwitchExpression takes the candidate
 * variable from the if condition via findSwitchOperand and then checks each elsif condition
 * against it with matchesSwitchCondition. Operands are compared by source text, not by resolved
 * reference.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.ifcanbecase;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyCaseUtil {

  @Nullable
  public static RPsiElement getSwitchExpression(RIfStatement ifStatement, int minimumBraces) {
    List<RElsifBlock> elsifBlocks = ifStatement.getElsifBlocks();
    // The threshold counts elsif blocks only, so with 3 the chain needs if plus three elsif
    // branches; an else branch is never counted.
    if (elsifBlocks.size() < minimumBraces) {
      return null;
    }

    // Only the if condition supplies the candidate; the elsif conditions are merely checked
    // against it.
    RPsiElement ifOperands = findSwitchOperand(ifStatement.getCondition());
    if (ifOperands == null) {
      return null;
    }

    boolean sameSwitchExpr = true;
    for (RElsifBlock elsifBlock : elsifBlocks) {
      RCondition condition = elsifBlock.getCondition();
      if (condition == null) {
        sameSwitchExpr = false;
        break;
      }
      PsiElement element = condition.getFirstChild();
      // A branch whose condition has no first child, or one that is not an RPsiElement, does not
      // break the match; only a present, non-matching expression does.
      if (element != null && element instanceof RPsiElement && !matchesSwitchCondition((RPsiElement) element, ifOperands)) {
        sameSwitchExpr = false;
        break;
      }
    }

    return sameSwitchExpr ? ifOperands : null;
  }

  private static boolean matchesSwitchCondition(RPsiElement condition, RPsiElement switchExpr) {
    if (!(condition instanceof RBinaryExpression)) {
      return false;
    }
    RBinaryExpression binaryExpression = (RBinaryExpression) condition;
    IElementType operaionType = binaryExpression.getOperationType();
    RPsiElement leftOperand = binaryExpression.getLeftOperand();
    RPsiElement rightOperand = binaryExpression.getRightOperand();
    // a == 1 || b == 2 || c == 3
    if (operaionType.equals(RubyTokenTypes.tOR)) {
      // Every alternative of || must compare the switch value: x == 1 || x == 2 matches x, while x
      // == 1 || y == 2 fails on its right side.
      return matchesSwitchCondition(leftOperand, switchExpr) && matchesSwitchCondition(rightOperand, switchExpr);
      // a == 1
    } else if (operaionType.equals(RubyTokenTypes.tEQ) || operaionType.equals(RubyTokenTypes.tEQQ)) {
      // Either side may hold the variable, so both x == 1 and 1 == x match x; any other operator,
      // such as <, rejects the branch.
      boolean isLeftSame = sameText(switchExpr, leftOperand);
      boolean isRightSame = sameText(switchExpr, rightOperand);
      return isLeftSame || isRightSame;
    } else {
      return false;
    }
  }

  /**
   * Only identifiers that are parameters or local variables qualify, so method calls, constants
   * and literals never become the switch operand.
   */
  private static boolean isVariable(RPsiElement firstChild) {
    if (firstChild == null) {
      return false;
    }
    return (firstChild instanceof RIdentifier) && (((RIdentifier) firstChild).isParameter() || ((RIdentifier) firstChild).isLocalVariable());
  }

  private static boolean sameText(RPsiElement lhs, RPsiElement rhs) {
    return lhs.getText().equals(rhs.getText());
  }

  @Nullable
  private static RPsiElement findSwitchOperand(RPsiElement condition) {
    // The condition may itself be the binary expression or wrap it as its first child; both shapes
    // are accepted.
    PsiElement firstChild = condition instanceof RBinaryExpression ? condition : condition.getFirstChild();
    if (!(firstChild instanceof RBinaryExpression)) {
      return null;
    }
    RBinaryExpression binaryExpression = (RBinaryExpression) firstChild;

    IElementType operationType = binaryExpression.getOperationType();
    RPsiElement leftOperand = binaryExpression.getLeftOperand();
    RPsiElement rightOperand = binaryExpression.getRightOperand();

    if (operationType.equals(RubyTokenTypes.tOR)) {
      // Only the left side of || is searched, so for x == 1 || y == 2 the candidate is x and the
      // right side is not looked at here.
      return findSwitchOperand(leftOperand);
    }

    if (operationType.equals(RubyTokenTypes.tEQ) || operationType.equals(RubyTokenTypes.tEQQ)) {
      // The left operand wins when both sides are variables, e.g. a == b yields a.
      if (isVariable(leftOperand)) {
        return leftOperand;
      } else if (isVariable(rightOperand)) {
        return rightOperand;
      }
    }
    return null;
  }
}
