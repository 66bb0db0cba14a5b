/*
 * Flags jQuery calls of the form $(...) or jQuery(...) whose single argument begins with a quoted
 * selector string, and offers a rewrite for selectors that start with an id. For each such call,
 * the visitor looks for three things: an id selector followed by a combinator, attribute or pseudo
 * selectors when the public option turns them off, and the same call repeated in its enclosing
 * scope. Only the id case gets a quick fix. The nested quick fix takes a document offset, text and
 * quote character computed by the visitor, and edits the document text directly rather than the
 * PSI tree.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel;
import com.intellij.javascript.JavaScriptReferenceContributor;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExecutionScope;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSJQueryEfficiencyInspection extends JSInspection {

  /**
   * Constant true, so the early return at the top of the visitor never fires.
   */
  private static final boolean JQUERY_ENABLED = true;

  public boolean myAllowAttributeAndPseudoSelectors = true;

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.jquery.efficiency.inspection.message");
  }

  @Override
  @Nullable
  public JComponent createOptionsPanel() {
    // The checkbox reads and writes the field through its name string, so the string must stay
    // equal to the field name.
    return new SingleCheckboxOptionsPanel(JSBundle.message("js.jquery.efficiency.inspection.allow.attribute.and.pseudo.selectors"), this,
                                          "myAllowAttributeAndPseudoSelectors");
  }

  @Override
  protected PsiElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSCallExpression(JSCallExpression node) {
        if (!JQUERY_ENABLED) return;
        final JSExpression methodExpression = node.getMethodExpression();
        if (methodExpression instanceof JSReferenceExpression) {
          JSReferenceExpression refExpr = (JSReferenceExpression) methodExpression;
          // Only bare calls qualify; a qualified call such as obj.$("...") is skipped.
          if (refExpr.getQualifier() == null) {
            final String name = refExpr.getReferencedName();
            if ("jQuery".equals(name) || "$".equals(name)) {
              final JSExpression[] arguments = node.getArguments();
              // Calls with no arguments or with a second argument, such as $("div", context), are
              // not checked.
              if (arguments.length == 1) {
                final JSExpression selector = arguments[0];

                JSLiteralExpression literal = null;
                JSExpression expr = selector;
                while (expr instanceof JSBinaryExpression) expr = ((JSBinaryExpression)expr).getLOperand();
                if (expr instanceof JSLiteralExpression) literal = (JSLiteralExpression)expr;

                if (literal != null && literal.isQuotedLiteral()) {
                  // The text keeps its quotes, so position 0 is the quote and the selector itself
                  // starts at position 1, hence startsWith("#", 1) below.
                  final String selectorText = literal.getText();
                  // Strings that jQuery would treat as HTML to create elements are not selectors
                  // and are left alone.
                  if (JavaScriptReferenceContributor.isRawHtmlJQuery(selectorText)) return;

                  int i;

                  // Example: for $("#main div") the text is "#main div" with quotes, i is 6 at the
                  // space, and the rest " div" plus quote contains letters and no comma, so it is
                  // reported; "#main" alone has no combinator and "#a, #b" has a comma.
                  if (selectorText.startsWith("#", 1) &&
                      (i = StringUtil.indexOfAny(selectorText, " +~>")) >= 0 &&
                      // rules out simple id matches
                      StringUtil.containsAlphaCharacters(selectorText.substring(i)) &&
                      // rules out multiple id selectors
                      !selectorText.contains(",")
                      ) {
                    holder.registerProblem(
                      selector,
                      JSBundle.message("js.jquery.efficiency.inspection.message"),
                      new PrefaceWithIdSelector(selector.getTextOffset() + i, selector.getText().substring(i) /*do not trim, it complicates replacement*/, selectorText.charAt(0)));
                  }

                  if (!myAllowAttributeAndPseudoSelectors) {
                    if (selectorText.contains("[")) {
                      holder.registerProblem(node, JSBundle.message("js.jquery.efficiency.inspection.attribute.used.message"));
                    }

                    if (selectorText.contains(":")) {
                      holder.registerProblem(node, JSBundle.message("js.jquery.efficiency.inspection.pseudoselector.used.message"));
                    }
                  }

                  // Duplicates are searched in the nearest enclosing execution scope or block
                  // statement.
                  JSElement scope = PsiTreeUtil.getParentOfType(node, JSExecutionScope.class, JSBlockStatement.class);
                  JSExpression[] expressions = JSBaseIntroduceHandler.findExpressionOccurrences(scope, Pair.create((JSExpression)node, (TextRange)null), false);

                  // Every occurrence is flagged when it is visited itself, so a count above one
                  // means this exact call appears again in the same scope.
                  if (expressions.length > 1) {
                    holder.registerProblem(node, JSBundle.message("js.jquery.efficiency.inspection.duplicated.selector"));
                  }
                }
              }
            }
          }
        }
        // Reached on every path, so calls nested inside arguments are still visited.
        super.visitJSCallExpression(node);
      }
    };
  }

  /**
   * Splits an id-led selector into a call on the id part followed by .find on the rest, working on
   * raw document offsets fixed when the problem was registered.
   */
  private static class PrefaceWithIdSelector implements LocalQuickFix {
    private int mySpacePos;
    private String mySelectorAfterSpace;
    private char myQuote;

    PrefaceWithIdSelector(int spacePos, String selectorAfterSpace, char quote) {
      mySpacePos = spacePos;
      mySelectorAfterSpace = selectorAfterSpace;
      myQuote = quote;
    }

    @Override
    @NotNull
    public String getName() {
      return JSBundle.message("js.jquery.efficiency.inspection.preface.with.id.selector");
    }

    @Override
    @NotNull
    public String getFamilyName() {
      return getName();
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      PsiFile file = descriptor.getPsiElement().getContainingFile();

      // Stops without any change if the file cannot be made writable.
      if (!CodeInsightUtilBase.prepareFileForWrite(file)) return;
      Document doc = PsiDocumentManager.getInstance(project).getDocument(file);

      if (doc != null) {
        // For the rest " div" plus quote, this builds quote + ").find(" + quote + "div" + quote,
        // turning $("#main div") into $("#main").find("div").
        StringBuilder replacementString = new StringBuilder();
        replacementString.append(myQuote);
        replacementString.append(").find(");
        replacementString.append(myQuote);
        replacementString.append(mySelectorAfterSpace.trim());
        // The range uses the untrimmed length, so leading spaces before the descendant selector
        // are replaced too; the call's own closing parenthesis stays in place.
        doc.replaceString(mySpacePos, mySpacePos + mySelectorAfterSpace.length(), replacementString);
        // Commits so the PSI tree matches the edited text.
        PsiDocumentManager.getInstance(project).commitDocument(doc);
      }
    }
  }

}
