package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * This class holds parse rules for PREPARE, PRINT, QUIESCE DATABASE, RAISERROR, READTEXT and
 * RECONFIGURE statements. Each rule starts with a recursion guard and passes level_ + 1 to its
 * sub-rules. Optional parts return true whether or not they matched.
 */
public class AseOtherParsing {

    /**
     * This rule accepts a number or a partition reference, and a number is tried first. No node is
     * made for the rule itself: the marker is dropped on success and rewound on failure.
     */
    static boolean partition_or_number(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_number")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        // The reference is tried only when no number matched at this position.
        if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * PREPARE tran_or_transaction
     */
    public static boolean prepare_transaction_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_transaction_statement")) return false;
        // This is a cheap check on the first token, made before any marker or error section is
        // created. Input that does not start with PREPARE costs almost nothing.
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PREPARE)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PREPARE);
        result_ = result_ && tran_or_transaction(builder_, level_ + 1);
        pinned_ = result_;
        // pinned_ equals result_ here, so this rolls back only when PREPARE or the transaction
        // word is missing. PREPARE alone leaves no node and consumes nothing.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_PREPARE_TRANSACTION_STATEMENT);
        }
        // This call pairs with the enter call above and is reached on every path after it. The
        // early returns come before the section is entered, so nothing is left unbalanced.
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Once pinned, the caller sees success even if a later part failed. It will not try other
        // statement rules on the same tokens.
        return result_ || pinned_;
    }

    /**
     * PRINT string (COMMA arg_list)?
     */
    public static boolean print_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "print_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PRINT)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRINT);
        result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
        // The pin falls after the string, so PRINT without a string rolls back entirely. With the
        // string present, a bad comma tail still yields a PRINT node.
        pinned_ = result_;
        result_ = result_ && print_statement_2(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_PRINT_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (COMMA arg_list)?
    private static boolean print_statement_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "print_statement_2")) return false;
        // The inner result is ignored, so the optional tail never fails the statement. A comma not
        // followed by an arg_list is rolled back and left for the caller.
        print_statement_2_0(builder_, level_ + 1);
        return true;
    }

    // COMMA arg_list
    private static boolean print_statement_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "print_statement_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // COMMA and arg_list must both match. On failure the marker rewinds past the comma too.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        result_ = result_ && arg_list(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * QUIESCE DATABASE identifier (RELEASE | HOLD catalog_reference (COMMA catalog_reference)*)
     * (FOR EXTERNAL DUMP)? (TO dump_device (WITH OVERRIDE)?)?
     */
    public static boolean quiesce_database_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_QUIESCE)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_QUIESCE, AseTypes.ASE_DATABASE);
        // The pin is set after the two leading keywords, not after the identifier. A missing
        // database name still produces a QUIESCE node with its later clauses.
        pinned_ = result_;
        // The identifier is attempted only when both keywords were consumed.
        result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1));
        // Because pinned_ comes first and result_ last, this clause is still parsed after an
        // earlier failure once QUIESCE DATABASE is matched. The statement keeps building its tree
        // past a bad identifier instead of stopping at the first error.
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, quiesce_database_statement_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, quiesce_database_statement_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && quiesce_database_statement_5(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_QUIESCE_DATABASE_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // RELEASE | HOLD catalog_reference (COMMA catalog_reference)*
    private static boolean quiesce_database_statement_3(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // RELEASE is tried first and HOLD with its list only if RELEASE is absent. One of the two
        // is required, unlike the later FOR and TO clauses.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RELEASE);
        if (!result_) result_ = quiesce_database_statement_3_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // HOLD catalog_reference (COMMA catalog_reference)*
    private static boolean quiesce_database_statement_3_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HOLD);
        // HOLD needs at least one catalog reference. The comma-separated rest may be empty.
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
        result_ = result_ && quiesce_database_statement_3_1_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (COMMA catalog_reference)*
    private static boolean quiesce_database_statement_3_1_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3_1_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        // This loop repeats COMMA catalog_reference zero or more times. It ends at the first
        // repetition that does not match, and it returns true even when none matched.
        while (true) {
            if (!quiesce_database_statement_3_1_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // If an iteration succeeds but the offset has not moved, the loop stops here. Without
            // this check, a match that consumes nothing would repeat forever.
            if (offset_ == next_offset_) {
 AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "quiesce_database_statement_3_1_2");
 break;
 }
            offset_ = next_offset_;
        }
        return true;
    }

    // COMMA catalog_reference
    private static boolean quiesce_database_statement_3_1_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3_1_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (FOR EXTERNAL DUMP)?
    private static boolean quiesce_database_statement_4(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_4")) return false;
        quiesce_database_statement_4_0(builder_, level_ + 1);
        return true;
    }

    // FOR EXTERNAL DUMP
    private static boolean quiesce_database_statement_4_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // All three words must appear together. FOR EXTERNAL without DUMP rewinds to before FOR,
        // and the optional wrapper still succeeds.
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_EXTERNAL, AseTypes.ASE_DUMP);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (TO dump_device (WITH OVERRIDE)?)?
    private static boolean quiesce_database_statement_5(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5")) return false;
        quiesce_database_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // TO dump_device (WITH OVERRIDE)?
    private static boolean quiesce_database_statement_5_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
        // If dump_device fails after TO, the rollback also undoes TO, so the whole TO clause
        // counts as absent.
        result_ = result_ && dump_device(builder_, level_ + 1);
        result_ = result_ && quiesce_database_statement_5_0_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (WITH OVERRIDE)?
    private static boolean quiesce_database_statement_5_0_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5_0_2")) return false;
        quiesce_database_statement_5_0_2_0(builder_, level_ + 1);
        return true;
    }

    // WITH OVERRIDE
    private static boolean quiesce_database_statement_5_0_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5_0_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WITH without OVERRIDE is rolled back and leaves the TO clause intact.
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_OVERRIDE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * RAISERROR number string? (COMMA arg_list)? (WITH ERRORDATA select_target_list)?
     */
    public static boolean raiserror_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RAISERROR)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAISERROR);
        result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        // The pin is set only after RAISERROR and its number. RAISERROR with no number leaves no
        // node.
        pinned_ = result_;
        result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, raiserror_statement_2(builder_, level_ + 1));
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, raiserror_statement_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && raiserror_statement_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_RAISERROR_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // string?
    private static boolean raiserror_statement_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_2")) return false;
        // The string is optional, so this always returns true and the string's own result is
        // dropped.
        AseGeneratedParserUtil.parseString(builder_, level_ + 1);
        return true;
    }

    // (COMMA arg_list)?
    private static boolean raiserror_statement_3(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_3")) return false;
        raiserror_statement_3_0(builder_, level_ + 1);
        return true;
    }

    // COMMA arg_list
    private static boolean raiserror_statement_3_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        result_ = result_ && arg_list(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (WITH ERRORDATA select_target_list)?
    private static boolean raiserror_statement_4(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_4")) return false;
        raiserror_statement_4_0(builder_, level_ + 1);
        return true;
    }

    // WITH ERRORDATA select_target_list
    private static boolean raiserror_statement_4_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WITH and ERRORDATA must be followed by a select target list. Otherwise the whole clause
        // rewinds.
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_ERRORDATA);
        result_ = result_ && AseDmlParsing.select_target_list(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * READTEXT column_reference expression number number (HOLDLOCK | NOHOLDLOCK)? READPAST?
     * (USING (BYTES | CHARACTERS | CHARS))? isolation_clause?
     */
    public static boolean readtext_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_READTEXT)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READTEXT);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
        // The pin falls after the column reference. From there on every clause is attempted even
        // if an earlier one failed, so partial READTEXT input still forms a node.
        pinned_ = result_;
        // This is the expression that comes before the two numbers. It is parsed at priority 0.
        result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
        // Two numbers are required in a row, and each is parsed and checked separately.
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, readtext_statement_5(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, readtext_statement_6(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, readtext_statement_7(builder_, level_ + 1)) && result_;
        result_ = pinned_ && readtext_statement_8(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_READTEXT_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (HOLDLOCK | NOHOLDLOCK)?
    private static boolean readtext_statement_5(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_5")) return false;
        readtext_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // HOLDLOCK | NOHOLDLOCK
    private static boolean readtext_statement_5_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // HOLDLOCK is tried before NOHOLDLOCK, and at most one of them is taken.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HOLDLOCK);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOHOLDLOCK);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // READPAST?
    private static boolean readtext_statement_6(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_6")) return false;
        AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READPAST);
        return true;
    }

    // (USING (BYTES | CHARACTERS | CHARS))?
    private static boolean readtext_statement_7(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_7")) return false;
        readtext_statement_7_0(builder_, level_ + 1);
        return true;
    }

    // USING (BYTES | CHARACTERS | CHARS)
    private static boolean readtext_statement_7_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_7_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING);
        // USING must be followed by BYTES, CHARACTERS or CHARS. If it is not, USING is given back
        // to the caller.
        result_ = result_ && readtext_statement_7_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // BYTES | CHARACTERS | CHARS
    private static boolean readtext_statement_7_0_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_7_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BYTES);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHARACTERS);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHARS);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // isolation_clause?
    private static boolean readtext_statement_8(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_8")) return false;
        // The result is ignored, so a missing isolation clause never fails the statement.
        AseDmlParsing.isolation_clause(builder_, level_ + 1);
        return true;
    }

    /**
     * RECONFIGURE
     */
    public static boolean reconfigure_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "reconfigure_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RECONFIGURE)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECONFIGURE);
        // pinned_ is never set in this rule, so the outcome rests only on consuming RECONFIGURE.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_RECONFIGURE_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

}
