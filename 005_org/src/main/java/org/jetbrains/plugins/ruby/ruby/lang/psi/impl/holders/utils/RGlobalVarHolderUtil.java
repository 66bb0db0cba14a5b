/*
 * Collects the global variable declarations that belong to a holder. When a stub is given, it
 * walks the stub tree; otherwise it visits the holder's PSI children. Neither path enters a nested
 * RGlobalVarHolder, so globals declared inside one are left to that holder. The stub path adds
 * every RGlobalVariable it meets, while the PSI path keeps only those that
 * RubyPsiUtil.isDeclaration accepts.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RGlobalVarHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RGlobalVarHolderUtil {
  private RGlobalVarHolderUtil() {
  }

  @NotNull
  public static List<RGlobalVariable> collectGlobalVarDeclarations(final RGlobalVarHolder holder, final StubElement stub) {
    final List<RGlobalVariable> list = new ArrayList<RGlobalVariable>();
    if (stub != null) {
      RHolderUtil.collectStubElements(RGlobalVariable.class, RGlobalVarHolder.class, list, stub);
    } else {
      // The visitor starts at the holder's children, so the holder itself never triggers the early
      // return in visitElement.
      holder.acceptChildren(new RubyElementVisitor() {

        // No acceptChildren call here, so the walk does not go below a global variable.
        public void visitRGlobalVariable(RGlobalVariable var) {
          if (RubyPsiUtil.isDeclaration(var)) {
            RHolderUtil.addDeclaration(list, var);
          }
        }

        public void visitElement(PsiElement element) {
          // Stop at a nested holder so that its globals are not counted twice.
          if (element instanceof RGlobalVarHolder) {
            return;
          }
          element.acceptChildren(this);
        }
      });
    }

    return list;
  }

}
