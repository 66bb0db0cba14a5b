/*
 * Walks the children of a JavaScript execution scope with a recursive visitor and reports control
 * flow events to a JSControlFlowProcessor. Assignments, declarations, increments and references
 * become read and write events. If, switch, try and loop statements are wrapped in
 * branchingStarted/branchingFinished pairs, with branchStarted/branchFinished around each branch.
 * Loop parts are visited again through replayLoopPart, whose flag drops the writes reported for
 * assignments and postfix increments. After a return, break, continue or throw placed directly in
 * a block, the rest of that block is skipped; class bodies and nested functions are not entered,
 * and a nested function is only reported.
 */
package com.intellij.lang.javascript.psi.controlflow;

import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSBreakStatement;
import com.intellij.lang.javascript.psi.JSCatchBlock;
import com.intellij.lang.javascript.psi.JSContinueStatement;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSDoWhileStatement;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExecutionScope;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSForStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSPostfixExpression;
import com.intellij.lang.javascript.psi.JSPrefixExpression;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSSwitchStatement;
import com.intellij.lang.javascript.psi.JSThrowStatement;
import com.intellij.lang.javascript.psi.JSTryStatement;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.JSWhileStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class JSControlFlowUtils {
  /**
   * Only the children of executionScope are visited, so the scope node itself yields no event, and
   * every event reaches elementVisitor before this method returns.
   */
  public static void processControlFlowFor(JSExecutionScope executionScope,final JSControlFlowProcessor elementVisitor) {
   executionScope.acceptChildren(new JSRecursiveElementVisitor() {
    // Set by a jump statement whose parent is a block; while true, visitJSStatement skips the
    // statements it is given until the innermost open block finishes.
    boolean ceaseCurrentBlock;
    // Stack of entered block statements, innermost last; a block is pushed only if it is entered
    // while ceaseCurrentBlock is false.
    final List<JSElement> blocks = new ArrayList<JSElement>();
    // True only while replayLoopPart re-visits a loop part, so reads from another iteration are
    // reported again without repeating assignment writes.
    private boolean mySkipWritesWhenReplay;

    // super runs first, so the target's own sub-elements are visited before the write is reported.
    public void visitJSDefinitionExpression(final JSDefinitionExpression node) {
      super.visitJSDefinitionExpression(node);
      PsiElement parent = node.getParent();
      JSExpression expression = node.getExpression();

      if (parent instanceof JSAssignmentExpression) {
        JSAssignmentExpression assignmentExpression = (JSAssignmentExpression) parent;
        JSExpression rOperand = assignmentExpression.getROperand();
        if(rOperand != null) {
          // A compound operator reads the old value and writes a value derived from it: for x += 1
          // the events are valueRead(x) then valueWritten(x, x).
          if (assignmentExpression.getOperationSign() != JSTokenTypes.EQ) {
            elementVisitor.valueRead(expression);
            if (!mySkipWritesWhenReplay) {
              elementVisitor.valueWritten(expression, expression);
            }
          }
          else {
            // For x = y the write carries y as the assigned value.
            if (!mySkipWritesWhenReplay) {
              elementVisitor.valueWritten(expression, rOperand);
            }
          }
        }
      } else if (parent instanceof JSForInStatement) {
        // In for (x in obj) the target receives values from the collection, so the write carries
        // obj; this write does not check the replay flag.
        JSExpression collectionExpression = ((JSForInStatement)parent).getCollectionExpression();
        if (collectionExpression != null) {
          elementVisitor.valueWritten(expression, collectionExpression);
        }
      }
    }
   // The try block and each catch block are separate branches of one branching, and the finally
   // statement is visited inside each branch so its effects follow every path; with one catch,
   // finally is visited twice. super is not called, so only these parts are walked.
   public void visitJSTryStatement(final JSTryStatement node) {
      elementVisitor.branchingStarted(node);
       JSStatement statement = node.getStatement();
       JSStatement finallyStatement = node.getFinallyStatement();
       if (statement != null) {
         elementVisitor.branchStarted(null,false,statement);
         statement.accept(this);
         if (finallyStatement != null) {
           finallyStatement.accept(this);
         }
         elementVisitor.branchFinished(statement);
       }

       for (JSCatchBlock c : node.getAllCatchBlocks()) {
         elementVisitor.branchStarted(null,false,c);
         c.accept(this);
         if (finallyStatement != null) {
           finallyStatement.accept(this);
         }
         elementVisitor.branchFinished(c);
       }

       elementVisitor.branchingFinished(node);
    }

    // The returned expression is visited first. Only a return directly in a block cuts off the
    // rest of it; in if (c) return; without braces the following code stays live.
    public void visitJSReturnStatement(final JSReturnStatement node) {
      super.visitJSReturnStatement(node);

      if (node.getParent() instanceof JSBlockStatement) {
        ceaseCurrentBlock = true;
      }
    }
    // super is not called, so the break's children are not visited; a break directly in a block
    // stops the rest of that block, as for return.
    public void visitJSBreakStatement(final JSBreakStatement node) {
      JSStatement statementToBreak = node.getStatementToBreak();
      if(statementToBreak instanceof JSLoopStatement) {
      }

      if (node.getParent() instanceof JSBlockStatement) {
        ceaseCurrentBlock = true;
      }
    }

    // Same handling as break: no children visited, and a continue directly in a block stops the
    // rest of it.
    public void visitJSContinueStatement(final JSContinueStatement node) {
      JSStatement statementToContinue = node.getStatementToContinue();

      if(statementToContinue instanceof JSLoopStatement) {
      }
      if (node.getParent() instanceof JSBlockStatement) {
        ceaseCurrentBlock = true;
      }
    }

      // Empty, so a nested class body is not walked and reports nothing.
      public void visitJSClass(JSClass aClass) {
      }

      // Like return, the thrown expression is visited before the rest of the block is cut off.
      public void visitJSThrowStatement(final JSThrowStatement node) {
      super.visitJSThrowStatement(node);

      if (node.getParent() instanceof JSBlockStatement) {
        ceaseCurrentBlock = true;
      }
    }
    // super is not called; the children are visited by hand so the initializer's reads come before
    // the write. For var a = b + 1 the events are valueRead(b) then valueWritten(a, b + 1).
    public void visitJSVariable(final JSVariable node) {
      PsiElement identifier = node.getNameIdentifier();

      if (!(node instanceof JSParameter)) {
        final JSExpression paramDefinition = node.getInitializer();
        if (paramDefinition != null) {
          // When the name is itself a reference expression, no write is reported here;
          // visitJSReferenceExpression then reports either a write of the initializer or a read,
          // depending on whether the name resolves to itself.
          paramDefinition.accept(this);
          // variables in with statement will be handled by self-resolve
          if (!(identifier instanceof JSReferenceExpression)) elementVisitor.valueWritten(node, paramDefinition);
          else identifier.accept(this);
        }
        else {
          // A declaration without an initializer reports no write unless it is the loop variable
          // of a for-in.
          if (identifier != null) identifier.accept(this);

          // check for loop for vars
          PsiElement declarationParent = JSResolveUtil.findParent(node);
          PsiElement parent = node.getParent();
          // Only a variable declared in this for-in's own declaration part counts: that
          // declaration statement must be the variable's direct parent.
          if(declarationParent instanceof JSForInStatement &&
             ((JSForInStatement)declarationParent).getDeclarationStatement() == parent) {
            // for( var node  in i)
            JSExpression collectionExpression = ((JSForInStatement)declarationParent).getCollectionExpression();
            if(collectionExpression != null) {
              elementVisitor.valueWritten(node, collectionExpression);
            }
          }
        }
      } else {
        // Parameters are read&write
        if (identifier != null) identifier.accept(this);

        // Parameters are reported as written with a null right operand, so the write is tied to no
        // expression.
        elementVisitor.valueWritten(node,null);
      }
    }
    // Only the operands are visited, right first, so with a = a + 1 the read of a comes before the
    // left side's definition expression reports the write.
    public void visitJSAssignmentExpression(final JSAssignmentExpression node) {
      JSExpression loperand = node.getLOperand();
      JSExpression roperand = node.getROperand();

      if (roperand != null) roperand.accept(this);
      if (loperand != null) loperand.accept(this);
    }

    // Matches only a literal false token; a condition like 0 or !true is not constant here. A null
    // condition fails instanceof and yields false.
    private boolean isFalse(final JSExpression condition) {
      return condition instanceof JSLiteralExpression
        && condition.getFirstChild().getNode().getElementType() == JSTokenTypes.FALSE_KEYWORD;
    }

    // Same test for a literal true token; null yields false.
    private boolean isTrue(final JSExpression condition) {
      return condition instanceof JSLiteralExpression
        && condition.getFirstChild().getNode().getElementType() == JSTokenTypes.TRUE_KEYWORD;
    }

    // The body goes first since a do-while body runs at least once, and the condition is visited
    // only through replayLoopPart. A literal true or false condition gets the outer branching pair
    // but no inner branch; a null body reports nothing.
    public void visitJSDoWhileStatement(final JSDoWhileStatement node) {
      final JSStatement body = node.getBody();
      if(body != null) {
        JSExpression condition = node.getCondition();

        elementVisitor.branchingStarted(condition);
         if (!isFalse(condition) && !isTrue(condition)) {

           elementVisitor.branchStarted(condition,false,body);
           body.accept(this);
           replayLoopPart(condition);

           elementVisitor.branchFinished(body);
         }
         else {
           body.accept(this);

           replayLoopPart(condition);
         }

        elementVisitor.branchingFinished(condition);
      }
    }

    public void visitJSWhileStatement(final JSWhileStatement node) {
      JSExpression condition = node.getCondition();

      // The condition is visited once before any branching event, since it is evaluated at least
      // once whether or not the loop runs.
      if (condition != null) condition.accept(this);
      // A literal false condition means the body never runs, so it is not visited and no branching
      // is reported.
      if (isFalse(condition)) {
        return;  // absolute condition
      }

      elementVisitor.branchingStarted(condition);

      JSStatement body = node.getBody();
      if(body == null) {
        elementVisitor.branchingFinished(condition);
        return;
      }

      // A literal true condition means the body always runs, so no inner branch is opened.
      if (isTrue(condition)) {
        body.accept(this);

        // replay loop
        replayLoopPart(condition);

        // replay loop body
        replayLoopPart(body);
      }
      else {
        // Otherwise the body may not run and is a branch. Condition and body are replayed in order
        // to model a second pass, so in while (c) { use(x); x = 1; } the read of x appears again
        // after the write.
        elementVisitor.branchStarted(condition,false,body);
        body.accept(this);

        // replay loop
        replayLoopPart(condition);

        // replay loop body
        replayLoopPart(body);

        elementVisitor.branchFinished(body);
      }

      elementVisitor.branchingFinished(condition);
    }

      // Re-visits a loop part with mySkipWritesWhenReplay set, then clears it; a null part is
      // ignored.
      private void replayLoopPart(JSElement condition) {
         if (condition != null) {
           mySkipWritesWhenReplay = true;
           condition.accept(this);
           mySkipWritesWhenReplay = false;
         }
       }

       // The default traversal visits the statement once, reporting the loop variable's write from
       // the collection; the body is then replayed for a second pass. No branching events are
       // emitted for for-in.
       public void visitJSForInStatement(JSForInStatement node) {
         super.visitJSForInStatement(node);
         final JSStatement body = node.getBody();
         if(body != null) replayLoopPart(body);
       }

       // The initialization runs once before the loop, so it is visited outside any branch; the
       // expression form is used only when there is no var declaration.
       public void visitJSForStatement(final JSForStatement node) {
         JSVarStatement declaration = node.getVarDeclaration();

         if (declaration != null) {
           declaration.accept(this);
         } else {
           JSExpression initialization = node.getInitialization();

           if (initialization != null) initialization.accept(this);
         }
         JSExpression condition = node.getCondition();
         JSStatement body = node.getBody();
         JSExpression update = node.getUpdate();

         if (condition != null) condition.accept(this);
         // As in while, a literal false condition stops after the condition, so the body and
         // update are skipped.
         if (isFalse(condition)) return;   // absolute condition

         elementVisitor.branchingStarted(condition);

         // A missing condition, as in for(;;), is handled like literal true. The update follows
         // the body, and only the condition and body are replayed, not the update.
         if (condition != null && !isTrue(condition)) {
           // if condition is absolute true, this subbranch will be skipped

           elementVisitor.branchStarted(condition,false,body);

           if (body != null) body.accept(this);
           if (update != null) update.accept(this);

           // replay loop
           replayLoopPart(condition);

           // replay loop body
           replayLoopPart(body);

           elementVisitor.branchFinished(body);

         }
         else {
           if (body != null) body.accept(this);
           if (update != null) update.accept(this);

           // replay loop
           replayLoopPart(condition);

           // replay loop body
           replayLoopPart(body);
         }
         elementVisitor.branchingFinished(condition);
       }

       public void visitJSIfStatement(JSIfStatement node) {
         JSExpression condition = node.getCondition();
         if (condition != null) {
           condition.accept(this);
         }

         // An if whose parent is an if, as in else if, joins the outer if's branching, so a whole
         // chain is one branching with one branch per arm.
         boolean separateBranch = !(node.getParent() instanceof JSIfStatement);
         if(separateBranch) {
           elementVisitor.branchingStarted(condition);
         }
         JSStatement then = node.getThen();
         JSStatement anElse = node.getElse();

         // With literal true the then part is visited without branch events and the else part is
         // skipped; with literal false the then part is skipped and the else part is still a
         // branch.
         boolean conditionIsAlwaysTrue = isTrue(condition);

         if (!isFalse(condition) && then != null) {
           if(!conditionIsAlwaysTrue)
            elementVisitor.branchStarted(condition,false,then);

           then.accept(this);
           if(!conditionIsAlwaysTrue)
             elementVisitor.branchFinished(then);
         }
         if (!conditionIsAlwaysTrue && anElse != null) {
           elementVisitor.branchStarted(condition,false, anElse);
           anElse.accept(this);
           elementVisitor.branchFinished(anElse);
         }

         if(separateBranch) {
           elementVisitor.branchingFinished(condition);
         }
       }

       // The whole switch, including its expression and every case, is one branch inside its
       // branching, so cases are not reported apart.
       public void visitJSSwitchStatement(JSSwitchStatement node) {
         JSExpression expression = node.getSwitchExpression();
         elementVisitor.branchingStarted(expression);

         elementVisitor.branchStarted(expression,false,node);
         super.visitJSSwitchStatement(node);
         elementVisitor.branchFinished(node);

         elementVisitor.branchingFinished(expression);
       }

    // A statement arriving while ceaseCurrentBlock is set is skipped. In { return; a(); } b(); the
    // call a() is skipped; when the block finishes it is popped and the flag cleared, so b() is
    // visited.
    public void visitJSStatement(JSStatement node) {
      if (!ceaseCurrentBlock) {
        if (node instanceof JSBlockStatement) blocks.add(node);
        super.visitJSStatement(node);
      }
      // Runs whether or not the statement was visited, and matches only the block on top of the
      // stack.
      if (blocks.size() > 0 && blocks.get(blocks.size()-1) == node) {
        blocks.remove(blocks.size() - 1);
        ceaseCurrentBlock = false;
      }
    }

    // The target of an assignment is left to visitJSDefinitionExpression and a function's name is
    // not a read; any other reference counts as a read.
    public void visitJSReferenceExpression(JSReferenceExpression node) {
      PsiElement parent = node.getParent();
      if (parent instanceof JSDefinitionExpression) {
        // skip
      } else if (parent instanceof JSVariable) {  // Variables in with statement
        // self-resolving reference writes the initializer
        if (JSResolveUtil.isSelfReference(node)) {
          final JSExpression initializer = ((JSVariable)parent).getInitializer();
          if (initializer != null) elementVisitor.valueWritten(node, initializer);
        } else {
          elementVisitor.valueRead(node);
        }
      } else if (!(parent instanceof JSFunction)) {
        elementVisitor.valueRead(node);
      }
      super.visitJSReferenceExpression(node);
    }

    // ++x reports a read, a write and another read, since the expression's value is the new one;
    // these come before the operand's children are visited.
    public void visitJSPrefixExpression(JSPrefixExpression node) {
      IElementType operationSign = node.getOperationSign();
      if (operationSign == JSTokenTypes.PLUSPLUS || operationSign == JSTokenTypes.MINUSMINUS) {
        JSExpression expression = node.getExpression();
        elementVisitor.valueRead(expression);
        elementVisitor.valueWritten(expression, expression);
        elementVisitor.valueRead(expression);
      }
      super.visitJSPrefixExpression(node);
    }

    // The operand is visited first, then a read and, outside replay, a write of x with itself as
    // value; x++ yields the old value, so no second read follows.
    public void visitJSPostfixExpression(JSPostfixExpression node) {
      super.visitJSPostfixExpression(node);
      IElementType operationSign = node.getOperationSign();
      if (operationSign == JSTokenTypes.PLUSPLUS || operationSign == JSTokenTypes.MINUSMINUS) {
        JSExpression expression = node.getExpression();
        elementVisitor.valueRead(expression);
        if (!mySkipWritesWhenReplay) {
          elementVisitor.valueWritten(expression, expression);
        }
      }
    }

    // Only reported; the body is not walked, so its reads and writes stay out of this scope's
    // flow.
    public void visitJSFunctionDeclaration(final JSFunction node) {
      elementVisitor.functionEncountered(node);
    }

    // Same for a function expression: the wrapped function is reported and its body is not walked.
    public void visitJSFunctionExpression(final JSFunctionExpression node) {
      elementVisitor.functionEncountered(node.getFunction());
    }
  });
  }
}
