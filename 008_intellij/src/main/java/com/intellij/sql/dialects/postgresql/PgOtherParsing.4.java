package com.intellij.sql.dialects.postgresql;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Parse helpers for the PostgreSQL COPY statement. The same clause shapes, such as NULL [AS]
 * string, occur under more than one COPY form, so near-identical methods are expected here.
 */
@SuppressWarnings("Duplicates")
public class PgOtherParsing {
    // NULL [AS] string
    private static boolean copy_statement_1_2_3_0_4_0(PsiBuilder builder_, int level_) {
        // level_ grows by one per nested call, and the guard returns false once nesting gets too
        // deep, so every helper must pass level_ + 1 to the next.
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // This section must always be closed by the exitErrorRecordingSection call below. No
        // return may be added between the two.
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, PG_NULL);
        // NULL is the pin. Once it is consumed, this clause counts as taken, and later failures
        // are reported instead of backtracked.
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_4_0_1(builder_, level_ + 1));
        // pinned_ is tested before result_, so the string is still parsed after an earlier part
        // has failed. This keeps the tokens inside the clause and out of the caller.
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        // Rollback happens only when the leading keyword itself was missing. A partly parsed
        // clause keeps its tokens and its error markers.
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned clause reports success to its caller even if it is incomplete, so optional
        // wrappers do not try other alternatives over tokens already consumed.
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_2_3_0_4_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_4_0_1")) return false;
        // Optional keyword: the outcome of consumeToken is ignored and the method always succeeds
        // unless the recursion guard stops it.
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [CSV [HEADER] [QUOTE [AS] string] [ESCAPE [AS] string] [FORCE NOT NULL column_list]]
    private static boolean copy_statement_1_2_3_0_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5")) return false;
        // The group is optional, so its result is ignored. Absence or a reported error inside it
        // never fails the enclosing sequence.
        copy_statement_1_2_3_0_5_0(builder_, level_ + 1);
        return true;
    }

    // CSV [HEADER] [QUOTE [AS] string] [ESCAPE [AS] string] [FORCE NOT NULL column_list]
    private static boolean copy_statement_1_2_3_0_5_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, PG_CSV);
        pinned_ = result_;
        // The subclauses are accepted only in this fixed order: HEADER, QUOTE, ESCAPE, FORCE NOT
        // NULL. An option given out of order is left for the caller.
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_1(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_3(builder_, level_ + 1)) && result_;
        // The last element is not wrapped in report_error_, so a failure here only makes result_
        // false. The exit call then handles the reporting.
        result_ = pinned_ && copy_statement_1_2_3_0_5_0_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [HEADER]
    private static boolean copy_statement_1_2_3_0_5_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_1")) return false;
        consumeToken(builder_, PG_HEADER);
        return true;
    }

    // [QUOTE [AS] string]
    private static boolean copy_statement_1_2_3_0_5_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_2")) return false;
        copy_statement_1_2_3_0_5_0_2_0(builder_, level_ + 1);
        return true;
    }

    // QUOTE [AS] string
    private static boolean copy_statement_1_2_3_0_5_0_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, PG_QUOTE);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_2_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_2_3_0_5_0_2_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_2_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [ESCAPE [AS] string]
    private static boolean copy_statement_1_2_3_0_5_0_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_3")) return false;
        copy_statement_1_2_3_0_5_0_3_0(builder_, level_ + 1);
        return true;
    }

    // ESCAPE [AS] string
    private static boolean copy_statement_1_2_3_0_5_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, PG_ESCAPE);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_3_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_2_3_0_5_0_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_3_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [FORCE NOT NULL column_list]
    private static boolean copy_statement_1_2_3_0_5_0_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_4")) return false;
        copy_statement_1_2_3_0_5_0_4_0(builder_, level_ + 1);
        return true;
    }

    // FORCE NOT NULL column_list
    private static boolean copy_statement_1_2_3_0_5_0_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // The pin value 1 passed to consumeTokens is the leading part of FORCE NOT NULL that
        // commits this branch. From there on, a missing column list becomes an error, not a
        // rollback.
        result_ = consumeTokens(builder_, 1, PG_FORCE, PG_NOT, PG_NULL);
        pinned_ = result_;
        // Once the keyword sequence is accepted, column_list is required. If it fails, the branch
        // stays pinned, so the method still returns true.
        result_ = result_ && PgGeneratedParser.column_list(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (table_opt_column_list | '(' query_expression ')') TO (string | STDOUT) [copy options]
    private static boolean copy_statement_1_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // The copy source pins this form. After a table or a parenthesised query, a missing TO is
        // reported, not backtracked into another COPY form.
        result_ = copy_statement_1_3_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_TO));
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && copy_statement_1_3_3(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // table_opt_column_list | '(' query_expression ')'
    private static boolean copy_statement_1_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
        // This is an ordered choice. A parenthesised query is tried only when
        // table_opt_column_list fails, and the marker below rolls back only when both fail.
        if (!result_) result_ = copy_statement_1_3_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // '(' query_expression ')'
    private static boolean copy_statement_1_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_0_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, PG_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, PgDmlParsing.query_expression(builder_, level_ + 1));
        result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // string | STDOUT
    private static boolean copy_statement_1_3_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A string target is tried before the STDOUT keyword.
        result_ = parseString(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, PG_STDOUT);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // optional copy options
    private static boolean copy_statement_1_3_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3")) return false;
        // The options block is optional, so its result is discarded.
        copy_statement_1_3_3_0(builder_, level_ + 1);
        return true;
    }

    // [WITH] [BINARY] [OIDS] [DELIMITER [AS] string] [NULL [AS] string] [CSV ...]
    private static boolean copy_statement_1_3_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // [WITH] succeeds whether or not WITH is present, so this sequence is pinned at its first
        // step. The marker is then always dropped, and the method returns true even when later
        // options report errors.
        result_ = copy_statement_1_3_3_0_0(builder_, level_ + 1);
        pinned_ = result_;
        // Options must appear in this order: BINARY, OIDS, DELIMITER, NULL, CSV. Each one is
        // optional.
        result_ = result_ && report_error_(builder_, copy_statement_1_3_3_0_1(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_3_0_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_3_0_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_3_0_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && copy_statement_1_3_3_0_5(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [WITH]
    private static boolean copy_statement_1_3_3_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_0")) return false;
        consumeToken(builder_, PG_WITH);
        return true;
    }

    // [BINARY]
    private static boolean copy_statement_1_3_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_1")) return false;
        consumeToken(builder_, PG_BINARY);
        return true;
    }

    // [OIDS]
    private static boolean copy_statement_1_3_3_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_2")) return false;
        consumeToken(builder_, PG_OIDS);
        return true;
    }

    // [DELIMITER [AS] string]
    private static boolean copy_statement_1_3_3_0_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_3")) return false;
        copy_statement_1_3_3_0_3_0(builder_, level_ + 1);
        return true;
    }

    // DELIMITER [AS] string
    private static boolean copy_statement_1_3_3_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // DELIMITER pins the clause. After it, a missing string is an error at this point and does
        // not roll back into the other options.
        result_ = consumeToken(builder_, PG_DELIMITER);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_3_3_0_3_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_3_3_0_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_3_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [NULL [AS] string]
    private static boolean copy_statement_1_3_3_0_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_4")) return false;
        copy_statement_1_3_3_0_4_0(builder_, level_ + 1);
        return true;
    }

    // NULL [AS] string
    private static boolean copy_statement_1_3_3_0_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Same shape as the NULL clause of the other COPY form above. Keep the two in step when
        // changing either.
        result_ = consumeToken(builder_, PG_NULL);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_3_3_0_4_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_3_3_0_4_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_4_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // optional CSV options
    private static boolean copy_statement_1_3_3_0_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_5")) return false;
        // The CSV group is optional, so its result is ignored and this wrapper always succeeds
        // unless the recursion guard stops it.
        copy_statement_1_3_3_0_5_0(builder_, level_ + 1);
        return true;
    }
}
