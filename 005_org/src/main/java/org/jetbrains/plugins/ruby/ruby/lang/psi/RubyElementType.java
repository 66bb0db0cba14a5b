/*
 * Element type that maps a parsed AST node to its PSI object through reflection on a configured
 * PSI class. Types without a class produce the generic RPsiElementBase. The class's constructor
 * taking a single ASTNode is looked up on first use and cached. getRealText gives the source text
 * if one was set, else the debug name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import java.lang.reflect.Constructor;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

public class RubyElementType extends IElementType {
    protected Class<? extends PsiElement> myPsiElementClass;
    private static final Class[] constructorArgTypes = new Class[]{ASTNode.class};
    private Constructor<? extends PsiElement> psiConstructor;
    protected String myRealText;

    public RubyElementType(@NonNls String debugName, Class<? extends PsiElement> psiElementClass) {
        this(debugName, null, psiElementClass);
    }

    public RubyElementType(@NonNls String debugName, String realText, Class<? extends PsiElement> psiElementClass) {
        super(debugName, RubyFileType.RUBY.getLanguage());
        myRealText = realText;
        myPsiElementClass = psiElementClass;
    }

    @NotNull
    public PsiElement createElement(@NotNull ASTNode node) {
        // No PSI class means a plain base element, and no reflection is done.
        if (!isSignificantRubyPsiElement()) {
            return new RPsiElementBase(node);
        }

        PsiElement result;
        try {
            if (psiConstructor == null) {
                // Cached after the first lookup; a concurrent first call only repeats the same
                // lookup.
                psiConstructor = (myPsiElementClass).getConstructor(constructorArgTypes);
            }
            result = psiConstructor.newInstance(node);
        } catch (Exception e) {
            // A missing constructor or one that throws becomes an IllegalStateException naming the
            // element type.
            throw new IllegalStateException("No necessary constructor for " + node.getElementType(), e);
        }
        return result;
    }

    public boolean isSignificantRubyPsiElement() {
        return myPsiElementClass != null;
    }

    public String getRealText() {
        return myRealText != null ? myRealText : toString();
    }
}
