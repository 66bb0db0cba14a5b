/*
 * Collects the resolve results for one JavaScript reference, and stores with each result the
 * import statement that made it visible and an optional status message key. These are kept in two
 * lists that line up by index with the base sink's results. addResult records the import, asks
 * checkQualifiedNameHasNecessaryImport whether a qualified name from another package needs an
 * import, and decides whether resolving should go on; for read-write access this lets both a
 * getter and a setter be collected. When the base sink has no result, a candidate set through
 * addPossibleCandidateResult stands in as the single result. getResultsAsResolveResults joins
 * elements, imports and statuses into JSResolveResult objects.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.lang.javascript.findUsages.JSReadWriteAccessDetector;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.validation.JSUnusedImportsHelper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.SmartList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ResolveResultSink extends ResolveProcessor.ResultSink {
  /**
   * Fallback element, used only while the base sink holds no result.
   */
  private PsiElement myCandidateResult;
  private String myCandidateResultProblem;
  /**
   * Created lazily at the first non-null import and kept one entry per added result, so that entry
   * i belongs to results.get(i).
   */
  private List<JSImportStatement> myImportsUsed;
  /**
   * Status message keys by result index; the list may be shorter than the results, and missing
   * entries read as null.
   */
  private List<String> myResolveStatus;

  public ResolveResultSink(final PsiElement place) {
    super(place);
  }

  public PsiElement getResult() {
    final PsiElement result = super.getResult();
    if (result == null && myCandidateResult != null) {
      // With no single result, the base sink must not hold a result list either, or the candidate
      // would hide real results.
      assert super.getResults() == null;
      return myCandidateResult;
    }
    return result;
  }

  @Override
  public List<PsiElement> getResults() {
    List<PsiElement> results = super.getResults();
    // Besides building the list, this replaces myResolveStatus so that the candidate's problem
    // sits at index 0, beside the candidate.
    if (results == null && super.getResult() == null && myCandidateResult != null) {
      results = new SmartList<PsiElement>();
      results.add(myCandidateResult);
      myResolveStatus = new SmartList<String>();
      myResolveStatus.add(myCandidateResultProblem);
    }
    return results;
  }

  public boolean accepts(final PsiElement element, final ResolveProcessor resolveProcessor) {
    // Named elements with another name are rejected before the base checks run.
    if (element instanceof PsiNamedElement && !resolveProcessor.myName.equals(resolveProcessor.getName(element))) {
      return false; // fail fast
    }
    return super.accepts(element, resolveProcessor);
  }
  public boolean addResult(PsiElement element, ResolveState state, ResolveProcessor resolveProcessor) {
    JSImportStatement s = state != null ?(JSImportStatement)state.get(ResolveProcessor.IMPORT_KEY):null;

    final List<PsiElement> results = super.getResults();
    // The result count before this element is added; it aligns the side lists and drives the
    // accessor rules below.
    final int previousResultsSize = results != null ? results.size() : 0;

    s = checkQualifiedNameHasNecessaryImport(
      element,
      s,
      previousResultsSize,
      resolveProcessor
    );

    // If the list is first created here, earlier results get null entries: with two previous
    // results and import s, the list becomes [null, null, s].
    if (s != null || myImportsUsed != null) {
      if (myImportsUsed == null) {
        myImportsUsed = new SmartList<JSImportStatement>();
        for (int i = 0; i< previousResultsSize; ++i) myImportsUsed.add(null);
      }
      myImportsUsed.add(s);
    }
    // By default the first result ends the resolve, because the method returns !stopProcessing.
    boolean stopProcessing = true;

    PsiElement elementForPropertyProcessing = element;
    if (element instanceof JSProperty) {
      // A property whose value is a function is judged by that function, so object-literal
      // accessors follow the same rules.
      elementForPropertyProcessing = ((JSProperty) element).getValue();
    }

    if (place != null && elementForPropertyProcessing instanceof JSFunction) {
      final JSFunction fun = (JSFunction)elementForPropertyProcessing;

      if (fun.isGetProperty() || fun.isSetProperty()) {
        final ReadWriteAccessDetector.Access expressionAccess = JSReadWriteAccessDetector.ourInstance.getExpressionAccess(place);

        // Read-write access needs both accessors. The first accessor lets processing go on. A
        // second accessor of the same kind as the first is skipped, and returning true keeps
        // searching. A second one of the other kind is added and ends processing. Any accessor
        // after two results is skipped.
        if (expressionAccess == ReadWriteAccessDetector.Access.ReadWrite) {
          if (previousResultsSize == 0) stopProcessing = false;
          if (previousResultsSize == 1) {
            final PsiElement psiElement = results.get(0);
            if (psiElement instanceof JSFunction) {
              final JSFunction prevFun = (JSFunction)psiElement;
              if (prevFun.isGetProperty() && fun.isGetProperty()) return true;
              if (prevFun.isSetProperty() && fun.isSetProperty()) return true;
            }
          }
          if (previousResultsSize == 2) return true;
        }
      }
    }

    super.addResult(element, state, resolveProcessor);
    // True tells the caller to keep processing.
    return !stopProcessing;
  }

  /**
   * Returns s unchanged, or the import found for a qualified name. When no import resolves the
   * name, it stores the "not imported" status at index previousResultsSize, the index the new
   * result will take.
   */
  private JSImportStatement checkQualifiedNameHasNecessaryImport(final PsiElement element,
                                                                 JSImportStatement s,
                                                                 final int previousResultsSize,
                                                                 final ResolveProcessor resolveProcessor) {
    // Runs only when the state carried no import and the ecma flag is set, and only for classes,
    // functions, variables and namespaces.
    if (s == null && ecma && (element instanceof JSClass || element instanceof JSFunction ||
          element instanceof JSVariable || element instanceof JSNamespaceDeclaration)) {
      final PsiElement placeTopParent = resolveProcessor.getPlaceTopParent();

      if (placeTopParent instanceof JSReferenceExpression &&
          !(placeTopParent.getParent() instanceof JSImportStatement)
        ) {
        PsiElement processedElement = element;
        // In a new expression the constructor stands for its class, so the check uses the class's
        // qualified name.
        if (placeTopParent.getParent() instanceof JSNewExpression && element instanceof JSFunction && ((JSFunction)element).isConstructor()) {
          processedElement = element.getParent();
        }
        final String qName = processedElement instanceof JSQualifiedNamedElement?((JSQualifiedNamedElement)processedElement).getQualifiedName():null;

        // For example, name a.b.C in package a.b, used from package x, needs an import; undotted
        // names, same-package uses and nodes exempted by the helper skip the check.
        if (qName != null && qName.indexOf('.') != -1 && !JSResolveUtil.getPackageName(processedElement).equals(
          JSResolveUtil.getPackageNameFromPlace(place)) &&
          !JSUnusedImportsHelper.isSomeNodeThatShouldNotHaveImportsWhenQualified((JSReferenceExpression) placeTopParent, processedElement)) {
          // A nested resolve that accepts only elements whose qualified name equals qName, so any
          // match must come through an import.
          final ResolveProcessor processor = new ResolveProcessor(resolveProcessor.myName) {
            public boolean execute(@NotNull PsiElement element, final ResolveState state) {
              if (element instanceof JSQualifiedNamedElement) {
                final String name = ((JSQualifiedNamedElement)element).getQualifiedName();
                if (!qName.equals(name)) {
                  return true;
                }
                return super.execute(element, state);
              }
              return true;
            }
          };
          processor.putUserData(ResolveProcessor.ASKING_FOR_QUALIFIED_IMPORT, qName);

          // The nearest enclosing function, file, package or class is the scope whose imports are
          // searched.
          final PsiNamedElement importOwner = PsiTreeUtil.getParentOfType(placeTopParent,
                                                                          JSFunction.class, JSFile.class,
                                                                          JSPackageStatement.class, JSClass.class);

          if (importOwner != null) {
            // The walk starts at a whitespace child or, if there is none, at the first child.
            PsiElement elt = PsiTreeUtil.getChildOfAnyType(importOwner, PsiWhiteSpace.class);
            if (elt == null) {
              elt = importOwner.getFirstChild();
            }
            JSResolveUtil.treeWalkUp(processor, importOwner, elt, place);
          }

          final boolean noImportNoResolve = processor.getResult() == null;
          if (noImportNoResolve) {
            if (myResolveStatus == null) {
              myResolveStatus = new ArrayList<String>(3);
            }
            // Pads with nulls up to previousResultsSize: with two previous results and an empty
            // list this gives [null, null, message].
            for (int i = myResolveStatus.size(); i < previousResultsSize; ++i) myResolveStatus.add(null);
            myResolveStatus.add("javascript.qualified.name.is.not.imported.message");
          }
          else {
            // Takes the import that carried the first match of the nested resolve.
            final ResolveResult[] resultsAsResolveResults = ((ResolveResultSink)processor.getResultSink()).getResultsAsResolveResults();
            if (resultsAsResolveResults.length != 0) {
              s = ((JSResolveResult)resultsAsResolveResults[0]).getImportUsed();
            }
          }
        }
      }
    }
    return s;
  }
  public int getResultCount() {
    int resultCount = super.getResultCount();
    // The candidate counts as one result when the base sink has none, matching getResult and
    // getResults.
    if (resultCount == 0 && myCandidateResult != null) resultCount = 1;

    return resultCount;
  }

  public ResolveResult[] getResultsAsResolveResults() {
    final List<PsiElement> processorResults = getResults();
    if (processorResults == null || processorResults.size() == 0) return ResolveResult.EMPTY_ARRAY;
    ResolveResult[] results = new ResolveResult[processorResults.size()];
    for (int i = 0; i < results.length; i++) {
      final PsiElement element = processorResults.get(i);
      // Statuses are bounds-checked because that list can be shorter, while imports are read by
      // index directly.
      results[i] = new JSResolveResult(element, myImportsUsed != null ? myImportsUsed.get(i) : null,
                                       myResolveStatus != null && i < myResolveStatus.size() ? myResolveStatus.get(i) : null);
    }
    return results;
  }

  @Override
  public void addPossibleCandidateResult(PsiElement element, String problem) {
    // Each call replaces the earlier candidate and its problem.
    myCandidateResult = element;
    myCandidateResultProblem = problem;
  }
}
