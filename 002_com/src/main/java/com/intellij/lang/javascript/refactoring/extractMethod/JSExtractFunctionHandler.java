/*
 * Extracts the JavaScript code selected in the editor into a new function placed in a chosen
 * enclosing scope, and replaces the selection with a call to that function. ContextInfo analyses
 * the selection once. It collects the extracted statements or expressions, every variable
 * reference, the continue statements to rewrite, and, for each candidate IntroductionScope, the
 * variables that must be passed in or handed back. The scope is then picked directly, from a
 * popup, or as the ECMAScript L4 default, and a dialog supplies the JSExtractFunctionSettings.
 * doRefactoring then builds the function text, inserts it next to the anchor and rewrites the call
 * site inside one write command. The instance fields ecmaL4 and dialect are set by invoke and read
 * by every later step.
 */
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.codeInsight.hint.HintManagerImpl;
import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.findUsages.JSReadWriteAccessDetector;
import com.intellij.lang.javascript.flex.ImportUtils;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSBreakStatement;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSContinueStatement;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSThrowStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceHandler;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.popup.JBPopupAdapter;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Pass;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.ui.LightweightHint;
import com.intellij.ui.components.JBList;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSExtractFunctionHandler implements RefactoringActionHandler {
  /**
   * Kinds of element that can receive the new function; findBase climbs to the nearest one of
   * these, and createPairWithPresentation adds JSFunction to them to label block scopes by their
   * function.
   */
  private static final Class[] classTypes = new Class[]{
    JSObjectLiteralExpression.class,
    JSClass.class,
    JSFile.class,
    JSBlockStatement.class,
    XmlTagChild.class,
    TypeScriptModule.class
  };
  /**
   * Set by invoke from the file's dialect; when true the scope is chosen without a popup, types go
   * into local declarations and the __ret holder, and calls never use .call(this, ...).
   */
  private boolean ecmaL4;
  private JSLanguageDialect dialect;
  private static final String VOID_TYPE_NAME = "void";
  /**
   * Static, so it keeps across invocations whether the scope last picked in the popup was global;
   * the popup preselects a global scope only when this is true.
   */
  private static boolean GLOBAL_SCOPE_WAS_SELECTED = false;

  public void invoke(@NotNull final Project project, Editor editor, PsiFile file, DataContext dataContext) {
    if (!JSRefactoringUtil.checkReadOnlyStatus(file, editor, JSBundle.message("javascript.refactoring.extract.function.title"))) {
      return;
    }

    // Must be set before getSettings, because ContextInfo, the scope choice and doRefactoring all
    // read these fields.
    dialect = JSUtils.getDialect(file);
    ecmaL4 = dialect == JavaScriptSupportLoader.ECMA_SCRIPT_L4;

    // With no selection the whole caret line becomes the fragment, so a single statement can be
    // extracted by just placing the caret on it.
    if (!editor.getSelectionModel().hasSelection()) {
      editor.getSelectionModel().selectLineAtCaret();
    }
    final JSExtractFunctionSettings settings = getSettings(file, editor, project);
    // null means the selection has a problem, the dialog was cancelled, or a popup is open and
    // will start the refactoring itself from its callback.
    if (settings == null) return;
    doRefactoringInWriteAction(project, editor, settings);
  }

  private void doRefactoringInWriteAction(final Project project, final Editor editor, @NotNull final JSExtractFunctionSettings settings) {
    // The edit runs as one named command, and the write token is finished in finally so an
    // exception during the PSI changes does not leave the write action open.
    CommandProcessor.getInstance().executeCommand(project, new Runnable() {
      public void run() {
        final AccessToken token = WriteAction.start();
        try {
          doRefactoring(project, editor, settings);
        } finally {
          token.finish();
        }
      }
    }, JSBundle.message("javascript.extract.method.title"), null);
  }

  @Nullable
  protected JSExtractFunctionSettings getSettings(final PsiFile file, final Editor editor, final @Nullable Project project) {
    // ContextInfo reads the current selection, so it must be built before anything changes it;
    // doRefactoring removes the selection only after the analysis.
    final ContextInfo ci = new ContextInfo(editor, ecmaL4);

    if (!possibleToExtract(editor, ci)) return null;

    final ExtractedFunctionSignatureGenerator signatureGenerator = new ExtractedFunctionSignatureGenerator();

    // Used only when several scopes are offered: the popup returns at once, and this callback
    // later records whether global was chosen, shows the dialog and performs the refactoring on
    // its own.
    final Pass<IntroductionScope> callback = new Pass<IntroductionScope>() {
      public void pass(final IntroductionScope introductionScope) {
        GLOBAL_SCOPE_WAS_SELECTED = introductionScope.isGlobal();
        final JSExtractFunctionSettings settings = showDialog(file, ci, signatureGenerator, introductionScope);
        if (settings != null) {
          doRefactoringInWriteAction(project, editor, settings);
        }
      }
    };
    // Previews shown in the popup use "extracted" as the function name.
    final IntroductionScope introductionScope = getIntroductionScope(editor, signatureGenerator, ci.ecmaL4, ci.introductionScopes, ci.anchor, callback, "extracted");
    if (introductionScope != null) {
      // When the scope is known at once, the dialog follows immediately and its settings go back
      // to invoke.
      return showDialog(file, ci, signatureGenerator, introductionScope);
    }
    return null;
  }

  private JSExtractFunctionSettings showDialog(final PsiFile file,
                                               final ContextInfo ci,
                                               final ExtractedFunctionSignatureGenerator signatureGenerator,
                                               @NotNull final IntroductionScope introductionScope) {
    final JSExtractFunctionDialog dialog = new JSExtractFunctionDialog(file, signatureGenerator, ci, introductionScope);
    dialog.show();
    // The dialog itself serves as the settings object after OK.
    if (dialog.getExitCode() != DialogWrapper.OK_EXIT_CODE) return null;
    return dialog;
  }

  /**
   * Returns a scope synchronously in two cases: under ECMAScript L4 it always returns the default
   * suggestion, and a single candidate is returned as is. With several candidates it shows a
   * popup, returns null, and the chosen scope later arrives through callback. An empty list
   * outside L4 also yields null, with no popup.
   */
  @Nullable
  public static IntroductionScope getIntroductionScope(final Editor editor, final ExtractedFunctionSignatureGenerator signatureGenerator,
                                                       final boolean ecmaL4,
                                                       final List<IntroductionScope> introductionScopes,
                                                       final PsiElement anchorElement,
                                                       final Pass<IntroductionScope> callback,
                                                       @NotNull final String functionName) {
    if (ecmaL4) {
      return getDefaultSuggestedScope(introductionScopes, false);
    }
    else if (introductionScopes.size() == 1) {
      return introductionScopes.get(0);
    }
    else if (introductionScopes.size() > 1) {
      // Saved so the editor can scroll back to the caret when the popup closes, after the previews
      // have scrolled elsewhere.
      final LogicalPosition initialPos = editor.offsetToLogicalPosition(editor.getCaretModel().getOffset());
      final List<IntroductionScope> scopesInList = new ArrayList<IntroductionScope>(introductionScopes);
      // introductionScopes runs from the innermost scope outward, so after reversing, the popup
      // lists the outermost scope first.
      Collections.reverse(scopesInList);
      final JList list = new JBList(scopesInList);
      final Ref<LightweightHint> lastHint = Ref.create(null);
      // Passes true so the global scope is preselected only when it was the one picked last time.
      list.setSelectedValue(getDefaultSuggestedScope(introductionScopes, true), true);

      // Preview signatures are computed once, index-aligned with scopesInList, from default
      // settings named functionName, so each hint shows the function as it would look in that
      // scope.
      final List<String> signatures = new ArrayList<String>(scopesInList.size());
      for (IntroductionScope scope : scopesInList) {
        final JSExtractFunctionSettings defaultSettings = new DefaultJSExtractFunctionSettings(functionName, scope);
        signatures.add(signatureGenerator.fun(defaultSettings, ecmaL4, anchorElement));
      }
      list.addListSelectionListener(new ListSelectionListener() {

        public void valueChanged(ListSelectionEvent e) {
          final int index = list.getSelectedIndex();
          if (index < 0) return;
          final IntroductionScope introductionScope = scopesInList.get(index);
          // Follows doRefactoring's placement, so the hint appears where the function would go:
          // before the anchor normally, after it inside a class or after a package statement.
          final PsiElement anchor = findFunctionAnchor(introductionScope.parent, anchorElement);
          assert anchor != null : "ci.anchor: " + anchor + "; parent: " + introductionScope.parent;
          int hintPosition = anchor.getTextRange().getStartOffset();
          if (needInsertAfter(introductionScope.parent, anchor)) {
            // In the insert-after case the hint sits at the next non-whitespace sibling, or at the
            // anchor's end when there is none.
            PsiElement nextSibling = anchor.getNextSibling();
            if (nextSibling instanceof PsiWhiteSpace) {
              nextSibling = nextSibling.getNextSibling();
            }
            hintPosition = nextSibling != null ? nextSibling.getTextRange().getStartOffset() : anchor.getTextRange().getEndOffset();
          }
          final LogicalPosition position = editor.offsetToLogicalPosition(hintPosition);
          editor.getScrollingModel().scrollTo(position, ScrollType.MAKE_VISIBLE);
          // The hint is built only after scrolling settles, so its position matches the final
          // viewport; lastHint keeps it so that closing the popup can hide it.
          editor.getScrollingModel().runActionOnScrollingFinished(
            new Runnable() {
              public void run() {
                final JComponent label = HintUtil.createInformationLabel(signatures.get(index));
                final LightweightHint hint = new LightweightHint(label);
                lastHint.set(hint);
                final HintManagerImpl hintManager = HintManagerImpl.getInstanceImpl();
                Point p = HintManagerImpl.getHintPosition(hint, editor, position, (short)3);
                hintManager.showEditorHint(hint, editor, p,
                                           48,
                                           0, false,
                                           HintManagerImpl.createHintHint(editor, p, hint, (short)3).
                                             setContentActive(false).setAwtTooltip(true).setShowImmediately(true));
              }
            });
        }
      });
      list.setCellRenderer(new DefaultListCellRenderer() {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
          final Component rendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
          final IntroductionScope scope = (IntroductionScope)value;
          final PsiElement expr = scope.parent;
          if (expr.isValid()) {
            setText(scope.presentation);
          }
          return rendererComponent;
        }
      });
      JBPopupFactory.getInstance()
        .createListPopupBuilder(list).setTitle("Choose Destination Scope").setMovable(false).setResizable(false).setRequestFocus(true)
        .setItemChoosenCallback(new Runnable() {
          public void run() {
            callback.pass((IntroductionScope)list.getSelectedValue());
          }
        }).addListener(new JBPopupAdapter() {
        // Runs whether the user chose a scope or cancelled: the view returns to the caret and the
        // last preview hint is removed.
        public void onClosed(final LightweightWindowEvent event) {
          editor.getScrollingModel().scrollTo(initialPos, ScrollType.CENTER);
          if (!lastHint.isNull()) lastHint.get().hide();
        }
      }).createPopup().showInBestPositionFor(editor);
    }
    return null;
  }

  /**
   * Walks from the innermost scope outward and returns the first class scope, or the first global
   * scope when that is allowed; otherwise it falls back to the innermost scope. Global is allowed
   * only when the innermost scope is not inside a package statement (an enclosing class found
   * first ends that check), and, with checkLastSelectedScope, only when global was picked last
   * time. For example, scopes [function body, global] outside any package give global when
   * checkLastSelectedScope is false. The list must not be empty.
   */
  private static IntroductionScope getDefaultSuggestedScope(final List<IntroductionScope> scopeList,
                                                            boolean checkLastSelectedScope) {
    final IntroductionScope nearestScope = scopeList.get(0);
    final boolean insidePackageStatement =
      PsiTreeUtil.getParentOfType(nearestScope.getParent(), JSPackageStatement.class, JSClass.class) instanceof JSPackageStatement;

    for (IntroductionScope scope : scopeList) {
      if (scope.isClassContext()) return scope;
      if (scope.isGlobal() && !insidePackageStatement && (!checkLastSelectedScope || GLOBAL_SCOPE_WAS_SELECTED)) return scope;
    }

    return nearestScope;
  }

  private static boolean possibleToExtract(final Editor editor, final ContextInfo ci) {
    // A recorded problem ends the refactoring with an error hint; ContextInfo keeps only the last
    // problem it found, so that is the message shown.
    if (ci.getProblem() != null) {
      CommonRefactoringUtil.showErrorHint(editor.getProject(), editor, ci.getProblem(), JSBundle.message("javascript.refactoring.extract.function.title"),
                                          "refactoring.extractFunction");
      return false;
    }
    return true;
  }

  /**
   * Without dialog settings, every variable the scope needs as input becomes a parameter, in the
   * order the analysis found them.
   */
  static JSExtractFunctionSettings.ParametersInfo createDefaultParametersInfo(final IntroductionScope introductionScope) {
    final JSExtractFunctionSettings.ParametersInfo parametersInfo = new JSExtractFunctionSettings.ParametersInfo();
    parametersInfo.variables.addAll(introductionScope.usedVars);
    return parametersInfo;
  }

  /**
   * Works in this order: it builds the body text from the selected document text, renaming
   * parameters and rewriting continues, and appends returns for the output variables. It then
   * builds the signature and call strings, inserts the function, replaces the fragment with the
   * call and appends any statements that unpack the results. The body is read from the document
   * before any PSI change.
   */
  private void doRefactoring(final Project project, final Editor editor, @NotNull final JSExtractFunctionSettings settings) {
    final IntroductionScope introductionScope = settings.getIntroductionScope();
    final ContextInfo contextInfo;
    if (settings instanceof JSExtractFunctionDialog) {
      contextInfo = ((JSExtractFunctionDialog)settings).getContextInfo();
    }
    else {
      // Settings that do not come from the dialog carry no analysis, so the selection is analysed
      // again and the matching scope's results are copied into the settings' own scope.
      contextInfo = new ContextInfo(editor, ecmaL4);
      // Here presentation is parsed as the scope's position in the innermost-first list, so "1"
      // picks the second scope; null picks the innermost.
      int scopeNumber = introductionScope.presentation == null ? 0 : Integer.parseInt(introductionScope.presentation);
      IntroductionScope actualScope = contextInfo.introductionScopes.get(scopeNumber);

      // A scope whose parent is the same element, compared by identity, overrides the index
      // choice; the labeled break leaves the whole if block after the first match.
      SCANNING_FOR_BEST_SCOPE:
      if (introductionScope.parent != null) {
        for (Iterator<IntroductionScope> scopeIterator = contextInfo.introductionScopes.iterator(); scopeIterator.hasNext();) {
          IntroductionScope contextScope = scopeIterator.next();
          if (contextScope.parent == introductionScope.parent) {
            actualScope = contextScope;
            break SCANNING_FOR_BEST_SCOPE;
          }
        }
      }

      introductionScope.outputVars = actualScope.outputVars;
      introductionScope.usedVars = actualScope.usedVars;
      introductionScope.returnType = actualScope.returnType;
      introductionScope.forceMakeFunExpr = actualScope.forceMakeFunExpr;
      introductionScope.presentation = actualScope.presentation;
      introductionScope.parent = actualScope.parent;

      if (!possibleToExtract(editor, contextInfo)) return;
    }
    final ExtractedFunctionSignatureGenerator signatureGenerator = new ExtractedFunctionSignatureGenerator();

    // The selection is dropped only now, after the analysis above has read it.
    editor.getSelectionModel().removeSelection();
    // Functions added to an XML-backed class are not reformatted after insertion.
    final boolean doReformat = !(introductionScope.parent instanceof XmlBackedJSClassImpl);
    int startOffset = contextInfo.possibleRange.getStartOffset();
    final String origText = editor.getDocument().getCharsSequence().subSequence(startOffset, contextInfo.possibleRange.getEndOffset()).toString();
    String text = origText.trim();
    // Trimming moves the start: a selection "  a();\n" at offset 10 gives text "a();", leftTrim 2,
    // startOffset 12 and range 12..16. From here on, a document offset minus startOffset gives an
    // index into the builder.
    int leftTrim = origText.indexOf(text);
    startOffset += leftTrim;
    final TextRange trimmedPossibleRange = new TextRange(startOffset, startOffset + text.length());

    StringBuilder b = new StringBuilder(text);
    final JSExtractFunctionSettings.ParametersInfo parametersInfo = getNotNullParametersInfo(settings);
    final String semicolon = JSChangeUtil.getSemicolon(project);

    // Each recorded reference to a variable that has parameter options is renamed to its parameter
    // name, in the order the visitor met the references. startOffset absorbs each change in
    // length, where the old length is the variable's name length. Renaming x to count grows the
    // builder by 4, so startOffset drops by 4 and later references still map to the right builder
    // index.
    for (Map.Entry<RangeMarker, JSVariable> e : contextInfo.parameterReferences.entrySet()) {
      final JSExtractFunctionSettings.ParameterInfo parameterInfo = parametersInfo.variableOptions.get(e.getValue());
      if (parameterInfo == null) continue;
      final RangeMarker range = e.getKey();
      b.replace(range.getStartOffset() - startOffset, range.getEndOffset() - startOffset, parameterInfo.name);
      startOffset += e.getValue().getName().length() - parameterInfo.name.length();
    }

    // A continue aimed at a loop whose whole body is extracted becomes a return, which ends that
    // pass of the body the same way. Replacing a 9-character continue statement with the
    // 7-character "return;" raises startOffset by 2.
    for (RangeMarker range : contextInfo.continueStatementsToReplaceWithReturn) {
      final int rangeStart = range.getStartOffset();
      final int rangeEnd = range.getEndOffset();
      final String toInsert = "return" + semicolon;

      b.replace(rangeStart - startOffset, rangeEnd - startOffset, toInsert);
      startOffset += rangeEnd - rangeStart - toInsert.length();
    }

    text = b.toString();

    String callArgs = "";
    String callPrefix = "";
    String callSuffix = "";

    if (contextInfo.isExpression) {
      // An expression whose value is unused, which ContextInfo types as void, becomes a plain
      // statement; otherwise the body returns the value.
      final boolean exprIsVoid = VOID_TYPE_NAME.equals(introductionScope.returnType);
      text = (exprIsVoid ? "" : "return ") + text;

      if (!text.endsWith(semicolon)) text += semicolon;
    }
    else {
      // Output variables whose parameter option is marked as not used are dropped from the
      // results.
      List<JSVariable> outputVars = new ArrayList<JSVariable>(introductionScope.outputVars);
      for (Iterator<JSVariable> i = outputVars.iterator(); i.hasNext();) {
        JSVariable var = i.next();
        final JSExtractFunctionSettings.ParameterInfo parameterInfo = parametersInfo.variableOptions.get(var);
        if (parameterInfo != null && !parameterInfo.used) {
          i.remove();
        }
      }

      // A single result is returned directly and assigned at the call. It is declared with var,
      // plus its type under L4, when its declaration lies inside the selection that is about to be
      // removed.
      if (outputVars.size() == 1) { // single variable output
        JSVariable var = outputVars.iterator().next();
        text += "\nreturn " + var.getName() + semicolon;
        final boolean createVar = contextInfo.possibleRange.contains(var.getTextRange());
        callPrefix = (createVar ? "var " : "") + var.getName();

        if (ecmaL4 && createVar) {
          callPrefix += ":" + var.getTypeString();
        }
        callPrefix += " = ";
      }
      else if (outputVars.size() > 1) { // multiple variable output
        text += "\nreturn {";

        for (JSVariable outVar : outputVars) {
          String __ret = "__ret";

          // callPrefix is still empty only for the first variable, which is when the __ret
          // declaration is emitted.
          if (callPrefix.length() > 0) {
            text += ", ";
            callSuffix += "\n";
          }
          else {
            callPrefix = "var " + __ret + (ecmaL4 ? ":Object" : "") + " = ";
            callSuffix = "\n";
          }

          String varName = outVar.getName();
          text += varName + ":" + varName;
          callSuffix += (contextInfo.possibleRange.contains(outVar.getTextRange()) ? "var " : "") + varName + " = " + __ret + "." +
                        varName + semicolon;
        }
        text += "}" + semicolon;
      }
    }

    String signature = signatureGenerator.fun(settings, contextInfo.ecmaL4, contextInfo.anchor);
    // A function expression placed in an object literal is written as a property of that literal
    // instead of as a statement.
    final boolean makeProperty = ContextInfo.isPropertyContext(introductionScope.parent) && settings.makeFunctionExpression();
    String introducedFunctionText = signature;

    boolean referencesArguments = false;
    // Arguments follow the parameter order and skip unused parameters. A reference to the implicit
    // arguments object is passed last, so the extracted code still sees the caller's arguments.
    // For parameters a and b plus arguments, callArgs is "a,b,arguments".
    for (JSVariable var : getOrderedParameters(parametersInfo)) {
      if (isArgumentsReference(var)) {
        referencesArguments = true;
        continue;
      }

      final JSExtractFunctionSettings.ParameterInfo parameterInfo = parametersInfo.variableOptions.get(var);
      if (parameterInfo != null && !parameterInfo.used) continue;

      if (callArgs.length() > 0) {
        callArgs += ",";
      }
      callArgs += var.getName();
    }

    if (referencesArguments) {
      if (callArgs.length() > 0) {
        callArgs += ",";
      }
      callArgs += "arguments";
    }

    // A fragment holding a top-level return is called as "return name(...)", so the caller still
    // returns at that point.
    if (contextInfo.hasReturnInside) callPrefix += "return ";
    // The text is wrapped as "x = {" and then the property, so it parses as an object literal;
    // after parsing, only the property node is kept.
    if (makeProperty) introducedFunctionText = "x = {\n" + introducedFunctionText;
    // Function expressions are called through this.
    if (settings.makeFunctionExpression()) {
      callPrefix += "this.";
    }
    introducedFunctionText += "{\n" + text + "\n}";
    // Only a function expression written as a statement gets a trailing semicolon; a property
    // needs none.
    if (settings.makeFunctionExpression() && !ContextInfo.isPropertyContext(introductionScope.parent)) {
      introducedFunctionText += semicolon;
    }

    // Created before the fragment is edited, against the original selection range, so the
    // formatting there can be restored after several statements are removed.
    final FormatFixer formatFixer =
      FormatFixer.create(contextInfo.file, contextInfo.possibleRange, editor.getDocument(), FormatFixer.Mode.InSpecifiedRangeMakeFormatterWorkAndLeaveWsBeforeAndAfterIntact);

    Pair<JSExpression, TextRange> expressionDescriptor = null;
    JSBaseIntroduceHandler.Replacer replacer = null;
    // Works out which expression to replace. If the first extracted element matches the trimmed
    // selection exactly, it is replaced whole. Otherwise the code climbs expression parents until
    // one covers the selection, and replaces only the selected range inside it. Selecting "b + c"
    // in "a + b + c" starts at b, passes a + b, and stops at the whole sum with the range of "b +
    // c".
    if (contextInfo.isExpression) {
      PsiElement psiElement = contextInfo.extractedElements.get(0);
      if (!psiElement.getTextRange().equals(trimmedPossibleRange)) {
        while (!(psiElement.getTextRange().contains(contextInfo.possibleRange))) {
          PsiElement parent = psiElement.getParent();
          if (!(parent instanceof JSExpression)) break;
          psiElement = parent;

          if (psiElement == null) break;
        }
        if (psiElement != null) expressionDescriptor = new Pair<JSExpression, TextRange>((JSExpression)psiElement, contextInfo.possibleRange);
      }
      else {
        expressionDescriptor = new Pair<JSExpression, TextRange>((JSExpression)psiElement, null);
      }


      if (expressionDescriptor != null) replacer = new JSBaseIntroduceHandler.Replacer(expressionDescriptor);
    }

    ASTNode fromText = JSChangeUtil.createJSTreeFromText(project, introducedFunctionText, dialect);
    if (fromText != null) {
      PsiElement parent = introductionScope.parent;
      if (makeProperty) {
        // Takes the wrapper apart: the statement's assignment has the object literal on its right,
        // and that literal's first property is the new function.
        final JSExpression expression = ((JSAssignmentExpression)((JSExpressionStatement)fromText.getPsi()).getExpression()).getROperand();
        fromText = ((JSObjectLiteralExpression)expression).getFirstProperty().getNode();
      }
      else if (ContextInfo.isPropertyContext(introductionScope.parent)) {
        parent  = PsiTreeUtil.getParentOfType(contextInfo.anchor, JSBlockStatement.class);
      }

      // The anchor is lifted to the direct child of the target parent; inside a class the function
      // goes after that member, elsewhere before the element that holds the selection.
      final PsiElement functionAnchor = findFunctionAnchor(parent, contextInfo.anchor);
      final PsiElement element = needInsertAfter(parent, functionAnchor)
                                                 ? parent.addAfter(fromText.getPsi(), functionAnchor)
                                                 : parent.addBefore(fromText.getPsi(), functionAnchor);
      // Under L4, a qualified return type that differs from its short name is imported at the
      // return type element.
      if (contextInfo.ecmaL4 && element instanceof JSFunction) {
        final PsiElement typeElement = ((JSFunction)element).getReturnTypeElement();
        final String typeName = JSResolveUtil.getShortTypeName(introductionScope.returnType, true);
        if (typeElement != null && introductionScope.returnType.indexOf('.') != -1 && !introductionScope.returnType.equals(typeName)) {
          ImportUtils.doImport(typeElement, introductionScope.returnType, false);
        }
      }
      if (doReformat) {
        CodeStyleManager.getInstance(project).reformatNewlyAddedElement(parent.getNode(), element.getNode());
      }
    }
    else {
      // Text that cannot be parsed is reported through the assertion together with the text
      // itself.
      assert false : introducedFunctionText;
    }

    // general call rewriting
    String callString;
    // When plain JavaScript code uses this outside nested functions and the new function is not
    // called through this, the call becomes "name.call(this, a, b)" so the extracted code still
    // sees the caller's this.
    if (!ecmaL4 && !settings.makeFunctionExpression() && contextInfo.hasThisUsage) {
      callString = callPrefix + settings.getMethodName() + ".call(this" + (callArgs.isEmpty() ? "" : ", ") + callArgs + ")";
    }
    else {
      callString = callPrefix + settings.getMethodName() + "(" + callArgs + ")";
    }

    PsiElement call = JSChangeUtil.createStatementFromText(project, callString + semicolon, dialect).getPsi();
    // Expressions are swapped in place by the replacer; statements are replaced by the call,
    // either directly for a single element or by inserting the call before the anchor and deleting
    // the collected elements.
    if (contextInfo.isExpression) {
      if (expressionDescriptor != null) {
        replacer.replaceExpr(expressionDescriptor.first, (JSExpression)((JSExpressionStatement)call).getExpression());
      }
    }
    else {

      if (contextInfo.extractedElements.size() == 1) {
        // The call becomes the new anchor, so the result-unpacking statements can be placed after
        // it.
        contextInfo.anchor = contextInfo.extractedElements.iterator().next().replace(call);
      }
      else {
        // The call goes in before the first extracted statement, and then every collected element
        // that is still valid is deleted.
        contextInfo.anchor = contextInfo.anchor.getParent().addBefore(call, contextInfo.anchor);

        for(PsiElement s:contextInfo.extractedElements) {
          if (s.isValid()) s.delete();
        }

        formatFixer.fixFormat();
      }
    }

    // The unpacking lines are parsed as one fragment. The loop walks to its last sibling, so the
    // whole run from the first parsed element to the last is added after the call, and the
    // enclosing element is then reformatted.
    if (callSuffix.length() > 0) {
      PsiElement callEpilogue = JSChangeUtil.createJSTreeFromText(project, callSuffix, dialect).getPsi();
      PsiElement last;
      for (last = callEpilogue.getNextSibling(); last.getNextSibling() != null; last = last.getNextSibling()) {
      }
      contextInfo.anchor.getParent().addRangeAfter(callEpilogue, last, contextInfo.anchor);
      CodeStyleManager.getInstance(project).reformat(contextInfo.anchor.getParent());
    }
  }

  // ContextInfo holds information about function regarding its context for further analysis
  public static class ContextInfo {
    /**
     * The selected top-level statements, possibly with whitespace, or the sibling expressions that
     * make up the fragment; when the list ends up empty or all whitespace, the selection is
     * reported as bad.
     */
    final List<PsiElement> extractedElements = new ArrayList<PsiElement>();
    /**
     * The raw selection range, including whitespace.
     */
    final TextRange possibleRange;
    /**
     * Markers of continue statements that doRefactoring rewrites as return.
     */
    private final List<RangeMarker> continueStatementsToReplaceWithReturn = new ArrayList<RangeMarker>();
    /**
     * Every unqualified reference in the fragment that resolves to a variable, keyed by its marker
     * and kept in visiting order; doRefactoring renames these to parameter names.
     */
    private final Map<RangeMarker, JSVariable> parameterReferences = new LinkedHashMap<RangeMarker, JSVariable>();
    /**
     * Candidate destinations ordered from innermost to outermost, each with its own parameters,
     * outputs and return type.
     */
    public final List<IntroductionScope> introductionScopes;
    final PsiFile file;
    public final boolean ecmaL4;

    // Extracted function/method context info:
    boolean isExpression;
    /**
     * The statement where the selection starts, past leading whitespace; the new function is
     * placed relative to it, and after the edit it points at the inserted call.
     */
    PsiElement anchor;
    /**
     * Set when the fragment contains a return that is not inside a nested function.
     */
    boolean hasReturnInside;
    /**
     * Set when this is used outside any nested function, which makes the call go through
     * .call(this, ...) in plain JavaScript.
     */
    boolean hasThisUsage;
    /**
     * The last problem found; when it is non-null, the refactoring stops and shows it.
     */
    private String myProblem;

    public ContextInfo(Editor editor, boolean _ecmaL4) {
      ecmaL4 = _ecmaL4;
      final Document document = editor.getDocument();
      final SelectionModel selectionModel = editor.getSelectionModel();
      final int start = selectionModel.getSelectionStart();
      final int end = selectionModel.getSelectionEnd();
      possibleRange = new TextRange(start, end);
      file = PsiDocumentManager.getInstance(editor.getProject()).getPsiFile(document);
      {
        PsiElement at = file.findElementAt(start);

        {
          // Skips leading whitespace and comments through following siblings, so expression
          // detection starts at real code.
          PsiElement nonEmptyAt = at;

          while (true) {
            if (nonEmptyAt instanceof PsiWhiteSpace || nonEmptyAt instanceof PsiComment) {
              nonEmptyAt = nonEmptyAt.getNextSibling();
            }
            else {
              break;
            }
          }

          PsiElement elementToSearchScope = nonEmptyAt;
          // findStatement may return the whitespace or comment itself when it sits directly in a
          // block or file; the anchor then moves on to its next sibling.
          final PsiElement anchorStmt = findStatement(at);
          anchor = anchorStmt;
          if (anchor instanceof PsiWhiteSpace) {
            anchor = anchor.getNextSibling();
          }
          isExpression = false;

          // end - 1 is the last selected character, so a selection ending right after a statement
          // still resolves to that statement.
          final PsiElement anchorEndStatement = findStatement(file.findElementAt(end - 1));
          final TextRange extractionRange = new TextRange(start, end);

          // For example, selecting "a + b" in "x = a + b;" climbs from a to the sum, the outermost
          // expression inside the selection; the statement is not fully selected, so this becomes
          // an expression extraction.
          if (anchorStmt == anchorEndStatement && anchorStmt != null) {
            // check for expression extraction: take the outermost expression lying inside the selection
            JSExpression node = null;
            for (JSExpression expression = (JSExpression)PsiTreeUtil.getParentOfType(nonEmptyAt, JSExpression.class, false);
                 expression != null && extractionRange.contains(expression.getTextRange());
                 expression = (JSExpression)PsiTreeUtil.getParentOfType(expression, JSExpression.class)) {
              node = expression;
            }

            if (node != null && !extractionRange.contains(anchorEndStatement.getTextRange())) {
              // get the next sibling until it belongs extraction range
              // if nextsibling brings us outside parent expr try expr recursive search
              extractedElements.add(node);

              JSExpression nextExpr;
              // Each following leaf inside the selection is climbed to its outermost expression
              // that still fits; that expression is added, and the walk resumes after it. So "b +
              // c" in "a + b + c" yields b and c, and the operator between them, which fits in no
              // selected expression, is skipped.
              for (PsiElement nextLeaf = PsiTreeUtil.nextLeaf(node, true);
                   nextLeaf != null && extractionRange.contains(nextLeaf.getTextRange());
                   nextLeaf = PsiTreeUtil.nextLeaf(nextExpr != null? nextExpr:nextLeaf, true)) {
                // climb on parent expr chain
                final JSExpression parentExpr = (JSExpression)PsiTreeUtil.getParentOfType(nextLeaf, JSExpression.class);
                nextExpr = null;

                for (JSExpression node1 = parentExpr; node1 != null && extractionRange.contains(node1.getTextRange());
                     node1 = (JSExpression)PsiTreeUtil.getParentOfType(node1, JSExpression.class)) {
                  nextExpr = node1;
                }

                if (nextExpr != null) {
                  extractedElements.add(nextExpr);
                }
              }

              isExpression = true;
              elementToSearchScope = node;
            }
          }
          // Scopes are sought from the first extracted expression, or else from the first real
          // element at the start.
          introductionScopes = findBases(elementToSearchScope);

          // Holds the type of a top-level return in the fragment; it becomes the return type of
          // scopes without output variables.
          final Ref<String> returnType = new Ref<String>();

          JSRecursiveElementVisitor elementVisitor = new JSRecursiveElementVisitor() {

            // Each variable is analysed once per ContextInfo, whether it is reached first through
            // a reference or through its declaration.
            final Set<JSVariable> processed = new THashSet<JSVariable>();
            // The function nested inside the fragment that is being visited, or null at the
            // fragment's own level; returns and this inside nested functions belong to those
            // functions and are ignored.
            JSFunction currentFunction;

            @Override
            public void visitJSReferenceExpression(JSReferenceExpression node) {
              if (node.getQualifier() == null && !JSResolveUtil.isSelfReference(node)) {
                final PsiElement element = node.resolve();
                if (element instanceof JSVariable) {
                  final JSVariable var = (JSVariable)element;
                  handleVariable(var, true);

                  // Recorded even for variables that will not become parameters; doRefactoring
                  // skips those without options.
                  parameterReferences.put(document.createRangeMarker(node.getTextRange()), var);
                }
              }
              super.visitJSReferenceExpression(node);
            }

            @Override
            public void visitJSBreakStatement(JSBreakStatement node) {

              final JSStatement statementToBreak = node.getStatementToBreak();
              // A break whose target cannot be resolved, or lies outside the selection, cannot
              // work from a separate function.
              if (statementToBreak == null || !extractionRange.contains(statementToBreak.getTextRange())) {
                myProblem = JSBundle.message("javascript.refactoring.extract.function.code.contain.break.statement");
              }
              super.visitJSBreakStatement(node);
            }

            @Override
            public void visitJSContinueStatement(JSContinueStatement node) {
              JSStatement statementToContinue = node.getStatementToContinue();
              boolean continueFromCompletelyExtractedLoopBody = false;

              // A continue aimed at a loop outside the selection is allowed only when the
              // selection covers the loop's whole body between the braces, ignoring whitespace
              // next to them; it is then recorded for replacement by return.
              if (statementToContinue instanceof JSLoopStatement &&
                  !extractionRange.contains(statementToContinue.getTextRange())
                ) {
                JSStatement body = ((JSLoopStatement)statementToContinue).getBody();
                PsiElement firstChild = body;
                PsiElement lastChild = body;

                if (body instanceof JSBlockStatement) {
                  firstChild = body.getFirstChild();
                  lastChild = body.getLastChild();
                  if (firstChild.getNode().getElementType()== JSTokenTypes.LBRACE) {
                    firstChild = firstChild.getNextSibling();
                    if (firstChild instanceof PsiWhiteSpace) firstChild = firstChild.getNextSibling();
                  }
                  if (lastChild.getNode().getElementType()==JSTokenTypes.RBRACE) {
                    lastChild = lastChild.getPrevSibling();
                    if (lastChild instanceof PsiWhiteSpace) lastChild = lastChild.getPrevSibling();
                  }
                }

                if (firstChild != null && lastChild != null &&
                    extractionRange.contains(new TextRange(firstChild.getTextOffset(), lastChild.getTextRange().getEndOffset())))
                {
                  continueFromCompletelyExtractedLoopBody = true;
                  continueStatementsToReplaceWithReturn.add(document.createRangeMarker(node.getTextRange()));
                }
              }


              // Any other continue must target a loop that lies entirely inside the selection.
              if (statementToContinue == null ||
                  (!continueFromCompletelyExtractedLoopBody && !extractionRange.contains(statementToContinue.getTextRange()))) {
                myProblem = JSBundle.message("javascript.refactoring.extract.function.code.contain.continue.statement");
              }

              super.visitJSContinueStatement(node);
            }

            @Override
            public void visitJSVariable(JSVariable node) {
              // A declaration in the fragment is handled as not referenced, so its initializer
              // counts as a write for every scope.
              super.visitJSVariable(node);
              handleVariable(node, false);
            }

            @Override
            public void visitJSReturnStatement(JSReturnStatement node) {
              super.visitJSReturnStatement(node);
              // Only returns of the fragment itself matter. In statement mode the return must be
              // the top-level statement being visited, which is the last element collected so far;
              // a return nested in an if, for instance, is rejected as conditional.
              if (currentFunction == null) {
                if (!isExpression && extractedElements.get(extractedElements.size() - 1) != node) {
                  myProblem = JSBundle.message("javascript.refactoring.extract.function.code.contain.conditional.return");
                }
                returnType.set(JSResolveUtil.getExpressionType(node.getExpression(), file));
                hasReturnInside = true;
              }
            }

            @Override
            public void visitJSFunctionExpression(JSFunctionExpression node) {
              // The outer function is saved and restored, so sibling and nested functions are
              // tracked correctly.
              JSFunction prevCurrentFunction = currentFunction;
              currentFunction = node.getFunction();
              super.visitJSFunctionExpression(node);
              currentFunction = prevCurrentFunction;
            }

            @Override
            public void visitJSFunctionDeclaration(JSFunction node) {
              JSFunction prevCurrentFunction = currentFunction;
              currentFunction = node;
              super.visitJSFunctionDeclaration(node);
              currentFunction = prevCurrentFunction;
            }

            @Override
            public void visitJSThrowStatement(JSThrowStatement node) {
              super.visitJSThrowStatement(node);
            }

            @Override
            public void visitJSThisExpression(JSThisExpression node) {
              if (currentFunction == null) {
                hasThisUsage = true;
              }
              super.visitJSThisExpression(node);
            }

            // Decides, per scope, whether the variable must be passed in (usedVars) or handed back
            // (outputVars). A scope is reachable when its element lies inside the element that
            // declares the variable; the new function then sees the variable directly and needs
            // neither. For an unreachable scope, the variable becomes an output when it is written
            // in the selection (or declared there with an initializer) and read outside it or in a
            // loop that runs past it. It becomes a parameter when the fragment references it.
            private void handleVariable(final JSVariable var, boolean referencedInFragment) {
              if (processed.contains(var)) return;
              // Class members are reached through the class, not passed; they are marked processed
              // so they are skipped later.
              if (JSResolveUtil.findParent(var) instanceof JSClass) {
                processed.add(var);
                return;
              }
              boolean hasReadsOutOfBlock = false;
              Set<IntroductionScope> hasWritesInBlock = new THashSet<IntroductionScope>();

              if (!referencedInFragment && var.getInitializer() != null) {
                hasWritesInBlock.addAll(introductionScopes);
              }

              // The nearest function, object literal, XML element, class or file around the
              // declaration.
              PsiElement varBase = getBase(var);

              Set<IntroductionScope> varIsReachableFrom = new THashSet<IntroductionScope>();
              for (IntroductionScope scope : introductionScopes) {
                if (reachableFromExtractScope(varBase, scope.parent)) varIsReachableFrom.add(scope);
              }

              for (PsiReference ref : ReferencesSearch.search(var, JSRefactoringUtil.getElementSearchScope(var))) {
                final TextRange textRange = ref.getElement().getTextRange();
                final ReadWriteAccessDetector.Access access = JSReadWriteAccessDetector.ourInstance.getExpressionAccess(ref.getElement());

                // A read is any access that is not a pure write, or a self reference. It counts
                // when it lies outside the selection, or inside a loop that extends beyond the
                // selection, where a later iteration can read the value the fragment wrote.
                if ((access != ReadWriteAccessDetector.Access.Write || JSResolveUtil.isSelfReference(ref.getElement())) &&
                    (!extractionRange.contains(textRange) || isInsideLoop(ref.getElement(), varBase))) {
                  hasReadsOutOfBlock = true;
                }
                if (access != ReadWriteAccessDetector.Access.Read && extractionRange.contains(textRange)) {
                  for (IntroductionScope scope : introductionScopes) {
                    if (!varIsReachableFrom.contains(scope)) hasWritesInBlock.add(scope);
                  }
                }
              }
              // For example, in function f(){ var n = 0; n = n + 1; alert(n); } with the middle
              // statement selected, n is reachable from f's body scope, so nothing is added there.
              // For the global scope n is written inside and read after the selection, so it is
              // both a parameter and an output, giving "n = name(n)".
              if (hasReadsOutOfBlock) {
                for (IntroductionScope scope : hasWritesInBlock) {
                  scope.outputVars.add(var);
                }
              }

              if (referencedInFragment) {
                for (IntroductionScope scope : introductionScopes) {
                  if (!varIsReachableFrom.contains(scope)) scope.usedVars.add(var);
                }
              }

              processed.add(var);
            }

            private boolean isInsideLoop(final PsiElement element, final PsiElement varBase) {
              // Climbs loop ancestors, stopping at the declaring element's kind; any loop not
              // wholly selected means code after the fragment can run again in the same loop.
              for(PsiElement parent = PsiTreeUtil.getParentOfType(element, JSLoopStatement.class, varBase.getClass());
                  parent instanceof JSLoopStatement; parent = PsiTreeUtil.getParentOfType(parent, JSLoopStatement.class, varBase.getClass())
                ) {
                if (!extractionRange.contains(parent.getTextRange())) return true;
              }
              return false;
            }
          };

          if (isExpression) {
            for (PsiElement element : extractedElements) {
              element.accept(elementVisitor);
            }
          }

          // Walks the selected top-level statements from anchorStmt along non-whitespace siblings
          // up to anchorEndStatement. The list is cleared when a non-whitespace element lies only
          // partly in the selection and does not itself enclose it. It is also cleared when a
          // package, import, function or function body is met. Either case ends as a bad
          // selection. In expression mode the first statement encloses the selection, so the walk
          // stops at once.
          for (PsiElement e = anchorStmt; e != null;) {
            final TextRange textRange = e.getTextRange();

            if (!extractionRange.contains(textRange)) {
              final boolean intersects = textRange.intersectsStrict(extractionRange);
              final boolean nonws = !(e instanceof PsiWhiteSpace);
              if (nonws || !intersects) {
                // test important extending cases
                if (nonws && intersects && !textRange.contains(extractionRange)) {
                  extractedElements.clear();
                }
                break;
              }
            }
            extractedElements.add(e);
            e.accept(elementVisitor);

            if (e == anchorEndStatement) break;
            PsiElement sibling = e.getNextSibling();
            PsiElement n = null;
            while(sibling != null) {
              if (!(sibling instanceof PsiWhiteSpace)) {
                n = sibling;
                break;
              } else {
                if (sibling == anchorEndStatement) {
                  break;
                }
              }
              sibling = sibling.getNextSibling();
            }
            if (sibling == null) break;
            if (notAllowedStatement(n)) {
              extractedElements.clear();
              break;
            }
            e = n;
          }

          // An expression that forms a whole expression statement returns void; otherwise the
          // function returns the expression's inferred type.
          if (isExpression) {
            final JSExpression expression = (JSExpression)extractedElements.get(0);
            returnType.set(expression.getParent() instanceof JSExpressionStatement ? VOID_TYPE_NAME : JSResolveUtil.getExpressionType(expression, file));
          }
          else {
            // Per scope: a single output gives that variable's declared type, or "*" when it has
            // none, several outputs give Object, and none keeps the type of a top-level return.
            for (IntroductionScope scope : introductionScopes) {
              final int outputVarsSize = scope.outputVars.size();
              String scopeReturnType = returnType.get();
              if (outputVarsSize == 1) {
                scopeReturnType = scope.outputVars.iterator().next().getTypeString();
                if (scopeReturnType == null) scopeReturnType = "*";
              }
              else if (outputVarsSize > 1) {
                scopeReturnType = "Object";
              }
              scope.returnType = scopeReturnType;
            }
          }

          // Any type still null, which includes every scope in expression mode, becomes the
          // collected return type or void.
          for (IntroductionScope scope : introductionScopes) {
            if (scope.returnType == null) {
              scope.returnType = returnType.get() == null ? VOID_TYPE_NAME : returnType.get();
            }
          }

          // Nothing collected, no anchor, or only whitespace means the selection cannot be
          // extracted.
          if (extractedElements.size() == 0 || anchor == null || ContainerUtil.and(extractedElements, new Condition<PsiElement>() {
            public boolean value(PsiElement element) {
              return element instanceof PsiWhiteSpace;
            }
          })) {
            myProblem = JSBundle.message("javascript.refactoring.extract.function.bad.selection");
          }

          // A rewritten continue becomes a bare return, which fits only a function that returns
          // nothing; if any scope would return a value, the extraction is refused.
          if (continueStatementsToReplaceWithReturn.size() != 0) {
            boolean allScopesReturnVoid = true;
            for (IntroductionScope scope : introductionScopes) {
              if (!(VOID_TYPE_NAME.equals(scope.returnType))) allScopesReturnVoid = false;
            }
            if (!allScopesReturnVoid) {
              myProblem = JSBundle.message("javascript.refactoring.extract.function.code.contain.continue.statement");
            }
          }
        }
      }
    }

    /**
     * True when the scope element is the variable's base, a direct child of it, or nested anywhere
     * inside it.
     */
    private static boolean reachableFromExtractScope(final PsiElement varScope, final PsiElement parent) {
      if (parent == varScope || parent.getParent() == varScope) return true;
      return PsiTreeUtil.findCommonParent(parent, varScope) == varScope;
    }

    /**
     * Elements that are never moved into the new function: package and import statements,
     * functions, and function bodies.
     */
    private static boolean notAllowedStatement(PsiElement n) {
      return n instanceof JSPackageStatement || n instanceof JSImportStatement ||
                                 (n instanceof JSBlockStatement && n.getParent() instanceof JSFunction) ||
                                 n instanceof JSFunction;
    }

    /**
     * Returns the element itself when it is whitespace or a comment lying directly in a block or
     * file, otherwise its enclosing statement, or null when that statement is one that cannot be
     * extracted.
     */
    private static PsiElement findStatement(PsiElement elementAt) {
      if ((elementAt instanceof PsiComment || elementAt instanceof PsiWhiteSpace) &&
          (elementAt.getParent() instanceof JSBlockStatement ||
           elementAt.getParent() instanceof JSFile)) return elementAt;
      final JSStatement statement = (JSStatement)PsiTreeUtil.getParentOfType(elementAt, JSStatement.class);
      if (notAllowedStatement(statement)) return null;

      return statement;

    }

    public String getProblem() {
      return myProblem;
    }

    public static boolean isPropertyContext(final PsiElement parent) {
      return parent instanceof JSObjectLiteralExpression;
    }
  }

  /**
   * One candidate destination for the new function, together with the analysis results that depend
   * on it.
   */
  public static class IntroductionScope {
    /**
     * The element that receives the function: a block, object literal, class, file, XML element or
     * module.
     */
    PsiElement parent;
    /**
     * Label shown in the popup; doRefactoring parses it as the scope's index when the settings do
     * not come from the dialog.
     */
    String presentation;
    /**
     * Set for object literal scopes.
     */
    boolean forceMakeFunExpr;
    /**
     * Variables the new function needs as parameters, in discovery order.
     */
    Set<JSVariable> usedVars = new LinkedHashSet<JSVariable>();
    /**
     * Variables the function must hand back to its caller.
     */
    Set<JSVariable> outputVars = new LinkedHashSet<JSVariable>();
    /**
     * Return type name, "void" when nothing is returned.
     */
    String returnType;

    public String toString() {
      return presentation;
    }

    public boolean isClassContext() {
      return parent instanceof JSClass;
    }

    /**
     * Embedded script content counts as global, like the top level of a file.
     */
    public boolean isGlobal() {
      return parent instanceof JSFile || parent instanceof JSEmbeddedContent;
    }

    public PsiElement getParent() {
      return parent;
    }
  }

  /**
   * Climbs from the anchor to the ancestor that is a direct child of parent, and returns null if
   * parent is not above it. A property with a doc comment is replaced by that comment, so a
   * function inserted before it does not come between the comment and its property.
   */
  public static PsiElement findFunctionAnchor(final PsiElement parent, PsiElement functionAnchor) {
    while (functionAnchor != null && functionAnchor.getParent() != parent) functionAnchor = functionAnchor.getParent();

    if (functionAnchor instanceof JSProperty) {
      PsiElement docComment = JSDocumentationUtils.findDocComment(functionAnchor);
      if (docComment != null) functionAnchor = docComment;
    }
    return functionAnchor;
  }

  /**
   * Class members and package statements get the new function after them; every other anchor gets
   * it before.
   */
  private static boolean needInsertAfter(final PsiElement parent, final PsiElement functionAnchor) {
    return parent instanceof JSClass || functionAnchor instanceof JSPackageStatement;
  }

  /**
   * A variable named arguments that is not a declared parameter refers to the implicit arguments
   * object; it is forwarded as a trailing call argument instead of becoming a parameter.
   */
  static boolean isArgumentsReference(final JSVariable var) {
    return "arguments".equals(var.getName()) && !(var instanceof JSParameter);
  }

  /**
   * The element whose contents can see the variable; used for the reachability checks.
   */
  private static PsiElement getBase(final JSVariable var) {
    return PsiTreeUtil.getParentOfType(var, JSFunction.class, JSObjectLiteralExpression.class, XmlTagChild.class,
                                       JSClass.class, JSFile.class);
  }

  /**
   * Builds a short label from the element's text. A function expression uses its first body
   * element, runs of line breaks, spaces and '|' become one space, and at most 30 characters are
   * kept. For example, "{\n  a: 1\n}" becomes "starting with { a: 1 }".
   */
  private static String getExpressionElementPresentation(PsiElement element) {
    if (element instanceof JSFunctionExpression) {
      element = ((JSFunctionExpression)element).getBody()[0];
    }

    String rawText = element.getText();
    String presentationText = rawText.replaceAll("[\\n|\\r| ]+", " ");
    return "starting with " + presentationText.substring(0, Math.min(presentationText.length(), 30));
  }

  
  /**
   * Labels a scope by the nearest named element around it, but keeps the original element as
   * parent. Block statements are skipped upward to the enclosing object literal, class, file, XML
   * element, module or function. A function body is therefore labelled "function name", and an
   * object literal assigned to settings is labelled "object assigned to settings".
   */
  @Nullable
  private static IntroductionScope createPairWithPresentation(final PsiElement parent) {
    if (parent == null) {
      return null;
    }

    String presentation = null;
    boolean forceMakeFunExpr = false;

    PsiElement element = parent;
    Class[] classes = ArrayUtil.append(classTypes, JSFunction.class);

    while (element instanceof JSBlockStatement) {
      element = PsiTreeUtil.getParentOfType(element, classes);
    }

    if (element instanceof JSObjectLiteralExpression) {
      final PsiElement objectParent = element.getParent();
      PsiElement assignedTo = null;

      if (objectParent instanceof JSAssignmentExpression) {
        assignedTo = ((JSAssignmentExpression)objectParent).getLOperand();
      }
      else if (objectParent instanceof JSVariable) {
        assignedTo = ((JSVariable)objectParent).getNameIdentifier();
      }
      presentation = "object " + (assignedTo == null? getExpressionElementPresentation(element ):"assigned to " + assignedTo.getText());
      // Functions can join an object literal only as properties, hence the forced function
      // expression.
      forceMakeFunExpr = true;
    }
    else if (element instanceof JSClass) {
      presentation = "class " + ((JSClass)element).getName();
    }
    else if (element instanceof JSFile) {
      presentation = "global";
    }
    else if (element instanceof XmlTagChild) {
      // Embedded script content is labelled global like a file, and XML tags add their tag name.
      presentation = element instanceof JSEmbeddedContent ? "global" : "xml tag";
      if (element instanceof XmlTag) {
        presentation += " " + ((XmlTag)element).getName();
      }
    } else if (element instanceof JSFunction) {
      String functionName = ((JSFunction)element).getQualifiedName();
      presentation = "function " + (functionName == null ? getExpressionElementPresentation(element):functionName);

    } else if (element instanceof TypeScriptModule){
      presentation = "module " + ((TypeScriptModule)element).getName();
    }

    IntroductionScope scope = new IntroductionScope();
    scope.parent = parent;
    scope.presentation = presentation;
    scope.forceMakeFunExpr = forceMakeFunExpr;

    return scope;
  }

  /**
   * Finds the nearest scope for at. Block statements are skipped upward unless the new function
   * may live in them: with findAll every function body counts. Otherwise a function body with a
   * class reference makes the next enclosing scope element the answer, and the body of an
   * immediately called function expression, like function () { ... }(), is used itself. An
   * XML-backed class has no base.
   */
  @Nullable
  static IntroductionScope findBase(final PsiElement at, boolean findAll) {
    PsiElement parent = PsiTreeUtil.getParentOfType(at, classTypes);
    PsiElement grandParent;

    boolean stopOnNextParent = false;

    while (parent instanceof JSBlockStatement) {
      if (stopOnNextParent) {
        return createPairWithPresentation(parent);
      }
      grandParent = parent.getParent();
      if (grandParent instanceof JSFunction) {
        // special handling for expressions like function () { var t; ... }()
        if (findAll) {
          return createPairWithPresentation(parent);
        }
        PsiElement ref = ExtractedFunctionSignatureGenerator.findClassRef(parent);
        if (ref != null) {
          stopOnNextParent = true;
          parent = grandParent;
        }
        else if (grandParent instanceof JSFunctionExpression &&
                 !ImportUtils.isAnonymousEventHandler((JSFunctionExpression)grandParent)) {
          grandParent = grandParent.getParent();
          if (grandParent instanceof JSParenthesizedExpression) grandParent = grandParent.getParent();
          if (grandParent instanceof JSCallExpression) {
            return createPairWithPresentation(parent);
          }
        }
      }
      parent = PsiTreeUtil.getParentOfType(parent, classTypes);
    }

    // A file with a context, such as script inside XML, is replaced by the class reference for
    // that XML when one exists.
    if (parent instanceof JSFile && parent.getContext() != null) {
      final PsiElement _parent = JSResolveUtil.getClassReferenceForXmlFromContext(parent);
      if (_parent != null) {
        parent = _parent;
      }
    }
    if (at instanceof XmlBackedJSClassImpl) {
      return null;
    }

    return createPairWithPresentation(parent);
  }

  /**
   * Builds the scope chain innermost first by calling findBase on each found scope's element. The
   * chain ends with, and includes, the first file or XML element reached; it is empty when the
   * first lookup finds nothing.
   */
  public static List<IntroductionScope> findBases(final PsiElement at) {
    final List<IntroductionScope> scopes = new ArrayList<IntroductionScope>();
    IntroductionScope currentScope = findBase(at, true);
    while (currentScope != null && !(currentScope.parent instanceof JSFile) && !(currentScope.parent instanceof XmlTagChild)) {
      scopes.add(currentScope);
      currentScope = findBase(currentScope.parent, true);
    }
    if (currentScope != null) {
      scopes.add(currentScope);
    }
    return scopes;
  }

  public void invoke(@NotNull Project project, @NotNull PsiElement[] elements, DataContext dataContext) {
    // Extraction works only from an editor selection, so this entry point is unsupported.
    throw new UnsupportedOperationException();
  }

  /**
   * Falls back to defaults built from the scope's used variables when the settings carry no
   * parameter information.
   */
  static JSExtractFunctionSettings.ParametersInfo getNotNullParametersInfo(final JSExtractFunctionSettings settings) {
    final JSExtractFunctionSettings.ParametersInfo parametersInfo = settings.getParametersInfo();
    if (parametersInfo != null) return parametersInfo;
    return createDefaultParametersInfo(settings.getIntroductionScope());
  }

  /**
   * Sorts parameters by their index option, so the call arguments follow the order chosen in the
   * dialog; when the number of options differs from the number of variables, the set's own order
   * is kept.
   */
  static List<JSVariable> getOrderedParameters(final JSExtractFunctionSettings.ParametersInfo parametersInfo) {
    List<JSVariable> parameters = new ArrayList<JSVariable>(parametersInfo.variables);
    if (parametersInfo.variables.size() != parametersInfo.variableOptions.size()) return parameters;
    Collections.sort(parameters, new Comparator<JSVariable>() {
      public int compare(final JSVariable o1, final JSVariable o2) {
        return parametersInfo.variableOptions.get(o1).index - parametersInfo.variableOptions.get(o2).index;
      }
    });
    return parameters;
  }
}
