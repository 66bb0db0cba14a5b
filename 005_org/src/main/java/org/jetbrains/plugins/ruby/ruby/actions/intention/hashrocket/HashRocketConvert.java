/*
 * Shared logic for intentions that switch hash pairs between rocket and Ruby 1.9 key style.
 * available() and replaceElement(project, editor, file) act on the single pair around the caret.
 * availableList() and replaceElementsInList() act on every qualifying pair of the enclosing
 * association list. A pair qualifies when its key is an instance of the given class and it has
 * both key text and a value. Replacement builds new source through the subclass's buildText(),
 * parses it at the Ruby 1.9 level and substitutes the first parsed pair for the old one.
 */
package org.jetbrains.plugins.ruby.ruby.actions.intention.hashrocket;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.actions.intention.RubyIntentionUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public abstract class HashRocketConvert {
  public static boolean availableList(final Editor editor, final PsiFile file, final Class elementClass) {
    if (RubyIntentionUtil.isAvailable(file)) {
      final RAssocList list =
        PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RAssocList.class);
      if (list == null) return false;
      boolean validList = false;
      // One qualifying pair is enough to offer the whole-list conversion. Other pairs in the list
      // are skipped later by the same test.
      for (final RPsiElement elem : list.getElements()) {
        if (elem instanceof RAssoc && elementClass.isInstance(((RAssoc)elem).getKey())
        && ((RAssoc)elem).getKeyText() != null
            && ((RAssoc)elem).getValue() != null) {
          validList = true;
          break;
        }
      }
      // Both the list-wide and the single-pair checks require the Ruby 1.9 level, since that level
      // is where the `key: value` syntax is used.
      return list.getLanguageLevel() == LanguageLevel.RUBY19 && !list.getElements().isEmpty() && validList;
    }

    return false;
  }

  public static boolean available(final Editor editor, final PsiFile file, final Class elementClass) {
    if (RubyIntentionUtil.isAvailable(file)) {
      final RAssoc assoc = PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RAssoc.class);
      // The pair itself must be at Ruby 1.9 level and its key must match the class the subclass
      // converts from.
      if (assoc == null) return false;
      return assoc.getLanguageLevel() == LanguageLevel.RUBY19 &&
             elementClass.isInstance(assoc.getKey())
             && assoc.getKeyText() != null
             && assoc.getValue() != null;
    }

    return false;
  }

  public abstract String buildText(final RAssoc elem);

  public void replaceElement(final Project project, final Editor editor, final PsiFile file) {
    replaceElement(project, PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RAssoc.class));
  }

  public void replaceElement(final Project project, final RAssoc elem) {
    // Repeats the availability checks, because buildText() dereferences the value and uses the key
    // text.
    if (elem == null || elem.getKeyText() == null || elem.getValue() == null) return;

    // The snippet is parsed at Ruby 1.9 level regardless of the file's level.
    final List<RPsiElement> list = RubyElementFactory.getTopLevelElements(project, buildText(elem), LanguageLevel.RUBY19);
    // If parsing produces anything other than a leading association list, the pair is left
    // unchanged.
    if (list.isEmpty() || !(list.get(0) instanceof RAssocList)) return;
    final RPsiElement newElem = ((RAssocList)list.get(0)).getElements().get(0);
    if ((newElem != null) && (newElem instanceof RAssoc)) {
      elem.replace(newElem);
    }
  }

  public void replaceElementsInList(final Project project, final Editor editor, final PsiFile file, final Class elementClass) {
    final RAssocList list = PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RAssocList.class);
    if (list == null) {
      return;
    }
    // Each qualifying pair is replaced one at a time through replaceElement(), so a pair whose
    // parsed text fails the checks there is skipped without stopping the others.
    for (final RPsiElement elem : list.getElements()) {
      if (elem instanceof RAssoc && elementClass.isInstance(((RAssoc)elem).getKey())
        && ((RAssoc)elem).getKeyText() != null
          && ((RAssoc)elem).getValue() != null) {
        replaceElement(project, (RAssoc)elem);
      }
    }
  }
}
