/*
 * Wraps a CssLexer and retypes its tokens by context for highlighting. Identifiers become tag
 * names, property names or known property values; hashes in values become colors; at-rule symbols
 * become keywords; and keyframe selectors stay plain identifiers. advance updates context flags
 * from the token it is leaving. getTokenType reads those flags and caches its answer until the
 * next advance. getState and start pack and restore the flags together with the delegate's state,
 * so lexing can resume partway through a file.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.lexer.DelegateLexer;
import com.intellij.lexer.EmbedmentLexer;
import com.intellij.lexer.Lexer;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.lexing.CssLexer;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.HashSet;
import java.util.Set;

public class CssHighlighterLexer extends DelegateLexer implements EmbedmentLexer {

    /**
     * Both sets are replaced in the static block. Lookups into them use the lowercased token text
     * from getCurrentTokenText.
     */
    private static Set<String> propertyValues = new HashSet<String>();
    private static Set<String> htmlTags = new HashSet<String>();

    /**
     * A scratch buffer that is reused across calls to getCurrentTokenText; it grows only when a
     * token is longer than the buffer.
     */
    protected char[] myOneTokenBuffer;
    /**
     * Caches the result of getTokenType for the current token; null means it has not been computed
     * yet.
     */
    protected IElementType lastElementType;
    protected boolean myInsideBlock;
    protected boolean myAfterColon;
    protected boolean myAfterMedia;
    protected boolean myAfterKeyframes;
    protected boolean myInKeyframes;

    /**
     * The context flags are stored above the low four bits of the state, and the low bits hold the
     * delegate's state.
     */
    private static final int MY_DELEGATE_STATE_SHIFT = 4;
    protected static final int MY_BASE_STATE_SHIFT = 15;

    private static final int MY_DELEGATE_STATE_MASK = (1 << MY_DELEGATE_STATE_SHIFT) - 1;
    /**
     * These masks apply to the flag word before it is shifted. For example, the inside-block bit,
     * 1<<2, ends up at bit 6 of the full state.
     */
    private static final int MY_INSIDE_BLOCK_MASK = 1 << 2;
    private static final int MY_AFTER_COLON_MASK = 1 << 3;
    private static final int MY_INSIDE_KEYFRAMES_MASK = 1 << 5;
    private static final int MY_AFTER_MEDIA_MASK = 1 << 6;
    private static final int MY_AFTER_KEYFRAMES_MASK = 1 << 8;
    private static final int MY_AFTER_PERIOD_MASK = 1 << 9;

    static {
        propertyValues = CssElementDescriptorFactory.getPropertyValues();
        htmlTags = CssUtil.getHtmlTags();
    }

    /**
     * Set only while the token directly after a period is current, because advance clears it first
     * on every step.
     */
    private boolean myAfterPeriod;

    public CssHighlighterLexer() {
        this(new CssLexer());
    }

    public CssHighlighterLexer(Lexer lexer) {
        super(lexer);
    }

    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        // The delegate is restarted with the low 4 bits, while initState reads the flags at or
        // above bit 4, matching the layout written by getState.
        getDelegate().start(buffer, startOffset, endOffset, initialState & MY_DELEGATE_STATE_MASK);
        // The cached type belongs to the previous buffer position, so it must be cleared before
        // any token is read again.
        lastElementType = null;
        initState(initialState);
    }

    protected void initState(int initialState) {
        // Example: a state of 64 gives i = 4, which sets only myInsideBlock; the low bits, 0, went
        // to the delegate.
        int i = initialState >> MY_DELEGATE_STATE_SHIFT;
        myInsideBlock = (i & MY_INSIDE_BLOCK_MASK) != 0;
        myInKeyframes = (i & MY_INSIDE_KEYFRAMES_MASK) != 0;
        myAfterKeyframes = (i & MY_AFTER_KEYFRAMES_MASK) != 0;
        myInsideBlock = (i & MY_INSIDE_BLOCK_MASK) != 0;
        myInsideBlock = (i & MY_INSIDE_BLOCK_MASK) != 0;
        myAfterColon = (i & MY_AFTER_COLON_MASK) != 0;
        myAfterMedia = (i & MY_AFTER_MEDIA_MASK) != 0;
        myAfterPeriod = (i & MY_AFTER_PERIOD_MASK) != 0;
    }

    public int getState() {
        int state = 0;
        state |= myAfterColon ? MY_AFTER_COLON_MASK : 0;
        state |= myAfterMedia ? MY_AFTER_MEDIA_MASK : 0;
        state |= myInKeyframes ? MY_INSIDE_KEYFRAMES_MASK : 0;
        state |= myAfterKeyframes ? MY_AFTER_KEYFRAMES_MASK : 0;
        state |= myAfterPeriod ? MY_AFTER_PERIOD_MASK : 0;
        state |= myInsideBlock ? MY_INSIDE_BLOCK_MASK : 0;
        // Example: with the delegate in state 2, inside a block and after a colon, the flags are
        // 4|8=12. Shifted left by 4 they give 192, and the result is 194.
        return getDelegate().getState() | (state << MY_DELEGATE_STATE_SHIFT);
    }

    public void advance() {
        // This reads the retyped token and must run before the delegate advances, because the
        // flags describe the token being left.
        IElementType tokenType = getTokenType();
        myAfterPeriod = false;
        if (tokenType == CssElementTypes.CSS_KEYFRAMES_SYM) {
            myAfterKeyframes = true;
            myAfterColon = false;
        } else if (tokenType == CssElementTypes.CSS_LBRACE) {
            // A brace after @keyframes opens the keyframes body rather than a declaration block. A
            // brace after @media only clears the flag, so rules inside @media are still lexed as
            // selectors.
            if (myAfterKeyframes) {
                myAfterKeyframes = false;
                myInKeyframes = true;
            } else if (myAfterMedia) {
                myAfterMedia = false;
            } else {
                myInsideBlock = true;
            }
            myAfterColon = false;
        } else if (tokenType == CssElementTypes.CSS_RBRACE) {
            // Example: in "@keyframes x { from { top: 0 } }", the first closing brace ends the
            // inner block, and the second one, seen outside a block, leaves @keyframes.
            if (myInKeyframes && !myInsideBlock) {
                // exit @keyframes
                myInKeyframes = false;
            }
            myInsideBlock = false;
            myAfterColon = false;
        } else if (tokenType == CssElementTypes.CSS_COLON) {
            myAfterColon = true;
        } else if (tokenType == CssElementTypes.CSS_SEMICOLON) {
            myAfterColon = false;
        } else if (tokenType == CssElementTypes.CSS_KEYWORD && getDelegate().getTokenType() == CssElementTypes.CSS_MEDIA_SYM) {
            // the brace after @media does not open a declaration block
            myAfterMedia = true;
            myAfterColon = false;
        } else if (tokenType == CssElementTypes.CSS_PERIOD) {
            myAfterPeriod = true;
        }
        getDelegate().advance();
        // The cache is cleared only after the delegate has moved, so the next getTokenType call
        // computes the new token's type.
        lastElementType = null;
    }

    public boolean isSelectorAllowed() {
        return !myInsideBlock;
    }

    public IElementType getTokenType() {
        if (lastElementType != null) {
            return lastElementType;
        }
        IElementType type = getDelegate().getTokenType();
        // This branch returns without storing into lastElementType. A number after a colon is a
        // value, so it keeps its own type.
        if ((type == CssElementTypes.CSS_NUMBER || type == CssElementTypes.CSS_PERCENT) && myInKeyframes && !myAfterColon) {
            // keyframe selector such as 50% inside @keyframes
            return CssElementTypes.CSS_IDENT;
        }
        // A hash becomes a color only inside a block after a colon, as in "color: #fff". In a
        // selector it keeps its hash type.
        if (type == CssElementTypes.CSS_HASH && isPropertyValueAllowed() && !isSelectorAllowed()) {
            type = CssElementTypes.CSS_COLOR;
        }
        if (type == CssElementTypes.CSS_IDENT) {
            String tokenText = getCurrentTokenText();
            boolean afterPeriod = myAfterPeriod;
            if (myInKeyframes && !myInsideBlock) {
                // keyframe selector such as from/to inside @keyframes
                return CssElementTypes.CSS_IDENT;
            }
            // The checks run in order: tag name, then property name, then property value. After a
            // period, as in ".div", neither of the first two applies, so a class name is never
            // shown as a tag or property name.
            if (!afterPeriod && htmlTags.contains(tokenText) && isSelectorAllowed()) {
                type = CssElementTypes.CSS_TAG_NAME;
            } else if (!afterPeriod && isPropertyNameAllowed()) {
                type = CssElementTypes.CSS_PROPERTY_NAME;
            } else if (isPropertyValueAllowed() && propertyValues.contains(tokenText)) {
                type = CssElementTypes.CSS_PROPERTY_VALUE;
            }
        } else if (type == CssElementTypes.CSS_IMPORT_SYM ||
                type == CssElementTypes.CSS_PAGE_SYM ||
                type == CssElementTypes.CSS_CHARSET_SYM ||
                type == CssElementTypes.CSS_MEDIA_SYM ||
                type == CssElementTypes.CSS_FONTFACE_SYM ||
                type == CssElementTypes.CSS_NAMESPACE_SYM || type == CssElementTypes.CSS_ATKEYWORD) {
            type = CssElementTypes.CSS_KEYWORD;
        }
        lastElementType = type;
        return type;
    }

    public boolean isPropertyValueAllowed() {
        // Holds only inside a block after a colon, because isPropertyNameAllowed is true for the
        // rest of a block.
        return !isPropertyNameAllowed() && myInsideBlock;
    }

    public boolean isPropertyNameAllowed() {
        return !myAfterColon && myInsideBlock;
    }

    protected String getCurrentTokenText() {
        final int start = getTokenStart();
        final int len = getTokenEnd() - start;
        if (myOneTokenBuffer == null || myOneTokenBuffer.length < len) {
            myOneTokenBuffer = new char[len];
        }

        CharSequence buffer = getBufferSequence();
        for (int i = 0; i < len; i++) {
            // Lowercasing here makes the tag and value lookups ignore the case of the source text.
            myOneTokenBuffer[i] = Character.toLowerCase(buffer.charAt(start + i));
        }

        return new String(myOneTokenBuffer, 0, len);
    }

    public int getEmbeddedInitialState(final IElementType tokenType) {
        // after the shift in initState this value marks the lexer as inside a block
        if (tokenType == XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN) {
            // The low four bits of this value are zero, so the delegate starts in its state 0.
            return MY_AFTER_MEDIA_MASK;
        }
        return 0;
    }
}
