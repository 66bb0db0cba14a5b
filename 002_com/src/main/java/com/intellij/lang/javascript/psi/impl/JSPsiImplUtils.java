/*
 * Shared helpers for the PSI classes here. Most of them locate a child by its token type, class or
 * position, and variables, parameters, properties and expressions delegate to them for names,
 * initializers, types and operators. Renaming goes through setName, which swaps the identifier
 * token for one built by JSChangeUtil. jumpTarget and partOfHead read statement structure for
 * control-flow questions.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;

/** Written from its callers in this project: only the members that they use. */
public class JSPsiImplUtils {
  public static JSClass findClass(JSFile p0) { return null; }
  /** Whether the function is a function type written in a signature, not a function of its own. */
  public static boolean isTypeSignature(JSFunction function) { return function instanceof com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionType; }
  /** The arrow token type of an arrow function, or null for other functions. */
  public static com.intellij.psi.tree.IElementType isArrowFunction(com.intellij.lang.javascript.psi.JSFunction function) {
    // A function with no AST node counts as no arrow function.
    com.intellij.lang.ASTNode arrow = function.getNode() == null ? null : function.getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.EQGT);
    return arrow == null ? null : arrow.getElementType();
  }
  public static String getQName(Object p0) { return null; }
  public static ASTNode findAnnotationAttributeValueNode(ASTNode p0) { return null; }
  public static boolean differentPackageName(String p0, String p1) { return false; }
  /** Whether the collection or array holds an element equivalent to the element. */
  public static boolean containsEquivalent(Object elements, Object element) {
    // Arrays are wrapped as a list and anything else is cast to Iterable. A null collection leaves
    // items null, so the answer is false.
    Iterable<?> items = elements instanceof Object[] ? java.util.Arrays.asList((Object[])elements) : (Iterable<?>)elements;
    if (items != null) for (Object item : items) {
      // Identity matches first. Only PSI items are then compared by isEquivalentTo, so other
      // objects match only themselves.
      if (item == element || item instanceof com.intellij.psi.PsiElement && ((com.intellij.psi.PsiElement)item).isEquivalentTo((com.intellij.psi.PsiElement)element)) return true;
    }
    return false;
  }
  public static JSPackageStatement findPackageStatement(JSFile p0) { return null; }
  public static boolean isFunctionNameReference(JSFunction p0, Object p1) { return false; }

  /** The statement a break or continue goes to: the labeled one its label names, else the nearest loop (or switch, for a break). */
  public static com.intellij.lang.javascript.psi.JSStatement jumpTarget(com.intellij.lang.javascript.psi.JSStatement jump, boolean isBreak) {
    // The label is the jump's identifier child, `outer` in `break outer;`. Without one the jump is
    // unlabeled.
    ASTNode label = jump.getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.IDENTIFIER);
    // The walk stops at the nearest function, since a jump cannot leave its function. When nothing
    // matches on the way up, the result is null.
    for (com.intellij.psi.PsiElement parent = jump.getParent(); parent != null && !(parent instanceof JSFunction); parent = parent.getParent()) {
      // An unlabeled continue skips switches and finds the nearest loop, while an unlabeled break
      // also stops at a switch. A labeled jump compares its label text with the first child of
      // each labeled statement.
      if (label == null ? parent instanceof com.intellij.lang.javascript.psi.JSLoopStatement || isBreak && parent instanceof com.intellij.lang.javascript.psi.JSSwitchStatement
                        : parent instanceof JSLabeledStatementImpl && label.getText().equals(parent.getFirstChild().getText())) {
        // For a labeled jump the result is the statement inside the label, the `for` in `outer:
        // for (...)`, and not the labeled statement itself.
        return label == null ? (com.intellij.lang.javascript.psi.JSStatement)parent : nthChild(parent, com.intellij.lang.javascript.psi.JSStatement.class, 0);
      }
    }
    return null;
  }

  /** The name token of a declaration (a variable, parameter or function): its identifier child, or null. */
  public static com.intellij.psi.PsiElement nameIdentifier(com.intellij.psi.PsiElement declaration) {
    ASTNode identifier = declaration.getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.IDENTIFIER);
    return identifier == null ? null : identifier.getPsi();
  }

  /** Gives the declaration the name: its name token is replaced by one of the name; the declaration. */
  public static com.intellij.psi.PsiElement setName(com.intellij.psi.PsiElement declaration, String name) {
    com.intellij.psi.PsiElement identifier = nameIdentifier(declaration);
    if (identifier == null) throw new com.intellij.util.IncorrectOperationException("no name to rename in " + declaration);
    // The new token always has the IDENTIFIER type and replaces the old one in place. The same
    // declaration object is returned.
    declaration.getNode().replaceChild(identifier.getNode(), JSChangeUtil.createNameIdentifier(declaration.getProject(), name, com.intellij.lang.javascript.JSTokenTypes.IDENTIFIER));
    return declaration;
  }

  /** The TypeScript type written in the declaration (a variable's type, a function's return type), or null. */
  public static com.intellij.psi.PsiElement typeElement(com.intellij.psi.PsiElement declaration) {
    ASTNode type = declaration.getNode().findChildByType(com.intellij.lang.javascript.JSElementTypes.TYPESCRIPT_TYPES);
    return type == null ? null : type.getPsi();
  }

  /** The element's text, or null for none. */
  public static String text(com.intellij.psi.PsiElement element) {
    return element == null ? null : element.getText();
  }

  /** A variable's initializer: its expression child, or null. */
  public static com.intellij.lang.javascript.psi.JSExpression initializer(com.intellij.psi.PsiElement variable) {
    // The first expression child, such as `5` in `var x = 5`. Returns null when the variable has
    // none.
    return nthChild(variable, com.intellij.lang.javascript.psi.JSExpression.class, 0);
  }

  /** Whether the variable's statement is a "const" one. */
  public static boolean isConst(com.intellij.psi.PsiElement variable) {
    // The declaring statement, the parent, holds the const keyword. So every variable in `const a
    // = 1, b = 2` is const.
    com.intellij.psi.PsiElement statement = variable.getParent();
    return statement != null && statement.getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.CONST_KEYWORD) != null;
  }

  /** A variable's type: the one written, else its initializer's; none without either. */
  public static com.intellij.lang.javascript.psi.JSType variableType(com.intellij.lang.javascript.psi.JSVariable variable) {
    String type = variable.getTypeString();
    // The written type wins over the initializer, so `var x: string = 5` has type string.
    if (type != null) return com.intellij.lang.javascript.psi.JSTypeUtils.createType(type, new com.intellij.lang.javascript.psi.types.JSTypeSource(variable));
    com.intellij.lang.javascript.psi.JSExpression initializer = variable.getInitializer();
    // With no written type and no initializer, as in `var x;`, the type is NO_TYPE.
    return initializer == null ? com.intellij.lang.javascript.psi.JSType.NO_TYPE
                               : com.intellij.lang.javascript.psi.resolve.JSResolveUtil.getExpressionJSType(initializer, variable.getContainingFile());
  }

  /** The n-th child of the element that is of the class (from 0), or null. */
  public static <T> T nthChild(com.intellij.psi.PsiElement element, Class<T> aClass, int n) {
    for (com.intellij.psi.PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      // The post-decrement counts matches down. With n = 1 the first match moves n to 0 and the
      // second one is returned. A negative n never reaches zero, so the result is null.
      if (aClass.isInstance(child) && n-- == 0) return aClass.cast(child);
    }
    return null;
  }

  /** The type of the element's operator: its first child token that is no whitespace, comment or bracket. */
  public static com.intellij.psi.tree.IElementType operationSign(com.intellij.psi.PsiElement element) {
    for (ASTNode child = element.getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      com.intellij.psi.tree.IElementType type = child.getElementType();
      // Composite children such as operands are skipped because they have child nodes, and
      // JSElement leaves are skipped by the last test. What remains first is the operator token.
      if (child.getFirstChildNode() == null && type != com.intellij.lang.javascript.JSTokenTypes.WHITE_SPACE
          && !com.intellij.lang.javascript.JSTokenTypes.COMMENTS.contains(type) && !(child.getPsi() instanceof com.intellij.lang.javascript.psi.JSElement)) {
        return type;
      }
    }
    return null;
  }

  /** The part of a for statement's head between its semicolons (0: initialization, 1: condition, 2: update), or null. */
  public static com.intellij.psi.PsiElement partOfHead(com.intellij.psi.PsiElement forStatement, int part) {
    // Counts semicolons seen so far. The part index equals that count: in `for (i = 0; i < n;
    // i++)`, 0 gives `i = 0`, 1 gives `i < n` and 2 gives `i++`.
    int semicolons = 0;
    for (com.intellij.psi.PsiElement child = forStatement.getFirstChild(); child != null; child = child.getNextSibling()) {
      com.intellij.psi.tree.IElementType type = child.getNode().getElementType();
      if (type == com.intellij.lang.javascript.JSTokenTypes.SEMICOLON) semicolons++;
      else if (type == com.intellij.lang.javascript.JSTokenTypes.RPAR) return null;
      else if (semicolons == part && (child instanceof com.intellij.lang.javascript.psi.JSExpression
                                      || child instanceof com.intellij.lang.javascript.psi.JSVarStatement)) return child;
    }
    return null;
  }
}
