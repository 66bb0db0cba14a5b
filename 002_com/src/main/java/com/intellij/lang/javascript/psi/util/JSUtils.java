/*
 * Static helpers over JavaScript PSI trees. They cover dialect and file-type queries, a test for
 * expressions that can stand on the left of an assignment, and an operator-precedence table used
 * to decide whether a replacement expression needs parentheses. They also find an anchor statement
 * for inserting code, including into the first script in the head of an XML or HTML file. Other
 * helpers give default access levels, check package existence and class-name syntax, and locate
 * member classes, callees, call-chain starts and the element an expression initializes. The
 * methods do not share state; the only internal dependency is that isNeedParenthesis ranks
 * expressions through getExpressionPrecedence.
 */
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSPackageIndex;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSDestructuringContainer;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionCodeFragment;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSIndexedPropertyAccessExpression;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSTryStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSUtils {
  @Nullable
  public static JSLanguageDialect getDialect(@Nullable PsiFile f){
    if (f == null) return null;
    Language language = f.getLanguage();
    // Files whose language is not a JS dialect, and a null file, both give null.
    return language instanceof JSLanguageDialect ? (JSLanguageDialect)language : null;
  }

  public static boolean isJavaScriptFile(PsiFile file) {
    if (file == null)  return false;
    // This is an exact file-type comparison, so files of other JavaScript-family file types give
    // false.
    return file.getFileType() == JavaScriptSupportLoader.JAVASCRIPT;
  }

  /**
   * Accepts references, indexed accesses such as a[i], destructuring patterns, parenthesized forms
   * of these and dialect-specific forms; a definition expression is unwrapped to its inner
   * expression first.
   */
  public static boolean isLHSExpression(JSExpression expr) {
    if (expr instanceof JSDefinitionExpression) {
      expr = ((JSDefinitionExpression)expr).getExpression();
    }

    if (expr instanceof JSReferenceExpression) return true;

    if (expr instanceof JSParenthesizedExpression) {
      // Recursion peels nested parentheses, so ((a)) reaches a and gives true; a null inner
      // expression fails every test below and gives false.
      return isLHSExpression(((JSParenthesizedExpression)expr).getInnerExpression());
    } else if (expr instanceof JSIndexedPropertyAccessExpression) {
      return true;
    } else if (expr instanceof JSDestructuringContainer) {
      return true;
    } else if (expr != null && JSInheritedLanguagesHelper.isLHSExpression(expr)) return true;

    return false;
  }

  /**
   * Decides whether newExpr, put in oldExpr's place, must be wrapped in parentheses, by comparing
   * its rank with the parent's; for example, replacing b in a * b with c + d compares 10 with 11,
   * so the answer is true.
   */
  public static boolean isNeedParenthesis(JSExpression oldExpr,
                                          JSExpression newExpr) {
    final int priority = getExpressionPrecedence(newExpr);
    final PsiElement parent = oldExpr.getParent();
    // When the parent is a statement or other non-expression, no precedence conflict is possible.
    if (!(parent instanceof JSExpression)) return false;
    final int parentPriority = getExpressionPrecedence((JSExpression)parent);
    if (priority < parentPriority) return true;
    else if (priority == parentPriority &&
             (parent instanceof JSCallExpression && newExpr instanceof JSFunctionExpression)) return true;
    else if (priority == parentPriority && parent instanceof JSBinaryExpression) {
      final JSBinaryExpression binExpr = (JSBinaryExpression)parent;
      IElementType operationSign = binExpr.getOperationSign();
      // At equal rank only the right operand needs care; binary operators group left to right, so
      // a left operand of the same rank keeps its meaning unwrapped.
      if (oldExpr != binExpr.getROperand()) return false;
      if (!JSTokenTypes.ASSOC_OPERATIONS.contains(operationSign)) return true;
      // The cast holds because ranks 2 to 11 come only from binary expressions, so equal rank with
      // a binary parent means newExpr is binary too; for an associative operator, parentheses are
      // needed only when the new expression uses a different operator.
      return ((JSBinaryExpression)newExpr).getOperationSign() != operationSign;
    }
    return false;
  }

  /**
   * Higher numbers bind tighter: 0 for assignment, 1 for conditional, 2 to 11 for binary operators
   * from || to multiplicative, 12 and 13 for prefix and postfix, and 14 for everything else.
   */
  private static int getExpressionPrecedence(JSExpression e) {
    final IElementType i = e.getNode().getElementType();
    if (i == JSElementTypes.ASSIGNMENT_EXPRESSION) return 0;
    if (i == JSElementTypes.CONDITIONAL_EXPRESSION) return 1;
    if (i == JSElementTypes.BINARY_EXPRESSION) {
      final IElementType opType = ((JSBinaryExpression)e).getOperationSign();
      if (opType == JSTokenTypes.OROR) return 2;
      if (opType == JSTokenTypes.ANDAND) return 3;
      if (opType == JSTokenTypes.OR) return 4;
      if (opType == JSTokenTypes.XOR) return 5;
      if (opType == JSTokenTypes.AND) return 6;
      if (JSTokenTypes.EQUALITY_OPERATIONS.contains(opType)) return 7;
      if (JSTokenTypes.RELATIONAL_OPERATIONS.contains(opType)) return 8;
      if (JSTokenTypes.SHIFT_OPERATIONS.contains(opType)) return 9;
      if (JSTokenTypes.ADDITIVE_OPERATIONS.contains(opType)) return 10;
      if (JSTokenTypes.MULTIPLICATIVE_OPERATIONS.contains(opType)) return 11;
      else return 8;
    }
    if (i == JSElementTypes.PREFIX_EXPRESSION) return 12;
    if (i == JSElementTypes.POSTFIX_EXPRESSION) return 13;
    return 14;
  }

  /**
   * The result is the nearest enclosing statement, or null inside a package statement. A statement
   * that is the direct child of an if or try is replaced by the next enclosing statement, so code
   * is not inserted as a bare branch.
   */
  @Nullable
  public static PsiElement findStatementAnchor(PsiElement referenceExpression, PsiFile file) {
    PsiElement anchor = PsiTreeUtil.getParentOfType(referenceExpression, JSStatement.class);
    if (anchor != null) {
      if (anchor instanceof JSPackageStatement) {
        return null; // we are in package statement
      }
      PsiElement anchorParent = anchor.getParent();
      if (anchorParent instanceof JSIfStatement || anchorParent instanceof JSTryStatement) {
        anchor = PsiTreeUtil.getParentOfType(anchor, JSStatement.class);
      }
    }
    // In an XML file, a reference inside an attribute value is anchored to the first statement of
    // the first script tag under head, or failing that to the tag's first child; for template
    // files the XML tree of the template data language is searched instead. If nothing is found,
    // the statement anchor from above is kept.
    if (file instanceof XmlFile) {
      XmlAttributeValue attributeValue = PsiTreeUtil.getParentOfType(referenceExpression, XmlAttributeValue.class);
      if (attributeValue != null) {
        XmlFile root = (XmlFile)file;
        if (root.getViewProvider() instanceof TemplateLanguageFileViewProvider) {
          TemplateLanguageFileViewProvider viewProvider = (TemplateLanguageFileViewProvider)root.getViewProvider();
          PsiFile psi = viewProvider.getPsi(viewProvider.getTemplateDataLanguage());

          if (psi instanceof XmlFile) {
            root = (XmlFile)psi;
          }
        }
        XmlTag tag = root.getDocument().getRootTag();
        if (tag != null) {
          XmlTag headTag = tag.findFirstSubTag("head");
          if (headTag != null) {
            XmlTag scriptTag = headTag.findFirstSubTag("script");
            if (scriptTag != null) {
              PsiElement statementInScript = PsiTreeUtil.getChildOfType(scriptTag, JSStatement.class);
              if (statementInScript != null) {
                anchor = statementInScript;
              }
              else {
                XmlTagChild tagChild = PsiTreeUtil.getChildOfType(scriptTag, XmlTagChild.class);
                if (tagChild != null) {
                  anchor = tagChild;
                }
              }
            }
          }
        }
      }
    }
    return anchor;
  }

  /**
   * Interface members default to public and TypeScript module members to private; any other
   * TypeScript element is public, and everything else is package-local, including a declaration
   * that is not a PSI element.
   */
  public static JSAttributeList.AccessType getImplicitAccessType(Object declaration) {
    PsiElement parent = declaration instanceof PsiElement ? ((PsiElement)declaration).getParent() : null;
    if (parent instanceof JSClass && ((JSClass)parent).isInterface()) return JSAttributeList.AccessType.PUBLIC;
    else if (parent instanceof TypeScriptModule) return JSAttributeList.AccessType.PRIVATE;
    else if (parent != null && isTypeScript(parent)) return JSAttributeList.AccessType.PUBLIC;
    return JSAttributeList.AccessType.PACKAGE_LOCAL;
  }

  public static boolean isTypeScript(@NotNull PsiElement e) {
    PsiFile psiFile = e.getContainingFile();
    // isKindOf also accepts languages derived from TypeScript.
    return psiFile != null && psiFile.getLanguage().isKindOf(JavaScriptSupportLoader.TYPESCRIPT);
  }
  
  public static boolean packageExists(final String packageName, GlobalSearchScope scope) {
    // A null or empty name stands for the top-level package and always counts as existing.
    if (StringUtil.isEmpty(packageName)) return true;
    final Collection<String> values = FileBasedIndex.getInstance().getValues(JSPackageIndex.INDEX_ID, packageName, scope);
    return !values.isEmpty();
  }

  /**
   * A name must start with a letter followed by letters, digits or underscores; with qualification
   * allowed, dot-separated segments of that form are accepted. Surrounding spaces are trimmed
   * first, so " a.B1_c " passes when qualified, while "1a", "a$b" and "a..b" fail.
   */
  public static boolean isValidClassName(String classNameWithPackage, boolean allowQualifiedName) {
    if (StringUtil.isEmptyOrSpaces(classNameWithPackage)) {
      return false;
    }
    else {
      if (allowQualifiedName){
        return classNameWithPackage.trim().matches("[\\p{Alpha}][\\p{Alnum}_]*(\\.[\\p{Alpha}][\\p{Alnum}_]*)*"); // no $ signs allowed
      }
      return classNameWithPackage.trim().matches("[\\p{Alpha}][\\p{Alnum}_]*"); // no $ signs allowed
    }
  }

  public static boolean isMember(PsiElement e) {
    return getMemberContainingClass(e) != null;
  }

  /**
   * A function's class is its parent, or the context of a code fragment holding it; a variable's
   * class is its grandparent, past the declaration that holds it. A file is mapped to the class
   * backed by its XML, and anything that is not a JSClass gives null.
   */
  public static @Nullable JSClass getMemberContainingClass(PsiElement e) {
    PsiElement clazz = null;
    if (e instanceof JSFunction) {
      clazz = e.getParent();
      if (clazz instanceof JSExpressionCodeFragment) clazz = clazz.getContext();
    } else if (e instanceof JSVariable) {
      clazz = e.getParent().getParent();
    }

    if (clazz instanceof JSFile) clazz = JSResolveUtil.getXmlBackedClass((JSFile)clazz);
    return clazz instanceof JSClass ? (JSClass)clazz : null;
  }

  public static JSReferenceExpression getMethodNameIfInsideCall(PsiElement parent) {
    // For an argument list inside foo.bar(x) this returns the reference foo.bar; a non-reference
    // callee or any other parent gives null.
    if (parent instanceof JSArgumentList) {
      final PsiElement grandParent = parent.getParent();
      if (grandParent instanceof JSCallExpression) {
        final JSExpression invokedMethod = ((JSCallExpression)grandParent).getMethodExpression();

        if (invokedMethod instanceof JSReferenceExpression) return (JSReferenceExpression)invokedMethod;
      }
    }
    return null;
  }

  public static int findParameterIndex(JSFunction fun, JSParameter parameter) {
    final JSParameter[] parameters = fun.getParameters();
    for(int i = 0; i < parameters.length; ++i) {
      // Parameters are matched by identity, and -1 means the parameter does not belong to this
      // function.
      if (parameters[i] == parameter) return i;
    }
    return -1;
  }

  /**
   * Walks left through a call chain: starting at c in a().b().c, the qualifier b() leads to b,
   * then a() leads to a, and a has no call qualifier, so a is returned.
   */
  public static JSReferenceExpression findRefExprThatStartCallChaining(JSReferenceExpression qualifier) {
    while (true) {
      final JSExpression expression = qualifier.getQualifier();
      if (expression instanceof JSCallExpression) {
        final JSExpression methodExpression = ((JSCallExpression)expression).getMethodExpression();

        if (!(methodExpression instanceof JSReferenceExpression)) break;
        qualifier = (JSReferenceExpression)methodExpression;
      } else {
        break;
      }
    }
    return qualifier;
  }

  /**
   * A variable or property initialized with a function is mapped to that function, and an index
   * proxy is mapped to its mirror function only when preferHelperObject is set; anything else is
   * returned unchanged.
   */
  public static PsiElement calculatePossibleFunction(final PsiElement e, boolean preferHelperObject) {
    PsiElement possibleFunction = e;
    if (e instanceof JSVariable) {
      final JSVariable variable = (JSVariable)e;
      final JSExpression initializer = variable.getInitializer();
      if (initializer instanceof JSFunction) possibleFunction = initializer;
    } else if (e instanceof JSProperty) {
      final JSExpression value = ((JSProperty)e).getValue();
      if (value instanceof JSFunction) possibleFunction = value;
    } else if (preferHelperObject && e instanceof JSNamedElementProxy) {
      final PsiElement mirrorElement = ((JSNamedElementProxy)e).getMirrorElement();
      if (mirrorElement instanceof JSFunction) possibleFunction = mirrorElement;
    }
    return possibleFunction;
  }

  @Nullable
  public static JSNamedElement findInitializedElement(final JSExpression expression) {
    PsiElement parent = expression.getParent();
    if (parent instanceof JSVariable) {
      return (JSNamedElement)parent;
    } else if (parent instanceof JSAssignmentExpression) {
      final JSExpression lOperand = ((JSAssignmentExpression)parent).getLOperand();
      if (lOperand instanceof JSDefinitionExpression) {
        return (JSDefinitionExpression)lOperand;
      }
    }
    return null;
  }
}
