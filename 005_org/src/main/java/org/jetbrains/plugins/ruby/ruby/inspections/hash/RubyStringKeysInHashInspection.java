/*
 * Flags hash keys written as string literals whose content passes TextUtil.isCID, in hash literals
 * and in hash-style arguments of index expressions. The visitor gets the literal case through
 * visitRAssocList and the index case through visitRArrayIndexing. It reports each matching key
 * node with the inspection's display text as the message. Its three checks share the same key test
 * and differ only in how they pull keys out of the index list.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.mongoid.MongoidUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyStringKeysInHashInspection extends RubyInspection {
  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.hash.double.quoted.keys");
  }

  @Override
  @NotNull
  public String getShortName() {
    // Returned as a fixed literal equal to the class name rather than derived from it, so renaming
    // the class leaves this id unchanged.
    return "RubyStringKeysInHashInspection";
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyHashKeysVisitor(holder);
  }

  private static class RubyHashKeysVisitor extends RubyInspectionVisitor {
    public RubyHashKeysVisitor(ProblemsHolder problemsHolder) {
      super(problemsHolder);
    }

    @Override
    public void visitRArrayIndexing(RArrayIndexing psiElement) {
      // RubyHashUtil.checkSyntax classifies the index arguments; any result other than the three
      // listed cases produces no report.
      switch (RubyHashUtil.checkSyntax(psiElement)) {
        case ASSOC_TYPE:
          checkAssocKeys(psiElement.getIndexes());
          break;
        case ARRAY_TYPE:
          checkArrayKeys(psiElement.getIndexes());
          break;
        case LIST_TYPE:
          checkListKeys(psiElement.getIndexes());
          break;
      }
    }

    private void checkListKeys(final List<RPsiElement> indexes) {
      // In the list form keys and values alternate, so only even positions are keys: for h["a", 1,
      // "b", 2] the elements "a" and "b" are checked. An odd-length list simply ends on a key.
      for (int i = 0; i < indexes.size(); i += 2) {
        RPsiElement possibleKey = indexes.get(i);
        if (possibleKey instanceof RBaseString && TextUtil.isCID(((RBaseString)possibleKey).getContent())) {
          registerProblem(possibleKey, RBundle.message("inspection.hash.double.quoted.keys"));
        }
      }
    }

    private void checkAssocKeys(final List<RPsiElement> indexes) {
      // Entries that are not RAssoc pairs are skipped, so mixed argument lists only have their
      // pair keys checked.
      for (RPsiElement assoc : indexes) {
        if (assoc instanceof RAssoc) {
          RPsiElement possibleKey = ((RAssoc)assoc).getKey();
          if (possibleKey instanceof RBaseString && TextUtil.isCID(((RBaseString)possibleKey).getContent())) {
            registerProblem(possibleKey, RBundle.message("inspection.hash.double.quoted.keys"));
          }
        }
      }
    }

    private void checkArrayKeys(final List<RPsiElement> indexes) {
      // Key extraction for the array form is left to RubyHashUtil.collectKeysFromArray; every
      // element it returns gets the same string-key test.
      for (RPsiElement possibleKey : RubyHashUtil.collectKeysFromArray(indexes, false)) {
        if (possibleKey instanceof RBaseString && TextUtil.isCID(((RBaseString)possibleKey).getContent())) {
          registerProblem(possibleKey, RBundle.message("inspection.hash.double.quoted.keys"));
        }
      }
    }

    @Override
    public void visitRAssocList(RAssocList assocList) {
      final RContainer parent = assocList.getParentContainer();
      // Hash literals directly inside a class for which MongoidUtil.isMongoidIncluded is true are
      // skipped entirely, so none of their keys is reported.
      if (parent instanceof RClass && MongoidUtil.isMongoidIncluded((RClass)parent)) {
        return;
      }
      // The raw double cast only changes the static element type of the returned list so
      // RPsiElement can be the loop variable; the instanceof check below still filters non-pairs.
      for (RPsiElement assoc : (List<RPsiElement>)(List)assocList.getElements()) {
        if (assoc instanceof RAssoc) {
          RPsiElement possibleKey = ((RAssoc)assoc).getKey();
          if (possibleKey instanceof RBaseString && TextUtil.isCID(((RBaseString)possibleKey).getContent())) {
            registerProblem(possibleKey, RBundle.message("inspection.hash.double.quoted.keys"));
          }
        }
      }
    }
  }
}
