package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL statements. Each method returns whether its rule matched
 * and is passed level_ + 1 for every nested call. On failure a rule rolls its marker back, so the
 * caller's next alternative starts from the same token.
 */
public class OraDdlParsing {

    // logfile_clause?
    private static boolean create_controlfile_statement_6(PsiBuilder builder_, int level_) {
        // Fails without consuming input when recursion_guard_ rejects the current depth.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_6")) return false;
        // The result is ignored because the clause is optional, so this rule always succeeds.
        logfile_clause(builder_, level_ + 1);
        return true;
    }

    // RESETLOGS | NORESETLOGS
    private static boolean create_controlfile_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_7")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESETLOGS);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NORESETLOGS);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // datafile_spec_clause?
    private static boolean create_controlfile_statement_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_8")) return false;
        // Optional clause: the result is ignored and the rule always returns true.
        datafile_spec_clause(builder_, level_ + 1);
        return true;
    }

    // (MAXLOGFILES number | MAXLOGMEMBERS number | MAXLOGHISTORY number | MAXDATAFILES number | MAXINSTANCES number | ARCHIVELOG | NOARCHIVELOG | FORCE LOGGING)*
    private static boolean create_controlfile_statement_9(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!create_controlfile_statement_9_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Guards against an endless loop. If an iteration succeeds without moving the offset
            // (for example, still at 120 after the call), the guard is reported and the loop
            // stops.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_controlfile_statement_9");
                break;
            }
            offset_ = next_offset_;
        }
        // Zero matches still return true, so the whole group is optional.
        return true;
    }

    // MAXLOGFILES number | MAXLOGMEMBERS number | MAXLOGHISTORY number | MAXDATAFILES number | MAXINSTANCES number | ARCHIVELOG | NOARCHIVELOG | FORCE LOGGING
    private static boolean create_controlfile_statement_9_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first matching alternative wins. Each one starts with a different keyword, so the
        // order does not change which one matches.
        result_ = create_controlfile_statement_9_0_0(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_1(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_2(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_3(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_4(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_5(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_6(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXLOGFILES number
    private static boolean create_controlfile_statement_9_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXLOGFILES);
        // The number is only parsed after the keyword matched. If MAXLOGFILES has no number, the
        // rollback also returns the keyword, so it is not left consumed.
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXLOGMEMBERS number
    private static boolean create_controlfile_statement_9_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXLOGMEMBERS);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXLOGHISTORY number
    private static boolean create_controlfile_statement_9_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXLOGHISTORY);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXDATAFILES number
    private static boolean create_controlfile_statement_9_0_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXDATAFILES);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXINSTANCES number
    private static boolean create_controlfile_statement_9_0_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXINSTANCES);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // ARCHIVELOG | NOARCHIVELOG
    private static boolean create_controlfile_statement_9_0_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVELOG);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOARCHIVELOG);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // FORCE LOGGING
    private static boolean create_controlfile_statement_9_0_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_6")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // FORCE must be followed by LOGGING. On failure the rollback below also undoes a lone
        // FORCE.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // character_set_clause?
    private static boolean create_controlfile_statement_10(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_10")) return false;
        // Optional clause, so a missing character set still returns true.
        character_set_clause(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // CREATE SHARED? PUBLIC? DATABASE LINK database_link_ref (CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?) | dblink_authentication)* (USING string)?
    public static boolean create_database_link_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement")) return false;
        // Cheap first-token check, so no marker or error section is opened unless the text starts
        // with CREATE.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Every exit from this method passes through exitErrorRecordingSection, which keeps this
        // enter balanced.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
        result_ = result_ && create_database_link_statement_1(builder_, level_ + 1);
        result_ = result_ && create_database_link_statement_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_DATABASE, ORA_LINK);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
        // The pin point is after the link name. From here on the marker is always completed as
        // ORA_CREATE_DATABASE_LINK_STATEMENT and the method returns true, even if the tail fails.
        pinned_ = result_;
        // The repetition always returns true, so this passes true to report_error_.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_database_link_statement_6(builder_, level_ + 1));
        // pinned_ comes first so the USING clause is never tried before the statement is pinned.
        // result_ comes last so that, once pinned, USING is still parsed even when the earlier
        // part reported an error.
        result_ = pinned_ && create_database_link_statement_7(builder_, level_ + 1) && result_;
        // Rolls back only when nothing matched before the pin. A pinned partial statement keeps
        // its node instead of handing the tokens back.
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned statement counts as matched even with errors, so callers do not retry other
        // statement rules over the same text.
        return result_ || pinned_;
    }

    // SHARED?
    private static boolean create_database_link_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_1")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED);
        return true;
    }

    // PUBLIC?
    private static boolean create_database_link_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_2")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
        return true;
    }

    // (CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?) | dblink_authentication)*
    private static boolean create_database_link_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!create_database_link_statement_6_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Same no-progress guard as the option loop. A successful iteration that consumes
            // nothing ends the repetition.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_link_statement_6");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?) | dblink_authentication
    private static boolean create_database_link_statement_6_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = create_database_link_statement_6_0_0(builder_, level_ + 1);
        // The CONNECT TO form is tried first. dblink_authentication alone is the fallback when
        // CONNECT TO does not match.
        if (!result_) result_ = OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?)
    private static boolean create_database_link_statement_6_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CONNECT, ORA_TO);
        result_ = result_ && create_database_link_statement_6_0_0_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // CURRENT_USER | user_ref identified_by_clause dblink_authentication?
    private static boolean create_database_link_statement_6_0_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CURRENT_USER);
        // The CURRENT_USER keyword is checked before the user reference branch.
        if (!result_) result_ = create_database_link_statement_6_0_0_2_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // user_ref identified_by_clause dblink_authentication?
    private static boolean create_database_link_statement_6_0_0_2_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
        // The trailing authentication is optional and always returns true. Only the user reference
        // and identified_by_clause can fail this branch.
        result_ = result_ && create_database_link_statement_6_0_0_2_1_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // dblink_authentication?
    private static boolean create_database_link_statement_6_0_0_2_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1_2")) return false;
        OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
        return true;
    }

    // (USING string)?
    private static boolean create_database_link_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7")) return false;
        // The USING clause is optional, so this always returns true.
        create_database_link_statement_7_0(builder_, level_ + 1);
        return true;
    }

    // USING string
    private static boolean create_database_link_statement_7_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
        // USING without a string rolls back, leaving USING unconsumed.
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /* ********************************************************** */
    // CREATE DATABASE (!database_option database_ref)? database_option*
    public static boolean create_database_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        // pinned_ is never set in this rule, so only CREATE DATABASE decides success. Both later
        // parts always return true.
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // CREATE and DATABASE must match in sequence. Failing either rolls the statement back,
        // since nothing is pinned.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_DATABASE);
        result_ = result_ && create_database_statement_2(builder_, level_ + 1);
        result_ = result_ && create_database_statement_3(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_CREATE_DATABASE_STATEMENT);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (!database_option database_ref)?
    private static boolean create_database_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2")) return false;
        create_database_statement_2_0(builder_, level_ + 1);
        return true;
    }

    // !database_option database_ref
    private static boolean create_database_statement_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = create_database_statement_2_0_0(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // !database_option
    private static boolean create_database_statement_2_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // This enter must stay paired with the exit two lines below, around the probe.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
        // Negative lookahead keeps a leading option keyword from being parsed as the database
        // name. Example: if the text after CREATE DATABASE starts an option, no database_ref is
        // taken and parsing goes straight to the option loop.
        result_ = !database_option(builder_, level_ + 1);
        // The probe always rolls back, so it never consumes input whatever database_option
        // matched.
        marker_.rollbackTo();
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
        return result_;
    }

    // database_option*
    private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!database_option(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Stops when database_option succeeds without consuming input, which would otherwise
            // repeat forever.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    /* ********************************************************** */
    // CREATE DIMENSION dimension_ref dimension_option*
    public static boolean create_dimension_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_DIMENSION);
        // The pin point is after the dimension name. From here the statement node is always
        // produced.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
        pinned_ = result_;
        // The option loop always returns true, so success here depends only on the name having
        // parsed.
        result_ = result_ && create_dimension_statement_3(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_CREATE_DIMENSION_STATEMENT);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // dimension_option*
    private static boolean create_dimension_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!dimension_option(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Stops when dimension_option succeeds without consuming input.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_dimension_statement_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

}
