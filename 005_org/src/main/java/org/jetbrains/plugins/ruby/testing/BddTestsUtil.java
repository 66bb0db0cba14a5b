/*
 * Collects the names that describe a BDD-style example at a given PSI position by running a
 * RubyPsiInterpreter over the calls around it. Two callbacks are registered before interpretation.
 * The example-call callback records the example's evaluated first argument. The group-call
 * callback appends each group's description parts to a caller-supplied list in reverse order. An
 * optional consumer may register further callables; it is invoked after both callbacks are in
 * place and before the interpreter runs.
 */
package org.jetbrains.plugins.ruby.testing;

import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Consumer;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

public class BddTestsUtil {
  private BddTestsUtil() {
    //util
  }

  /**
   * Returns false only when no Ruby PSI element is found at or above the given element. Otherwise
   * it returns true even if no group or example call was met, so callers must inspect the list and
   * the ref to learn what was found.
   */
  public static boolean gatherGroupsAndExampleNames(PsiElement element,
                                                    final String[] exampleCallNames,
                                                    final String[] groupCallNames,
                                                    final List<String> partsInReversedOrder,
                                                    final Ref<String> exampleShortName,
                                                    boolean strict,
                                                    final @Nullable Consumer<RubyPsiInterpreter> interpreterConsumer) {

    final RPsiElement startElement;
    if (element instanceof RPsiElement) {
      startElement = (RPsiElement)element;
    }
    else {
      startElement = PsiTreeUtil.getParentOfType(element, RPsiElement.class);
    }

    if (startElement == null) {
      return false;
    }

    final RubyPsiInterpreter interpreter = new RubyPsiInterpreter(strict);
    final PsiCallable callMethodCallback = new PsiCallable() {

      @Override
      public void processCall(RCallArguments args) {
        final List<RPsiElement> arguments = args.getArguments();
        // 1) skip assoc lists and trailing symbols
        for (int i = arguments.size() - 1, duplicated = 0; i >= 0; i--) {
          final RPsiElement argument = arguments.get(i);
          // Arguments are scanned last to first. Assocs are skipped anywhere, but symbols only
          // until the first kept argument. For arguments (User, "login", :slow) the parts added
          // are "login" then User, while a symbol placed before a kept argument is kept.
          if (argument instanceof RAssocList || argument instanceof RAssoc || (duplicated == 0 && argument instanceof RSymbol)) continue;
          duplicated = 1;
          // 2) references are taken as written
          if (argument instanceof RReference) {
            partsInReversedOrder.add(argument.getText());
          }
          else {
            partsInReversedOrder.add(RubyPsiUtil.getElementText(argument));
          }
        }
      }
    };
    interpreter.registerCallable(new PsiCallable() {
      @Override
      public void processCall(RCallArguments args) {
        final String value = args.evaluateArgument(0);
        if (value != null) {
          // A null evaluation leaves any name set earlier untouched.
          exampleShortName.set(value);
        }
      }
    }, exampleCallNames);
    interpreter.registerCallable(callMethodCallback, groupCallNames);
    if (interpreterConsumer != null) {
      interpreterConsumer.consume(interpreter);
    }

    interpreter.interpretCallsTreePath(startElement, null);
    return true;
  }
}
