/*
 * Sorts the arguments of a `Hash[...]` call into a RubyHashType form and keeps the key counters
 * that the duplicate-key inspection fills and queries. Each thread gets its own list of two
 * checkers, one matching RLiteral and one matching RSymbol, so inspections running on different
 * threads do not share counts. Callers run clearCheckers first, then acceptElement on every key,
 * then checkElementCount on each key. A key that matches neither checker is never counted and so
 * never reported.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import com.intellij.psi.PsiElement;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

/**
 * Classifies `Hash[...]` arguments and counts key occurrences; the counts are kept per thread,
 * so clearCheckers must run before each new list.
 */
public class RubyHashUtil {

  /**
   * The list is built lazily, on the first get() in each thread.
   */
  private static final ThreadLocal<List<RubyHashTypeChecker>> threadCheckers = new ThreadLocal<List<RubyHashTypeChecker>>() {
    @Override
    protected List<RubyHashTypeChecker> initialValue() {
      final List<RubyHashTypeChecker> list = new LinkedList<RubyHashTypeChecker>();
      addCheckers(list);
      return list;
    }
  };

  private static void addCheckers(List<RubyHashTypeChecker> checkers) {
    checkers.add(new RubyHashTypeChecker() {
      @Override
      public boolean isInstance(RPsiElement element) {
        return element instanceof RLiteral;
      }
      @Override
      public String getElementText(RPsiElement element) {
        return ((RLiteral) element).getContent();
      }
    });
    checkers.add(new RubyHashTypeChecker() {
      @Override
      public boolean isInstance(RPsiElement element) {
        return element instanceof RSymbol;
      }
      @Override
      public String getElementText(RPsiElement element) {
        return ((RSymbol) element).getContent().getText();
      }
    });
  }

  public static RubyHashType checkSyntax(RArrayIndexing arrayIndexing) {
    // The receiver's text must be exactly `Hash`; any other receiver, such as `h[:a]`, yields
    // NO_ACTION_TYPE.
    final PsiElement psi = arrayIndexing.getFirstChild();
    if (psi == null || !"Hash".equals(psi.getText())) {
      return RubyHashType.NO_ACTION_TYPE;
    }

    final List<RPsiElement> indexes = arrayIndexing.getIndexes();
    final int size = indexes.size();
    // `Hash[]` has nothing to classify.
    if (size == 0) {
      return RubyHashType.NO_ACTION_TYPE;
    }

    final RPsiElement first = indexes.get(0);
    // When the first argument is an array, the form is decided entirely by hasBadLayout.
    if (first instanceof RArray) {                           // Hash[[]]
      if (hasBadLayout(indexes, false)) {
        return RubyHashType.BAD_SYNTAX_TYPE;
      }
      return RubyHashType.ARRAY_TYPE;
    } else if (first instanceof RAssoc) {                    // Hash[key => value]
      // Once the first argument is an assoc, every argument must be one, so `Hash[:a => 1, :b]` is
      // BAD_SYNTAX_TYPE.
      for (RPsiElement element: indexes) {
        if (element instanceof RAssoc) {
          continue;
        }
        return RubyHashType.BAD_SYNTAX_TYPE;
      }
      return RubyHashType.ASSOC_TYPE;
    } else if (first instanceof RBlockCall) {
      return RubyHashType.NO_ACTION_TYPE;
    } else {                                                 // Hash[something]
      // In the flat form, any assoc or array argument makes the mix bad, for example `Hash[:a, [1,
      // 2]]`.
      for (RPsiElement element : indexes) {
        if (!(element instanceof RAssoc) && !(element instanceof RArray)) {
          continue;
        }
        return RubyHashType.BAD_SYNTAX_TYPE;
      }
      // Flat arguments alternate key and value, so an odd count such as 3 leaves one key unpaired.
      if ((size % 2) == 1) {
        return RubyHashType.ODD_NUMBER_OF_PARAMETERS_TYPE;
      }
      return RubyHashType.LIST_TYPE;
    }
  }

  /**
   * Checks the layout of Hash[...] arguments given as arrays.
   *
   * Outside pair mode, the list must be either a single array (checked again the same way)
   * or several arrays, each holding a key/value pair.
   * In pair mode, the list must hold exactly two elements, neither of them an array or an assoc.
   *
   * @param argList - argument list
   * @param pairMode - whether argList is expected to be a single key/value pair
   * @return true if argList does have bad layout, false otherwise.
   */
  private static boolean hasBadLayout(List<RPsiElement> argList, boolean pairMode) {
    final int size = argList.size();
    // An empty list counts as good in both modes, so `Hash[[]]` passes as ARRAY_TYPE and an empty
    // inner pair `[]` is accepted.
    if (size == 0) {
      return false;
    }
    if (pairMode) {
      if (size != 2) {
        return true;
      }
      final RPsiElement key = argList.get(0);
      final RPsiElement value = argList.get(1);
      return key instanceof RArray || key instanceof RAssoc || value instanceof RArray || value instanceof RAssoc;
    }
    final RPsiElement first = argList.get(0);
    if (size == 1) {
      // A single array is unwrapped: for `Hash[[[:a, 1], [:b, 2]]]` the check recurses into the
      // outer array's elements, which must then be pairs.
      return !(first instanceof RArray) || hasBadLayout(((RArray)first).getElements(), false);
    }
    // With two or more arguments, every argument must be an array before any is read as a pair;
    // this also makes the casts in the next loop hold.
    for (RPsiElement element: argList) {
      if (!(element instanceof RArray)) {
        return true;
      }
    }
    for (RPsiElement element: argList) {
      if (hasBadLayout(((RArray)element).getElements(), true)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Mirrors hasBadLayout and relies on it having accepted the list, because the RArray casts here
   * are unchecked. In pair mode only the first element, the key, is kept. Otherwise a single array
   * is unwrapped, and several arrays each yield their own key. An empty list, or an empty pair,
   * yields no key.
   */
  public static List<RPsiElement> collectKeysFromArray(List<RPsiElement> elements, boolean pairMode) {
    final List<RPsiElement> keys = new LinkedList<RPsiElement>();
    final int size = elements.size();
    if (size == 0) {
      return keys;
    }
    if (pairMode) {
        keys.add(elements.get(0));
    } else {
      final RPsiElement first = elements.get(0);
      if (size == 1) {
        keys.addAll(collectKeysFromArray(((RArray)first).getElements(), false));
      } else {
        for (RPsiElement element: elements) {
          keys.addAll(collectKeysFromArray(((RArray)element).getElements(), true));
        }
      }
    }
    return keys;
  }

  /**
   * Every checker whose type matches receives the element; the result tells whether any checker
   * took it.
   */
  public static boolean acceptElement(RPsiElement element) {
    boolean accepted = false;
    for (RubyHashTypeChecker checker: threadCheckers.get()) {
      if (checker.isInstance(element)) {
        checker.put(element);
        accepted = true;
      }
    }
    return accepted;
  }

  /**
   * The first matching checker decides. An element that no checker matches is never treated as a
   * duplicate.
   */
  public static boolean checkElementCount(RPsiElement element) {
    for (RubyHashTypeChecker checker: threadCheckers.get()) {
      if (checker.isInstance(element)) {
        return checker.get(element) > 1;
      }
    }
    return false;
  }

  /**
   * Resets only the calling thread's checkers.
   */
  public static void clearCheckers() {
    for (RubyHashTypeChecker checker: threadCheckers.get()) {
      checker.clear();
    }
  }

}
