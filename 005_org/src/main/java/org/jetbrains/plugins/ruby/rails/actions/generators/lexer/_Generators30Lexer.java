/*
 * Splits a character buffer into tokens for a listing of generators, using a table-driven state
 * machine. Each advance call starts in the row chosen for the current lexical state and follows
 * transitions one character at a time, remembering the last accepting state and where it ended. It
 * then runs the action tied to that state, which may switch the lexical state and keep scanning,
 * return the matched text, or return an empty string; at the end of input it returns null. One of
 * the reset methods must run before advance, because it sets the buffer, its bounds and the
 * starting lexical state, and all input comes from that buffer.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.lexer;

import com.intellij.util.text.CharArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class _Generators30Lexer implements GeneratorLexer {

    private static final int bufferSize = 16384;

    public static final int SECTION_CONTENT = 4;

    public static final int NAMES_SEPARATOR = 6;
    public static final int YYINITIAL = 0;
    public static final int EAT_TIL_END = 8;
    public static final int GENERATORS_SECTION = 2;

    /**
     * Indexed by lexical state, with adjacent pairs sharing a start row, so GENERATORS_SECTION (2)
     * starts the machine in row 1 and EAT_TIL_END (8) in row 4.
     */
    private static final int[] stateStartIndex = {
            0,
            0,
            1,
            1,
            2,
            2,
            3,
            3,
            4,
            4
    };

    private static final String packedCharClassMap = "";

    /**
     * Maps every char value from 0 to 0xFFFF to a column class, which advance adds to a row offset
     * to index the transitions table.
     */
    private static final char[] charClassMap = buildCharClassMap(packedCharClassMap);

    private static final int[] actionMap = buildActionMap();

    private static final String packedActionMap = "";

    /**
     * Holds one action number for each of 64 machine states, read by the switch in advance once a
     * token is matched.
     */
    private static int[] buildActionMap() {
        int[] result = new int[64];
        unpackActionMap(packedActionMap, 0, result);
        return result;
    }

    /**
     * Run-length decoding: the string is read as (count, value) char pairs, and each pair writes
     * its value count times, at least once because of the do-while. For example, count 3 with
     * value 5 fills three slots with 5. Returns the next free index.
     */
    private static int unpackActionMap(String packed, int offset, int[] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do result[j++] = value; while (--count > 0);
        }
        return j;
    }

    private static final int[] rowOffsets = buildRowOffsets();

    private static final String packedRowOffsets = "";

    private static int[] buildRowOffsets() {
        int[] result = new int[64];
        unpackRowOffsets(packedRowOffsets, 0, result);
        return result;
    }

    /**
     * Each entry is built from two chars, the first giving the high 16 bits and the second the low
     * 16 bits, so chars 1 and 2 give 65536 + 2 = 65538.
     */
    private static int unpackRowOffsets(String packed, int offset, int[] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int high = packed.charAt(i++) << 16;
            result[j++] = high | packed.charAt(i++);
        }
        return j;
    }

    private static final int[] transitions = buildTransitions();

    private static final String packedTransitions = "";

    private static int[] buildTransitions() {
        int[] result = new int[1078];
        unpackTransitions(packedTransitions, 0, result);
        return result;
    }

    /**
     * Works like the action map decoding, but each value is lowered by one, so a stored 0 becomes
     * -1, the "no transition" marker advance tests for; count 2 with value 4 writes 3 twice.
     */
    private static int unpackTransitions(String packed, int offset, int[] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            int value = packed.charAt(i++);
            value -= 1;
            do result[j++] = value; while (--count > 0);
        }
        return j;
    }

    private static final char[] EMPTY_CHAR_BUFFER = new char[0];

    /**
     * Marks that no accepting state was reached for the current token, which sends advance to its
     * default branch.
     */
    private static final int NO_MATCH = -1;

    private static Reader reader = null;

    /**
     * Index 0 is the fallback message, index 1 is used when no rule matches and index 2 when
     * pushback exceeds the token length.
     */
    private static final String[] errorMessages = {
            "",

            "",

            ""
    };

    private static final int ZERO_VALUE = (0);
    private static final int ONE_VALUE = (1);
    private static final int TWO_VALUE = (2);

    /**
     * Per-state flags tested in advance: bit 1 marks an accepting state, and bit 8 on an accepting
     * state ends the scan at once.
     */
    private static final int[] stateAttributes = buildStateAttributes();

    private static final String packedStateAttributes = "";

    private static int[] buildStateAttributes() {
        int[] result = new int[64];
        unpackStateAttributes(packedStateAttributes, 0, result);
        return result;
    }

    private static int unpackStateAttributes(String packed, int offset, int[] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do result[j++] = value; while (--count > 0);
        }
        return j;
    }

    /**
     * Machine state reached while scanning the current token.
     */
    private int currentState;

    private int lexicalState = YYINITIAL;

    private CharSequence buffer = "";

    /**
     * Direct view of the buffer's chars; when null, reads go through charAt instead.
     */
    private char[] bufferArray;

    private int tokenEnd;

    private int counter;

    private int currentEnd;

    private int tokenStart;

    private int bufferEnd;

    private boolean atStart = true;

    private boolean eofReached;

    private boolean endOfStream;

    public _Generators30Lexer(Reader in) {
        reader = in;
    }

    public _Generators30Lexer(InputStream in) {
        this(new InputStreamReader(in));
    }

    /**
     * Reads the first 80 chars of the packed string as 40 (count, value) pairs and expands them
     * into the 65536-entry class table.
     */
    private static char[] buildCharClassMap(String s) {
        char[] result = new char['\uffff' + 1];
        int i = 0;
        int j = 0;
        while (i < 80) {
            int count = s.charAt(i++);
            char value = s.charAt(i++);
            do result[j++] = value; while (--count > 0);
        }
        return result;
    }

    @Override
    public final int getTokenStart() {
        return tokenStart;
    }

    @Override
    public final int getTokenEnd() {
        // Derived from the start plus yylength, so a yypushback shortens the reported end as well.
        return getTokenStart() + yylength();
    }

    @Override
    public void reset(CharSequence buffer, int start, int end, int initialState) {
        this.buffer = buffer;
        bufferArray = CharArrayUtil.fromSequenceWithoutCopying(buffer);
        tokenEnd = tokenStart = start;
        currentEnd = start;
        counter = 0;
        eofReached = false;
        atStart = true;
        bufferEnd = end;
        yybegin(initialState);
    }

    @Override
    public void reset(CharSequence buffer, int initialState) {
        this.buffer = buffer;
        bufferArray = null;
        tokenEnd = tokenStart = 0;
        currentEnd = 0;
        counter = 0;
        eofReached = false;
        atStart = true;
        bufferEnd = buffer.length();
        yybegin(initialState);
    }


    /**
     * The whole input is held in the buffer, so there is nothing more to read:
     * always reports the end of input.
     */
    private boolean refillBuffer() throws java.io.IOException {
        return true;
    }

    @Override
    public final int yystate() {
        return lexicalState;
    }

    public final void yybegin(int newState) {
        lexicalState = newState;
    }

    public final CharSequence yytext() {
        return buffer.subSequence(tokenStart, tokenEnd);
    }

    /**
     * The position is relative to the token start, not to the buffer.
     */
    public final char yycharat(int pos) {
        return bufferArray != null ? bufferArray[tokenStart + pos] : buffer.charAt(tokenStart + pos);
    }

    public final int yylength() {
        return tokenEnd - tokenStart;
    }

    private void failWithMessage(int code) {
        String message;
        try {
            message = errorMessages[code];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            message = errorMessages[ZERO_VALUE];
        }
        throw new Error(message);
    }

    /**
     * Moves the token end back so the next advance rescans those chars; pushing back more than the
     * token length throws with message 2.
     */
    public void yypushback(int number) {
        if (number > yylength()) {
            failWithMessage(TWO_VALUE);
        }
        tokenEnd -= number;
    }

    private void markEndOfStream() {
        if (!endOfStream) {
            endOfStream = true;
        }
    }

    @Override
    public String advance() throws IOException {
    	/* cached fields: */
        int lexicalState_l;
        int total;
        int currentEnd_l;
        int tokenEnd_l;
        CharSequence buffer_l;
        char[] bufferArray_l;
        char[] charMapArray_l;
        int[] transitions_l;
        int[] rowOffsets_l;
        int[] stateAttributes_l;

        total = bufferEnd;
        buffer_l = buffer;
        bufferArray_l = bufferArray;
        charMapArray_l = charClassMap;
        transitions_l = transitions;
        rowOffsets_l = rowOffsets;
        stateAttributes_l = stateAttributes;

        while (true) {
            lexicalState_l = lexicalState;

            // locally cache marked position
            tokenEnd_l = tokenEnd;
            // Each token begins where the previous one ended.
            tokenStart = tokenEnd_l;
            currentEnd = tokenEnd_l;

            currentEnd_l = tokenEnd_l;

            currentState = stateStartIndex[lexicalState_l];
            int input;
            int lastMarked_l = NO_MATCH;

            while (true) {
                if (currentEnd_l < total) {
                    input = bufferArray_l != null ? bufferArray_l[currentEnd_l++] : buffer_l.charAt(currentEnd_l++);
                }
                else if (eofReached) {
                    input = -1;
                    break;
                }
                else {
                    // store local copies to fields
                    currentEnd = currentEnd_l;
                    tokenEnd = tokenEnd_l;

                    // invoke refill function
                    boolean tmpResult = refillBuffer();

                    // restore local copies from fields
                    currentEnd_l = currentEnd;
                    tokenEnd_l = tokenEnd;
                    buffer_l = buffer;
                    total = bufferEnd;

                    if (tmpResult) {
                        input = -1;
                        break;
                    }
                    else {
                        input = bufferArray_l != null ? bufferArray_l[currentEnd_l++] : buffer_l.charAt(currentEnd_l++);
                    }
                }

                // The next state is found at the row offset of the current state plus the char's
                // class, so an offset of 10 and class 3 read transitions[13]; -1 ends the token at
                // the last accepting position.
                int next = transitions_l[rowOffsets_l[currentState] + charMapArray_l[input]];
                if (next == -1) break;
                currentState = next;

                int attributes = stateAttributes_l[currentState];
                // Remembers the accepting state and its end, so a longer attempt that later fails
                // still yields this match.
                if ((attributes & 1) == 1) {
                    lastMarked_l = currentState;
                    tokenEnd_l = currentEnd_l;
                    if ((attributes & 8) == 8) break;
                }

            }

            // store back cached tokenEnd
            tokenEnd = tokenEnd_l;

            // A negative marker skips the action lookup and lands in the default branch.
            switch (lastMarked_l < 0 ? lastMarked_l : actionMap[lastMarked_l]) {
                case 5: {
                    yybegin(NAMES_SEPARATOR);
                    // Returns the matched text and switches to NAMES_SEPARATOR for the next token.
                    return yytext().toString();
                }
                // These actions drop the matched text and loop to scan the next token.
                case 7:
                    break;
                case 9:
                case 10:
                    break;
                case 11:
                case 12:
                    break;
                // Returns a token with no text instead of the match.
                case 2: {
                    return "";
                }
                // Falls through into the break of case 8, so scanning continues in
                // SECTION_CONTENT.
                case 6: {
                    yybegin(SECTION_CONTENT);
                }
                case 8:
                    break;
                case 3: {
                    yybegin(EAT_TIL_END);
                }
                    break;
                case 4: {
                    yybegin(GENERATORS_SECTION);
                }
                    break;
                case 1:
                    break;
                default:
                    // End of input with nothing consumed returns null and sets eofReached, so
                    // later calls also return null; any unmatched char throws with message 1.
                    if (input == -1 && tokenStart == currentEnd) {
                        eofReached = true;
                        markEndOfStream();

                        return null;
                    }
                    else {
                        failWithMessage(ONE_VALUE);
                    }
            }
        }
    }
}
