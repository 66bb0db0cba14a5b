/*
 * Node for the keyword pseudo-constants. Its name is the keyword as written, and it has no
 * reference or type logic here. Ruby visitors are routed to visitRPseudoConstant, while others use
 * the inherited accept.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** self, nil, true, false, __FILE__, __LINE__, and super (element type SUPER). */
public class RPseudoConstantImpl extends RPsiElementBase implements RPseudoConstant {
    public RPseudoConstantImpl(ASTNode node) {
        super(node);
    }

    /** The keyword itself: self, nil, super, ... */
    public String getName() {
        // The text is returned as is, so the name of nil is "nil".
        return getText();
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRPseudoConstant(this);
        } else {
            super.accept(visitor);
        }
    }
}
