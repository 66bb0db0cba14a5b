/*
 * Inlines calls to a JavaScript or ActionScript function by copying its body into each call site.
 * handleFunction runs first: it rejects functions that cannot be inlined, showing an error hint
 * and returning CANNOT_INLINE_SETTINGS, and otherwise returns settings for the refactoring. For
 * each usage, inlineUsage asks calculateReplacement for a rewritten copy of the function.
 * calculateReplacement pairs arguments with parameters and has buildReplacement edit the function
 * text in a scratch Document, then reparses the text into a JSFunction. inlineUsage then either
 * swaps the call for the body's single expression or moves the body's statements in front of the
 * calling statement and deletes that statement.
 */
package com.intellij.lang.javascript.refactoring.inline;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.util.ControlFlowUtils;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.introduce.BasicIntroducedEntityInfoProvider;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringConflictsUtil;
import com.intellij.lang.refactoring.InlineHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.containers.MultiMap;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.Nullable;

class FunctionInliner implements InlineHandler.Inliner {
  /**
   * Read only in calculateReplacement, to get the project and the dialect used when reparsing the
   * replacement text.
   */
  private final PsiElement myElement;
  /**
   * Collects the ranges that need reformatting after each usage is replaced.
   */
  private final JSInlineHandler.JSInlineSettingsBase mySettings;

  /**
   * Message reported when a usage is a new expression, i.e. the function is used as a constructor.
   */
  static final String CAN_NOT_INLINE_CONSTRUCTOR = "Can not inline constructor";

  public FunctionInliner(final PsiElement element, JSInlineHandler.JSInlineSettingsBase settings) {
    myElement = element;
    mySettings = settings;
  }

  /**
   * Returns null (no conflicts) unless the declaring file is in the ECMAScript 4 dialect; there it
   * reports accessibility conflicts with default visibility options, assuming the unwrapped
   * element owns an attribute list.
   */
  public MultiMap<PsiElement, String> getConflicts(PsiReference reference, PsiElement referenced) {
    if (!referenced.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
      return null;
    }
    return JSRefactoringConflictsUtil.calcAccessibilityConflicts(reference, (JSAttributeListOwner)JSResolveUtil.unwrapProxy(referenced), JSVisibilityUtil.DEFAULT_OPTIONS);
  }

  public void inlineUsage(UsageInfo usage, PsiElement referenced) {
    PsiElement usageElement = usage.getElement();

    // A usage is usually the callee reference, so its parent is the call expression that gets
    // replaced.
    if (usageElement instanceof JSReferenceExpression) usageElement = usageElement.getParent();
    // Unwraps the proxy so that the instanceof checks and casts below see the real PSI element.
    referenced = JSResolveUtil.unwrapProxy(referenced);

    // object literal property referenced from an object literal property: nothing to inline
    if (referenced instanceof JSProperty && (usageElement instanceof JSProperty)) return;

    // A property whose value is a function expression is inlined through that function expression.
    referenced = getFunExprOutOfProperty(referenced);
    // The declaration itself can show up as a usage; skipping it keeps the definition from being
    // rewritten.
    if (usageElement == referenced) return;
    // The casts rely on handleFunction having rejected every usage that is not a call.
    JSFunction replacementFunction = calculateReplacement((JSFunction)referenced, (JSCallExpression)usageElement);
    JSSourceElement[] body = replacementFunction.getBody();

    // A function without a body has nothing to insert, so the call is left as it is.
    if (body.length == 0) return;
    PsiElement[] statements = ((JSBlockStatement)body[0]).getStatements();

    PsiElement usageParent = usageElement.getParent();
    // Expression form: a single return or expression statement, with the call used inside a larger
    // expression. For example, x = f(a) where f's body is return a + 1 becomes x = a + 1.
    if (statements.length == 1 && (statements[0] instanceof JSReturnStatement || statements[0] instanceof JSExpressionStatement) &&
        usageElement instanceof JSExpression && !(usageParent instanceof JSExpressionStatement)) {
      JSExpression expression = statements[0] instanceof JSReturnStatement ?
                                     ((JSReturnStatement)statements[0]).getExpression() : ((JSExpressionStatement)statements [0]).getExpression();

      // A bare return has no expression, and in that case the call is kept.
      if (expression != null) {
        mySettings.addRangeToFixFormatFor(usageElement);
        JSChangeUtil.replaceExpression((JSExpression)usageElement, expression);
      }
    } else if (usageParent instanceof JSExpressionStatement) {
      PsiElement artificialWs = null;
      mySettings.addRangeToFixFormatFor(usageParent);
      // Raw AST children include the braces and whitespace tokens, so whitespace and comments
      // between statements are copied as well.
      ASTNode[] children = body [0].getNode().getChildren(null);

      // Trims the braces and the whitespace next to them. For children {, ws, s1, ws, s2, ws, }, s
      // becomes 2 and e becomes 5, copying s1, ws, s2.
      int s = 0;
      int e = children.length;

      if (children[s].getElementType() == JSTokenTypes.LBRACE) {
        s++;
      }
      if (children[s].getElementType() == JSTokenTypes.WHITE_SPACE) {
        s++;
      }

      if (children[e-1].getElementType() == JSTokenTypes.RBRACE) {
        e--;
      }
      if (children[e-1].getElementType() == JSTokenTypes.WHITE_SPACE) {
        e--;
      }

      // For an empty body { } the trimming ends with s=2 and e=1, so the array is empty and the
      // statement is simply deleted.
      statements = new PsiElement[s < e ? e - s : 0];

      for (int i = s; i < e; ++i) {
        statements [i - s] = children[i].getPsi();
      }

      if (statements.length > 1) {
        // Inserts the whole run of nodes before the calling statement, in that statement's parent.
        usageParent.getParent().addRangeBefore(statements[0], statements[statements.length-1], usageParent);
      } else if (statements.length == 1) {
        // The sibling after the inserted copy is remembered and deleted at the end. If the node
        // after that sibling has the same class as the calling statement, it becomes the statement
        // to delete.
        PsiElement element = usageParent.getParent().addBefore(statements[0], usageParent);
        artificialWs = element.getNextSibling();
        PsiElement nextSibling = artificialWs != null ? artificialWs.getNextSibling():null;
        if (usageParent.getClass().isInstance(nextSibling)) {
          usageParent = nextSibling;
        }
      }

      // The call's return value is dropped here, because buildReplacement already removed the
      // return expressions for statement usages.
      usageParent.delete();

      if (artificialWs != null) {
        artificialWs.delete();
      }
    }
  }

  /**
   * Pairs arguments with parameters by position. Extra arguments are ignored, and parameters with
   * no argument are left out of the map so buildReplacement falls back to the parameter's
   * initializer or name. The callee's qualifier will replace this. The cast assumes the callee is
   * a reference, and an unqualified call gives null, which leaves this references unchanged.
   */
  private JSFunction calculateReplacement(final JSFunction referenced, final JSCallExpression callExpr) {
    final Map<JSReferenceExpression, RangeMarker> parameterRefs = new THashMap<JSReferenceExpression, RangeMarker>();
    final Map<JSParameter, JSExpression> parametersToActualMap = new THashMap<JSParameter, JSExpression>();
    final Map<RangeMarker, JSParameter> markersToParametersMap = new THashMap<RangeMarker, JSParameter>();
    JSParameterList parameterList = referenced.getParameterList();
    JSExpression thisExpression = ((JSReferenceExpression)callExpr.getMethodExpression()).getQualifier();

    if (parameterList != null) {
      JSArgumentList argumentList = callExpr.getArgumentList();
      JSExpression[] expressions = JSExpression.EMPTY_ARRAY;

      if (argumentList != null) {
        expressions = argumentList.getArguments();
      }

      int currentActualIndex = 0;
      for(JSParameter p:parameterList.getParameters()) {
        if (expressions.length > currentActualIndex) {
          parametersToActualMap.put(p, expressions[currentActualIndex++]);
        }
      }
    }

    // Passing true wraps a function expression in parentheses so that it parses as an expression;
    // the lines below unwrap it again.
    String replacementText = buildReplacement(referenced, callExpr, parameterRefs, parametersToActualMap, markersToParametersMap, thisExpression, true);
    // Reparses the text in the dialect of the file that holds myElement, and the result is
    // expected to be a function.
    PsiElement psi = JSChangeUtil.createJSTreeFromText(myElement.getProject(), replacementText, JSUtils.getDialect(myElement.getContainingFile())).getPsi();
    if (psi instanceof JSExpressionStatement) {
      psi = ((JSExpressionStatement)psi).getExpression();
      if (psi instanceof JSParenthesizedExpression) psi = ((JSParenthesizedExpression)psi).getInnerExpression();
    }
    return (JSFunction)psi;
  }

  /**
   * Edits a copy of the referenced text in a scratch DocumentImpl. funOffset is the negated start
   * offset, so PSI offsets become document offsets: for a function starting at 120, a reference at
   * 135 maps to 15. RangeMarkers keep the recorded ranges valid while earlier replacements change
   * the text length.
   */
  static String buildReplacement(final PsiElement referenced,
                                 final JSExpression callExpr,
                                 final Map<JSReferenceExpression, RangeMarker> parameterRefs,
                                 final Map<JSParameter, JSExpression> parametersToActualMap,
                                 final Map<RangeMarker, JSParameter> markersToParametersMap,
                                 final JSExpression thisExpression, boolean escapeExpression) {
    final int funOffset = -referenced.getTextRange().getStartOffset();
    final Document document = new DocumentImpl(referenced.getText());
    final Set<RangeMarker> thisRefs = new THashSet<RangeMarker>();
    final Set<RangeMarker> staticRefs = new THashSet<RangeMarker>();
    final Set<RangeMarker> returnExprsToDrop = new THashSet<RangeMarker>();
    final Map<JSParameter, String> nonfinalParameters = new THashMap<JSParameter, String>();
    final InjectionQuoteHandler injectionQuoteHandler = new InjectionQuoteHandler(callExpr);
    // Holds the absolute offset of the first non-block statement; funOffset is added at the
    // insertion point to get a document offset.
    final Ref<Integer> firstStatementMarker = Ref.create(null);

    referenced.accept(new JSRecursiveElementVisitor() {
      public void visitJSThisExpression(JSThisExpression node) {
        super.visitJSThisExpression(node);
        // Each explicit this is recorded so it can be replaced with the call's qualifier.
        JSInlineHandler.doAddThisReference(node, node, funOffset, thisRefs, document);
      }

      @Override
      public void visitJSStatement(final JSStatement node) {
        // The outer body block is skipped, so the offset is that of the body's first real
        // statement, where local variable declarations go.
        if (firstStatementMarker.isNull() && !(node instanceof JSBlockStatement)) {
          firstStatementMarker.set(node.getTextRange().getStartOffset());
        }
        super.visitJSStatement(node);
      }

      @Override
      public void visitJSDefinitionExpression(final JSDefinitionExpression node) {
        super.visitJSDefinitionExpression(node);
        final JSExpression expression = node.getExpression();

        if (expression instanceof JSReferenceExpression) {
          final JSReferenceExpression refExpr = (JSReferenceExpression)expression;
          final JSExpression qualifier = refExpr.getQualifier();

          if (qualifier == null) {
            PsiElement nodeTarget = JSResolveUtil.unwrapProxy(refExpr.resolve());
            if (nodeTarget instanceof JSParameter) {
              // parent.parent == referenced limits this to the function's own parameter list and
              // excludes nested functions' parameters.
              if (nodeTarget.getParent().getParent() == referenced) {
                nonfinalParameters.put((JSParameter)nodeTarget, null);
              }
            }
          }
        }
      }
      
      public void visitJSReferenceExpression(JSReferenceExpression node) {
        JSExpression qualifier = node.getQualifier();

        if (qualifier == null) {
          PsiElement nodeTarget = JSResolveUtil.unwrapProxy(node.resolve());
          if (nodeTarget instanceof JSParameter) {
            if (nodeTarget.getParent().getParent() == referenced) {
              // Each unqualified use of a parameter gets a marker so that it can later be swapped
              // for the argument text.
              final RangeMarker rangeMarker = InjectionQuoteHandler.rangeMarker(node, document, funOffset);
              markersToParametersMap.put(rangeMarker, (JSParameter)nodeTarget);
              parameterRefs.put(node, rangeMarker);
            }
          } else {
            // Other unqualified references that resolve to something, other than a target that is
            // the reference's own parent, get a prefix marker.
            if (node.getParent() != nodeTarget && nodeTarget != null) {
              JSAttributeList attrList = nodeTarget instanceof JSAttributeListOwner
                                         ? ((JSAttributeListOwner)nodeTarget).getAttributeList() : null;
              // Static members go to staticRefs and are prefixed with the class name; everything
              // else goes to thisRefs and is prefixed with the call qualifier.
              JSInlineHandler.addThisReference(
                node, node.getQualifier(), nodeTarget, funOffset,
                attrList != null && attrList.hasModifier(JSAttributeList.ModifierType.STATIC) ? staticRefs : thisRefs, document
              );
            }
          }
        }
        super.visitJSReferenceExpression(node);
      }

      public void visitJSReturnStatement(JSReturnStatement node) {
        // When the call stands as a statement its value is unused, so a range from each return
        // statement is recorded and later replaced by the empty string.
        if (callExpr.getParent() instanceof JSExpressionStatement) {
          JSInlineHandler.doAddThisReference(null, node, funOffset, returnExprsToDrop, document);
        }
        super.visitJSReturnStatement(node);
      }
    });

    // The InjectionQuoteHandler built from the call adjusts quoting in the copied text before any
    // replacement is made.
    injectionQuoteHandler.fixQuotes(referenced, funOffset, document);

    // Chooses a name for each reassigned parameter. Names visible at the call site are collected
    // by walking up from the call, doAddName suggests names that avoid them, and the first name in
    // sorted order is used.
    if (!nonfinalParameters.isEmpty()) {
      ResolveProcessor processor = new ResolveProcessor(null);
      JSResolveUtil.treeWalkUp(processor, callExpr, null, callExpr);
      List<PsiElement> results = processor.getResults();
      List<String> namesInCallContext = new ArrayList<String>(results.size());
      for (PsiElement result : results) {
        if (result instanceof JSNamedElement) {
          namesInCallContext.add(((JSNamedElement)result).getName());
        }
      }
      TreeSet<String> evaluatedName = new TreeSet<String>();

      for(Map.Entry<JSParameter, String> entry:nonfinalParameters.entrySet()) {
        JSParameter nonfinalParameter = entry.getKey();
        evaluatedName.clear();

        BasicIntroducedEntityInfoProvider.doAddName(nonfinalParameter.getName(), evaluatedName, null, namesInCallContext, true);
        String name = evaluatedName.first();
        entry.setValue(name);
      }
    }

    // Replaces each parameter use with the argument text, or else the optional parameter's
    // initializer, or else the parameter's own name. Reassigned parameters use their fresh local
    // name. For f(a, b = 2) called as f(x), a becomes x and b becomes 2.
    for(RangeMarker marker:parameterRefs.values()) {
      JSParameter key = markersToParametersMap.get(marker);
      JSExpression parameterValue = parametersToActualMap.get(key);

      if (parameterValue == null && key != null && key.isOptional()) {
        parameterValue = key.getInitializer();
      }

      final String introducedString = nonfinalParameters.containsKey(key) ?
        nonfinalParameters.get(key) :
        (parameterValue != null ? parameterValue.getText():key.getName());
      document.replaceString(marker.getStartOffset(), marker.getEndOffset(), introducedString);
    }

    // An empty-width marker stands for an implicit this, so "." is appended. With m called as
    // obj.m(), foo() inside m becomes obj.foo() and this.y becomes obj.y. An unqualified call
    // leaves these references as they are.
    if (thisExpression != null) {
      String thisValue = thisExpression.getText();
      for(RangeMarker marker:thisRefs) {
        document.replaceString(marker.getStartOffset(), marker.getEndOffset(), thisValue +
                                                                               (marker.getStartOffset() == marker.getEndOffset() ?
                                                                                "." : ""));
      }
    }

    // Static references are prefixed with the enclosing class's qualified name; outside a class
    // they are left unchanged.
    PsiElement referencedParent = PsiTreeUtil.getParentOfType(referenced, JSClass.class);
    if (referencedParent instanceof JSClass) {
      String staticName = ((JSClass)referencedParent).getQualifiedName();
      for(RangeMarker marker:staticRefs) {
        document.replaceString(marker.getStartOffset(), marker.getEndOffset(), staticName + ".");
      }
    }

    for(RangeMarker marker:returnExprsToDrop) {
      document.replaceString(marker.getStartOffset(), marker.getEndOffset(), "");
    }

    // Declares each reassigned parameter as a local before the first statement. A call passing 5
    // yields var <name> = 5;, and a missing optional argument uses the parameter's initializer.
    for(Map.Entry<JSParameter, String> entry:nonfinalParameters.entrySet()) {
      JSParameter parameter = entry.getKey();
      JSExpression parameterValue = parametersToActualMap.get(parameter);
      if (parameterValue == null && parameter.isOptional()) {
        parameterValue = parameter.getInitializer();
      }
      String initializer = parameterValue != null ? parameterValue.getText() : null;

      StringBuilder builder = new StringBuilder("var ");
      builder.append(entry.getValue());
      if (initializer != null) {
        builder.append(" = ");
        builder.append(parameterValue.getText());
      }
      builder.append(";\n");
      document.insertString(firstStatementMarker.get() + funOffset, builder.toString());
    }

    // Parentheses keep a function expression or object literal from being parsed as a declaration
    // or block when the text is reparsed.
    if (escapeExpression && (referenced instanceof JSFunctionExpression || referenced instanceof JSObjectLiteralExpression)) {
      document.insertString(0, "(");
      document.insertString(document.getTextLength(), ")");
    }

    return document.getText();
  }

  /**
   * Runs every precondition check. The first failed check shows a hint and returns
   * CANNOT_INLINE_SETTINGS; otherwise settings for the function's text range are returned.
   */
  public static InlineHandler.Settings handleFunction(final PsiElement element,
                                               @Nullable final Editor editor,
                                               final boolean invokedOnReference,
                                               final NotNullLazyValue<Collection<PsiReference>> deferredUsages,
                                               final boolean isSelfReference) {
    final JSFunction fun = (JSFunction)element;
    final Project project = element.getProject();

    PsiFile file = fun.getContainingFile();
    // For injected code the host file is used, both for the module check and for the returned
    // settings.
    if (file.getContext() != null) {
      file = file.getContext().getContainingFile();
    }

    VirtualFile vFile = file.getVirtualFile();
    if (vFile != null) {
      ProjectFileIndex fileIndex = ProjectRootManager.getInstance(fun.getProject()).getFileIndex();
      final Module module = fileIndex.getModuleForFile(vFile);

      // A file outside any module, or in library sources or classes, cannot be edited.
      if (module == null || fileIndex.isInLibrarySource(vFile) || fileIndex.isInLibraryClasses(vFile)) {
        inlineFunctionProblem("Can not inline function defined in external library", editor,project);
        return InlineHandler.Settings.CANNOT_INLINE_SETTINGS;
      }
    }

    // Uses of the arguments object cannot be mapped to the positional substitution done in
    // calculateReplacement.
    if (fun.isReferencesArguments()) {
      inlineFunctionProblem("Can not inline function referencing arguments", editor, project);
      return InlineHandler.Settings.CANNOT_INLINE_SETTINGS;
    }

    if (fun.getParent() instanceof JSClass && ((JSClass)fun.getParent()).isInterface()) {
      inlineFunctionProblem("Can not inline interface method", editor, project);
      return InlineHandler.Settings.CANNOT_INLINE_SETTINGS;
    }

    JSParameterList parameterList = fun.getParameterList();

    // A rest parameter collects any number of arguments, so no single argument can replace it.
    for(JSParameter p:parameterList.getParameters()) {
      if (p.isRest()) {
        inlineFunctionProblem("Can not inline function referencing rest parameter", editor, project);
        return InlineHandler.Settings.CANNOT_INLINE_SETTINGS;
      }
    }

    // A method that overrides or is overridden may be called polymorphically, so a call cannot be
    // tied to this body.
    if (JSInheritanceUtil.participatesInHierarchy(fun)) {
      inlineFunctionProblem("Can not inline method that participates in hierarchy", editor, project);
      return InlineHandler.Settings.CANNOT_INLINE_SETTINGS;
    }
    // Holds the last problem found by the visitor below; later findings overwrite earlier ones.
    final Ref<String> problem = new Ref<String>();
    fun.accept(new JSRecursiveElementVisitor() {
      boolean nonLastStatement;
      boolean nonLastStatementCalculated;

      public void visitJSReferenceExpression(JSReferenceExpression node) {
        // Any reference to the function other than its own name node means the function is
        // recursive.
        if (node.getParent() != fun) {
          if (node.resolve() == fun) {
            problem.set("Can not inline recursive function");
          }
        }
        super.visitJSReferenceExpression(node);
      }

      public void visitJSReturnStatement(JSReturnStatement node) {
        JSSourceElement bodyBlock = fun.getBody()[0];

        // A return nested deeper than the body block is allowed only if every call usage ends
        // control flow where it is; this is computed once and only when needed.
        if (node.getParent() != bodyBlock) {
          if (!nonLastStatementCalculated) {
            calcNonLastStatement();
            nonLastStatementCalculated = true;
          }
          if (nonLastStatement) {
            problem.set("Can not inline function with multiple exit points");
          }
        } else if (((JSBlockStatement)bodyBlock).getStatements().length > 1 && node.getExpression() != null) {
          for(PsiReference ref: deferredUsages.getValue()) {
            final PsiElement elt = ref.getElement();
            PsiElement eltParent;
            if ((eltParent =elt.getParent()) instanceof JSCallExpression &&
               eltParent.getParent() instanceof JSExpressionStatement) {
              continue;
            }
            problem.set("Can not inline complex expression evaluation");
            break;
          }
        }
        super.visitJSReturnStatement(node);
      }

      // Sets nonLastStatement if any call usage is not a statement directly inside a statement, or
      // if ControlFlowUtils reports that the outer statement does not complete with it. Non-call
      // usages are skipped here and rejected afterwards.
      private void calcNonLastStatement() {
        for(PsiReference ref: deferredUsages.getValue()) {
          final PsiElement elt = ref.getElement();
          final PsiElement parent = elt.getParent();
          if (!(parent instanceof JSCallExpression)) {
            continue;
          }

          final PsiElement grandParent = parent.getParent();
          if (!(grandParent instanceof JSStatement)) {
            nonLastStatement = true;
            break;
          }
          final PsiElement grandGrandParent = grandParent.getParent();
          if (!(grandGrandParent instanceof JSStatement)) {
            nonLastStatement = true;
            break;
          }
          boolean completes = ControlFlowUtils.statementCompletesWithStatement(
                                 (JSStatement)grandGrandParent, (JSStatement)grandParent
                               );
          if (!completes) {
            nonLastStatement = true;
            break;
          }
        }
      }
    });
    // Checked only after the body passes: a new expression is reported as a constructor use, and
    // any other usage that is not a call is rejected.
    if (problem.isNull()) {
      for(PsiReference ref: deferredUsages.getValue()) {
        final PsiElement elt = ref.getElement();
        final PsiElement parent = elt.getParent();
        if (parent instanceof JSNewExpression) {
          problem.set(CAN_NOT_INLINE_CONSTRUCTOR);
          break;
        }
        if (!(parent instanceof JSCallExpression)) {
          problem.set("Can not inline non call usage");
          break;
        }
      }
    }

    if (!problem.isNull()) {
      inlineFunctionProblem(problem.get(), editor, project);
      return InlineHandler.Settings.CANNOT_INLINE_SETTINGS;
    }

    return new JSInlineHandler.JSInlineSettingsBase(invokedOnReference, file, fun.getTextRange(), editor, isSelfReference);
  }

  static void inlineFunctionProblem(final String key, @Nullable final Editor editor, Project project) {
    // Shows the message as an error hint titled Inline Function, in the editor when one is given.
    CommonRefactoringUtil.showErrorHint(project, editor, key, "Inline Function",
                                        null);
  }

  /**
   * Returns a property's function-expression value, or otherwise the element it was given.
   */
  static PsiElement getFunExprOutOfProperty(final PsiElement element) {
    PsiElement result = element;
    if (element instanceof JSProperty) {
      JSExpression propertyValue = ((JSProperty)element).getValue();
      if (propertyValue instanceof JSFunctionExpression) {
        result = propertyValue;
      }
    }
    return result;
  }
}
