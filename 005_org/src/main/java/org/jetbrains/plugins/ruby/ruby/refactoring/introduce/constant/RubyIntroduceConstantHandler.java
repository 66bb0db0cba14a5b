/*
 * Implements the Ruby introduce-constant refactoring on top of RubyIntroduceHandlerBase, which
 * drives the flow through the hooks overridden here. The enclosing class, module or file is the
 * search scope, and MyValidator is built from the first occurrence. Name suggestions are
 * upper-cased and kept only if MyValidator finds no clash with a module, class or constant in that
 * scope, or with the name of the scope or any enclosing symbol. The declaration is inserted before
 * the outermost method or conditional statement around the chosen anchor, so the constant lands
 * outside any method body or branch.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce.constant;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.IntroduceValidator;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.NamesSuggestor;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceHandlerBase;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceSettings;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.variable.RubyIntroduceVariableHandler;

public class RubyIntroduceConstantHandler extends RubyIntroduceHandlerBase {

  @Override
  protected String getHelpId() {
    return "refactoring.introduceConstant";
  }

  @Override
  protected String getTitle() {
    return RefactoringBundle.message("introduce.constant.title");
  }

  @Override
  protected IntroduceValidator createValidator(PsiElement element, List<PsiElement> occurrences) {
    return new MyValidator(element, occurrences);
  }

  @Override
  @Nullable
  protected RPsiElement getSearchScope(PsiElement firstOccurrence) {
    return RefactoringPsiHelper.getClassOrModuleOrFile(firstOccurrence);
  }

  @Override
  protected List<String> getSuggestedNames(PsiElement occurrence, IntroduceValidator validator) {
    final List<String> result = new ArrayList<String>();
    // Each suggestion is upper-cased, so "count" becomes "COUNT", and it is kept only when
    // checkPossibleName returns null; isNameValid is not consulted here.
    final String[] names = NamesSuggestor.getSuggestedNames(occurrence);

    for (String name : names) {
      name = name.toUpperCase();
      if (validator.checkPossibleName(name) == null) {
        result.add(name);
      }
    }
    return result;
  }

  @Override
  protected PsiElement insertDeclaration(String name, PsiElement declaration, PsiElement container, List<PsiElement> occurrences,
                                         boolean replaceAllOccurrences) {
    // Starts from the place the variable handler would pick, then moves outward.
    PsiElement anchor = RubyIntroduceVariableHandler.getPlaceForDeclaration(container, occurrences, replaceAllOccurrences);
    // Find top level statement
    RPsiElement parent = PsiTreeUtil.getParentOfType(anchor, RMethod.class, RConditionalStatement.class);
    // Each pass replaces the anchor with its nearest enclosing RMethod or RConditionalStatement
    // until none is left; for an anchor inside an if inside def foo, the loop visits the if, then
    // def foo, and the declaration goes before def foo. With no such ancestor the anchor stays as
    // chosen.
    while (parent != null) {
      anchor = parent;
      parent = PsiTreeUtil.getParentOfType(anchor, RMethod.class, RConditionalStatement.class);
    }
    assert anchor != null;
    // The declaration becomes the anchor's preceding sibling, and the element that addBefore
    // returns is handed back to the caller.
    return anchor.getParent().addBefore(declaration, anchor);
  }

  private static class MyValidator extends IntroduceValidator {
    /**
     * Built lazily by the first checkPossibleName call and then reused, so symbols added later are
     * not seen by this validator.
     */
    private Set<String> existingNames;
    private final Symbol containerSymbol;

    protected MyValidator(final PsiElement firstOccurrence, List<PsiElement> allOccurrences) {
      super(firstOccurrence, allOccurrences);
      // May be null; checkPossibleName then collects no names and reports no scope clash for any
      // name.
      containerSymbol = SymbolUtil.getSymbolByContainer(RefactoringPsiHelper.getClassOrModuleOrFile(firstOccurrence));
    }

    @Override
    public String check(RubyIntroduceSettings settings) {
      return checkPossibleName(settings.getName());
    }

    @Override
    @Nullable
    public String checkPossibleName(String name) {
      if (existingNames == null) {
        existingNames = new HashSet<String>();
        Symbol symbol = containerSymbol;
        if (symbol != null) {
          // Collect module/classes/constants in same scope
          SymbolFilter filter = org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types.MODULE_OR_CLASS_OR_CONSTANT.getFilter();
          Context context = Context.MIXED_PRIVATE.immutable();
          List<Symbol> members = SymbolUtil.collectMembers(symbol, context, filter, myElement);
          for (Symbol child : members) {
            String childName = child.getName();
            existingNames.add(childName);
          }
          // Collect containing scopes
          while (symbol != null) {
            existingNames.add(symbol.getName());
            symbol = symbol.getParentSymbol();
          }
        }
      }
      // Returns null when the name is free, otherwise the scope-error message.
      return existingNames.contains(name) ? RBundle.message("refactoring.introduce.constant.scope.error") : null;
    }

    @Override
    public boolean isNameValid(String name) {
      // A name is valid only if it is non-null, not a reserved word, and accepted by
      // TextUtil.isConstId.
      return name != null &&
                !RubyRefactoringUtil.RESWORDS.contains(name) &&
                TextUtil.isConstId(name);
    }
  }
}
