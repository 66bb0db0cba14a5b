/*
 * Implements the JavaScript introduce-parameter refactoring on top of a shared introduce handler.
 * It finds the selected expression and the enclosing function that will get the new parameter, and
 * asks the user to pick one when functions are nested. It then turns the variable declaration
 * built by the base class into a parameter text that a JSParameterInserter adds to the function.
 * The mySettings field is set in findAnchor and read by getReplacementExpression and
 * addStatementBefore, and myUsages is filled by doPreprocess and consumed by doPostprocess to add
 * the argument at call sites. For optional parameters outside ECMAScript L4, a tagged
 * "x=x||default" statement goes into the body, and removeOptionalParameterInitializer can take it
 * out again.
 */
package com.intellij.lang.javascript.refactoring.introduceParameter;

import com.intellij.ide.DataManager;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.introduce.BasicIntroducedEntityInfoProvider;
import com.intellij.lang.javascript.refactoring.introduce.IntroducedEntityInfoProvider;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseInplaceIntroducer;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceHandler;
import com.intellij.lang.javascript.refactoring.introduceVariable.InplaceSettings;
import com.intellij.lang.javascript.validation.fixes.JSParameterInserter;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Pass;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.IntroduceTargetChooser;
import com.intellij.refactoring.introduce.inplace.OccurrencesChooser;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JSIntroduceParameterHandler extends JSBaseIntroduceHandler<JSElement, JSIntroduceParameterSettings, JSIntroduceParameterDialog> {
  /**
   * Extension point keyed by language, so a handler can be looked up per JavaScript language.
   */
  public static final LanguageExtension<JSIntroduceParameterHandler> INSTANCE = new LanguageExtension<JSIntroduceParameterHandler>("JavaScript.introduceParameterHandler");
  /**
   * Rebuilt in findAnchor for the current target function; adds the parameter text and fixes call
   * expressions afterwards.
   */
  protected JSParameterInserter parameterInserter;
  /**
   * Cleared at the start of findIntroducedExpression and set in findAnchor, so it is null while
   * the expression is still being chosen.
   */
  private JSIntroduceParameterSettings mySettings;
  /**
   * Data key under which a function chosen by the user is handed back through the DataContext when
   * invoke is run again.
   */
  public static final String SCOPE = "scope";
  /**
   * References to the target function, gathered by doPreprocess and read by doPostprocess.
   */
  private List<UsageInfo> myUsages;
  /**
   * Static, so the last optional-checkbox state carries over to every later introduction; starts
   * as true.
   */
  public static boolean ourLastOptionalParam = true;

  @Override
  protected String getRefactoringName() {
    return JSBundle.message("javascript.introduce.parameter.title");
  }

  @Override
  protected String getCannotIntroduceMessagePropertyKey() {
    return "javascript.introduce.parameter.error.no.expression.selected";
  }

  @Override
  protected String getCannotIntroduceVoidExpressionTypeMessagePropertyKey() {
    return "javascript.introduce.parameter.error.expression.has.void.type";
  }

  @Override
  protected JSElement findIntroducedScope(JSExpression expression, DataContext dataContext) {
    // A function placed under SCOPE by an earlier chooser pass takes priority over the base
    // class's scope lookup.
    final Object data = dataContext.getData(SCOPE);
    if (data instanceof JSFunction) {
      return (JSElement) data;
    }
    return super.findIntroducedScope(expression, dataContext);
  }

  @Override
  protected Pair<JSExpression, TextRange> findIntroducedExpression(PsiFile file, int start, int end, final Editor editor, DataContext dataContext) {
    // Reset so settings from a previous run cannot steer getReplacementExpression during this one.
    mySettings = null;
    final Pair<JSExpression, TextRange> expression = super.findIntroducedExpression(file, start, end, editor, dataContext);
    if (expression != null) {
      Object data = dataContext.getData(SCOPE);
      // On the second pass started by the chooser callback SCOPE is set, so the expression is
      // returned without asking again.
      if (data == null) {
        // Collected innermost first; an expression in an inner function inside an outer one gives
        // [inner, outer].
        final List<JSFunction> functions = new SmartList<JSFunction>();
        JSFunction fun = PsiTreeUtil.getParentOfType(expression.first, JSFunction.class);
        while (fun != null) {
          functions.add(fun);
          fun = PsiTreeUtil.getParentOfType(fun, JSFunction.class);
        }

        // An expression outside every function has nowhere to receive a parameter, so the
        // refactoring stops here.
        if (functions.size() == 0) return null;

        // With exactly one enclosing function no choice is needed and the expression is returned
        // as is.
        if (functions.size() > 1) {
          // Restarts the whole refactoring with the chosen function under SCOPE, so the next pass
          // goes straight to that function.
          final Pass<JSFunction> callback = new Pass<JSFunction>() {
            @Override
            public void pass(final JSFunction function) {
              final Map<String, Object> map = new THashMap<String, Object>();
              map.put(SCOPE, function);
              invoke(editor.getProject(), editor, file, SimpleDataContext.getSimpleContext(map, DataManager.getInstance().getDataContext()));
            }
          };
          if (ApplicationManager.getApplication().isUnitTestMode()) {
            Object chooser = dataContext.getData("sync.test.chooser");
            // In tests the default is the outermost function, the last in the list, unless the
            // context supplies a chooser Function under "sync.test.chooser".
            JSFunction chosen = functions.get(functions.size() - 1);

            if (chooser instanceof Function) {
              //noinspection unchecked
              chosen = ((Function<JSFunction[], JSFunction>)chooser).fun(functions.toArray(new JSFunction[functions.size()]));
            }

            callback.pass(chosen);
            // Null because the callback has already run the refactoring synchronously.
            return null;
          }

          // The chooser works asynchronously, so the refactoring goes on only inside the callback;
          // null here ends the current pass.
          IntroduceTargetChooser.showChooser(editor, functions, callback, new Function<JSFunction, String>() {
            @Override
            public String fun(final JSFunction jsExpression) {
              final ItemPresentation presentation = jsExpression.getPresentation();
              final String locationString = presentation.getLocationString();
              // The label is the presentable text, followed by the location string after a space
              // when there is one.
              return presentation.getPresentableText() + (locationString != null ? " " + locationString : "");
            }
          }, "Target Function");
          return null;
        }
      }
    }
    return expression;
  }

  @Override
  protected JSBaseInplaceIntroducer<JSIntroduceParameterSettings> createInplaceIntroducer(final BaseIntroduceContext<JSIntroduceParameterSettings> context,
      JSElement scope,
      Editor editor,
      Project project, JSExpression[] occurences) {
    return new JSParameterInplaceIntroducer(editor, project, occurences, this, context);
  }

  @Override
  protected InplaceSettings<JSIntroduceParameterSettings> getInplaceSettings(final Pair<JSExpression, TextRange> exprDescriptor,
      final JSExpression[] occurrences,
      PsiElement scope,
      OccurrencesChooser.ReplaceChoice choice) {
    IntroducedEntityInfoProvider entityInfoProvider = new BasicIntroducedEntityInfoProvider(exprDescriptor.first, occurrences, scope);
    final String[] candidateNames = entityInfoProvider.suggestCandidateNames();
    // The first suggestion, trimmed, becomes the name; with no suggestions the name is "newParam".
    final String myIntroducedName = candidateNames.length > 0 ? candidateNames[0].trim():"newParam";

    return new InplaceSettings<JSIntroduceParameterSettings>() {
      @Override
      public String[] getSuggestedNames() {
        return candidateNames;
      }

      @Override
      public JSIntroduceParameterSettings getSettings() {
        // Base fixes the target function as the nearest function enclosing the expression; the
        // override below replaces it when the scope is a function.
        return new JSIntroduceParameterSettings.Base(exprDescriptor) {
          @Override
          public boolean addOptionalParameter() {
            return ourLastOptionalParam;
          }

          @Override
          public String getInitialValue() {
            // Calls the base class's version directly so that this class's override, which reads
            // mySettings, is bypassed and the raw expression text is used.
            return JSIntroduceParameterHandler.super.getReplacementExpression(exprDescriptor).getText();
          }

          @Override
          public boolean isReplaceAllOccurrences() {
            return choice == OccurrencesChooser.ReplaceChoice.ALL;
          }

          @Override
          public String getVariableName() {
            return myIntroducedName;
          }

          @Override
          public String getVariableType() {
            return null;
          }

          @Override
          public JSFunction functionForIntroduceParameter() {
            // A function chosen as scope, for example through the target chooser, wins over the
            // nearest enclosing function.
            if (scope instanceof JSFunction) {
              return (JSFunction)scope;
            }
            return super.functionForIntroduceParameter();
          }
        };
      }
    };
  }

  @Override
  protected void doPreprocess(final Project project, JSIntroduceParameterSettings settings) {
    final JSFunction fun = settings.functionForIntroduceParameter();
    assert fun != null;
    // A new list each run, so references from an earlier introduction are not applied again.
    myUsages = new ArrayList<UsageInfo>();
    // Runs the search synchronously under a progress dialog that cannot be cancelled, so myUsages
    // is complete before the refactoring goes on.
    ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
      @Override
      public void run() {
        ReferencesSearch.search(fun).forEach(new Processor<PsiReference>() {
          @Override
          public boolean process(PsiReference psiReference) {
            myUsages.add(new UsageInfo(psiReference));
            // Returning true keeps the search going until every reference has been collected.
            return true;
          }
        });
      }
    }, JSBundle.message("javascript.refactoring.searching.usages"), false, project);
  }
  @Override
  protected boolean visitInnerFunctions() {
    return true;
  }
  @Override
  protected JSIntroduceParameterDialog createDialog(Project project, JSExpression expression, JSExpression[] occurrences, PsiElement scope) {
    // The dialog targets the scope when it is a function, and otherwise the function nearest to
    // the expression.
    return new JSIntroduceParameterDialog(project, occurrences, expression, expression.getText(), scope instanceof JSFunction ? (JSFunction)scope : PsiTreeUtil.getParentOfType(expression, JSFunction.class));
  }

  @Override
  protected JSExpression getReplacementExpression(Pair<JSExpression, TextRange> expressionDescriptor) {
    // Before findAnchor runs, mySettings is null and the expression's own text, project and file
    // are used; after it, the user's initial value and the target function's project and file are
    // used.
    String initialValue = mySettings == null? super.getReplacementExpression(expressionDescriptor).getText():mySettings.getInitialValue();
    Project project = mySettings == null? expressionDescriptor.first.getProject():mySettings.functionForIntroduceParameter().getProject();
    PsiFile file = mySettings == null ? expressionDescriptor.first.getContainingFile():mySettings.functionForIntroduceParameter().getContainingFile();

    // An empty initial value becomes "null" so that the text still parses as an expression.
    if (initialValue.length() == 0) initialValue = "null";

    boolean doUnwrapParenthesized = false;
    // Function expressions and object and array literals are wrapped in parentheses so that text
    // such as "{a: 1}" parses as an expression, then unwrapped again below.
    if (expressionDescriptor.first instanceof JSFunctionExpression ||
        expressionDescriptor.first instanceof JSObjectLiteralExpression ||
        expressionDescriptor.first instanceof JSArrayLiteralExpression) {
      initialValue = "(" + initialValue + ")";
      doUnwrapParenthesized = true;
    }

    JSExpression psi = (JSExpression)JSChangeUtil.createExpressionFromText(project, initialValue, JSUtils.getDialect(file)).getPsi();
    // The cast relies on the wrapped text parsing as a parenthesized expression.
    if (doUnwrapParenthesized) psi = ((JSParenthesizedExpression)psi).getInnerExpression();
    return psi;
  }

  @Override
  protected JSElement findAnchor(BaseIntroduceContext<JSIntroduceParameterSettings> settingsBaseIntroduceContext, boolean replaceAllOccurences) {
    // Stored here because addStatementBefore reads mySettings without a null check, and
    // getReplacementExpression switches to the user's values once it is set.
    mySettings = settingsBaseIntroduceContext.settings;
    // A new inserter per run, bound to the function chosen in the settings.
    parameterInserter = JSParameterInserter.build(settingsBaseIntroduceContext.settings.functionForIntroduceParameter());
    return super.findAnchor(settingsBaseIntroduceContext, replaceAllOccurences);
  }

  @Override
  protected JSElement addStatementBefore(final JSElement anchorStatement, final JSVarStatement declaration) throws IncorrectOperationException {
      // Only the first variable of the generated declaration is used.
      final JSVariable var = declaration.getVariables()[0];
      final String typeString = var.getTypeString();
      // A variable "x" with type "int" gives "x:int"; without a type it is just "x".
      String paramText = var.getName() + (typeString != null ? (":" + typeString) : "");
      final JSLanguageDialect dialect = JSUtils.getDialect(declaration.getContainingFile());

      // In ECMAScript L4 an optional parameter uses the variable's full text, so its initializer
      // is written inline in the parameter list.
      if (mySettings.addOptionalParameter() && dialect == JavaScriptSupportLoader.ECMA_SCRIPT_L4) {
        paramText = var.getText();
      }
    
      // The optional flag and the initializer text go to the inserter as well, so it can handle
      // the optional parameter's default.
      return parameterInserter.doInsert(paramText, mySettings.addOptionalParameter(),
                                                                var.getInitializerText());
  }

  @Override
  protected void doPostprocess(JSVarStatement declaration, JSIntroduceParameterSettings settings, boolean previewMode) {
    final JSFunction fun = settings.functionForIntroduceParameter();
    assert fun != null;
    // The dialect of the function's own file decides how an optional parameter gets its default.
    final JSLanguageDialect dialect = JSUtils.getDialect(fun.getContainingFile());
    JSVariable variable = declaration.getVariables()[0];
    // Dialects other than ECMAScript L4 get a "x=x||value" statement in the body; L4 already got
    // an inline default in addStatementBefore.
    if (dialect != JavaScriptSupportLoader.ECMA_SCRIPT_L4 && settings.addOptionalParameter()) {
      addOptionalParameterInitializer(fun, dialect, variable);
    }

    // In preview mode only the function itself changes; call sites are left untouched.
    if (previewMode) return;
    
    // Only references whose parent is a call get the new argument; references used as plain values
    // are skipped, and so are elements that no longer exist.
    for (UsageInfo u: myUsages) {
      PsiElement element = u.getElement();
      if (element == null) continue;
      PsiElement parent = element.getParent();
      if (parent instanceof JSCallExpression) {
        parameterInserter.fixCall((JSCallExpression)parent);
      }
    }

    // An immediately invoked function such as "(function(a){...})(1)" has no name to search for,
    // so its call is found through the parenthesized parent and fixed here.
    if (fun instanceof JSFunctionExpression && fun.getParent() instanceof JSParenthesizedExpression) {
      PsiElement grandParent = fun.getParent().getParent();
      if (grandParent instanceof JSCallExpression) {
        parameterInserter.fixCall((JSCallExpression)grandParent);
      }
    }
  }

  /**
   * Uses the variable's name and initializer text as the parameter name and default.
   */
  protected void addOptionalParameterInitializer(JSFunction function, JSLanguageDialect dialect, JSVariable var) {
    addOptionalParameterInitializer(function, dialect, var.getName(), var.getInitializerText());
  }

  /**
   * Marks the inserted statement so removeOptionalParameterInitializer can find it again.
   */
  protected static final Key<Boolean> INTRODUCED_OPTIONAL_PARAMETER_INITIALIZER = Key.create("introduced.param.initializer");
  public static void addOptionalParameterInitializer(final JSFunction function,
                                                     final JSLanguageDialect dialect,
                                                     final String variableName,
                                                     final String defaultValue) {
    // Defaults: insert after the body's first child, with a semicolon.
    addOptionalParameterInitializer(function, dialect, variableName, defaultValue, false, true);
  }

  public static void addOptionalParameterInitializer(final JSFunction function,
                                                     final JSLanguageDialect dialect, final String variableName,
                                                     final String defaultValue, boolean addBeforeFirstElement, boolean addSemicolon) {
    JSSourceElement[] functionBody = function.getBody();
    // A function without a body gets no initializer.
    if (functionBody.length == 0) return;
    JSSourceElement body = functionBody[0];
    Project project = function.getProject();
    // Name "p" and default "0" give "p=p||0", plus a semicolon when asked for; any falsy argument
    // is then replaced by the default.
    String text = variableName + "=" + variableName + "||" + defaultValue;
    if (addSemicolon) {
      text += JSChangeUtil.getSemicolon(project);
    }
    PsiElement initializeStatement = JSChangeUtil.createStatementFromText(project, text, dialect).getPsi();
    PsiElement element;
    if (addBeforeFirstElement) {
      // The statement goes either before the body's first child or just after it, leaving that
      // child in place.
      element = body.addBefore(initializeStatement, body.getFirstChild());
    } else {
      element = body.addAfter(initializeStatement, body.getFirstChild());
    }
    element.putUserData(INTRODUCED_OPTIONAL_PARAMETER_INITIALIZER, Boolean.TRUE);
    fixFormat(project, element);
  }

  /**
   * Finds the first tagged child and deletes everything from the element after the body's first
   * child up to and including that statement; with no tagged child or no body nothing changes.
   */
  public void removeOptionalParameterInitializer(final JSFunction function) {
    JSSourceElement[] functionBody = function.getBody();
    if (functionBody.length == 0) return;

    JSSourceElement body = functionBody[0];

    for (PsiElement child : body.getChildren()) {
      if (Boolean.TRUE.equals(child.getUserData(INTRODUCED_OPTIONAL_PARAMETER_INITIALIZER))) {
        body.deleteChildRange(body.getFirstChild().getNextSibling(), child);
        break;
      }
    }
  }
}
