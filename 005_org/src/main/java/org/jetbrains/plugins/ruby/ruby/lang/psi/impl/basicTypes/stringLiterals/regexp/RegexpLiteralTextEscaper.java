/*
 * Maps between a regexp literal's text and the injected regexp text. Decoding copies the range
 * verbatim, so offsets translate by adding the range start, clamped to the range bounds.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.regexp;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LiteralTextEscaper;

import org.jetbrains.annotations.NotNull;

public class RegexpLiteralTextEscaper extends LiteralTextEscaper<RRegexpLiteralImpl> {
    protected RegexpLiteralTextEscaper(@NotNull RRegexpLiteralImpl host) {
        super(host);
    }

    /**
     * Copies the host text inside the given range unchanged.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public boolean decode(@NotNull final TextRange rangeInsideHost, @NotNull final StringBuilder outChars) {
        // No escape processing is done and decoding always succeeds, so decoded offset n equals
        // host offset start + n.
        outChars.append(((RRegexpLiteralImpl) myHost).getText(),
                rangeInsideHost.getStartOffset(),
                rangeInsideHost.getEndOffset());
        return true;
    }

    @Override
    public int getOffsetInHost(final int offsetInDecoded, @NotNull TextRange rangeInsideHost) {
        // With the range [1,4), decoded offset 2 maps to 3. Offset 10 is clamped to 4, and a
        // negative result is clamped to 1.
        int offsetInHost = offsetInDecoded + rangeInsideHost.getStartOffset();

        if (offsetInHost < rangeInsideHost.getStartOffset()) {
            offsetInHost = rangeInsideHost.getStartOffset();
        }
        if (offsetInHost > rangeInsideHost.getEndOffset()) {
            offsetInHost = rangeInsideHost.getEndOffset();
        }

        return offsetInHost;
    }

    @Override
    public boolean isOneLine() {
        return true;
    }
}
