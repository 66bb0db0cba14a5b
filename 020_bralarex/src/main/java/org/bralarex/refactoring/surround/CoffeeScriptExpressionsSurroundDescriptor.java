/*
 * Offers the parenthesis and not-parenthesis surrounders for CoffeeScript expressions, reusing the
 * JavaScript expression descriptor's element detection.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.javascript.surroundWith.JSExpressionSurroundDescriptor;
import com.intellij.lang.surroundWith.Surrounder;

import org.jetbrains.annotations.NotNull;

public class CoffeeScriptExpressionsSurroundDescriptor extends JSExpressionSurroundDescriptor {
    /**
     * The same array instance is returned on every call, so callers must not modify it.
     */
    private static final Surrounder[] SURROUNDERS = new Surrounder[]{
            new CoffeeScriptWithParenthesisSurrounder(),
            new CoffeeScriptWithNotParenthesisSurrounder()
    };

    @NotNull
    public Surrounder[] getSurrounders() {
        return SURROUNDERS;
    }

    /**
     * True asks the platform to offer only this descriptor's surrounders for the selection.
     */
    public boolean isExclusive() {
        return true;
    }
}
