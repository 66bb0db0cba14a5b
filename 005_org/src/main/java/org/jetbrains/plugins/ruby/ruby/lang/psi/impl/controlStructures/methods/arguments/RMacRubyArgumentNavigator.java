/*
 * Maps an element back to the named argument that declares it, matching on the argument's name
 * identifier rather than on its identifier.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RNamedArgument;

public class RMacRubyArgumentNavigator {

    private RMacRubyArgumentNavigator() {}

    @Nullable
    public static RArgument getByRPsiElement(@NotNull RPsiElement element) {
        PsiElement parent = element.getParent();
        if (parent instanceof RNamedArgument) {
            RNamedArgument namedArgument = (RNamedArgument) parent;
            // The name identifier is the first RIdentifier child, so when hasMacRubySupport is
            // true this matches a different child than getIdentifier returns.
            if (namedArgument.getNameIdentifier() == element)
                return namedArgument;
        }

        return null;
    }
}
