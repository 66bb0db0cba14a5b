package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

/**
 * Recursive-descent rules over a PsiBuilder. Each rule takes the current nesting level and returns
 * whether it matched. A rule that fails leaves the builder where it found it, unless it was
 * pinned.
 */
public class OrapGeneratedParser implements PsiParser {

    /**
     * Shared adapter that lets consumeAllTokensUpTo call non_separator. It adds one to the level,
     * like every other nested call, so the recursion guard sees the real depth.
     */
    static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return non_separator(builder_, level_ + 1);
        }
    };

    /**
     * Setting introduced by ORAP_SQLPREFIX or ORAP_SQLPRE, followed by either a literal "#" or
     * whatever consumeAllTokensUpTo accepts. Pinned on the keyword.
     */
    private static boolean set_variable_55(PsiBuilder builder_, int level_) {
        // The guard runs before mark() and before entering the error section. A refusal therefore
        // returns false with no marker or section left open.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        // pinned_ copies the keyword result before the value is tried, so only the keyword can pin
        // this rule.
        result_ = set_variable_55_0(builder_, level_ + 1);
        pinned_ = result_;
        // The && skips the value parser entirely when the keyword did not match.
        result_ = result_ && set_variable_55_1(builder_, level_ + 1);
        // Roll back only when the keyword itself failed. Once pinned_ is set, the marker is
        // dropped even if the value failed. The keyword and whatever the value parser consumed
        // then stay in the tree, and the caller does not retry those tokens with another rule.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        // exitErrorRecordingSection must run on every path after enterErrorRecordingSection, with
        // the same level_ and section name. That is why there is no early return between the two
        // calls. It receives both flags, and its return value replaces result_.
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        // A matched keyword makes this rule report success even when the value is bad or absent.
        // Returning result_ alone would let the caller backtrack over a keyword that was already
        // recognized. Example: the keyword matches and the value fails, so result_ is false,
        // pinned_ is true, and the method returns true.
        return result_ || pinned_;
    }

    private static boolean set_variable_55_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The long and short spellings are separate token types, so at most one can match the
        // current token. The second check runs only when the first consumed nothing.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPREFIX);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPRE);
        }
        // Every exit from a helper either drops or rolls back its marker exactly once. A false
        // return never leaves tokens consumed.
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_55_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, "#");
        if (!result_) {
            // This fallback runs only when the next token is not a literal "#". Because it is the
            // last alternative, it cannot hide the literal match.
            result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_SQLPROMPT or ORAP_SQLP. It has no specific value form: everything
     * after the keyword is handed to consumeAllTokensUpTo. Pinned on the keyword.
     */
    private static boolean set_variable_56(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_56_0(builder_, level_ + 1);
        pinned_ = result_;
        // Unlike the other settings here, the value step is not wrapped in a helper with
        // alternatives. If consumeAllTokensUpTo fails, the keyword is still kept because of the
        // pin.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_56_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPROMPT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLP);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_SQLTERMINATOR or ORAP_SQLT. The value is a semicolon, an on_off,
     * or the catch-all. Pinned on the keyword.
     */
    private static boolean set_variable_57(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_57_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && set_variable_57_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_57_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLTERMINATOR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLT);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_57_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_1")) {
            return false;
        }
        boolean result_ = false;
        // Alternatives run in order and the first success wins: semicolon, then on_off, then the
        // catch-all. The catch-all must stay last, or the specific forms would only be tried after
        // it failed.
        PsiBuilder.Marker marker_ = builder_.mark();
        // A bare semicolon is accepted as the value, so the setting can end directly on it.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SEMICOLON);
        if (!result_) {
            result_ = on_off(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_SUFFIX or ORAP_SUF. The value is the ORAP_SQL token or a general
     * value. Pinned on the keyword.
     */
    private static boolean set_variable_58(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_58_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && set_variable_58_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_58_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUFFIX);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUF);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_58_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The ORAP_SQL token is checked first; value is tried only when it does not match.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
        if (!result_) {
            result_ = value(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_59(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_59")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        // This setting has one token type and no short form, so the keyword is consumed directly
        // instead of through a helper. A missing on_off still returns true because of the pin.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TAB);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    /**
     * Setting introduced by ORAP_TERMOUT or ORAP_TERM, followed by on_off. Rules 61 to 64 and 66
     * have the same shape and differ only in their keyword pair.
     */
    private static boolean set_variable_60(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_60_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_60_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERMOUT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERM);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TIME or ORAP_TI, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_61(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_61_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_61_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIME);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TI);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TIMING or ORAP_TIMI, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_62(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_62_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_62_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TRIMOUT or ORAP_TRIM, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_63(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_63_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_63_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMOUT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIM);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TRIMSPOOL or ORAP_TRIMS, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_64(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_64_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_64_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMSPOOL);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMS);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_UNDERLINE or ORAP_UND. The value is a literal "-", an on_off, or
     * the catch-all. Pinned on the keyword.
     */
    private static boolean set_variable_65(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_65_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && set_variable_65_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_65_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDERLINE);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UND);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_65_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The literal "-" is tried before on_off and before the catch-all. A dash therefore always
        // ends up as this token rather than being swallowed by the fallback.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, "-");
        if (!result_) {
            result_ = on_off(builder_, level_ + 1);
        }
        if (!result_) {
            // Last alternative. It is reached only when neither "-" nor on_off matched.
            result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_VERIFY or ORAP_VER, followed by on_off. Pinned on the keyword.
     */
    private static boolean set_variable_66(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_66_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_66_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VERIFY);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VER);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Keyword rule set_variable_67_0 followed by on_off. Pinned on the keyword like the rules
     * above, so only a failed keyword rolls back.
     */
    private static boolean set_variable_67(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_67_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

}
