package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Generated parsing rules for DB2 DDL constructs such as partition additions, aliases,
 * container clauses and the alter action types clause, with their nested helper rules.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2Ddl2Parsing");

  /* ********************************************************** */
  // alter_partition_ref boundary_spec [in_tablespace_clause] [INDEX in_tablespace_clause [LONG in_tablespace_clause]]
  static boolean add_partition(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so the recursion guard sees the real nesting depth. If
    // the limit is exceeded, the rule fails without consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_partition_ref(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.boundary_spec(builder_, level_ + 1);
    // The optional parts always return true, so only the partition reference and the boundary spec
    // can make this rule fail.
    result_ = result_ && add_partition_2(builder_, level_ + 1);
    result_ = result_ && add_partition_3(builder_, level_ + 1);
    // On failure, rolls back to the starting position so the caller can try other rules on the
    // same tokens.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [in_tablespace_clause]
  private static boolean add_partition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_2")) return false;
    // The result is ignored because the clause is optional. A failed attempt rolls back inside the
    // callee.
    Db2DdlParsing.in_tablespace_clause(builder_, level_ + 1);
    return true;
  }

  // [INDEX in_tablespace_clause [LONG in_tablespace_clause]]
  private static boolean add_partition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3")) return false;
    add_partition_3_0(builder_, level_ + 1);
    return true;
  }

  // INDEX in_tablespace_clause [LONG in_tablespace_clause]
  private static boolean add_partition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INDEX must be followed by a tablespace clause. Otherwise the rollback also gives back the
    // INDEX token, and the optional group matches nothing.
    result_ = consumeToken(builder_, DB2_INDEX);
    result_ = result_ && Db2DdlParsing.in_tablespace_clause(builder_, level_ + 1);
    // The LONG part is only reachable after an INDEX tablespace clause, never on its own.
    result_ = result_ && add_partition_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [LONG in_tablespace_clause]
  private static boolean add_partition_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3_0_2")) return false;
    add_partition_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // LONG in_tablespace_clause
  private static boolean add_partition_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LONG);
    result_ = result_ && Db2DdlParsing.in_tablespace_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [PUBLIC] ALIAS sql_synonym_reference [FOR TABLE|MODULE|SEQUENCE]
  static boolean alias_designator(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator")) return false;
    // Fast rejection without creating a marker. The rule can only start with ALIAS or PUBLIC,
    // because PUBLIC is optional.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALIAS)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_PUBLIC)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alias_designator_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ALIAS);
    // The alias name becomes a synonym reference node, so it can be resolved like other synonym
    // references.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    result_ = result_ && alias_designator_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PUBLIC]
  private static boolean alias_designator_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_0")) return false;
    // PUBLIC is optional. The early check above already ensured the input starts with PUBLIC or
    // ALIAS.
    consumeToken(builder_, DB2_PUBLIC);
    return true;
  }

  // [FOR TABLE|MODULE|SEQUENCE]
  private static boolean alias_designator_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_3")) return false;
    alias_designator_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR TABLE|MODULE|SEQUENCE
  private static boolean alias_designator_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOR);
    // FOR must be followed by TABLE, MODULE or SEQUENCE. Otherwise FOR is given back and the
    // optional group matches nothing.
    result_ = result_ && alias_designator_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE|MODULE|SEQUENCE
  private static boolean alias_designator_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Exactly one object kind is taken, and the first keyword that matches wins.
    result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) result_ = consumeToken(builder_, DB2_MODULE);
    if (!result_) result_ = consumeToken(builder_, DB2_SEQUENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ( ALL [ CONTAINERS ] number [ measure ] )
  static boolean all_containers_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_containers_clause")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Pinned rule: once the opening parenthesis is consumed, the clause counts as matched even if
    // later parts are missing. Errors are then recorded inside this section rather than sending
    // the parser back to try other alternatives.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // Pin after the first element. Every later step below runs while pinned_ is true, so a broken
    // tail still consumes what it can and reports an error at each gap.
    pinned_ = result_; // pin = 1
    // ALL is required inside the parentheses. Its absence is reported but does not undo the pin.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DB2_ALL));
    // pinned_ comes before the subrule call and result_ comes after it. This way the subrule
    // always runs after the parenthesis, even when an earlier element failed. Reordering this
    // would skip later elements and lose their error reports.
    result_ = pinned_ && report_error_(builder_, all_containers_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, all_containers_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    // Roll back only when nothing was pinned. After the parenthesis the partial parse is kept, so
    // the tokens are not re-read by another rule.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned, even if result_ is false. Callers therefore see success for any
    // input starting with "(", including malformed input.
    return result_ || pinned_;
  }

  // [ CONTAINERS ]
  private static boolean all_containers_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_containers_clause_2")) return false;
    consumeToken(builder_, DB2_CONTAINERS);
    return true;
  }

  // [ measure ]
  private static boolean all_containers_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_containers_clause_4")) return false;
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_action_types_clause_0
  //                           | alter_action_types_clause_1
  //                           | alter_action_types_clause_2
  //                           | alter_action_types_clause_3
  //                           | alter_action_types_clause_4
  public static boolean alter_action_types_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Collects errors under a single "<alter action types clause>" label when none of the
    // alternatives match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter action types clause>");
    // Alternatives are tried in order and the first one that succeeds wins. Each failed
    // alternative rolls back its own tokens, so the next one starts at the same position.
    result_ = alter_action_types_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_1(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_2(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_4(builder_, level_ + 1);
    if (result_) {
      // Only this rule produces a node, DB2_ALTER_ACTION_TYPES_CLAUSE. All the numbered helper
      // rules just drop their markers and add no node of their own.
      marker_.done(DB2_ALTER_ACTION_TYPES_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned, so a failed match returns false and the caller may try something else.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // MAP ACTIVITY [ with_without NESTED ] TO service_class_reference
  private static boolean alter_action_types_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MAP and ACTIVITY must appear in sequence. If either is missing, the alternative fails and
    // the marker below rolls back.
    result_ = consumeTokens(builder_, 0, DB2_MAP, DB2_ACTIVITY);
    result_ = result_ && alter_action_types_clause_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ with_without NESTED ]
  private static boolean alter_action_types_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_0_2")) return false;
    // Optional part: any result is ignored and true is returned. A partial with_without without
    // NESTED is rolled back by the inner rule, so no tokens are left consumed.
    alter_action_types_clause_0_2_0(builder_, level_ + 1);
    return true;
  }

  // with_without NESTED
  private static boolean alter_action_types_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NESTED is required after with_without. Without it the optional group rolls back and TO must
    // follow ACTIVITY directly.
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_NESTED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WHEN ( alter_action_types_clause_1_1 )
  private static boolean alter_action_types_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WHEN);
    result_ = result_ && alter_action_types_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_action_types_clause_1_1_0|alter_action_types_clause_1_1_1
  private static boolean alter_action_types_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The threshold predicate branch is tried before the EXCEEDED branch. If it fails, its tokens
    // are rolled back before EXCEEDED is tried.
    result_ = alter_action_types_clause_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // threshold_predicate_clause ( alter_action_types_clause_1_1_0_1 )
  private static boolean alter_action_types_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The predicate must be followed by either PERFORM ACTION or at least one exceeded action. A
    // bare predicate rolls back.
    result_ = threshold_predicate_clause(builder_, level_ + 1);
    result_ = result_ && alter_action_types_clause_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_action_types_clause_1_1_0_1_0
  //                                              | alter_action_types_clause_1_1_0_1_1
  private static boolean alter_action_types_clause_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_action_types_clause_1_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_1_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PERFORM ACTION
  private static boolean alter_action_types_clause_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_PERFORM, DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
    // Remember the position after the first match. This is used to detect an iteration that
    // succeeds without consuming anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // One-or-more: if the first threshold_exceeded_action fails, the loop never runs and the
      // whole rule rolls back.
      if (!result_) break;
      if (!Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that succeeds without advancing would loop forever. The guard reports the
      // empty match and ends the loop, and the items already parsed are kept.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_action_types_clause_1_1_0_1_1");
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

  // EXCEEDED threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EXCEEDED);
    result_ = result_ && alter_action_types_clause_1_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
    // Same one-or-more pattern as the PERFORM ACTION sibling, placed after EXCEEDED. The offset
    // comparison stops the loop if an iteration consumes no tokens.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!result_) break;
      if (!Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_action_types_clause_1_1_1_1");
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

  // PREVENT EXECUTION
  private static boolean alter_action_types_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_PREVENT, DB2_EXECUTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COUNT ACTIVITY
  private static boolean alter_action_types_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_COUNT, DB2_ACTIVITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT alter_action_types_clause_4_1
  private static boolean alter_action_types_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && alter_action_types_clause_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ alter_action_types_clause_4_1_0 ]
  private static boolean alter_action_types_clause_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1")) return false;
    // The payload after COLLECT is optional, so COLLECT followed by nothing still matches this
    // alternative.
    alter_action_types_clause_4_1_0(builder_, level_ + 1);
    return true;
  }

  // alter_action_types_clause_4_1_0_0
  //                                                  | alter_action_types_clause_4_1_0_1
  private static boolean alter_action_types_clause_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_action_types_clause_4_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_4_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACTIVITY DATA collect_activity_data_clause
  private static boolean alter_action_types_clause_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_ACTIVITY, DB2_DATA);
    result_ = result_ && Db2DdlParsing.collect_activity_data_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
