package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Each method parses one grammar fragment, named in the comment above it. It returns true on a
 * match, or after a pinned keyword, and false otherwise. Child calls get level_ + 1 so the
 * recursion guard sees the nesting depth.
 */
public class OrapGeneratedParser implements PsiParser {

    // WRAP | WRA
    private static boolean set_variable_67_0(PsiBuilder builder_, int level_) {
        // The guard is checked before a marker is made. A false return here leaves no open marker
        // and consumes nothing.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WRAP);
        // Either spelling is accepted. On failure nothing is consumed and the caller can try its
        // next alternative.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WRA);
        // Every path must close the marker, by rollback on failure or drop on success. Leaving it
        // open would unbalance the builder's marker stack.
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // XQUERY (BASEURI value | (ORDERING (UNORDERED | ORDERED | DEFAULT)) | (NODE (BYVALUE | BYREFERENCE | DEFAULT)) | CONTEXT value)
    private static boolean set_variable_68(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_XQUERY);
        pinned_ = result_;
        result_ = result_ && set_variable_68_1(builder_, level_ + 1);
        // After a pinned keyword, a failed tail does not roll back. The marker is dropped so
        // XQUERY stays consumed and the parse error is reported inside this clause rather than
        // before it.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        // The pinned flag goes to exitErrorRecordingSection with the raw result, and its answer
        // replaces result_. The final return still ORs in pinned_, so a pinned clause never
        // reports failure to its caller.
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Once XQUERY is consumed, this returns true even if no sub-option follows. The caller
        // then counts the clause as matched and does not try other alternatives in its place.
        return result_ || pinned_;
    }

    // BASEURI value | (ORDERING (UNORDERED | ORDERED | DEFAULT)) | (NODE (BYVALUE | BYREFERENCE | DEFAULT)) | CONTEXT value
    private static boolean set_variable_68_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // Ordered choice: the first alternative that returns true wins. Every alternative below is
        // pinned on its keyword, so "BASEURI" with a bad value still returns true here and CONTEXT
        // is never tried.
        result_ = set_variable_68_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_68_1_1(builder_, level_ + 1);
        if (!result_) result_ = set_variable_68_1_2(builder_, level_ + 1);
        if (!result_) result_ = set_variable_68_1_3(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BASEURI value
    private static boolean set_variable_68_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BASEURI);
        pinned_ = result_;
        // value is reached only if BASEURI matched, because of the short-circuit.
        result_ = result_ && value(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Pinned on BASEURI: a missing or malformed value still yields true, with the BASEURI
        // token kept.
        return result_ || pinned_;
    }

    // ORDERING (UNORDERED | ORDERED | DEFAULT)
    private static boolean set_variable_68_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ORDERING);
        pinned_ = result_;
        result_ = result_ && set_variable_68_1_1_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Pinned on ORDERING. "ORDERING" alone returns true, with nothing consumed after the
        // keyword.
        return result_ || pinned_;
    }

    // UNORDERED | ORDERED | DEFAULT
    private static boolean set_variable_68_1_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_1_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_UNORDERED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ORDERED);
        // DEFAULT is accepted here and also after NODE; which keyword came before decides the
        // meaning.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DEFAULT);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // NODE (BYVALUE| BYREFERENCE| DEFAULT)
    private static boolean set_variable_68_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_2")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NODE);
        pinned_ = result_;
        result_ = result_ && set_variable_68_1_2_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // BYVALUE| BYREFERENCE| DEFAULT
    private static boolean set_variable_68_1_2_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_2_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BYVALUE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BYREFERENCE);
        // Same three-way choice as under ORDERING, but with BYVALUE and BYREFERENCE in place of
        // the ordering words.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DEFAULT);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CONTEXT value
    private static boolean set_variable_68_1_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_3")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CONTEXT);
        pinned_ = result_;
        result_ = result_ && value(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * ALL | (BTITLE | BTI) | (ERRORS | ERR) object? | LNO | PARAMETERS parameter_name? | PNO | (RECYCLEBIN | RECYC) ... |
     * ... | SGA | ... | SQLCODE | ... | USER | XQUERY | system_variable
     */
    static boolean show_option(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // Order matters: the first matching alternative wins. A token matched by any keyword
        // alternative above system_variable never reaches system_variable.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ALL);
        if (!result_) result_ = show_option_1(builder_, level_ + 1);
        if (!result_) result_ = show_option_2(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_LNO);
        if (!result_) result_ = show_option_4(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PNO);
        if (!result_) result_ = show_option_6(builder_, level_ + 1);
        if (!result_) result_ = show_option_7(builder_, level_ + 1);
        if (!result_) result_ = show_option_8(builder_, level_ + 1);
        if (!result_) result_ = show_option_9(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SGA);
        if (!result_) result_ = show_option_11(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SQLCODE);
        if (!result_) result_ = show_option_13(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_USER);
        // XQUERY is taken as a bare keyword here. Unlike the SET form, no sub-option is parsed
        // after it.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_XQUERY);
        // system_variable is the fallback and is tried only after every named option has failed.
        if (!result_) result_ = system_variable(builder_, level_ + 1);
        // On total failure the marker rolls back, so a caller sees no consumed tokens.
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BTITLE | BTI
    private static boolean show_option_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BTITLE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BTI);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // (ERRORS | ERR) object?
    private static boolean show_option_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = show_option_2_0(builder_, level_ + 1);
        // show_option_2_1 returns true after the guard, so this conjunction cannot fail once
        // ERRORS or ERR matched.
        result_ = result_ && show_option_2_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // ERRORS | ERR
    private static boolean show_option_2_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ERRORS);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ERR);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // object?
    private static boolean show_option_2_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1")) return false;
        // The result is ignored: the object part is optional, so this method always returns true
        // after the guard.
        show_option_2_1_0(builder_, level_ + 1);
        return true;
    }

    // FUNCTION function_reference | PROCEDURE procedure_reference | PACKAGE BODY? package_reference |
    // TRIGGER trigger_reference | VIEW table_reference | TYPE BODY? type_reference |
    // DIMENSION dimension_reference | JAVA CLASS reference
    private static boolean show_option_2_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // None of these alternatives is pinned. For example, "FUNCTION" followed by no valid
        // reference rolls back the FUNCTION token, and the next alternatives are tried from the
        // same position.
        result_ = show_option_2_1_0_0(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_1(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_2(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_3(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_4(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_5(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_6(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_7(builder_, level_ + 1);
        // If nothing matched, no tokens are consumed. The optional wrapper above then leaves a
        // bare ERRORS or ERR as the whole option, and the unmatched token stays for the caller.
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // FUNCTION function_reference
    private static boolean show_option_2_1_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FUNCTION);
        // The reference is parsed with a fixed element type so later code can tell which kind of
        // object is named. The same pattern follows in each alternative below with its own type.
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // PROCEDURE procedure_reference
    private static boolean show_option_2_1_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PROCEDURE);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // PACKAGE BODY? package_reference
    private static boolean show_option_2_1_0_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_2")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PACKAGE);
        // BODY is optional, so this step returns true after the guard. For "PACKAGE BODY x" and
        // "PACKAGE x", only the reference decides success.
        result_ = result_ && show_option_2_1_0_2_1(builder_, level_ + 1);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BODY?
    private static boolean show_option_2_1_0_2_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_2_1")) return false;
        // The result is ignored; the step succeeds whether or not BODY is present.
        OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BODY);
        return true;
    }

    // TRIGGER trigger_reference
    private static boolean show_option_2_1_0_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_3")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TRIGGER);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // VIEW table_reference
    private static boolean show_option_2_1_0_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_4")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_VIEW);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // TYPE BODY? type_reference
    private static boolean show_option_2_1_0_5(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_5")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TYPE);
        // As with PACKAGE, a missing BODY does not stop the type reference from being parsed.
        result_ = result_ && show_option_2_1_0_5_1(builder_, level_ + 1);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BODY?
    private static boolean show_option_2_1_0_5_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_5_1")) return false;
        OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BODY);
        return true;
    }

    // DIMENSION dimension_reference
    private static boolean show_option_2_1_0_6(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_6")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DIMENSION);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // JAVA CLASS reference
    private static boolean show_option_2_1_0_7(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_7")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // JAVA and CLASS must both appear in this order. Any failure rolls back to the mark, so a
        // lone JAVA consumes nothing.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_JAVA, ORAP_CLASS);
        result_ = result_ &&
                OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // PARAMETERS parameter_name?
    private static boolean show_option_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_4")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // The parameter name that follows is optional, so "PARAMETERS" on its own succeeds.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PARAMETERS);
        result_ = result_ && show_option_4_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // parameter_name?
    private static boolean show_option_4_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_4_1")) return false;
        // The result is ignored: any identifier is taken as the name, and its absence is not an
        // error.
        OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
        return true;
    }

    // (RECYCLEBIN | RECYC) followed by show_option_6_1
    private static boolean show_option_6(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_6")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = show_option_6_0(builder_, level_ + 1);
        // show_option_6_1 is required here; if it returns false, the RECYCLEBIN or RECYC token is
        // rolled back as well.
        result_ = result_ && show_option_6_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // RECYCLEBIN | RECYC
    private static boolean show_option_6_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_6_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECYCLEBIN);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECYC);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

}
