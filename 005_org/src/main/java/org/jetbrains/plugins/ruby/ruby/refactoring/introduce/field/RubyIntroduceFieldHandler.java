/*
 * Implements the Ruby introduce-field refactoring, which turns an expression into an instance
 * variable (@name) or a class variable (@@name). Suggestions come in both forms and are filtered
 * by MyValidator, which rejects names of fields already in the enclosing class, module or file.
 * MyValidator also rejects occurrences that mix instance and class contexts, and class contexts
 * without an "@@" name. performAction handles a caret on a single identifier itself: a method
 * parameter gets a field through introduceField, and any other identifier starts an in-place
 * rename to "@name". Every other selection goes through the base handler's flow, which calls back
 * into the overridden hooks.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce.field;

import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenamer;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Access;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.IntroduceValidator;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.NamesSuggestor;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceHandlerBase;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceSettings;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.variable.RubyIntroduceVariableHandler;

public class RubyIntroduceFieldHandler extends RubyIntroduceHandlerBase {

  @Override
  protected String getHelpId() {
    return "refactoring.introduceField";
  }

  @Override
  protected String getTitle() {
    return RefactoringBundle.message("introduce.field.title");
  }

  @Override
  protected IntroduceValidator createValidator(final PsiElement firstOccurrence, final List<PsiElement> occurrences) {
    return new MyValidator(firstOccurrence, occurrences);
  }

  @Override
  protected RPsiElement getSearchScope(final PsiElement firstOccurrence) {
    return RefactoringPsiHelper.getClassOrModuleOrFile(firstOccurrence);
  }

  @Override
  protected List<String> getSuggestedNames(PsiElement occurrence, IntroduceValidator validator) {
    List<String> result = new ArrayList<String>();
    for (String name : NamesSuggestor.getSuggestedNames(occurrence)) {
      // Each base name yields two candidates, e.g. "count" gives "@count" then "@@count", and each
      // is kept only if it is not already a field in scope.
      String instanceVarName = '@' + name;
      String classVarName = "@@" + name;
      if (validator.checkPossibleName(instanceVarName) == null) {
        result.add(instanceVarName);
      }
      if (validator.checkPossibleName(classVarName) == null) {
        result.add(classVarName);
      }
    }
    return result;
  }

  @Override
  protected PsiElement insertDeclaration(String name,
                                         PsiElement declaration,
                                         PsiElement container,
                                         List<PsiElement> occurrences,
                                         boolean replaceAllOccurrences) {
    // The prefix picks the placement: "@@count" uses the two-argument insertDeclaration overload
    // with the container, while "@count" uses the variable handler's placement relative to the
    // occurrences.
    return name.startsWith("@@")
           ? insertDeclaration(declaration, container)
           : RubyIntroduceVariableHandler.insertDeclaration(declaration, container, occurrences, replaceAllOccurrences);
  }

  // Validators
  private static class MyValidator extends IntroduceValidator {
    private final Symbol containerSymbol;
    /**
     * Cache of sigil-prefixed field names in scope, filled on the first checkPossibleName call.
     */
    private Set<String> fieldNames;

    protected MyValidator(final PsiElement firstOccurrence, List<PsiElement> allOccurrences) {
      super(firstOccurrence, allOccurrences);
      containerSymbol = SymbolUtil.getSymbolByContainer(RefactoringPsiHelper.getClassOrModuleOrFile(firstOccurrence));
      // Unlike the constant validator, this one requires the container to resolve to a symbol.
      assert containerSymbol != null;
    }

    @Override
    public String check(RubyIntroduceSettings settings) {
      boolean hasInstance = false;
      boolean hasClass = false;
      // With replace-all, the access of every occurrence is OR-ed together; otherwise only the
      // selected element's context counts.
      if (settings.doReplaceAllOccurrences()) {

        for (PsiElement occurrence : myOccurrences) {
          Context context = Context.getContext(occurrence);
          Access access = context.getAccess();
          hasInstance |= (access == Access.INSTANCE);
          hasClass |= (access == Access.CLASS);
        }
      } else {
        Context context = Context.getContext(myElement);
        Access access = context.getAccess();
        hasInstance = access == Access.INSTANCE;
        hasClass = access == Access.CLASS;
      }
      // Occurrences in both instance and class context cannot share one field.
      if (hasInstance && hasClass) {
        return RBundle.message("refactoring.introduce.field.context.error");
      }
      final String name = settings.getName();
      // A class context demands an "@@" name; an instance-only context imposes no prefix rule
      // here, and either form goes on to the clash check.
      if (hasClass && !name.startsWith("@@")) {
        return RBundle.message("refactoring.introduce.field.class.context.error");
      }
      return checkPossibleName(name);
    }

    @Override
    public boolean isNameValid(String name) {
      // Syntax of "@x" and "@@x" names is left entirely to TextUtil.isField.
      return name != null && TextUtil.isField(name);
    }

    @Override
    public String checkPossibleName(String name) {
      if (fieldNames == null) {
        fieldNames = new HashSet<String>();
        Symbol symbol = containerSymbol;
        // Collect fields in same scope
        SymbolFilter filter = Types.FIELDS.getFilter();
        Context context = Context.MIXED_PRIVATE.immutable();
        List<Symbol> members = SymbolUtil.collectMembers(symbol, context, filter, myElement);
        for (Symbol child : members) {
          // Symbol names carry no sigil, so the prefix is rebuilt from the type: a CLASS_FIELD "x"
          // is stored as "@@x", and any other field as "@x". This lets the set be compared
          // directly with suggested names.
          String prefix = child.getType() == Type.CLASS_FIELD ? "@@" : "@";
          String childName = prefix + child.getName();
          fieldNames.add(childName);
        }
      }
      return fieldNames.contains(name) ? RBundle.message("refactoring.introduce.field.scope.error") : null;
    }
  }


  @Override
  protected void performAction(final Project project,
                               final Editor editor,
                               final PsiFile file,
                               @Nullable final String declarationName,
                               final boolean replaceAll) {
    CommonRefactoringUtil.checkReadOnlyStatus(project, file);

    PsiElement firstOccurrence;
    PsiElement lastOccurrence;

    SelectionModel selectionModel = editor.getSelectionModel();
    if (!selectionModel.hasSelection()) {
      // Without a selection, the leaf at the caret serves as both the first and the last
      // occurrence.
      firstOccurrence = lastOccurrence = file.findElementAt(editor.getCaretModel().getOffset());
    } else {
      Pair<PsiElement, PsiElement> selectedElements = RefactoringPsiHelper.getSelectedElements(editor, file);
      firstOccurrence = selectedElements.first;
      lastOccurrence = selectedElements.second;
    }

    // Rejects a missing element, a range whose start is not before its end, or a start already
    // inside an instance variable, showing the selection error hint instead.
    if (firstOccurrence == null || lastOccurrence == null ||
          !RubyPsiUtil.isBefore(firstOccurrence, lastOccurrence) ||
          firstOccurrence.getParent() instanceof RInstanceVariable) {
      CommonRefactoringUtil.showErrorHint(
        project, editor,
        RBundle.message("refactoring.introduce.selection.error"),
        getTitle(), getHelpId()
      );
      return;
    }
    // The identifier shortcut applies only when a single element is targeted; a range or a
    // non-identifier falls through to the base handler.
    if (firstOccurrence == lastOccurrence) {
      RIdentifier variable = PsiTreeUtil.getParentOfType(firstOccurrence, RIdentifier.class);
      if (variable != null) {
        if (variable.isMethodParameterDeclaration()) {
          // A method parameter gets a new field declared inside its method.
          introduceField(project, variable, declarationName, replaceAll);
        }
        else {
          // LinkedHashSet keeps "@" plus the variable's name as the only suggestion, so a local
          // "total" is offered in-place as "@total".
          LinkedHashSet<String> names = new LinkedHashSet<String>();
          names.add("@" + variable.getName());
          new VariableInplaceRenamer(variable, editor).performInplaceRefactoring(names);
        }
        return;
      }
    }
    super.performAction(project, editor, file, declarationName, replaceAll);
  }

  @Nullable
  private PsiElement introduceField(final Project project, final RIdentifier variable, final String declarationName, final boolean replaceAll) {
    final PsiElement container = getSearchScope(variable);
    // Occurrences are gathered across the whole class, module or file, not just the parameter's
    // method.
    final List<PsiElement> occurrences = RubyRefactoringUtil.getOccurrences(variable, container);
    final Pair<String, Boolean> param =
      getParametersForRefactoring(project, variable, occurrences, declarationName, replaceAll);
    final String name = param.first;
    final Boolean _replaceAll = param.second;
    // When no name or no replace choice is obtained, nothing is modified and null is returned.
    if (name == null || _replaceAll == null) return null;
    final RExpression declaration = createDeclaration(project, variable, name);
    // Ref carries the inserted element out of the anonymous runnables, since a local cannot be
    // assigned from inside them.
    final Ref<PsiElement> result = new Ref<PsiElement>();
    // The edit runs as one command titled like the refactoring, with reformatting postponed until
    // the insertion is done. The write token is released in finally even if the insertion throws.
    CommandProcessor.getInstance().executeCommand(project, new Runnable() {
      public void run() {
        PostprocessReformattingAspect.getInstance(project).postponeFormattingInside(new Runnable() {
          public void run() {
            final AccessToken token = WriteAction.start();
            try {
              result.set(insertFieldDeclaration(project, declaration, variable, name, occurrences, _replaceAll));
            }
            finally {
              token.finish();
            }
          }
        });
      }
    }, getTitle(), null);
    return result.get();
  }


  static PsiElement insertFieldDeclaration(final Project project,
                                           final RExpression declaration,
                                           final RIdentifier variable,
                                           String declarationName,
                                           final List<PsiElement> occurrences,
                                           final boolean replaceAll) {
    // The holder is the parameter's container, asserted non-null.
    final RContainer holder = variable.getParentContainer();
    assert holder != null;
    final List<RPsiElement> statements = holder.getStatements();
    PsiElement result;
    // An empty body receives the declaration as its only statement; otherwise the declaration goes
    // before the first statement, so in def f(x); puts x; end it precedes puts x.
    if (statements.isEmpty()) {
      result = holder.getCompoundStatement().add(declaration);
    } else {
      RPsiElement first = statements.get(0);
      result = first.getParent().addBefore(declaration, first);
    }

    // Without replaceAll only the declaration is inserted; with it, each collected occurrence's
    // text becomes declarationName.
    if (replaceAll) {
      for (PsiElement occurrence : occurrences) {
        RefactoringPsiHelper.replaceExpressionWithText(project, occurrence, declarationName);
      }
    }
    return result;
  }
}
