/*
 * Maps a PSI element back to the method argument that declares it, for callers holding only the
 * identifier.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;

public class RArgumentNavigator {
    private RArgumentNavigator() {}

    @Nullable
    public static RArgument getByRPsiElement(@NotNull RPsiElement element) {
        PsiElement parent = element.getParent();
        if (parent instanceof RArgument) {
            RArgument argument = (RArgument) parent;
            // Identity check: the element must be the argument's own identifier, not just any
            // child, or null is returned.
            if (argument.getIdentifier() == element)
                return argument;
        }
        
        return null;
    }
}
