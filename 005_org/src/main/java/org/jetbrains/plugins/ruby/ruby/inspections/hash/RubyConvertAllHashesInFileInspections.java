/*
 * Finds hash entries whose key is a symbol, in lists at the RUBY19 language level, and offers to
 * rewrite each one in the `key: value` form. The visitor registers every qualifying RAssoc
 * separately, each with its own fix instance. The fix builds the text of a one-entry hash literal
 * from the entry's key and value text. It parses that text at RUBY19 and swaps the parsed entry in
 * for the original.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyConvertAllHashesInFileInspections extends RubyInspection {

  public static final String SHORT_NAME = "RubyConvertAllHashesInFileInspections";
  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.hash.convert.in.file");
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyConvertHashesVisitor(holder);
  }

  private static class RubyConvertHashesVisitor extends RubyInspectionVisitor {

    public RubyConvertHashesVisitor(final ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRAssocList(RAssocList element) {
      // Lists at any other level are ignored entirely, and the fix parses its replacement at this
      // same level.
      if (element.getLanguageLevel() != LanguageLevel.RUBY19) {
        return;
      }
      for (RPsiElement e : element.getElements()) {
        if (!(e instanceof RAssoc)) {
          continue;
        }
        final RAssoc assoc = (RAssoc) e;
        // Keys that are not RSymbol, such as strings or numbers, are left alone.
        if (!(assoc.getKey() instanceof RSymbol)) {
          continue;
        }
        // An entry without key text or value cannot be rebuilt, so it is not reported; doFix
        // repeats both checks and quits quietly if either fails.
        if (assoc.getKeyText() == null) {
          continue;
        }
        if (assoc.getValue() == null) {
          continue;
        }
        registerProblem(assoc,
            RBundle.message("inspection.hash.convert.in.file"),
            new ConvertHashToNewStyleFix());
      }
    }
  }

  private static class ConvertHashToNewStyleFix extends RubyFix {

    @Override
    protected void doFix(Project project, ProblemDescriptor descriptor)
        throws IncorrectOperationException {
      // The cast holds because the visitor registers this fix only on RAssoc elements.
      final RAssoc assoc = (RAssoc) descriptor.getPsiElement();
      final RPsiElement value = assoc.getValue();
      if (assoc.getKeyText() == null || value == null) {
        return;
      }
      // A key text `foo` with value text `bar` gives the text `{ foo: bar }`, parsed as top-level
      // code at RUBY19.
      final List<RPsiElement> elements = RubyElementFactory.getTopLevelElements(
          project,
          "{ " + assoc.getKeyText() + ": " + value.getText() + " }",
          LanguageLevel.RUBY19
      );
      // If the parse does not yield a hash literal as its first element, the original entry stays
      // untouched.
      if (elements.isEmpty() || !(elements.get(0) instanceof RAssocList)) {
        return;
      }
      // The first entry is the only one, since the built text holds a single entry.
      RPsiElement element = ((RAssocList) elements.get(0)).getElements().get(0);
      if (element == null || !(element instanceof RAssoc)) {
        return;
      }
      // Only the entry is swapped; the surrounding hash and its other entries keep their text.
      assoc.replace(element);
    }

    @NotNull
    public String getName() {
      return RBundle.message("inspection.hash.convert.in.file.fix");
    }

    private ConvertHashToNewStyleFix() { }
  }

}
