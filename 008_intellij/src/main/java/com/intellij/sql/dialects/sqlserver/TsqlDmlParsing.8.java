package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class TsqlDmlParsing
{
    // PARTITION BY expression (COMMA values_expression)*
    private static boolean over_clause_2_0(final PsiBuilder builder_, final int level_)
    {
        // Every rule first asks the recursion guard. When it refuses, the rule fails without
        // consuming input.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // PARTITION and BY must appear together. Then one expression is required, and more may
        // follow after commas.
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_PARTITION,
                TsqlTypes.TSQL_BY);
        // The third argument 0 is passed as is to the expression parser.
        result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
        // The comma list may be empty, so a single partition expression is enough.
        result_ = result_ && over_clause_2_0_3(builder_, level_ + 1);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (COMMA values_expression)*
    private static boolean over_clause_2_0_3(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0_3"))
        {
            return false;
        }
        // Zero repetitions are allowed, so the loop always returns true.
        int offset_ = builder_.getCurrentOffset();
        while (true)
        {
            if (!over_clause_2_0_3_0(builder_, level_ + 1))
            {
                break;
            }
            int next_offset_ = builder_.getCurrentOffset();
            // An iteration that succeeded without consuming input would repeat forever. The guard
            // records the empty match and the loop ends with success.
            if (offset_ == next_offset_)
            {
                TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "over_clause_2_0_3");
                return true;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // COMMA values_expression
    private static boolean over_clause_2_0_3_0(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0_3_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A comma not followed by a values_expression rolls back. The comma stays for the caller
        // and ends the list.
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
        result_ = result_ && values_expression(builder_, level_ + 1);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // order_by_clause?
    private static boolean over_clause_3(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_3"))
        {
            return false;
        }
        // ORDER BY is optional, so this rule always succeeds. Its result is ignored on purpose.
        order_by_clause(builder_, level_ + 1);
        return true;
    }

    // LEFT_PAREN query_expression RIGHT_PAREN
    public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        // Once "(" is consumed the rule is pinned. From here on the node is always completed and
        // the rule reports success, so callers do not backtrack. Inner failures become error
        // markers instead.
        pinned_ = result_;
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                query_expression(builder_, level_ + 1));
        // The closing ")" is tried before result_ is checked, so it is still consumed after a
        // broken inner query. That lets the parser resync on the paren.
        result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_,
                TsqlTypes.TSQL_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.done(TsqlTypes.TSQL_PARENTHESIZED_QUERY_EXPRESSION);
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        // A pinned rule returns true even when its contents were wrong. Only a missing "(" gives
        // false.
        return result_ || pinned_;
    }

    // LEFT_PAREN (values_expression | query_expression | !(SELECT | WITH) returning_expression | joined_table) RIGHT_PAREN
    public static boolean parenthesized_table_expression(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        pinned_ = result_;
        // Same pinning as parenthesized_query_expression: after "(" the node
        // TSQL_PARENTHESIZED_TABLE_EXPRESSION is always produced.
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                parenthesized_table_expression_1(builder_, level_ + 1));
        result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_,
                TsqlTypes.TSQL_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.done(TsqlTypes.TSQL_PARENTHESIZED_TABLE_EXPRESSION);
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // values_expression | query_expression | !(SELECT | WITH) returning_expression | joined_table
    private static boolean parenthesized_table_expression_1(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1"))
        {
            return false;
        }
        // Alternatives are tried in this order and the first match wins. values_expression and
        // query_expression get their chance before the general returning_expression and
        // joined_table.
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = values_expression(builder_, level_ + 1);
        if (!result_)
        {
            result_ = query_expression(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = parenthesized_table_expression_1_2(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = joined_table(builder_, level_ + 1);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // !(SELECT | WITH) returning_expression
    private static boolean parenthesized_table_expression_1_2(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2"))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // The negative lookahead keeps returning_expression from being tried on input starting
        // with SELECT or WITH. Those are left to query_expression.
        result_ = parenthesized_table_expression_1_2_0(builder_, level_ + 1);
        result_ = result_ && returning_expression(builder_, level_ + 1);
        // pinned_ is never set in this rule, so any failure rolls back fully.
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // !(SELECT|WITH)
    private static boolean parenthesized_table_expression_1_2_0(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
        // Negative lookahead: succeed only when SELECT or WITH does not follow.
        result_ = !parenthesized_table_expression_1_2_0_0(builder_, level_ + 1);
        // Always roll back, so the lookahead never consumes tokens, whatever the outcome.
        marker_.rollbackTo();
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
                "_SECTION_NOT_", null);
        return result_;
    }

    // SELECT|WITH
    private static boolean parenthesized_table_expression_1_2_0_0(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // SELECT is tried first, then WITH. Exactly one token is consumed on success.
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SELECT);
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (LEFT_PAREN aggregate_call pivoted_for_clause RIGHT_PAREN)
    static boolean pivot_clause(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        // Pinned on "(". aggregate_call, pivoted_for_clause and ")" are each still tried after an
        // earlier part failed, so errors are reported per part.
        pinned_ = result_;
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                aggregate_call(builder_, level_ + 1));
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                pivoted_for_clause(builder_, level_ + 1)) && result_;
        result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_,
                TsqlTypes.TSQL_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            // No node type of its own here: the tokens belong to the enclosing
            // pivoted_table_alias_definition.
            marker_.drop();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // FOR  reference IN column_list_as_ref_list
    static boolean pivoted_for_clause(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_for_clause"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_FOR))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FOR);
        // Pinned on FOR. The column reference is parsed as SQL_COLUMN_SHORT_REFERENCE.
        pinned_ = result_;
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                        SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_IN))
                && result_;
        // This part is not wrapped in report_error_, so a failure here only makes result_ false
        // without an extra error marker.
        result_ = pinned_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // PIVOT pivot_clause (AS?) identifier
    public static boolean pivoted_table_alias_definition(PsiBuilder builder_, int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_alias_definition"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_PIVOT))
        {
            return false;
        }
        boolean result_ = false;
        // This rule extends the node already built to its left instead of starting a fresh one. It
        // needs a completed node right before PIVOT, and the guard below rejects the case where
        // that node is missing or unusable.
        PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
        if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_,
                "pivoted_table_alias_definition"))
        {
            return false;
        }
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PIVOT);
        result_ = result_ && pivot_clause(builder_, level_ + 1);
        // AS is optional and never fails, but the alias identifier after it is required.
        result_ = result_ && pivoted_table_alias_definition_2(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        if (result_)
        {
            marker_.drop();
            // Wrap the node finished just before PIVOT together with the PIVOT part in one new
            // node. precede() opens a marker ahead of that earlier node, so it becomes the first
            // child of TSQL_PIVOTED_TABLE_ALIAS_DEFINITION. This happens only after every part
            // matched; on failure the earlier node is left as it was.
            left_marker_.precede().done(TsqlTypes.TSQL_PIVOTED_TABLE_ALIAS_DEFINITION);
        }
        else
        {
            marker_.rollbackTo();
        }
        return result_;
    }

    // AS?
    private static boolean pivoted_table_alias_definition_2(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_alias_definition_2"))
        {
            return false;
        }
        // The result is ignored: AS may be absent.
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
        return true;
    }

    // query_factor union_expression* inner_table_op_tail
    public static boolean query_expression(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression"))
        {
            return false;
        }
        // Quick exit: a query expression can only start with "(" or SELECT. "<query expression>"
        // is handed over as the name of what was expected. Parsing stops here only when that call
        // returns true.
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(
                builder_, TsqlTypes.TSQL_SELECT))
        {
            if (TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<query expression>"))
            {
                return false;
            }
        }
        boolean result_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                "<query expression>");
        // Order matters: query_factor covers INTERSECT chains. Then come the UNION tails, then
        // inner_table_op_tail.
        result_ = query_factor(builder_, level_ + 1);
        result_ = result_ && query_expression_1(builder_, level_ + 1);
        result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
        // The latest done marker is only looked at on success. On failure the rollback below
        // discards it anyway.
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        // If the whole match is one node that starts where this rule started and already has a
        // query-expression type, keep it as it is. Without this, a single parenthesized or set
        // query would get a redundant TSQL_QUERY_EXPRESSION wrapper around it.
        if (last_ != null && last_.getStartOffset() == start_ &&
                TsqlGeneratedParser.type_extends_(last_.getTokenType(), TsqlTypes.TSQL_QUERY_EXPRESSION))
        {
            marker_.drop();
        }
        else if (result_)
        {
            marker_.done(TsqlTypes.TSQL_QUERY_EXPRESSION);
        }
        else
        {
            marker_.rollbackTo();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
                "_SECTION_GENERAL_", null);
        return result_;
    }

    // union_expression*
    private static boolean query_expression_1(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1"))
        {
            return false;
        }
        // Each union_expression is tried until one fails. Zero repetitions are a valid match.
        int offset_ = builder_.getCurrentOffset();
        while (true)
        {
            if (!union_expression(builder_, level_ + 1))
            {
                break;
            }
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_)
            {
                TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
                return true;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // query_primary intersect_expression*
    static boolean query_factor(PsiBuilder builder_, int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor"))
        {
            return false;
        }
        // Same lookahead as query_expression, so the marker is only created when the first token
        // can start a query.
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(
                builder_, TsqlTypes.TSQL_SELECT))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // INTERSECT parts are gathered here, below UNION, so INTERSECT groups its operands first.
        result_ = query_primary(builder_, level_ + 1);
        result_ = result_ && query_factor_1(builder_, level_ + 1);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // intersect_expression*
    private static boolean query_factor_1(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1"))
        {
            return false;
        }
        // Zero or more INTERSECT parts. An empty pass ends the loop through the guard below.
        int offset_ = builder_.getCurrentOffset();
        while (true)
        {
            if (!intersect_expression(builder_, level_ + 1))
            {
                break;
            }
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_)
            {
                TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
                return true;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // one of the query hint alternatives, RECOMPILE among them
    static boolean query_hint(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint"))
        {
            return false;
        }
        // Hints are tried in fixed order and the first that matches wins. Put a longer alternative
        // before any shorter one that shares its start, or the longer one is never reached.
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = query_hint_0(builder_, level_ + 1);
        if (!result_)
        {
            result_ = query_hint_1(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_2(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_3(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_4(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_5(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_6(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_7(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_8(builder_, level_ + 1);
        }
        if (!result_)
        {
            // RECOMPILE is a single keyword, so it is matched directly rather than through a
            // sub-rule.
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RECOMPILE);
        }
        if (!result_)
        {
            result_ = query_hint_10(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_11(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_12(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_13(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_14(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_15(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_16(builder_, level_ + 1);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (HASH | ORDER) GROUP
    private static boolean query_hint_0(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // HASH or ORDER alone is not enough. GROUP must follow, otherwise the whole hint rolls
        // back.
        result_ = query_hint_0_0(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_GROUP);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // HASH | ORDER
    private static boolean query_hint_0_0(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_0_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ORDER);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (CONCAT | HASH | MERGE) UNION
    private static boolean query_hint_1(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_1"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The join method keyword must be followed by UNION. On failure everything rolls back so
        // later hint alternatives can start from the same token.
        result_ = query_hint_1_0(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_UNION);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // CONCAT | HASH | MERGE
    private static boolean query_hint_1_0(final PsiBuilder builder_, final int level_)
    {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_1_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CONCAT);
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
        }
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MERGE);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }
}
