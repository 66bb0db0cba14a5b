/*
 * Computes the offsets that method up/down navigation stops at in a Ruby file. It walks the PSI
 * tree recursively from the file, collecting methods, classes and modules together with their
 * closing end keyword, plus calls that a registered extension accepts as structure calls.
 * MethodUpDownUtil then turns the collected elements into offsets. Non-Ruby files yield null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.codeInsight.navigation.MethodNavigationOffsetProvider;
import com.intellij.codeInsight.navigation.MethodUpDownUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubyMethodNavigationOffsetProvider implements MethodNavigationOffsetProvider {
  public int[] getMethodNavigationOffsets(final PsiFile file, final int caretOffset) {

    if (file instanceof RFile) {
      final ArrayList<PsiElement> result = new ArrayList<PsiElement>();
      collectMethodElements(result, file);

      return MethodUpDownUtil.offsetsFromElements(result);
    }

    return null;
  }

  /**
   * Adds rootEl if it is a stop, then recurses only into the statements of containers and into
   * block calls whose children a provider allows.
   */
  private static void collectMethodElements(final ArrayList<PsiElement> list, final PsiElement rootEl) {
    if (rootEl instanceof RMethod) {
      list.add(rootEl);
    }
    else if (rootEl instanceof RCall || rootEl instanceof RPossibleCall) {
      final StructureCallNavigationOffsetProvider[] providers =
        StructureCallNavigationOffsetProvider.EP_NAME.getExtensions();

      for (StructureCallNavigationOffsetProvider provider : providers) {
        if (provider.isStructureCall((RPossibleCall) rootEl)) {
          list.add(rootEl);
          // Stopping at the first accepting provider keeps the call from being added more than
          // once.
          break;
        }
      }
    }
    else if (rootEl instanceof RClass || rootEl instanceof RModule) {
      list.add(rootEl);

      final PsiElement lastChild = rootEl.getLastChild();
      // Adding the end keyword gives navigation a second stop at the close of each class or
      // module.
      if (lastChild.getNode().getElementType() == RubyTokenTypes.kEND) {
        list.add(lastChild);
      }
    }

    List<RPsiElement> children = null;
    if (rootEl instanceof RContainer) {
      children = ((RContainer)rootEl).getStatements();
    }
    else if (rootEl instanceof RBlockCall) {
      final StructureCallNavigationOffsetProvider[] providers =
        StructureCallNavigationOffsetProvider.EP_NAME.getExtensions();
      for (StructureCallNavigationOffsetProvider provider : providers) {
        // There is no break here; any accepting provider sets children, and a later acceptance
        // reassigns the same block's statement list.
        if (provider.processChildren((RBlockCall) rootEl)) {
          children = ((RBlockCall) rootEl).getBlock().getCompoundStatement().getStatements();
        }
      }
    }

    // Elements that are neither containers nor accepted block calls end the descent here.
    if (children == null) return;

    for (final RPsiElement child : children) {
      // Only containers, calls and block calls can contribute stops, so other statements are
      // skipped without recursion.
      if (child instanceof RContainer || child instanceof RCall ||
          child instanceof RBlockCall) {
        collectMethodElements(list, child);
      }
    }
  }
}
