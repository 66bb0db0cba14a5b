package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for the DB2 FROM and GROUP BY clauses. Each rule returns true on a match
 * and restores the builder position when it fails and is not pinned. The level_ argument is passed
 * on as level_ + 1 so that recursion_guard_ can stop runaway nesting.
 */
public class Db2DmlParsing {

    /**
     * Matches when reservedKeywordCondition holds or the next token is one of the listed keywords,
     * and consumes the token that matched. The first match wins, so the order only matters if
     * reservedKeywordCondition overlaps one of these tokens. If nothing matches, the position is
     * rolled back.
     */
    private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = reservedKeywordCondition(builder_, level_+1);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_COMMENT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_CREATE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_CROSS);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_DO);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_EXCEPT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_FETCH);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_FOR);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_FULL);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_GRANT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_GROUP);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_HAVING);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_INNER);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_INTERSECT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_INTO);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_JOIN);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_LEFT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_ON);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_OPTIMIZE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_ORDER);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_RIGHT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_TABLESAMPLE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_UNION);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_WAIT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_WHERE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_WITH);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
        boolean result_ = false;
        // An alias has no node of its own. It wraps the most recently completed node, which is the
        // table reference it names, so it needs such a node to exist.
        PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
        if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
        // The order is fixed: optional AS, then from_alias_condition, then the identifier, then an
        // optional column alias list. Only the condition and the identifier can fail the rule.
        result_ = from_alias_definition_0(builder_, level_ + 1);
        result_ = result_ && from_alias_condition(builder_, level_ + 1);
        result_ = result_ && parseIdentifier(builder_, level_ + 1);
        result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
        if (result_) {
            marker_.drop();
            // precede() opens a marker before the earlier node, so the finished
            // DB2_FROM_ALIAS_DEFINITION contains that node plus AS, the identifier and any column
            // aliases.
            left_marker_.precede().done(DB2_FROM_ALIAS_DEFINITION);
        }
        else {
            marker_.rollbackTo();
        }
        // The rule is never pinned, so any failure rolls back fully and leaves the tokens for the
        // caller.
        result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }

    // AS?
    private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
        consumeToken(builder_, DB2_AS);
        return true;
    }

    // column_alias_list?
    private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
        column_alias_list(builder_, level_ + 1);
        return true;
    }

    /**
     * lookahead: DB2_FROM
     */
    public static boolean from_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_clause")) return false;
        // A cheap peek so that no marker or error section is opened unless FROM is next.
        if (!nextTokenIs(builder_, DB2_FROM)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, DB2_FROM);
        // Once FROM is consumed the clause is pinned. A broken join expression after it still
        // yields a DB2_FROM_CLAUSE node and a true result, with the error recorded, instead of a
        // rollback.
        pinned_ = result_;
        result_ = result_ && comma_join_expression(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(DB2_FROM_CLAUSE);
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * table_primary join_expression*
     */
    static boolean from_table(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_table")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = table_primary(builder_, level_ + 1);
        result_ = result_ && from_table_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // join_expression*
    private static boolean from_table_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!join_expression(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // A join_expression that succeeds without consuming input would loop forever. The
            // guard reports it and ends the loop.
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "from_table_1");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    /**
     * lookahead: DB2_LEFT_PAREN
     */
    static boolean grand_total(PsiBuilder builder_, int level_) {
        // Matches only the empty pair "()" with nothing between the parentheses. Anything else
        // rolls back.
        if (!recursion_guard_(builder_, level_, "grand_total")) return false;
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, DB2_LEFT_PAREN);
        result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * lookahead: DB2_GROUP
     */
    public static boolean group_by_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
        if (!nextTokenIs(builder_, DB2_GROUP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Pin 1 means a consumed GROUP alone pins the clause. A missing BY is reported as an
        // error, and the node is still built.
        result_ = consumeTokens(builder_, 1, DB2_GROUP, DB2_BY);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, group_by_item(builder_, level_ + 1));
        // The "pinned_ && ... && result_" form still calls the later parts after an earlier
        // failure, so parsing recovers past the error while result_ stays false.
        result_ = pinned_ && report_error_(builder_, group_by_clause_3(builder_, level_ + 1)) && result_;
        // The WITH ROLLUP / WITH CUBE suffix is optional and group_by_clause_4 always returns
        // true, so it can only fail through the recursion guard.
        result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(DB2_GROUP_BY_CLAUSE);
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

  // (',' group_by_item)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    // Not pinned: a comma without a valid item after it is rolled back, which ends the list and
    // leaves the comma unconsumed.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (group_by_clause_4_0)?
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    group_by_clause_4_0(builder_, level_+1);
    return true;
  }

  // WITH (ROLLUP | CUBE)
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    // WITH is kept only when ROLLUP or CUBE follows. Otherwise it is rolled back so that another
    // rule can still use it.
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && group_by_clause_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROLLUP | CUBE
  private static boolean group_by_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROLLUP);
    if (!result_) result_ = consumeToken(builder_, DB2_CUBE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
     * grouping_set_item
     * | grouping_sets_spec
     * | grand_total
     */
    static boolean group_by_item(PsiBuilder builder_, int level_) {
        // The first alternative that succeeds wins. grand_total is tried after the other two, so
        // "()" reaches it only if neither of them accepts it.
        if (!recursion_guard_(builder_, level_, "group_by_item")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = grouping_set_item(builder_, level_ + 1);
        if (!result_) result_ = grouping_sets_spec(builder_, level_ + 1);
        if (!result_) result_ = grand_total(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * grouping_set_item
     * | grand_total
     * | grouping_set_item_list
     */
    static boolean grouping_set(PsiBuilder builder_, int level_) {
        // grand_total must come before grouping_set_item_list. The list pins on "(" and would
        // report "()" as an error instead of matching it as a grand total.
        if (!recursion_guard_(builder_, level_, "grouping_set")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = grouping_set_item(builder_, level_ + 1);
        if (!result_) result_ = grand_total(builder_, level_ + 1);
        if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * simple_group_by_item
     * | (ROLLUP | CUBE) composite_group_by_item_list
     */
    static boolean grouping_set_item(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "grouping_set_item")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = simple_group_by_item(builder_, level_ + 1);
        if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // (ROLLUP | CUBE) composite_group_by_item_list
    private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = grouping_set_item_1_0(builder_, level_ + 1);
        result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // ROLLUP | CUBE
    private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, DB2_ROLLUP);
        if (!result_) result_ = consumeToken(builder_, DB2_CUBE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * lookahead: DB2_LEFT_PAREN
     * '(' grouping_set_item grouping_set_item_list_2 ')'
     */
    static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
        // Once "(" is consumed the list is pinned, so it returns true even with bad content or a
        // missing ")". The error is recorded and the caller does not backtrack.
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, DB2_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, grouping_set_item(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, grouping_set_item_list_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            // The marker is dropped, not done, so the list adds no node of its own to the tree.
            marker_.drop();
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // grouping_set_item_list_2_0*
    private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!grouping_set_item_list_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "grouping_set_item_list_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' grouping_set_item
    private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Pinned on the comma: a comma followed by an invalid item still returns true with an
        // error recorded. The enclosing loop then stops at the next token that is not a comma.
        result_ = consumeToken(builder_, DB2_COMMA);
        pinned_ = result_;
        result_ = result_ && grouping_set_item(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * lookahead: DB2_LEFT_PAREN
     * '(' grouping_set grouping_sets_list_2 ')'
     */
    static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
        // Same shape as grouping_set_item_list, but each element is a full grouping_set, so nested
        // lists and "()" are allowed. A consumed "(" pins it in the same way.
        if (!recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, DB2_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, grouping_set(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, grouping_sets_list_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

}
