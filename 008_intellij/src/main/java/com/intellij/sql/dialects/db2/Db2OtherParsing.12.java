package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for several DB2 SET statement forms. Each method returns true when its part
 * matched, or when it was pinned and the error was recorded. On false, the builder is left where
 * the method started.
 */
public class Db2OtherParsing {
    private static boolean standard_set_2_1_6_3_0(PsiBuilder builder_, int level_) {
        // Every method first checks the recursion guard and returns false if the nesting level is
        // too deep. Nested calls pass level_ + 1 so the guard can count depth.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Pin 1 commits after FOR. A following token other than OPTIMIZATION is then reported as
        // an error instead of rejecting the pair. Nothing else follows, so pinned_ only decides
        // whether the marker is kept.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_FOR, Db2Types.DB2_OPTIMIZATION);
        pinned_ = result_;
        // The marker is rolled back only when nothing matched and the clause was not pinned. A
        // pinned partial match keeps its consumed tokens so the error stays attached to them.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        // Closing the error section can change result_. Returning result_ || pinned_ makes a
        // pinned clause count as matched even when its tail failed.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_6_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // ALL and NONE are tried before the table-type list and the variable reference. The
        // reference is the last fallback, so these keywords win.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
        if (!result_) result_ = standard_set_2_1_6_5_2(builder_, level_ + 1);
        if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean standard_set_2_1_6_5_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // The first table-type value is required. Only the values after it are optional, each led
        // by a comma.
        result_ = maintained_table_types_value(builder_, level_ + 1);
        result_ = result_ && standard_set_2_1_6_5_2_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_6_5_2_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            // Zero or more ", value" pairs follow the first value. This method always returns
            // true, so an empty list is valid.
            if (!standard_set_2_1_6_5_2_1_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // If a pass succeeds but consumes nothing, the loop stops here and the guard records
            // it. Without this check the loop would never end.
            if ( offset_ == next_offset_ ) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_( builder_, offset_, "standard_set_2_1_6_5_2_1" );
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    private static boolean standard_set_2_1_6_5_2_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
        // A comma with no value after it rolls back this pair, leaving the comma for whatever
        // follows.
        result_ = result_ && maintained_table_types_value(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_7")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Pin 0 means all three keywords must match or none are consumed. This clause is never
        // pinned, so a missing mode value rolls back the whole of MDC ROLLOUT MODE.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_MDC, Db2Types.DB2_ROLLOUT, Db2Types.DB2_MODE);
        result_ = result_ && standard_set_2_1_7_3(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_7_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_7_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // NONE and the immediate or deferred forms are tried before falling back to a variable
        // reference.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
        if (!result_) result_ = Db2DdlParsing.immediate_deferred(builder_, level_ + 1);
        if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean standard_set_2_1_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_8")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        // Pinned after the keywords and the optional '='. From here a missing or bad value is an
        // error inside this clause and does not send the parser to other alternatives.
        pinned_ = result_;
        result_ = result_ && standard_set_2_1_8_3(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_8_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_8_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A string literal is tried before a profile name, so a quoted value is never taken as a
        // name.
        result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_) result_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean standard_set_2_1_9(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PACKAGE, Db2Types.DB2_PATH);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        // A missing first item is reported as an error here. The clause is already pinned, so it
        // is not rolled back and does not fall through to other SET forms.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, standard_set_2_1_9_3(builder_, level_ + 1));
        // The list of further items runs whenever the clause is pinned, even if the first item
        // failed, so every item is still parsed and checked. The earlier result is kept last in
        // the chain so a failed first item cannot skip the list.
        result_ = pinned_ && standard_set_2_1_9_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_9_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_3")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_package_path_item(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_9_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_4")) return false;
        // The start offset is taken fresh on each pass. A pass that succeeds without moving the
        // offset ends the loop, so an empty match cannot spin forever.
        while (true) {
            int offset_ = builder_.getCurrentOffset();
            if (!standard_set_2_1_9_4_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if ( offset_ == next_offset_ ) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_( builder_, offset_, "standard_set_2_1_9_4" );
                break;
            }
        }
        return true;
    }

    private static boolean standard_set_2_1_9_4_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Each further package path item must come after a comma. A comma with no item rolls back,
        // and the loop ends.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
        result_ = result_ && standard_set_2_1_9_4_0_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_9_4_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_package_path_item(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_10(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_10")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PACKAGESET);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        // PACKAGESET takes only a string literal once pinned.
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_11(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_11")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        // QUERY OPTIMIZATION takes only a number once pinned.
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_12(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_12")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_REFRESH, Db2Types.DB2_AGE);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && standard_set_2_1_12_3(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_2_1_12_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_12_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Either the keyword ANY or a number is accepted. Nothing else matches.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ANY);
        if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean standard_set_2_1_13(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_13")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL_CCFLAGS);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        // SQL_CCFLAGS takes only a string literal once pinned.
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_4")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ENCRYPTION, Db2Types.DB2_PASSWORD);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        // ENCRYPTION PASSWORD takes a string_id value once pinned.
        result_ = result_ && string_id(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_5")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EVENT, Db2Types.DB2_MONITOR);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STATE);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        // The pin comes only after the monitor name, STATE and the optional '='. A name without
        // STATE therefore rolls back cleanly.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_6")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Pin 2 commits only once both INTEGRITY and FOR are present. A lone INTEGRITY still rolls
        // back, so other SET forms get a chance.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_INTEGRITY, Db2Types.DB2_FOR);
        pinned_ = result_;
        result_ = result_ && set_integrity_tail(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean standard_set_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_7")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PASSTHRU);
        // PASSTHRU has no pin, so a failed tail rolls the keyword back as well.
        result_ = result_ && standard_set_7_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
}
