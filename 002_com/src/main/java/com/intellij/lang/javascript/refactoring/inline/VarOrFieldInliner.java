/*
 * Inlines a JavaScript local variable, a class field, or one assigning definition of a local
 * variable into its usages. handleVariable decides what can be inlined and either builds a
 * MySettings holding the target and its value expression or shows an error hint. The inliner built
 * from those settings reports conflicts for each reference and replaces each usage with that
 * expression. removeDefinition deletes the target, and also the declaration if it is left unused.
 * MySettings also highlights the usages that would be affected.
 */
package com.intellij.lang.javascript.refactoring.inline;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.findUsages.JSReadWriteAccessDetector;
import com.intellij.lang.javascript.inspections.JSUnusedGlobalSymbolsInspection;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.lang.javascript.refactoring.HighlightingUtils;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceHandler;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringConflictsUtil;
import com.intellij.lang.refactoring.InlineHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.containers.MultiMap;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Inliner for one variable; the constructor casts the element to JSVariable, so a JSVariable is
 * required even when the settings target a single definition expression.
 */
class VarOrFieldInliner implements InlineHandler.Inliner {
  /**
   * Classifies each reference as read or write, both for lvalue conflicts and for writes to names
   * the initializer uses.
   */
  private final ReadWriteAccessDetector detector;
  /**
   * Function enclosing the declaration, or null at top level; compared with the function enclosing
   * each usage to detect closure use.
   */
  private final JSFunction fun;
  private final PsiElement myElement;

  private final MySettings mySettings;
  private final JSExpression myInlinedExpr;
  private final boolean myLocalVar;
  /**
   * Computed once from the inlined expression with both extra flags false; together with
   * myLocalVar it decides whether the closure check in getConflicts runs.
   */
  private final boolean myDependsOnContext;

  public VarOrFieldInliner(final PsiElement element, MySettings settings) {
    myElement = element;
    mySettings = settings;
    myInlinedExpr = settings.initialized;
    final JSVariable var = (JSVariable)element;
    myLocalVar = isLocalVariable(var);
    detector = new JSReadWriteAccessDetector();
    fun = (JSFunction)PsiTreeUtil.getParentOfType(myElement, JSFunction.class);
    myDependsOnContext = JSBaseIntroduceHandler.calcDependsOnContext(myInlinedExpr, false, false);
  }

  /**
   * Returns null when no conflict is found, except on the accessibility path, which returns the
   * utility's result as is.
   */
  public MultiMap<PsiElement, String> getConflicts(PsiReference reference, final PsiElement referenced) {
    final PsiElement expression = reference.getElement();
    final MultiMap<PsiElement, String> conflicts = new MultiMap<PsiElement, String>();

    // A reference that is more than a pure read, and is not the declaration itself, blocks
    // inlining of the whole variable; for a definition target it blocks only when that write
    // belongs to the chosen definition.
    if (!JSResolveUtil.isSelfReference(expression) &&
        detector.getExpressionAccess(expression) != ReadWriteAccessDetector.Access.Read) {
      if (mySettings.myTarget instanceof JSVariable || referencesOurDefinition(expression, mySettings.myTarget)) {
        conflicts.putValue(expression, JSBundle.message("javascript.refactoring.variable.used.as.lvalue"));
        return conflicts;
      }
    }

    // The closure check is needed only for a local variable whose initializer depends on context
    // and which is used from a function other than its own; every other case is checked only for
    // accessibility.
    if (!myLocalVar || !myDependsOnContext || fun == PsiTreeUtil.getParentOfType(expression, JSFunction.class)) {
      return JSRefactoringConflictsUtil.calcAccessibilityConflicts(
        reference,
        (JSAttributeListOwner)JSResolveUtil.unwrapProxy(referenced),
        JSVisibilityUtil.DEFAULT_OPTIONS
      );
    }

    if (referenced instanceof JSVariable) {
      final JSExpression initializer = ((JSVariable)referenced).getInitializer();

      if (initializer != null) {
        // Walks the initializer; the first conflict found stops further searching.
        initializer.accept(new JSRecursiveElementVisitor() {
          final Set<String> processed = new THashSet<String>();

          @Override
          public void visitJSReferenceExpression(JSReferenceExpression node) {
            super.visitJSReferenceExpression(node);

            String referenced;
            if (node.getQualifier() == null && (referenced = node.getReferencedName()) != null) {
              // Each unqualified name is searched at most once, so for an initializer such as a +
              // a only one search runs for a, and none once a conflict exists.
              if (processed.add(referenced) && conflicts.size() == 0) {
                final PsiElement resolve = node.resolve();
                if (resolve != null) {
                  final JSFunction funScope = (JSFunction)PsiTreeUtil.getParentOfType(resolve, JSFunction.class);
                  SearchScope scope;
                  // Symbols declared inside a function are searched in their use scope; all others
                  // are searched only in the usage's file.
                  if (funScope != null) {
                    scope = resolve.getUseScope();
                  } else {
                    scope = GlobalSearchScope.fileScope(node.getContainingFile());
                  }
                  // Any reference that is not a pure read means the name may hold a different
                  // value when the closure runs.
                  for (PsiReference ref : ReferencesSearch.search(resolve, scope).findAll()) {
                    if (detector.getExpressionAccess(ref.getElement()) != ReadWriteAccessDetector.Access.Read) {
                      conflicts.putValue(expression,
                                         JSBundle.message("javascript.refactoring.variable.value.is.changed.when.accessed.from.closure"));
                    }
                  }
                }
              }
            }
          }

          // In another function this need not denote the same object, so any this in the
          // initializer is reported.
          @Override
          public void visitJSThisExpression(JSThisExpression node) {
            super.visitJSThisExpression(node);
            conflicts.putValue(expression, JSBundle.message("javascript.refactoring.variable.value.is.changed.when.accessed.from.closure"));
          }
        });
      }
    }
    return conflicts.size() != 0 ? conflicts : null;
  }

  /**
   * Skips usages that belong to a different definition and skips the declaration's own name; each
   * remaining usage is replaced and highlighted.
   */
  public void inlineUsage(final UsageInfo usage, final PsiElement referenced) {
    final PsiElement usageElement = usage.getElement();
    if (usageElement == null) return;

    if (mySettings.myTarget instanceof JSDefinitionExpression) {
      if (!referencesOurDefinition(usageElement, mySettings.myTarget)) return;
    } else {
      if (usageElement.getParent() == referenced) return;
    }

    // May be a requoted copy when the usage sits in injected code.
    PsiElement replacementElement = mySettings.getReplacement(usageElement);

    // Builds the replacement text with empty parameter maps and the usage's qualifier, then
    // reparses it in the context of the replacement element.
    if (usageElement instanceof JSReferenceExpression) {
      final JSExpression qualifier = ((JSReferenceExpression)usageElement).getQualifier();
      final String replacementText = FunctionInliner.buildReplacement(
        replacementElement,
        (JSExpression)usageElement,
        new THashMap<JSReferenceExpression, com.intellij.openapi.editor.RangeMarker>(),
        Collections.<JSParameter, JSExpression>emptyMap(),
        new THashMap<com.intellij.openapi.editor.RangeMarker, JSParameter>(),
        qualifier,
        false
      );
      replacementElement = JSInheritedLanguagesHelper.createExpressionFromText(replacementText, replacementElement);
    }

    PsiElement element;
    // Expression-to-expression swaps use replaceExpression; any other pairing falls back to a
    // plain PSI replace.
    if (usageElement instanceof JSExpression && replacementElement instanceof JSExpression) {
      element = JSChangeUtil.replaceExpression((JSExpression)usageElement,(JSExpression)replacementElement);
    } else {
      element = usageElement.replace(replacementElement);
    }

    mySettings.addRangeHighlighterForPsiElement(element);
  }

  /**
   * Identity comparison: true only when the nearest local definition of the usage's name is
   * exactly the target.
   */
  private static boolean referencesOurDefinition(final PsiElement usageElement, final PsiElement target) {
    return findDefinition(usageElement) == target;
  }

  /**
   * Resolves the name by walking up locally from the usage, yielding the definition visible at
   * that point; null for elements that are not references.
   */
  private static PsiElement findDefinition(PsiElement usageElement) {
    if (usageElement instanceof JSReferenceExpression) {
      final PsiElement usageElementParent = usageElement.getParent();

      if (usageElementParent instanceof JSNamedElement) return null; // non-assigning definition

      final ResolveProcessor processor = new ResolveProcessor(((JSReferenceExpression)usageElement).getReferencedName(), true);
      processor.setLocalResolve(true);
      JSResolveUtil.treeWalkUp(
        processor,
        usageElement,
        usageElementParent,
        usageElement
      );

      return processor.getResult();
    }

    return null;
  }

  /**
   * True for a local variable, or for a variable whose parent is a class, meaning a field.
   */
  private static boolean isLocalVarOrField(final PsiElement element) {
    return element instanceof JSVariable &&
           (isLocalVariable((JSVariable)element) || JSResolveUtil.findParent(element) instanceof JSClass);
  }

  /**
   * Parameters are excluded even though their use scope is local.
   */
  static boolean isLocalVariable(final JSVariable jsVariable) {
    return !(jsVariable instanceof JSParameter) && jsVariable.getUseScope() instanceof LocalSearchScope;
  }

  /**
   * Order: an initialized local or field inlines the whole variable; without an initializer, only
   * a call on a reference can inline one assignment; anything else shows an error hint and returns
   * CANNOT_INLINE_SETTINGS.
   */
  public static InlineHandler.Settings handleVariable(final PsiElement element, @Nullable final Editor editor, boolean invokedOnReference,
                                                             final NotNullLazyValue<Collection<PsiReference>> deferredUsages, boolean isSelfReference) {
    String problemKey = null;
    if (isLocalVarOrField(element)) {
      if (((JSVariable)element).getInitializer() != null) {
        // The one-reference flag is set only when invoked on a reference to a field.
        return new MySettings(
          element,
          invokedOnReference && (JSResolveUtil.findParent(element) instanceof JSClass),
          editor,
          isSelfReference
        );
      }
      // editor is dereferenced here, so a call on a reference needs a non-null editor.
      if (invokedOnReference) {

        final PsiFile file = PsiDocumentManager.getInstance(element.getProject()).getPsiFile(editor.getDocument());
        final PsiReference invokedOnRef = file.findReferenceAt(editor.getCaretModel().getOffset());

        JSDefinitionExpression expr = null;
        if (invokedOnRef instanceof JSReferenceExpression) {
          PsiElement parent = invokedOnRef.getElement().getParent();
          // When the caret is not on an assignment target, the nearest preceding definition of
          // that name is used instead.
          if (!(parent instanceof JSDefinitionExpression)) {
            parent = findDefinition((JSReferenceExpression)invokedOnRef);
          }

          PsiElement grandParent;
          // Only the left side of an assignment that has a right operand qualifies, since that
          // operand becomes the inlined value.
          if (parent instanceof JSDefinitionExpression &&
              (grandParent = parent.getParent()) instanceof JSAssignmentExpression &&
              ((JSAssignmentExpression)grandParent).getROperand() != null
            ){
            expr = (JSDefinitionExpression)parent;
          }
        }

        if (expr != null) {
          boolean foundDefinitionUsages = false;

          // Forces the deferred usage search; the definition qualifies only if at least one usage
          // resolves to it.
          for (PsiReference ref:deferredUsages.getValue()) {
            if (ref instanceof JSReferenceExpression && referencesOurDefinition((JSReferenceExpression)ref, expr)) {
              foundDefinitionUsages = true;
              break;
            }
          }

          if (foundDefinitionUsages) {
            return new MySettings(expr, true, editor, isSelfReference);
          } else {
            problemKey ="javascript.refactoring.cannot.find.usages.of.definition.to.inline";
          }
        } else {
          problemKey = "javascript.refactoring.cannot.find.definition.to.inline";
        }
      } else {
        problemKey = "javascript.refactoring.cannot.not.inline.noninitialized.definition";
      }
    }

    // Still null only when the element is neither a local variable nor a field.
    if (problemKey == null) {
      problemKey = "javascript.refactoring.cannot.inline.nonlocal.variable";
    }
    CommonRefactoringUtil.showErrorHint(
        element.getProject(),
        editor,
        JSBundle.message(problemKey),
        JSBundle.message("javascript.refactoring.inline.variable.title"),
        "refactoring.inlineVariable"
      );
    return InlineHandler.Settings.CANNOT_INLINE_SETTINGS;
  }

  /**
   * For a definition target, the whole enclosing expression statement is deleted, for example x =
   * 1;, not just its left side.
   */
  public static void removeDefinition(PsiElement element, MySettings settings) {
    PsiElement toRemove = settings.myTarget;
    if (toRemove instanceof JSDefinitionExpression) {
      final JSExpressionStatement expressionStatement = (JSExpressionStatement)PsiTreeUtil.getParentOfType(toRemove, JSExpressionStatement.class);
      if (expressionStatement != null) toRemove = expressionStatement;
    }
    toRemove.delete();

    // Runs only when the deleted target was not the declaration itself; the declaration is removed
    // if nothing uses it any more.
    if (element instanceof JSNamedElement && toRemove != element) {
      final boolean unused = JSUnusedGlobalSymbolsInspection.calcUnused((JSNamedElement)element, element.getUseScope());

      if (unused) {
        // Created before the deletion so that it can reformat the range the declaration occupied.
        FormatFixer formatFixer = FormatFixer.create(element, FormatFixer.Mode.InSpecifiedRangeMakeFormatterWorkAndLeaveWsBeforeAndAfterIntact);
        element.delete();
        formatFixer.fixFormat();
      }
    }
  }

  /**
   * Target is either the variable or one definition expression; initialized holds the expression
   * to inline.
   */
  static class MySettings extends JSInlineHandler.JSInlineSettingsBase {
    private final PsiElement myTarget;
    private JSExpression initialized;

    MySettings(PsiElement target, final boolean oneRef, final Editor editor, boolean isSelfReference) {
      super(oneRef, target.getContainingFile(), target.getTextRange(), editor, isSelfReference);
      myTarget = target;

      if (target instanceof JSVariable) {
        initialized = ((JSVariable)target).getInitializer();
      } else if (target instanceof JSDefinitionExpression) {
        // The cast relies on handleVariable having checked that the parent is an assignment with a
        // right operand; the assert below fails for any other target.
        initialized = ((JSAssignmentExpression)target.getParent()).getROperand();
      }
      assert initialized != null;
    }

    @Override
    public void highlightUsages(final Editor editor, final Collection<PsiReference> refs) {
      final List<PsiElement> refsToHighlight = new ArrayList<PsiElement>();
      final boolean referencingDef = myTarget instanceof JSDefinitionExpression;

      for (final PsiReference ref : refs) {
        if (referencingDef && !referencesOurDefinition((PsiElement)ref, myTarget)) continue;
        refsToHighlight.add(ref.getElement());
      }

      final Project project = editor.getProject();
      HighlightingUtils.doHighlightOccurences(
        project,
        editor,
        new HighlightingUtils.PsiElementsOccurrenceInfoSource(PsiUtilBase.toPsiElementArray(refsToHighlight)),
        false
      );

      if (Comparing.equal(JSInlineHandler.getPhysicalFileOfEditor(editor), JSInlineHandler.getVirtualFile(myTarget.getContainingFile()))) {
        HighlightingUtils.doHighlightOccurences(
          project,
          editor,
          new HighlightingUtils.PsiElementsOccurrenceInfoSource(
            new PsiElement[] {
              myTarget instanceof JSVariable
              ? ((JSVariable)myTarget).getNameIdentifier()
              : myTarget}
          ),
          true // treat as writing
        );
      }

      HighlightingUtils.informThatHighlightingCanbeRemoved(project);
    }

    /**
     * Returns the stored expression unchanged unless the usage needs quote fixing, in which case a
     * new expression is parsed in the target file's dialect.
     */
    public PsiElement getReplacement(final PsiElement usageElement) {
      final InjectionQuoteHandler quoteHandler = new InjectionQuoteHandler(usageElement);
      JSExpression result = initialized;

      if (quoteHandler.hasSomethingToDo()) {
        Document document = quoteHandler.fixQuotes(result);
        result = (JSExpression)JSChangeUtil.createExpressionFromText(
          myTarget.getProject(), document.getText(), JSUtils.getDialect(myTarget.getContainingFile())
        ).getPsi();
      }

      return result;
    }
  }
}
