/*
 * When the caret is on a return, throw or function keyword, builds a handler that highlights the
 * exit points of the enclosing function: its return statements, throw statements not covered by a
 * try inside that function, and the closing brace when the body can run off its end. The only
 * target is the token under the caret, so no chooser is shown. computeUsages finds the function
 * from that token, walks its children with a visitor that collects statements, then checks the
 * body's control flow for the brace.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerFactory;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSThrowStatement;
import com.intellij.lang.javascript.psi.JSTryStatement;
import com.intellij.lang.javascript.psi.util.ControlFlowUtils;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Consumer;
import com.intellij.util.SmartList;

import java.util.List;

public class JSHighlightFunctionExitPointsHandlerFactory implements HighlightUsagesHandlerFactory {
  public HighlightUsagesHandlerBase createHighlightUsagesHandler(final Editor editor, final PsiFile file) {
    int offset = TargetElementUtilBase.adjustOffset(file, editor.getDocument(), editor.getCaretModel().getOffset());
    final PsiElement target = file.findElementAt(offset);
    if (target != null) {
      final ASTNode node = target.getNode();
      if (node != null) {
        final IElementType elementType = node.getElementType();
        if (elementType == JSTokenTypes.RETURN_KEYWORD || elementType == JSTokenTypes.THROW_KEYWORD || elementType == JSTokenTypes.FUNCTION_KEYWORD) {
          return new HighlightUsagesHandlerBase<PsiElement>(editor, file) {
            public List<PsiElement> getTargets() {
              return new SmartList(target);
            }

            protected void selectTargets(final List<PsiElement> targets, final Consumer<List<PsiElement>> selectionConsumer) {
              selectionConsumer.consume(targets);
            }

            public void computeUsages(final List<PsiElement> targets) {
              // Records use of the highlight-return feature for usage statistics each time usages
              // are computed.
              FeatureUsageTracker.getInstance().triggerFeatureUsed("codeassists.highlight.return");
              // The target list holds only the caret token, so element 0 is always present; from
              // the function keyword this yields that function itself.
              final JSFunction fun = PsiTreeUtil.getParentOfType(targets.get(0), JSFunction.class);
              if (fun != null) {
                fun.acceptChildren(new JSRecursiveElementVisitor() {
                  @Override
                  public void visitJSReturnStatement(final JSReturnStatement node) {
                    // The super call continues the walk into the statement's children, where the
                    // empty overrides below skip any nested functions.
                    super.visitJSReturnStatement(node);
                    myReadUsages.add(node.getTextRange());
                  }

                  @Override
                  public void visitJSThrowStatement(final JSThrowStatement node) {
                    super.visitJSThrowStatement(node);
                    final JSTryStatement tryStatement = PsiTreeUtil.getParentOfType(node, JSTryStatement.class);
                    // A throw whose nearest enclosing try lies inside this function is handled
                    // within it, so it is not an exit; findCommonParent returning fun shows the
                    // try sits within fun, while a try outside fun leaves the throw marked.
                    if (tryStatement != null && PsiTreeUtil.findCommonParent(tryStatement, fun) == fun) {
                      return;
                    }
                    myReadUsages.add(node.getTextRange());
                  }

                  // Empty overrides stop the walk at nested functions, whose returns and throws
                  // leave only those functions.
                  @Override
                  public void visitJSFunctionExpression(final JSFunctionExpression node) {
                  }

                  @Override
                  public void visitJSFunctionDeclaration(final JSFunction node) {
                  }
                });

                // The closing brace is an exit only for a single block body that can complete
                // normally; a body whose last statement is a return or throw does not get its
                // brace marked.
                final JSSourceElement[] body = fun.getBody();
                if (body.length == 1 && body[0] instanceof JSBlockStatement) {
                  final JSBlockStatement block = (JSBlockStatement)body[0];
                  if (ControlFlowUtils.blockMayCompleteNormally(block)) {
                    final ASTNode rbrace = block.getNode().findChildByType(JSTokenTypes.RBRACE);
                    if (rbrace != null) {
                      myReadUsages.add(rbrace.getTextRange());
                    }
                  }
                }
              }
            }
          };
        }
      }
    }

    // Other tokens get no handler.
    return null;
  }
}
