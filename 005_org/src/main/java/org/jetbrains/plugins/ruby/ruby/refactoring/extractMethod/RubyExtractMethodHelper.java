/*
 * Performs the Ruby extract-method refactoring, either for one expression or for a run of sibling
 * statements. Both entry points first reject unsupported combinations of output variables and
 * returns. They then get a name and parameter data from resolveMethodName, which uses a dialog or,
 * when a name is passed in, the validator plus the fragment's input variables. Inside one undoable
 * command, the new def is built as text with original variable names, parsed, inserted near the
 * selection by insertMethod, given its chosen parameter names, and the selection is replaced by a
 * parsed call. RubyExtractMethodValidator supplies the name-clash and identifier checks used on
 * both paths.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.extractMethod;

import com.intellij.codeInsight.codeFragment.CodeFragment;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringFactory;
import com.intellij.refactoring.extractMethod.AbstractExtractMethodDialog;
import com.intellij.refactoring.extractMethod.AbstractVariableData;
import com.intellij.refactoring.extractMethod.ExtractMethodValidator;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyUnnecessaryReturnValueInspection;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyExtractMethodHelper {

    /**
     * Only static members are used, and the private constructor blocks instantiation.
     */
    private RubyExtractMethodHelper() {
    }

    /**
     * Extracts one expression, which may not produce output variables. A null extractedMethodName
     * means the user picks the name in a dialog.
     */
    static void handleExtractFromExpression(final Project project,
                                            final Editor editor,
                                            final String extractedMethodName,
                                            final CodeFragment codeFragment,
                                            final RPsiElement expression) {

        if (!codeFragment.getOutputVariables().isEmpty()) {
            // The message differs only by whether the fragment also contains a return.
            final String errorMessage = codeFragment.isReturnInstructionInside()
                    ? RBundle
                    .message("refactoring.extract.method.error.cannot.perform.refactoring.with.return.statement."
                            + "inside.and.notempty.output.variables")
                    : RBundle
                    .message("refactoring.extract.method.error.cannot.perform.refactoring.from.expression"
                            + ".with.notempty.output.variables");
            CommonRefactoringUtil
                    .showErrorHint(project, editor, errorMessage, RubyExtractMethodHandler.DIALOG_TITLE,
                            "refactoring.extractMethod");
            return;
        }

        // resolveMethodName returns null in both slots when the dialog is cancelled or a given
        // name is rejected, so either null ends the refactoring with nothing changed.
        final Pair<String, AbstractVariableData[]> pair =
                resolveMethodName(project, extractedMethodName, codeFragment, expression);
        final String finalExtractedMethodName = pair.first;
        final AbstractVariableData[] finalVariableData = pair.second;
        if (finalExtractedMethodName == null || finalVariableData == null) {
            return;
        }

        // The single command makes the whole edit one undo step. Formatting is postponed until the
        // inner runnable ends, and PSI changes run under a write action whose token is released in
        // finally even on failure.
        CommandProcessor.getInstance()
                .executeCommand(project, new Runnable() {
                    @Override
                    public void run() {
                        PostprocessReformattingAspect.getInstance(project)
                                .postponeFormattingInside(new Runnable() {
                                    @Override
                                    public void run() {
                                        final AccessToken token = WriteAction.start();
                                        try {
                                            // Build def _name_(p1, p2) ... end with the element factory, insert it,
                                            // restore the parameter names, then replace the expression with a call
                                            final RMethod method = createMethodFromExpression(project,
                                                    finalExtractedMethodName,
                                                    finalVariableData, expression);
                                            // Later steps work on the returned element, not on
                                            // method, because the returned element is the one that
                                            // sits in the file.
                                            final RMethod insert = insertMethod(expression, method);
                                            // The header was written with original names so that
                                            // the copied body still matches it; renaming now
                                            // switches the parameters to the names chosen for the
                                            // new method.
                                            renameParameters(project, insert, finalVariableData);
                                            // A return inside the expression means the caller must
                                            // also return the call's value, so the replacement
                                            // becomes return name(...).
                                            final String prefix = codeFragment.isReturnInstructionInside()
                                                                  ? "return " : "";
                                            // This call always uses parentheses and passes the
                                            // original variable names, e.g. foo(a, b) for inputs a
                                            // and b.
                                            final String text = prefix +
                                                                finalExtractedMethodName +
                                                                "(" +
                                                                buildArgumentList(finalVariableData, false, true) +
                                                                ")";
                                            final LanguageLevel level = RubyLanguageLevelPusher
                                                    .getLanguageLevelByElement(expression);

                                            // The call text is parsed at the expression's language
                                            // level, and its first top-level element is the node
                                            // that replaces the expression.
                                            final List<? extends PsiElement> elements = RubyElementFactory
                                                    .getTopLevelElements(project, text, level);
                                            final PsiElement callingElement = elements.get(0);
                                            final PsiElement result = RefactoringPsiHelper
                                                    .replaceExpression(project, expression, callingElement);
                                            moveCaretTo(editor, result);
                                        } finally {
                                            token.finish();
                                        }
                                    }
                                });
                    }
                }, RubyExtractMethodHandler.DIALOG_TITLE, null);
    }

    /**
     * Wraps the expression text in a header and end, parses it and takes the first top-level
     * element as the method. For example, expression a + b with inputs a and b and parentheses
     * enabled gives def foo(a, b)\na + b\nend.
     */
    private static RMethod createMethodFromExpression(final Project project,
                                                      final String finalExtractedMethodName,
                                                      final AbstractVariableData[] finalVariableData,
                                                      final RPsiElement expression) {
        final String text =
                buildMethodHeader(project, finalExtractedMethodName, finalVariableData, expression) +
                expression.getText() + "\nend";
        final List<? extends PsiElement> elements = RubyElementFactory.getTopLevelElements(project, text,
                RubyLanguageLevelPusher.getLanguageLevelByElement(expression));
        final RMethod method = (RMethod) elements.get(0);
        RubyPsiUtil.markGenerated(method);
        return method;
    }

    /**
     * Extracts the siblings from firstStatement through lastStatement. Output variables are
     * allowed unless a return also appears inside; results come back through the method's last
     * value and are assigned at the call site.
     */
    static void handleExtractFromStatements(final Project project,
                                            final Editor editor,
                                            final String extractedMethodName,
                                            final CodeFragment codeFragment,
                                            final RPsiElement firstStatement,
                                            final RPsiElement lastStatement) {

        // Unchecked cast: the fragment's output variables are used as an ordered list of names,
        // and that order sets both the return list and the assignment targets.
        final List<String> outputNames = (List<String>) codeFragment.getOutputVariables();
        if (!outputNames.isEmpty() && codeFragment.isReturnInstructionInside()) {
            final String errorMessage = RBundle
                    .message("refactoring.extract.method.error.cannot.perform.refactoring.with.return.statement"
                            + ".inside.and.notempty.output.variables");
            CommonRefactoringUtil
                    .showErrorHint(project, editor, errorMessage, RubyExtractMethodHandler.DIALOG_TITLE,
                            "refactoring.extractMethod");
            return;
        }

        final Pair<String, AbstractVariableData[]> pair =
                resolveMethodName(project, extractedMethodName, codeFragment, firstStatement);
        final String finalExtractedMethodName = pair.first;
        final AbstractVariableData[] finalVariableData = pair.second;
        if (finalExtractedMethodName == null || finalVariableData == null) {
            return;
        }

        // The range and language level are captured before the command runs, while the selected
        // statements are still in the tree.
        final List<PsiElement> elementsRange = collectStatementRange(firstStatement, lastStatement);
        final LanguageLevel languageLevel =
                RubyLanguageLevelPusher.getLanguageLevelByElement(firstStatement);

        CommandProcessor.getInstance()
                .executeCommand(project, new Runnable() {
                    @Override
                    public void run() {
                        PostprocessReformattingAspect.getInstance(project)
                                .postponeFormattingInside(new Runnable() {
                                    @Override
                                    public void run() {
                                        final AccessToken token = WriteAction.start();
                                        try {
                                            final RMethod method =
                                                    createMethodFromStatements(project,
                                                            finalExtractedMethodName,
                                                            finalVariableData,
                                                            elementsRange);

                                            final RMethod insert = insertMethod(firstStatement, method);
                                            // With outputs, the new method must yield them: a
                                            // single output becomes a bare trailing name, and
                                            // several become return a,b.
                                            if (!outputNames.isEmpty()) {
                                                final boolean handle;
                                                // This holds because the early exit above already
                                                // rejected outputs combined with a return.
                                                assert !codeFragment.isReturnInstructionInside();
                                                // For one output, nothing is appended when the
                                                // method already ends by returning that same name,
                                                // as reported by
                                                // RubyUnnecessaryReturnValueInspection.
                                                if (outputNames.size() == 1) {
                                                    final String lastReturnName =
                                                            RubyUnnecessaryReturnValueInspection.getLastReturnName(
                                                                    insert);
                                                    handle = !StringUtil
                                                            .equals(lastReturnName, outputNames.get(0));
                                                } else {
                                                    handle = true;
                                                }

                                                if (handle) {
                                                    final StringBuilder sb = new StringBuilder();
                                                    for (final String name : outputNames) {
                                                        if (sb.length() > 0) {
                                                            sb.append(",");
                                                        }
                                                        sb.append(name);
                                                    }

                                                    // Only the multi-value form gets an explicit return;
                                                    // a lone name as the last statement is already the
                                                    // method's value in Ruby.
                                                    if (outputNames.size() > 1) {
                                                        sb.insert(0, "return ");
                                                    }

                                                    final RPsiElement returnElement =
                                                            RubyElementFactory
                                                                    .getTopLevelElements(project, sb.toString(),
                                                                            languageLevel)
                                                                    .get(0);
                                                    // The name or return is appended at the end of the
                                                    // body, so it runs after all extracted statements.
                                                    insert.getCompoundStatement().add(returnElement);
                                                }
                                            }
                                            renameParameters(project, insert, finalVariableData);
                                            final String prefix;
                                            // Without outputs, the call may need a return (see
                                            // needsReturnPrefix). With outputs, the call becomes a
                                            // parallel assignment, e.g. outputs x and y with input
                                            // a give x,y = foo(a).
                                            if (outputNames.isEmpty()) {
                                                prefix = needsReturnPrefix(firstStatement, codeFragment)
                                                         ? "return " : "";
                                            } else {
                                                final StringBuilder sb = new StringBuilder();
                                                for (final String name : outputNames) {
                                                    if (sb.length() > 0) {
                                                        sb.append(",");
                                                    }
                                                    sb.append(name);
                                                }

                                                sb.append(" = ");
                                                prefix = sb.toString();
                                            }

                                            final CodeStyleSettings settings =
                                                    CodeStyleSettingsManager.getSettings(project);
                                            // The call follows the same parenthesis setting as the
                                            // header. With parentheses off, spaces take their
                                            // place, e.g. foo a followed by a trailing space. With
                                            // no parameters the call is foo() or foo followed by
                                            // two spaces.
                                            final boolean use_parens =
                                                    settings.PARENTHESES_AROUND_METHOD_ARGUMENTS;
                                            final char s1 = use_parens ? '(' : ' ';
                                            final char s2 = use_parens ? ')' : ' ';
                                            final String text =
                                                    prefix +
                                                    finalExtractedMethodName +
                                                    s1 +
                                                    buildArgumentList(finalVariableData, false, true) +
                                                    s2;
                                            final PsiElement callingElement =
                                                    RubyElementFactory.getTopLevelElements(project, text,
                                                            languageLevel)
                                                            .get(0);
                                            // Deletes the rest of the range and swaps the first
                                            // statement for the call; the element returned is the
                                            // one now in the tree, used for caret placement.
                                            final PsiElement result =
                                                    replaceStatementRange(elementsRange, callingElement);
                                            moveCaretTo(editor, result);
                                        } finally {
                                            token.finish();
                                        }
                                    }
                                });
                    }
                }, RubyExtractMethodHandler.DIALOG_TITLE, null);
    }

    /**
     * Drops the selection and puts the caret at the text offset of the inserted call.
     */
    private static void moveCaretTo(final Editor editor, final PsiElement callingElement) {
        editor.getSelectionModel().removeSelection();
        editor.getCaretModel().moveToOffset(callingElement.getTextOffset());
    }

    // Removes all elements except for the first one, which is replaced by the calling element
    private static PsiElement replaceStatementRange(final List<PsiElement> range, final PsiElement callingElement) {
        final PsiElement first = range.get(0);
        if (range.size() > 1) {
            // The range holds consecutive children of one parent, whitespace included (see
            // collectStatementRange), so a single child-range delete removes everything after the
            // first element.
            first.getParent().deleteChildRange(range.get(1), range.get(range.size() - 1));
        }
        return first.replace(callingElement);
    }

    /**
     * A return prefix is added only when the fragment contains a return and its enclosing
     * container is neither a class nor a module. In a class or module body the bare call is used
     * even if a return was extracted.
     */
    private static boolean needsReturnPrefix(final RPsiElement firstStatement,
                                             final CodeFragment codeFragment) {
        final RContainer parent = firstStatement.getParentContainer();
        final boolean isGlobal = parent instanceof RClass || parent instanceof RModule;
        return !isGlobal && codeFragment.isReturnInstructionInside();
    }

    /**
     * Renames each parameter from its original name to the name chosen for the new method, using
     * the rename refactoring so that references in the body follow. The lookup maps the
     * parameter's current (original) name to its new name, so originalName here holds the new
     * name; parameters whose name is unchanged are skipped.
     */
    private static void renameParameters(final Project project,
                                         final RMethod extractedMethod,
                                         final AbstractVariableData[] finalVariableData) {
        final Map<String, String> originalNames = mapOriginalNames(finalVariableData);
        final RArgumentList argumentList = extractedMethod.getArgumentList();
        assert argumentList != null;
        for (final RArgument argument : (List<RArgument>) (List) argumentList.getArguments()) {
            final String name = argument.getName();
            final String originalName = originalNames.get(name);
            if (!StringUtil.equals(name, originalName)) {
                RefactoringFactory
                        .getInstance(project)
                        .createRename(argument.getIdentifier(), originalName, false, false)
                        .run();
            }
        }
    }

    /**
     * Builds a comma-separated list of the variables passed as parameters. Original names are used
     * when either flag is true, so both callers here get original names: (true, false) for the
     * header and (false, true) for the call. getName is used only when both flags are false.
     */
    private static String buildArgumentList(final AbstractVariableData[] finalVariableData,
                                            final boolean isDef, final boolean isOriginal) {
        final StringBuilder buf = new StringBuilder();
        for (final AbstractVariableData variableData : finalVariableData) {
            // Both the call-site list and the def header skip variables not passed as parameters.
            if (!variableData.isPassAsParameter()) {
                continue;
            }
            if (buf.length() > 0) {
                buf.append(", ");
            }
            final String name = isDef || isOriginal ? variableData.getOriginalName() : variableData.getName();
            buf.append(name);
        }
        return buf.toString();
    }

    /**
     * Keys each entry by its original name; if two entries share an original name, the later
     * entry's new name wins.
     */
    private static Map<String, String> mapOriginalNames(final AbstractVariableData[] finalVariableData) {
        final HashMap<String, String> result = new HashMap<String, String>();
        for (final AbstractVariableData data : finalVariableData) {
            result.put(data.getOriginalName(), data.getName());
        }
        return result;
    }

    /**
     * Places the new method near the selection and returns the element the container actually
     * added.
     */
    private static RMethod insertMethod(final PsiElement element,
                                        final RMethod method) {
        PsiElement anchor = element;
        // Use the stored anchor when the selection breaks an AST node
        final Pair<PsiElement, ?> pair = anchor.getUserData(RubyPsiUtil.SELECTION_BREAKS_AST_NODE);
        if (pair != null) {
            anchor = pair.first;
        }
        // The scope is the nearest enclosing file, module or class; statement is the scope's
        // top-level statement that contains the anchor.
        final RContainer scope = PsiTreeUtil
                .getParentOfType(anchor, RFile.class, RModule.class, RClass.class);
        final RPsiElement statement = RubyPsiUtil.getStatement(scope.getCompoundStatement(), anchor);
        assert statement != null;
        final PsiElement hintElt;
        final RContainer parent = RubyPsiUtil.getParentContainer(anchor);
        // When the selection lies in a method inside a class or module, the new method goes right
        // after that class or module's top-level statement containing the anchor.
        if (parent instanceof RMethod && !(scope instanceof RFile)) {
            hintElt = statement;
            return (RMethod) hintElt.getParent().addAfter(method, hintElt);
        } else {
            // Otherwise the method goes before the statement, or before its first attached
            // comment, so the comment stays with the original statement rather than the new
            // method.
            final List<PsiComment> comments = RubyCommentsUtil.getPsiComments(statement);
            hintElt = comments.isEmpty() ? statement : comments.get(0);
            return (RMethod) hintElt.getParent().addBefore(method, hintElt);
        }
    }

    /**
     * Joins the text of every element in the range, whitespace nodes included, so the body keeps
     * its original line breaks and spacing. The first element is firstStatement, which is why the
     * cast to RPsiElement holds.
     */
    private static RMethod createMethodFromStatements(final Project project,
                                                      final String finalExtractedMethodName,
                                                      final AbstractVariableData[] finalVariableData,
                                                      final List<PsiElement> statements) {
        final PsiElement first = statements.get(0);
        final StringBuilder sb = new StringBuilder(
                buildMethodHeader(project, finalExtractedMethodName, finalVariableData, (RPsiElement) first));
        final LanguageLevel languageLevel = RubyLanguageLevelPusher.getLanguageLevelByElement(first);
        for (final PsiElement statement : statements) {
            sb.append(statement.getText());
        }

        sb.append("\n")
                .append("end");
        final List<? extends PsiElement> elements = RubyElementFactory
                .getTopLevelElements(project, sb.toString(), languageLevel);
        final RMethod method = (RMethod) elements.get(0);
        RubyPsiUtil.markGenerated(method);
        return method;
    }

    /**
     * Writes def self.name when the selection sits in a singleton method or directly in a class or
     * module body, and def name otherwise. Parameters use original names. With an empty list no
     * brackets are written, e.g. def self.foo\n; with parentheses off, the list is wrapped in
     * spaces, e.g. def foo a, b followed by a space and a newline.
     */
    private static String buildMethodHeader(final Project project,
                                            final String finalExtractedMethodName,
                                            final AbstractVariableData[] finalVariableData,
                                            final RPsiElement expression) {
        final boolean isSingleton;
        final RContainer container = expression.getParentContainer();
        isSingleton = container instanceof RSingletonMethod
                      || container instanceof RClass || container instanceof RModule;
        final String argumentList = buildArgumentList(finalVariableData, true, false);
        final CodeStyleSettings settings = CodeStyleSettingsManager.getSettings(project);
        final boolean use_parens = settings.PARENTHESES_AROUND_METHOD_ARGUMENTS;
        final char s1 = use_parens ? '(' : ' ';
        final char s2 = use_parens ? ')' : ' ';
        return (isSingleton ? "def self." : "def ") + finalExtractedMethodName +
               (argumentList.isEmpty() ? "" : s1 + argumentList + s2) + "\n";
    }

    /**
     * Walks every child of firstStatement's parent, whitespace and comments included because of
     * the null filter. It starts collecting at firstStatement and stops after lastStatement,
     * inclusive. lastStatement is expected to be a later sibling; otherwise the loop runs to the
     * end of the parent.
     */
    private static List<PsiElement> collectStatementRange(final RPsiElement firstStatement,
                                                          final RPsiElement lastStatement) {
        final ASTNode anchor = firstStatement.getNode();
        final ASTNode lastAnchor = lastStatement.getNode();
        final ASTNode parent = firstStatement.getParent().getNode();
        boolean start = false;
        final List<PsiElement> list = new ArrayList<PsiElement>();
        for (final ASTNode node : parent.getChildren(null)) {
            if (node == anchor) {
                start = true;
            }

            if (start) {
                list.add(node.getPsi());
            }

            if (node == lastAnchor) {
                break;
            }
        }

        return list;
    }

    /**
     * Returns the method name and parameter data, or null in both slots when the dialog is
     * cancelled or a given name fails the check.
     */
    private static Pair<String, AbstractVariableData[]> resolveMethodName(final Project project,
                                                                          final String name,
                                                                          final CodeFragment codeFragment,
                                                                          final RPsiElement anchor) {
        final Context context = Context.getContext(anchor);
        final RubyExtractMethodValidator validator = new RubyExtractMethodValidator(anchor, context);
        if (name == null) {
            // With no name given, the dialog proposes method_name and uses the same validator for
            // its checks.
            final RubyExtractMethodDialog dialog =
                    new RubyExtractMethodDialog(project, "method_name", codeFragment, validator);
            dialog.show();

            if (!dialog.isOK()) {
                return Pair.create(null, null);
            }
            return Pair.create(dialog.getMethodName(), dialog.getVariableData());
        } else {
            // check returns an error message, or null when no method-like symbol already has that
            // name; the error hint is shown without an editor.
            final String result = validator.check(name);
            if (result != null) {
                CommonRefactoringUtil
                        .showErrorHint(project, null, result, RubyExtractMethodHandler.DIALOG_TITLE,
                                "refactoring.extractMethod");
                return Pair.create(null, null);
            } else {
                // Parameter data comes straight from the fragment's input variables, and each new
                // name then gets _test appended.
                final AbstractVariableData[] data =
                        AbstractExtractMethodDialog.createVariableData((List<String>) codeFragment.getInputVariables());
                return Pair.create(name, appendTestSuffix(data));
            }
        }
    }

    /**
     * Changes the entries in place. Input a becomes parameter a_test while its original name stays
     * a, so the call site still passes a and renameParameters turns a into a_test.
     */
    private static AbstractVariableData[] appendTestSuffix(final AbstractVariableData[] data) {
        for (final AbstractVariableData d : data) {
            d.name += "_test";
        }

        return data;
    }

    /**
     * Validator shared by the dialog path and the given-name path, bound to the anchor element and
     * its type-inference context.
     */
    private static class RubyExtractMethodValidator implements ExtractMethodValidator {

        private final RPsiElement element;
        private final Context context;

        public RubyExtractMethodValidator(final RPsiElement element,
                                          final Context context) {
            this.element = element;
            this.context = context;
        }

        @Override
        public String check(final String name) {
            // Looks up method-like symbols with this name through the scope's hierarchy, as seen
            // from the anchor; any match is reported as a clash.
            final Symbol scope = SymbolUtil.getScopeContext(element);
            assert scope != null;

            if (SymbolUtil
                    .findSymbolInHierarchy(scope, name, Types.METHODS_LIKE, context, element) != null) {
                return RBundle.message("refactoring.extract.method.error.method.name.clashes.with."
                        + "existing.method");
            }

            return null;
        }

        @Override
        public boolean isValidName(String s) {
            // A trailing '?' or '!' is allowed in Ruby method names
            if (s.endsWith("?") || s.endsWith("!")) {
                // Only one trailing character is stripped, e.g. empty? is checked as empty.
                s = s.substring(0, s.length() - 1);
            }
            return TextUtil.isCID(s);
        }
    }
}
