/*
 * Works out which object or class a JavaScript expression or PSI element belongs to, and gives
 * that owner as a qualifier string or as index ids. The constructors fill four fields. For this,
 * super or any element, resolveContext walks up from the element through enclosing functions,
 * assignments, object literal properties, `new` expressions and `.apply` calls.
 * getOriginalQualifierAsString then picks one of these fields by a fixed precedence, and
 * getQualifierAsString lower-cases "Window" and "Document". The static helpers reduce a single
 * expression the same way and test whether an element is a constructor.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import gnu.trove.TIntArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All four fields are written only by the constructors and the private helpers they call, and are
 * read afterwards by getOriginalQualifierAsString.
 */
public class ContextResolver {
  /**
   * An expression or named element whose text or name becomes the qualifier, unless
   * forcedContextType is set.
   */
  private JSElement qualifyingExpression;
  private JSNamedElement parentContainer;
  /**
   * Fallback qualifier, used when neither qualifyingExpression nor parentContainer gives a name;
   * it is only ever set to "exports" or "Object".
   */
  private String typeName;
  /**
   * JSDoc context type of the enclosing function; when non-null it wins over every other field.
   */
  private String forcedContextType;

  public ContextResolver(JSExpression expr) {
    // For this and super the owner comes from the surrounding code. Any other expression is its
    // own qualifier: references are redirected through
    // findReferenceExpressionUsedForClassExtending, and resolveContext's prototype stripping and
    // JSDoc lookup are not applied.
    if (expr instanceof JSThisExpression || expr instanceof JSSuperExpression) {
      resolveContext(expr);
    } else {
      qualifyingExpression = (expr instanceof JSReferenceExpression) ? JSSymbolUtil.findReferenceExpressionUsedForClassExtending((JSReferenceExpression) expr):expr;
    }
  }

  public ContextResolver(@NotNull PsiElement element) {
    resolveContext(element);
  }

  private void resolveContext(PsiElement context) {
    // Nearest enclosing function or class, not counting the element itself; the cast relies on
    // both being named elements.
    parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(context, new Class[]{JSFunction.class, JSClass.class});

    if(parentContainer instanceof JSFunctionExpression) {
      boolean changedFunctionScope = false;
      // Climbs through nested anonymous function expressions. Each branch either breaks once
      // qualifyingExpression is chosen, or moves parentContainer to an outer function and loops; a
      // null parent ends the loop.
      while(parentContainer instanceof JSFunctionExpression) {
        final PsiElement parentContainerParent = parentContainer.getParent();
        if (parentContainerParent instanceof JSAssignmentExpression) {
          final JSExpression jsExpression = ((JSAssignmentExpression)parentContainerParent).getLOperand();
          final JSElement functionExpressionName = jsExpression instanceof JSDefinitionExpression ?
                                                 ((JSDefinitionExpression)jsExpression).getExpression() : null;
          qualifyingExpression = functionExpressionName;

          if (functionExpressionName instanceof JSReferenceExpression) {
            final JSExpression functionExpressionNameQualifier = ((JSReferenceExpression)functionExpressionName).getQualifier();

            // For `this.foo = function(){}` the owner is whatever the enclosing function builds,
            // so the search restarts from that function. changedFunctionScope stops a later
            // lowercase assignment from overriding it.
            if (functionExpressionNameQualifier instanceof JSThisExpression) {
              parentContainer = (JSNamedElement) PsiTreeUtil.getParentOfType(functionExpressionName, JSFunction.class);
              qualifyingExpression = null;
              changedFunctionScope = true;
              continue;
            }
            else if (functionExpressionNameQualifier instanceof JSReferenceExpression) {
              String functionExpressionNameQualifierText = ((JSReferenceExpression)functionExpressionNameQualifier).getReferencedName();
              // `Foo.prototype.bar = function(){}` yields the qualifier `Foo`.
              if ("prototype".equals(functionExpressionNameQualifierText)) {
                qualifyingExpression = ((JSReferenceExpression)functionExpressionNameQualifier).getQualifier();
                break;
              } else if (!changedFunctionScope &&
                        ((functionExpressionNameQualifierText = ((JSReferenceExpression)functionExpressionName).getReferencedName()) == null ||
                           functionExpressionNameQualifierText.length() == 0 || !Character.isUpperCase(functionExpressionNameQualifierText.charAt(0)))) {
                // For `ns.helper = function(){}`, where the assigned name is null, empty or starts
                // lowercase, the qualifier becomes `ns`. For `ns.Widget = function(){}` it stays
                // the full `ns.Widget` set above.
                qualifyingExpression = functionExpressionNameQualifier;
              }
            }
          }
          // Any other assignment target ends the search with the target set above, which is null
          // when the left side is not a definition expression.
          break;
        }

        else if (parentContainerParent instanceof JSProperty) {
          // The function is a property value, so its owner is found from whatever holds the object
          // literal.
          proceedFromProperty(parentContainerParent);
          break;
        }
        else if (parentContainerParent instanceof JSNewExpression) {
          // For `new function(){...}`, the owner is the variable or assignment target it is stored
          // in. Inside an argument list the search stops and qualifyingExpression stays unset; the
          // cast below assumes the left operand is a definition expression.
          final JSElement element = (JSElement)PsiTreeUtil.getParentOfType(parentContainerParent, new Class[] {JSVariable.class, JSAssignmentExpression.class, JSArgumentList.class});
          if (element instanceof JSVariable) {
            qualifyingExpression = element;
          } else if (element instanceof JSAssignmentExpression) {
            qualifyingExpression = ((JSDefinitionExpression)((JSAssignmentExpression)element).getLOperand()).getExpression();
          }

          break;
        }
        else if (parentContainerParent instanceof JSReferenceExpression) {
          // A function expression placed directly inside a reference gives no owner itself, so the
          // search moves to the next enclosing function.
          parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(parentContainerParent, JSFunction.class);
          continue;
        }
        else if (parentContainerParent instanceof JSParenthesizedExpression) {
          PsiElement parentContainerGrandParent = parentContainerParent.getParent();
          if (parentContainerGrandParent instanceof JSReferenceExpression) {
            parentContainerGrandParent = parentContainerGrandParent.getParent();
            // `(function(){...}).apply(obj)` with exactly one reference argument makes `obj` the
            // qualifier. The cast reuses the reference already checked one level up.
            if (parentContainerGrandParent instanceof JSCallExpression && "apply".equals(((JSReferenceExpression)parentContainerParent.getParent()).getReferencedName())) {
              final JSArgumentList argumentList = ((JSCallExpression)parentContainerGrandParent).getArgumentList();
              if (argumentList != null) {
                final JSExpression[] args = argumentList.getArguments();
                if (args.length == 1 && args[0] instanceof JSReferenceExpression) {
                  qualifyingExpression = args[0];
                }
              }
            }
          }
          break;
        }
        else if (parentContainer.getName() != null) break;

        // An anonymous function anywhere else hands the search to the next outer function.
        parentContainer = (JSNamedElement)PsiTreeUtil.getParentOfType(parentContainerParent, JSFunction.class);
      }
    } else if (parentContainer == null) {
      // Outside any function or class, the owner comes from the enclosing object literal. Failing
      // that, when the context itself is a var statement, its first variable is used.
      final JSObjectLiteralExpression expression = (JSObjectLiteralExpression)PsiTreeUtil.getParentOfType(context, JSObjectLiteralExpression.class);

      if (expression != null) {
        proceedFromProperty(expression);
      }
      else if (context instanceof JSVarStatement) {
        final JSVariable[] vars = ((JSVarStatement)context).getVariables();
        if (vars.length != 0) {
          proceedFromProperty(vars[0]);
        }
      }
    }

    // `Foo.prototype` reduces to `Foo`. Other references are redirected, and an explicitly
    // exported name drops both fields in favour of "exports".
    if (qualifyingExpression instanceof JSReferenceExpression) {
      final JSReferenceExpression qualifyingReferenceExpression = (JSReferenceExpression)qualifyingExpression;
      final String functionExpressionNameQualifierText = qualifyingReferenceExpression.getReferencedName();

      if ("prototype".equals(functionExpressionNameQualifierText)) {
        qualifyingExpression = qualifyingReferenceExpression.getQualifier();
      } else {
        qualifyingExpression = JSSymbolUtil.findReferenceExpressionUsedForClassExtending(qualifyingReferenceExpression);
        if (qualifyingExpression instanceof JSReferenceExpression &&
            JSSymbolUtil.isExplicitlyExported(((JSReferenceExpression)qualifyingExpression).getQualifier(), ((JSReferenceExpression)qualifyingExpression).getReferencedName())) {
          qualifyingExpression = null;
          parentContainer = null;
          typeName = "exports";
        }
      }
    }
    // With no container, the file stands in. For a JS file, getClassReferenceForXmlFromContext may
    // map it to a class, and a class found either way becomes the container.
    PsiElement parentContainerParent = parentContainer != null ? parentContainer.getParent():context.getContainingFile();
    if (parentContainerParent instanceof JSFile) {
      parentContainerParent = JSResolveUtil.getClassReferenceForXmlFromContext(parentContainerParent);
    }

    if (parentContainerParent instanceof JSClass) parentContainer = (JSNamedElement)parentContainerParent;

    // In ECMAScript 4 files an anonymous function expression always yields the plain "Object"
    // qualifier, discarding anything found above.
    if (parentContainer instanceof JSFunctionExpression &&
        parentContainer.getContainingFile().getLanguage() == JavaScriptSupportLoader.ECMA_SCRIPT_L4) {
      parentContainer = null;
      qualifyingExpression = null;
      typeName = "Object";
    }

    // Only a function container can force a context type through its JSDoc.
    if (parentContainer instanceof JSFunction) {
      this.forcedContextType = JSDocumentationUtils.findContextType(parentContainer);
    }
  }

  /**
   * Takes the nearest variable, assignment or argument list at or above the element. A variable is
   * its own qualifier, an assignment gives its target, and an argument list is resolved by
   * JSSymbolUtil. The cast assumes a definition expression on the left.
   */
  private void proceedFromProperty(PsiElement parentContainerParent) {
    final JSElement element = (JSElement) PsiTreeUtil.getNonStrictParentOfType(parentContainerParent, new Class[]{JSVariable.class, JSAssignmentExpression.class, JSArgumentList.class});

    if (element instanceof JSVariable) {
      qualifyingExpression = element;
    }
    else if (element instanceof JSAssignmentExpression) {
      final JSExpression loperand = ((JSAssignmentExpression)element).getLOperand();
      if (loperand != null) {
        qualifyingExpression = ((JSDefinitionExpression)loperand).getExpression();
      }
    } else if (element instanceof JSArgumentList) {
      qualifyingExpression = JSSymbolUtil.findQualifyingExpressionFromArgumentList((JSArgumentList)element);
    }
  }

  @Nullable
  public String getQualifierAsString() {
    final String qualifierAsString = getOriginalQualifierAsString();
    return normalizeQualifier(qualifierAsString);
  }

  /**
   * Only "Window" and "Document" change, to "window" and "document"; every other value, null
   * included, passes through.
   */
  private static String normalizeQualifier(String qualifierAsString) {
    if ("Window".equals(qualifierAsString) || "Document".equals(qualifierAsString)) qualifierAsString = StringUtil.decapitalize(qualifierAsString);
    return qualifierAsString;
  }

  /**
   * Precedence: forced type, then literal text without quotes (`'foo'` gives foo), then reference
   * text, then an element name, then the container's qualified name, then typeName.
   */
  private String getOriginalQualifierAsString() {
    if (forcedContextType!=null) return forcedContextType;

    if (qualifyingExpression instanceof JSLiteralExpression) {
      return StringUtil.stripQuotesAroundValue(qualifyingExpression.getText());
    }
    else if (qualifyingExpression instanceof JSReferenceExpression) {
      return qualifyingExpression.getText();
    }
    else if (qualifyingExpression instanceof JSNamedElement) {
      return qualifyingExpression.getName();
    }
    else if (parentContainer instanceof JSQualifiedNamedElement) {
      final JSFunction outer = (JSFunction)PsiTreeUtil.getParentOfType(parentContainer, JSFunction.class);
      String name = ((JSQualifiedNamedElement)parentContainer).getQualifiedName();
      if (outer != null) {
        // The outer owner comes from a new resolver started at the container. A container named
        // `Inner` inside a function qualified as `Outer` gives "Outer.Inner", and the recursion
        // ends where no outer function remains.
        final String parentQualifier = new ContextResolver(parentContainer).getOriginalQualifierAsString();
        if (parentQualifier != null) {
          name = parentQualifier + "." + name;
        }
      }
      return name;
    }
    return typeName;
  }

  @Nullable
  public int[] getQualifierAsNameIndex(@NotNull JavaScriptIndex index) {
    final String qualifierAsString = getQualifierAsString();
    if (qualifierAsString != null) {
      final TIntArrayList tIntArrayList = new TIntArrayList();
      BaseJSSymbolProcessor.addIndexListFromQName(qualifierAsString, tIntArrayList, index);
      return tIntArrayList.toNativeArray();
    }
    return null;
  }

  /**
   * Named elements give their name. `Window.prototype` drops the prototype part and then
   * normalizes: "Window" becomes "window"; anything else uses its text with quotes stripped.
   */
  public static String getQualifierOfExprAsString(@NotNull JSElement expr) {
    if (expr instanceof JSNamedElement) return expr.getName();

    if (expr instanceof JSReferenceExpression && "prototype".equals(((JSReferenceExpression)expr).getReferencedName())) {
      final JSExpression qualifier = ((JSReferenceExpression)expr).getQualifier();
      if (qualifier != null) expr = qualifier;
    }

    return normalizeQualifier(StringUtil.stripQuotesAroundValue(expr.getText()));
  }

  /**
   * True for a function flagged as a constructor, or for an index proxy whose item carries the
   * Constructor property; null gives false.
   */
  public static boolean isDefinitivelyConstructor(@Nullable final PsiElement resolve) {
    return resolve instanceof JSFunction && ((JSFunction)resolve).isConstructor() ||
           resolve instanceof JSNamedElementProxy && ((JSNamedElementProxy)resolve).getIndexItem().hasProperty(JSNamedElementIndexItem.Property.Constructor);
  }
}
