package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseOtherParsing {

    // save_transaction_statement(SAVE TRANSACTION savepoint_reference)
    public static boolean save_transaction_statement(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "save_transaction_statement")) return false;
        // Checking the first token before creating a marker lets a mismatch fail without touching
        // the builder.
        if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SAVE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_SAVE, AseTypes.ASE_TRANSACTION);
        // The pin comes only after both SAVE and TRANSACTION. SAVE alone is rolled back, while
        // SAVE TRANSACTION without a savepoint still yields a save-transaction node with the error
        // recorded.
        pinned_ = result_;
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_+1,SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
        // Roll back only when nothing was pinned. A pinned but failed parse is still closed as a
        // node, so the error stays inside it.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(AseTypes.ASE_SAVE_TRANSACTION_STATEMENT);
        }
        // This closes the section opened above. It runs after the node is finished or rolled back,
        // and its result replaces result_.
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned rule reports success to the caller even after a later error, so the caller does
        // not try other alternatives over the tokens already consumed.
        return result_ || pinned_;
    }


    //set_assignment_list(set_assignment (COMMA set_assignment)*)
    static boolean set_assignment_list(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseDmlParsing.set_assignment(builder_, level_+1);
        // The pin falls after the first assignment. A failure in the comma-separated tail is
        // reported, but the list still counts as parsed.
        pinned_ = result_;
        result_ = result_ && set_assignment_list_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    private static boolean set_assignment_list_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!set_assignment_list_1_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // A pass that succeeds without consuming anything would loop forever, so the offset
            // check reports it and stops.
            if (offset_ == next_offset_) {
                AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_assignment_list_1");
                break;
            }
            offset_ = next_offset_;
        }
        // Zero further assignments is valid, so this always succeeds.
        return true;
    }
    private static boolean set_assignment_list_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        // Once the comma is consumed this pass is pinned. A comma with no assignment after it
        // still returns true, and the comma stays consumed instead of being handed back.
        pinned_ = result_;
        result_ = result_ && AseDmlParsing.set_assignment(builder_, level_+1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }


    // set_statement(SET set_statement_1)
    public static boolean set_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "set_statement")) return false;
        if (!nextTokenIs(builder_, ASE_SET)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ASE_SET);
        pinned_ = result_; // pin = 1
        result_ = result_ && set_statement_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(ASE_SET_STATEMENT);
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    // standard_set | set_assignment_list
    private static boolean set_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "set_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Alternatives are tried in order and the first that succeeds wins, so standard_set takes
        // precedence over an assignment list.
        result_ = standard_set(builder_, level_ + 1);
        // Once set_assignment_list has matched one assignment it is pinned, and it returns true
        // even if later assignments fail.
        if (!result_) result_ = set_assignment_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // setuser_statement(SETUSER setuser_statement_1)
    public static boolean setuser_statement(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement")) return false;
        if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SETUSER)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SETUSER);
        result_ = result_ && setuser_statement_1(builder_, level_+1);
        // setuser_statement_1 always returns true, so pinned_ equals whether SETUSER was consumed.
        // The statement node is kept even when no string follows.
        pinned_ = result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(AseTypes.ASE_SETUSER_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    // any_string?
    private static boolean setuser_statement_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement_1")) return false;
        // The string is optional and its result is ignored, so SETUSER with nothing after it is
        // accepted here.
        AseGeneratedParserUtil.parseString(builder_, level_+1);
        return true;
    }


    // shutdown_statement(SHUTDOWN shutdown_statement_1 shutdown_statement_2)
    public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
        if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SHUTDOWN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHUTDOWN);
        result_ = result_ && shutdown_statement_1(builder_, level_+1);
        // shutdown_statement_1 always returns true, so in effect the pin falls right after
        // SHUTDOWN. A bad WITH clause still leaves a SHUTDOWN statement node.
        pinned_ = result_;
        result_ = result_ && shutdown_statement_2(builder_, level_+1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(AseTypes.ASE_SHUTDOWN_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    // shutdown_statement_1_0?
    private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
        // The result is ignored because the part after SHUTDOWN is optional.
        shutdown_statement_1_0(builder_, level_+1);
        return true;
    }
    // CLUSTER | shutdown_statement_1_0_1 | shutdown_statement_1_0_2
    private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first match wins: CLUSTER, then a server name followed by WITH, then the
        // statement_recover sequence.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTER);
        if (!result_) result_ = shutdown_statement_1_0_1(builder_, level_+1);
        if (!result_) result_ = shutdown_statement_1_0_2(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // server_reference shutdown_statement_1_0_1_1
    private static boolean shutdown_statement_1_0_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A server name is taken here only when WITH follows it. Otherwise the builder is restored
        // and the next alternative is tried.
        result_ = AseGeneratedParserUtil.parseReference(builder_, level_+1,AseElementTypes.Extra.ASE_SERVER_REFERENCE);
        result_ = result_ && shutdown_statement_1_0_1_1(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // &WITH
    private static boolean shutdown_statement_1_0_1_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
        // WITH is only looked at, never consumed. The marker is always rolled back, so this
        // succeeds without moving the builder and leaves WITH for shutdown_statement_2.
        marker_.rollbackTo();
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
        return result_;
    }
    // statement_recover server_reference
    private static boolean shutdown_statement_1_0_2(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Both parts must succeed. If either fails, everything this alternative consumed is rolled
        // back.
        result_ = AseGeneratedParser.statement_recover(builder_, level_+1);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_+1,AseElementTypes.Extra.ASE_SERVER_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // shutdown_statement_2_0?
    private static boolean shutdown_statement_2(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2")) return false;
        // This clause is optional too, so a statement without WITH stays valid.
        shutdown_statement_2_0(builder_, level_+1);
        return true;
    }
    // WITH shutdown_statement_2_0_1
    private static boolean shutdown_statement_2_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WITH is consumed only when WAIT or NOWAIT follows it. Otherwise the builder returns to
        // before WITH and the clause is treated as absent.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
        result_ = result_ && shutdown_statement_2_0_1(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // shutdown_statement_2_0_1_0 | NOWAIT
    private static boolean shutdown_statement_2_0_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = shutdown_statement_2_0_1_0(builder_, level_+1);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOWAIT);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // WAIT shutdown_statement_2_0_1_0_1
    private static boolean shutdown_statement_2_0_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAIT);
        result_ = result_ && shutdown_statement_2_0_1_0_1(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // shutdown_statement_2_0_1_0_1_0?
    private static boolean shutdown_statement_2_0_1_0_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1")) return false;
        shutdown_statement_2_0_1_0_1_0(builder_, level_+1);
        return true;
    }
    // OP_EQ any_string
    private static boolean shutdown_statement_2_0_1_0_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // An '=' with no string after it is rolled back too. WAIT alone is still accepted, since
        // the enclosing part is optional.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
        result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }


    // one of the standard ON/OFF property names
    static boolean standard_on_off_property(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first listed name that matches wins. When none matches, the builder is rolled back
        // and false is returned, so callers see no tokens consumed.
        result_ = consumeToken(builder_, ASE_ADVANCED_AGGREGATION);
        if (!result_) result_ = consumeToken(builder_, ASE_ANSINULL);
        if (!result_) result_ = consumeToken(builder_, ASE_ANSI_PERMISSIONS);
        if (!result_) result_ = standard_on_off_property_3(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_4(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_CHAINED);
        if (!result_) result_ = standard_on_off_property_6(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_DEFERRED_NAME_RESOLUTION);
        if (!result_) result_ = consumeToken(builder_, ASE_EXPORT_OPTIONS);
        if (!result_) result_ = consumeToken(builder_, ASE_FMTONLY);
        if (!result_) result_ = consumeToken(builder_, ASE_INDEX_UNION);
        if (!result_) result_ = consumeToken(builder_, ASE_LITERAL_AUTOPARAM);
        if (!result_) result_ = consumeToken(builder_, ASE_METRICS_CAPTURE);
        if (!result_) result_ = consumeToken(builder_, ASE_NOCOUNT);
        if (!result_) result_ = consumeToken(builder_, ASE_NOEXEC);
        if (!result_) result_ = consumeToken(builder_, ASE_PARSEONLY);
        if (!result_) result_ = consumeToken(builder_, ASE_PROCID);
        if (!result_) result_ = consumeToken(builder_, ASE_PROC_OUTPUT_PARAMS);
        if (!result_) result_ = consumeToken(builder_, ASE_PROC_RETURN_STATUS);
        if (!result_) result_ = consumeToken(builder_, ASE_SELF_RECURSION);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOWPLAN);
        if (!result_) result_ = consumeToken(builder_, ASE_SORT_RESOURCES);
        if (!result_) result_ = consumeToken(builder_, ASE_CIS_RPC_HANDLING);
        if (!result_) result_ = consumeToken(builder_, ASE_FIPSFLAGGER);
        if (!result_) result_ = consumeToken(builder_, ASE_FLUSHMESSAGE);
        if (!result_) result_ = consumeToken(builder_, ASE_FORCEPLAN);
        if (!result_) result_ = standard_on_off_property_26(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_27(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_28(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_29(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_QUOTED_IDENTIFIER);
        if (!result_) result_ = standard_on_off_property_31(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_SEND_LOCATOR);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOW_EXEC_INFO);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOW_SQLTEXT);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOW_TRANSFORMED_SQL);
        if (!result_) result_ = consumeToken(builder_, ASE_STATEMENT_CACHE);
        if (!result_) result_ = standard_on_off_property_37(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_STRICT_DTM_ENFORCEMENT);
        if (!result_) result_ = consumeToken(builder_, ASE_STRING_RTRUNCATION);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // ARITHABORT standard_on_off_property_3_1
    private static boolean standard_on_off_property_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ASE_ARITHABORT);
        // ARITHABORT on its own matches because the suffix is optional. With ARITH_OVERFLOW or
        // NUMERIC_TRUNCATION after it, that token is consumed too.
        result_ = result_ && standard_on_off_property_3_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // standard_on_off_property_3_1_0?
    private static boolean standard_on_off_property_3_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property_3_1")) return false;
        standard_on_off_property_3_1_0(builder_, level_ + 1);
        return true;
    }
    // ARITH_OVERFLOW | NUMERIC_TRUNCATION
    private static boolean standard_on_off_property_3_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property_3_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ASE_ARITH_OVERFLOW);
        if (!result_) result_ = consumeToken(builder_, ASE_NUMERIC_TRUNCATION);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

}
