package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Recursive-descent rules over a PsiBuilder. Each method returns true when its rule matched, and
 * the builder then sits past the consumed tokens. On failure a marker taken at entry is rolled
 * back, so the caller sees the input untouched. level_ grows by one per nested call so that
 * recursion_guard_ can bound the depth.
 */
public class OrapGeneratedParser implements PsiParser {

    /**
     * Wraps the negative-lookahead rule as a Parser so that consumeAllTokensUpTo can call it
     * repeatedly. It passes level_ + 1 so those calls are counted by the recursion guard like any
     * direct call.
     */
    static final GeneratedParserUtilBase.Parser format_value_1_0_0_parser_ = (builder_, level_) -> format_value_1_0_0(builder_, level_ + 1);

    /**
     * Optional group: the inner result is ignored and this always succeeds, consuming either the
     * whole "DISCONNECT [FROM SESSION]" or nothing.
     */
    private static boolean finish_clause_0(PsiBuilder builder_, int level_) {
        // Every rule checks the guard first; if it refuses, the rule fails before a marker is
        // taken or any token is consumed.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0")) return false;
        finish_clause_0_0(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // DISCONNECT [FROM SESSION]
    private static boolean finish_clause_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DISCONNECT);
        // Short-circuit: the optional tail is only tried once DISCONNECT itself matched.
        result_ = result_ && finish_clause_0_0_1(builder_, level_ + 1);
        // If any step failed, rewind to the marker so a partial match leaves no consumed tokens
        // behind.
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_0_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0_0_1")) return false;
        finish_clause_0_0_1_0(builder_, level_ + 1);
        return true;
    }

    // FROM SESSION
    private static boolean finish_clause_0_0_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // FROM and SESSION must both be present; a lone FROM is rolled back and, because the
        // caller is optional, the clause still succeeds as plain DISCONNECT.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_1")) return false;
        // The result is dropped, so a missing parallel clause does not fail finish_clause_1.
        parallel_clause(builder_, level_ + 1);
        return true;
    }

    private static boolean finish_clause_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3")) return false;
        finish_clause_3_0(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // SKIP [STANDBY LOGFILE]
    private static boolean finish_clause_3_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SKIP);
        result_ = result_ && finish_clause_3_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_3_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3_0_1")) return false;
        finish_clause_3_0_1_0(builder_, level_ + 1);
        return true;
    }

    // STANDBY LOGFILE
    private static boolean finish_clause_3_0_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Same all-or-nothing pair as FROM SESSION: STANDBY without LOGFILE is rewound and SKIP
        // stands alone.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_STANDBY, ORAP_LOGFILE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_4")) return false;
        finish_clause_4_0(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // WAIT | NOWAIT
    private static boolean finish_clause_4_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WAIT and NOWAIT are distinct tokens, so trying WAIT first does not hide NOWAIT.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WAIT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOWAIT);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // (FORMAT|FOR) format_value
    static boolean format_option(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_option")) {
            return false;
        }
        // Cheap first-token test: anything other than FOR or FORMAT fails here without creating a
        // marker.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_FOR) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_FORMAT)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = format_option_0(builder_, level_ + 1);
        // Both the keyword and the value are required; a bare FORMAT or FOR is rewound entirely.
        result_ = result_ && format_value(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean format_option_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_option_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // FORMAT is tried before FOR; as they are different tokens the order does not change which
        // one matches.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FORMAT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FOR);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // value, then the tokens up to a whitespace or a separator
    static boolean format_value(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The leading value is required; the trailing run that follows is optional.
        result_ = value(builder_, level_ + 1);
        result_ = result_ && format_value_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean format_value_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value_1")) return false;
        // The result of the scan is ignored, so format_value_1 succeeds even when no extra token
        // follows the value. The predicate stops the scan at whitespace or a separator.
        OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, format_value_1_0_0_parser_);
        return true;
    }

    // !(whitespace | separator), consumes nothing
    private static boolean format_value_1_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value_1_0_0")) return false;
        boolean result_ = false;
        // Negative lookahead: the marker is always rolled back below, so this rule never consumes
        // input whatever the inner result.
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
        // Inverted: true means the next token is neither whitespace nor a separator, so the scan
        // may go on.
        result_ = !format_value_1_0_0_0(builder_, level_ + 1);
        // Rewind before leaving the error-recording section, so its bookkeeping starts from the
        // original position.
        marker_.rollbackTo();
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
        return result_;
    }

    private static boolean format_value_1_0_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value_1_0_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Whitespace is checked before the separator rule; either one ends the format value.
        result_ = OrapGeneratedParserUtil.isWhiteSpace(builder_, level_ + 1);
        if (!result_) {
            result_ = separator(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // [STANDBY] DATABASE
    // [(UNTIL (CANCEL | TIME date | CHANGE number)
    //     | USING BACKUP CONTROLFILE
    // )+]
    static boolean full_database_recovery(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery")) {
            return false;
        }
        // STANDBY is optional, so the rule can start with either STANDBY or DATABASE; any other
        // token fails at once.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_DATABASE) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_STANDBY)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = full_database_recovery_0(builder_, level_ + 1);
        // DATABASE is mandatory. Input such as "STANDBY" alone is rewound, including the consumed
        // STANDBY.
        result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DATABASE);
        result_ = result_ && full_database_recovery_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // [STANDBY]
    private static boolean full_database_recovery_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_0")) {
            return false;
        }
        // Result ignored: STANDBY may be absent.
        OrapGeneratedParserUtil.consumeToken(builder_, ORAP_STANDBY);
        return true;
    }

    private static boolean full_database_recovery_2(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2")) {
            return false;
        }
        // Makes the whole "( ... )+" group optional. A failed first item is rolled back inside,
        // and this still returns true, so "DATABASE" alone is a full match.
        full_database_recovery_2_0(builder_, level_ + 1);
        return true;
    }

    // (UNTIL (CANCEL | TIME date | CHANGE number)
    //     | USING BACKUP CONTROLFILE
    // )+
    private static boolean full_database_recovery_2_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // One required item followed by zero or more repeats gives the "+" of the grammar.
        // Example: "UNTIL CANCEL USING BACKUP CONTROLFILE" is item 2_0_0 and then one loop pass.
        result_ = full_database_recovery_2_0_0(builder_, level_ + 1);
        result_ = result_ && full_database_recovery_2_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // UNTIL (CANCEL | TIME date | CHANGE number)
    //     | USING BACKUP CONTROLFILE
    private static boolean full_database_recovery_2_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The UNTIL and USING alternatives start with different tokens, so their order does not
        // affect the outcome.
        result_ = full_database_recovery_2_0_0_0(builder_, level_ + 1);
        if (!result_) {
            result_ = full_database_recovery_2_0_0_1(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // UNTIL (CANCEL | TIME date | CHANGE number)
    private static boolean full_database_recovery_2_0_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_UNTIL);
        result_ = result_ && full_database_recovery_2_0_0_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CANCEL | TIME date | CHANGE number
    private static boolean full_database_recovery_2_0_0_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // CANCEL, TIME and CHANGE are distinct leading tokens, so at most one branch can match.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CANCEL);
        if (!result_) {
            result_ = full_database_recovery_2_0_0_0_1_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = full_database_recovery_2_0_0_0_1_2(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // TIME date
    private static boolean full_database_recovery_2_0_0_0_1_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TIME);
        // A TIME keyword without a parsable date fails this branch and rewinds TIME.
        result_ = result_ && date(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CHANGE number
    private static boolean full_database_recovery_2_0_0_0_1_2(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CHANGE);
        // CHANGE must be followed by a number, or the branch is rewound.
        result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // USING BACKUP CONTROLFILE
    private static boolean full_database_recovery_2_0_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The sequence succeeds only if every listed token matches. A partial "USING BACKUP" is
        // rewound by the marker.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean full_database_recovery_2_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1")) {
            return false;
        }
        // The offset is recorded so that an iteration which succeeds without consuming input ends
        // the loop instead of spinning forever.
        int offset_ = builder_.getCurrentOffset();
        while (full_database_recovery_2_0_1_0(builder_, level_ + 1)) {
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                // Reports the empty match at this offset and stops; items already parsed are kept.
                OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "full_database_recovery_2_0_1");
                break;
            }
            offset_ = next_offset_;
        }
        // Zero further items is valid, so the loop part always succeeds.
        return true;
    }

    /**
     * Duplicates the alternatives of full_database_recovery_2_0_0 for the repeated items. A change
     * to one copy must be made to the other, or the first and later items will accept different
     * syntax.
     */
    private static boolean full_database_recovery_2_0_1_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = full_database_recovery_2_0_1_0_0(builder_, level_ + 1);
        if (!result_) {
            result_ = full_database_recovery_2_0_1_0_1(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // UNTIL (CANCEL | TIME date | CHANGE number)
    private static boolean full_database_recovery_2_0_1_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_UNTIL);
        result_ = result_ && full_database_recovery_2_0_1_0_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CANCEL | TIME date | CHANGE number
    private static boolean full_database_recovery_2_0_1_0_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CANCEL);
        if (!result_) {
            result_ = full_database_recovery_2_0_1_0_0_1_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = full_database_recovery_2_0_1_0_0_1_2(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // TIME date
    private static boolean full_database_recovery_2_0_1_0_0_1_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TIME);
        result_ = result_ && date(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CHANGE number
    private static boolean full_database_recovery_2_0_1_0_0_1_2(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CHANGE);
        result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // USING BACKUP CONTROLFILE
    private static boolean full_database_recovery_2_0_1_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // one or more function references, each preceded by a lookahead check
    static boolean function_ref_label(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = function_ref_label_0(builder_, level_ + 1);
        // The offset is taken after the first item, so the loop's no-progress check compares
        // against the end of that item.
        int offset_ = builder_.getCurrentOffset();
        // result_ guards the loop: when the first reference fails, no repeats are tried and the
        // whole rule is rolled back.
        while (result_ && function_ref_label_0(builder_, level_ + 1)) {
            int next_offset_ = builder_.getCurrentOffset();
            // Stops a repeat that succeeded without advancing; repeats parsed so far are kept.
            if (offset_ == next_offset_) {
                OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_ref_label");
                break;
            }
            offset_ = next_offset_;
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean function_ref_label_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The lookahead runs first and consumes nothing, so it only decides whether a function
        // reference is attempted here.
        result_ = function_ref_label_0_0(builder_, level_ + 1);
        // The reference is parsed as SQL_FUNCTION_REFERENCE, the element type later code sees for
        // this name.
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
        result_ = result_ && function_ref_label_0_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // positive lookahead, consumes nothing
    private static boolean function_ref_label_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        result_ = function_ref_label_0_0_0(builder_, level_ + 1);
        marker_.rollbackTo();
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
        return result_;
    }
}
