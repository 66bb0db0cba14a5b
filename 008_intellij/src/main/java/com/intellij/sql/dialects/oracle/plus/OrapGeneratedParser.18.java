package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

/**
 * Each method here matches one piece of a SET variable clause. Every method returns false and
 * leaves the builder where it started when it does not match, except the pinned and optional rules
 * noted below.
 */
public class OrapGeneratedParser implements PsiParser {
    /**
     * Shared adapter that lets consumeAllTokensUpTo call non_separator repeatedly. It adds one to
     * the level it receives, the same depth step as a direct call.
     */
    static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return OrapGeneratedParser.non_separator(builder_, level_ + 1);
        }
    };

    /**
     * Accepts ORAP_WRAPPED or ORAP_WRA. On failure the marker is rolled back so the caller sees
     * the original position. On success it is dropped, so the token stays consumed and no node is
     * created.
     */
    private static boolean set_variable_47_3_0_1_0(PsiBuilder builder_, int level_) {
        // The guard stops the descent when nesting gets too deep. Every caller treats a false
        // result here like an ordinary mismatch.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAPPED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRA);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same rollback-or-drop shape as the rule above, for ORAP_WORD_WRAPPED or ORAP_WOR.
     */
    private static boolean set_variable_47_3_0_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WORD_WRAPPED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WOR);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_TRUNCATED or ORAP_TRU.
     */
    private static boolean set_variable_47_3_0_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRUNCATED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRU);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_MIXED or ORAP_MIX.
     */
    private static boolean set_variable_51_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIXED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIX);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_LOWER or ORAP_LO.
     */
    private static boolean set_variable_51_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOWER);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LO);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_UPPER or ORAP_UP.
     */
    private static boolean set_variable_51_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UPPER);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UP);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Value after the SQLCONTINUE keyword. The literal ">" is tried first, and value is parsed
     * only when that text is not there.
     */
    private static boolean set_variable_52_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ">");
        if (!result_) result_ = value(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Tries a number first, then ORAP_UNL, then ORAP_UNLIMITED. The first alternative that matches
     * wins, so input accepted by parseNumber never reaches the keyword checks.
     */
    private static boolean set_variable_47_2_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNL);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNLIMITED);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Picks one of three wrap styles in order. Each sub-rule restores its own position on failure,
     * so every attempt starts from the same token.
     */
    private static boolean set_variable_47_3_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = set_variable_47_3_0_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_47_3_0_1_1(builder_, level_ + 1);
        if (!result_) result_ = set_variable_47_3_0_1_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * VISIBLE/VIS is tried before INVISIBLE/INV, and either one satisfies the rule.
     */
    private static boolean set_variable_48_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = set_variable_48_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_48_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Tries the MIXED, LOWER and UPPER forms in that order; the first match is kept.
     */
    private static boolean set_variable_51_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = set_variable_51_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_51_1_1(builder_, level_ + 1);
        if (!result_) result_ = set_variable_51_1_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Optional clause. The inner result is ignored, so this returns true even when nothing is
     * consumed; only the recursion guard can make it return false.
     */
    private static boolean set_variable_47_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3")) return false;
        set_variable_47_3_0(builder_, level_ + 1);
        return true;
    }

    /**
     * Keyword followed by a wrap style, pinned after the keyword.
     */
    private static boolean set_variable_47_3_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_47_3_0_0(builder_, level_ + 1);
        // Pin on the first element: once the keyword is consumed, the rule counts as matched even
        // if the part after it is missing.
        pinned_ = result_; // pin = 1
        result_ = result_ && set_variable_47_3_0_1(builder_, level_ + 1);
        // Rolls back only when the keyword itself failed. A pinned partial match keeps its tokens,
        // so the problem is reported where the value should be instead of the whole clause
        // vanishing.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        // Passing pinned_ lets the section record the missing part as an error, while the caller
        // still gets success from the return below.
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Example: FORMAT followed by an unrecognised word gives result_ false and pinned_ true.
        // This returns true with FORMAT consumed.
        return result_ || pinned_;
    }

    // format | for
    private static boolean set_variable_47_3_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FORMAT);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FOR);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // shiftinout | shift
    private static boolean set_variable_48_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFTINOUT);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFT);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SHIFTINOUT/SHIFT followed by a visibility choice, pinned after the keyword.
     */
    private static boolean set_variable_48(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Each call passes level_ + 1. Starting at level 3, set_variable_48_1 runs at 4 and
        // set_variable_48_1_0 at 5, so the guard counts every nested rule.
        result_ = set_variable_48_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        // The && keeps the value part from being parsed when the keyword is absent, so nothing is
        // consumed in that case.
        result_ = result_ && set_variable_48_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // visible | vis
    private static boolean set_variable_48_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VISIBLE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VIS);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_48_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INVISIBLE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INV);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SHOWMODE/SHOW followed by on_off, pinned after the keyword.
     */
    private static boolean set_variable_49(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_49_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // showmode | show
    private static boolean set_variable_49_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOWMODE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOW);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLBLANKLINES/SQLBL followed by on_off, with the same pin and error-section handling.
     */
    private static boolean set_variable_50(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_50_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlblanklines | sqlbl
    private static boolean set_variable_50_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBLANKLINES);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBL);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLCASE/SQLC followed by one of the MIXED, LOWER or UPPER forms, pinned after the keyword.
     */
    private static boolean set_variable_51(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_51_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && set_variable_51_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlcase | sqlc
    private static boolean set_variable_51_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCASE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLC);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLCONTINUE/SQLCO followed by ">" or a value, pinned after the keyword.
     */
    private static boolean set_variable_52(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_52_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && set_variable_52_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlcontinue | sqlco
    private static boolean set_variable_52_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCONTINUE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCO);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLNUMBER/SQLN followed by on_off, pinned after the keyword.
     */
    private static boolean set_variable_53(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_53_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlnumber | sqln
    private static boolean set_variable_53_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLNUMBER);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLN);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * After SQLPLUSCOMPATIBILITY the rest is not matched against a grammar rule; it is taken as a
     * run of tokens.
     */
    private static boolean set_variable_54(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_54_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        // The remaining tokens go through consumeAllTokensUpTo with non_separator_parser_ as its
        // test. Their content is not checked here, and the keyword stays consumed through the pin
        // even if this part fails.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlplusCompatibility | sqlplusCompat
    private static boolean set_variable_54_0(PsiBuilder builder_, int level_) {
        // The full keyword is tried before the abbreviation; a match on either one starts the
        // pinned rule above.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPATIBILITY);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPAT);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

}
