/*
 * Finds the predefined argument that declares an element, once over PSI elements and once over AST
 * nodes. Both overloads return null unless the given element is exactly the declaring child of
 * such a parameter.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;

public class RPredefinedArgumentNavigator {

    @Nullable
    public static RArgument getByDeclaredElement(@NotNull PsiElement element) {
        PsiElement parent = element.getParent();
        if (parent instanceof RArgument) {
            RArgument argument = (RArgument) parent;
            // Checks the reported type rather than the class, so an RNamedArgumentImpl without
            // MacRuby support, which reports PREDEFINED, also matches.
            if (argument.getType() == ArgumentInfo.Type.PREDEFINED &&
                    argument.getIdentifier() == element)
                return argument;
        }
        
        return null;
    }

    @Nullable
    public static ASTNode getByDeclaredElement(@NotNull ASTNode node) {
        ASTNode parent = node.getTreeParent();
        // findChildByType returns the first tCID child, so only that token counts as the declared
        // name.
        if (parent != null &&
                parent.getElementType() == RubyElementTypes.PREDEFINED_ARGUMENT &&
                parent.findChildByType(TokenBNF.tCID) == node)
            return parent;

        return null;
    }
}
