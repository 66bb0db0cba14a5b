/*
 * Gathers the constants declared directly inside a constant holder, reading them from the stub
 * when one is given and otherwise walking the PSI tree. The stub path keeps stub children of the
 * constant type that report themselves as declarations; the tree path also accepts colon-qualified
 * declarations and skips nested holders.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RConstantHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RConstantHolderUtil {
  private RConstantHolderUtil() {
  }

  @NotNull
  public static <E extends PsiElement> List<RConstant> collectConstantDeclarations(final RConstantHolder holder,
                                                                          final StubElement<E> stub) {
    final List<RConstant> list = new ArrayList<RConstant>();
    if (stub != null) {
      // Only direct stub children are scanned, so constants stored deeper in the stub are not
      // collected here.
      for (RConstant constant : stub.getChildrenByType(RubyElementTypes.CONSTANT, new RConstant[0])) {
        if (constant.isDeclaration()) {
          list.add(constant);
        }
      }
    } else {
      // Collect constant declarations in the whole body, skipping nested constant holders
      holder.acceptChildren(new RubyElementVisitor() {
        @Override
        public void visitRConstant(RConstant v) {
          // A qualified constant counts when its enclosing colon reference is the declaration, not
          // only when the constant itself is.
          if (RubyPsiUtil.isDeclaration(v) || v.getParent() instanceof RColonReference && RubyPsiUtil.isDeclaration(v.getParent())) {
            RHolderUtil.addDeclaration(list, v);
          }
        }

        @Override
        public void visitElement(PsiElement element) {
          // Stopping here keeps constants that belong to inner holders out of this holder's list.
          if (element instanceof RConstantHolder) return;
          element.acceptChildren(this);
        }
      });
    }
    return list;
  }
}
