/*
 * Reports keys that occur more than once in a hash literal or in a `Hash[...]` call, and offers
 * RubyRemoveHashKeyFix on each. Hash literals are always checked as key => value lists.
 * `Hash[...]` calls are first classified by RubyHashUtil.checkSyntax, and only the flat list,
 * array-of-pairs and assoc forms are checked. Each check clears RubyHashUtil's per-thread counters
 * and feeds every key in one pass. A second pass then reports each key for which checkElementCount
 * answers true.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;

public class RubyDuplicatedKeysInHashInspection extends RubyInspection {

  public static final String SHORT_NAME = "RubyDuplicatedKeysInHashInspection";
  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.duplicated.keys.in.hash");
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new DuplicateKeysInHashVisitor(holder);
  }

  private static class DuplicateKeysInHashVisitor extends RubyInspectionVisitor {

    public DuplicateKeysInHashVisitor(final ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRAssocList(RAssocList element) {
      checkAssocKeys(element.getElements());
    }

    @Override
    public void visitRArrayIndexing(RArrayIndexing rArrayIndexing) {
      // Results not listed, such as NO_ACTION_TYPE and the malformed cases, fall through without
      // any check.
      switch (RubyHashUtil.checkSyntax(rArrayIndexing)) {
        case LIST_TYPE:
          checkListKeys(rArrayIndexing.getIndexes());
          break;
        case ARRAY_TYPE:
          checkArrayKeys(rArrayIndexing.getIndexes());
          break;
        case ASSOC_TYPE:
          checkAssocKeys(rArrayIndexing.getIndexes());
      }
    }

    /**
     * Hash[x1, y1, x2, y2, x3, y3]
     */
    private void checkListKeys(List<RPsiElement> list) {
      // Drops counts left on this thread from the previous list; without this, keys from an
      // earlier hash would count as duplicates here.
      RubyHashUtil.clearCheckers();

      // Keys sit at even positions: for `Hash[:a, 1, :b, 2, :a, 3]` indexes 0, 2 and 4 hold :a, :b
      // and :a, and the values are never counted.
      int step = 2;
      for (int i = 0; i < list.size(); i += step) {
        RubyHashUtil.acceptElement(list.get(i));
      }
      // Reporting waits until every key has been accepted, so an occurrence is judged against the
      // full count, not just the keys seen before it.
      for (int i = 0; i < list.size(); i += step) {
        final RPsiElement key = list.get(i);
        if (RubyHashUtil.checkElementCount(key)) { // we have already found duplicated element
          reportDuplicateKey(key);
        }
      }
    }

    /**
     * Hash[x1 => y1, x2 => y2, x3 => y3]
     */
    private void checkAssocKeys(List<RPsiElement> list) {
      RubyHashUtil.clearCheckers();

      for (RPsiElement element: list) {
        // Elements that are not RAssoc add no key and are skipped in both passes.
        if (element instanceof RAssoc) {
            RubyHashUtil.acceptElement(((RAssoc)element).getKey());
        }
      }
      for (RPsiElement element: list) {
        if (!(element instanceof RAssoc)) {
            continue;
        }
          final RPsiElement key = ((RAssoc)element).getKey();
        if (RubyHashUtil.checkElementCount(key)) {
          reportDuplicateKey(key);
        }
      }
    }

    /**
     * Hash[[x1, y1], [x2, y2], [x3, y3]]
     */
    private void checkArrayKeys(List<RPsiElement> list) {
      RubyHashUtil.clearCheckers();

      // checkSyntax returns ARRAY_TYPE only after hasBadLayout accepted the layout, which keeps
      // the unchecked RArray casts in collectKeysFromArray valid; `Hash[[[:a, 1], [:a, 2]]]`
      // yields the keys :a and :a.
      final List<RPsiElement> keys = RubyHashUtil.collectKeysFromArray(list, false);
      for (RPsiElement element: keys) {
        RubyHashUtil.acceptElement(element);
      }
      for (RPsiElement element: keys) {
        if (RubyHashUtil.checkElementCount(element)) {
          reportDuplicateKey(element);
        }
      }

    }

    private void reportDuplicateKey(RPsiElement keyElement) {
      // Each duplicate key gets its own problem and its own fix instance.
      registerProblem(keyElement, RBundle.message("inspection.duplicated.keys.in.hash.msg"), new RubyRemoveHashKeyFix());
    }

  }
}
