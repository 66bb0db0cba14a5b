/*
 * Works out the conflicts to report when Ruby members are pulled up from a source container into a
 * target, keyed by the target element. Each selected member is checked on its own. A method
 * conflicts when the target already has a method with the same signature. A constant conflicts
 * when the target is already one of the places its symbol is declared. Other member kinds add no
 * entry.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.pullUp;

import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.RefactoringUIUtil;
import com.intellij.util.containers.MultiMap;

import java.util.Collection;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfo;

public class PullUpConflictsUtil {

    public static MultiMap<PsiElement, String> checkConflicts(final Collection<RubyMemberInfo> memberInfos,
                                                              final RContainer sourceClass,
                                                              final RContainer targetSuperClass) {

        final MultiMap<PsiElement, String> conflicts = new MultiMap<PsiElement, String>();

        for (RubyMemberInfo info : memberInfos) {
            // Only methods set this flag; constants leave through continue before it is read, so
            // no other member kind can reach the already-contains message.
            boolean found = false;
            final RPsiElement member = info.getMember();
            if (member instanceof RMethod) {
                if (RubyRefactoringUtil.findMethodBySignature(targetSuperClass, (RMethod) member, false) != null)
                    found = true;
            }

            else if (member instanceof RConstant) {
                // Global constant names are looked up from the file's root symbol, all others from
                // the source container's symbol; the search is limited to module types in class
                // context.
                final Symbol rootSymbol = SymbolUtil.getSymbolByContainer(sourceClass);
                final RConstant constant = (RConstant) member;
                final Symbol constantSymbol =
                        SymbolUtil.findSymbol(RNameUtil.isGlobal(constant) ? SymbolUtil.getRootSymbol(RubyPsiUtil.getRFile(sourceClass)) : rootSymbol,
                                RNameUtil.getPath(constant),
                                Type.MODULE.asSet(),
                                Context.CLASS,
                                constant);

                if (constantSymbol != null) {
                    // If the target is itself a declaration of the constant's symbol, moving the
                    // constant there would make the target include itself, so a cyclic-include
                    // message is recorded.
                    if (constantSymbol.getAllDeclarations(sourceClass).contains(targetSuperClass)) {
                        conflicts.putValue(targetSuperClass, "Including " + RefactoringUIUtil.getDescription(targetSuperClass, false) + " in itself will result in cyclic include");
                    }
                }

                // Skips the already-contains check below, which is meant for methods only.
                continue;
            }

            // Every message is keyed by the target, so several members can add entries under that
            // one key of the MultiMap.
            if (found)
                conflicts.putValue(targetSuperClass, RefactoringBundle.message("0.already.contains.a.1", RefactoringUIUtil.getDescription(targetSuperClass, false),
                        RefactoringUIUtil.getDescription(member, false)));

        }
        return conflicts;
    }

}
