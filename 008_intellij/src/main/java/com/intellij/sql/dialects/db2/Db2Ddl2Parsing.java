package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.dialects.db2.Db2ElementTypes.Extra;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.lang.LighterASTNode;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.base_extended_opt;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.immediate_deferred;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.connection_attribute;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.work_class_definition;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.workload_option;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.wrapper_option_name;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;

/**
 * Generated parsing rules for DB2 DDL constructs such as partition additions, aliases,
 * container clauses and the alter action types clause, with their nested helper rules.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing {
/**
 * Static recursive-descent rules for DB2 ALTER statements. Each rule returns true when it matched,
 * passes level_ + 1 to sub-rules so the recursion guard can stop runaway depth, and on failure
 * rewinds the builder so the caller's next alternative starts at the same token.
 */

/**
 * Grammar rules of the DB2 DDL parser for ALTER PACKAGE, ALTER PROCEDURE, ALTER SECURITY LABEL COMPONENT
 * and ALTER SECURITY POLICY statements and their helper rules.
 */

/**
 * The warnings are suppressed because every rule uses the same shape of marker, result and
 * rollback, even where a value is overwritten before it is read.
 */

// Parser rules for DB2 ALTER TABLE instructions and their sub-rules.

/**
 * Parsing rules for the DB2 ALTER TABLESPACE and ALTER THRESHOLD statements and the ALTER TRUSTED
 * CONTEXT alter tail; each rule returns true on a match and leaves the builder where it started
 * when it returns false.
 */

/**
 * Generated DB2 DDL parser rules for ALTER TYPE, ALTER USER MAPPING, ALTER VIEW and the
 * ALTER WORK ACTION SET family.
 */

// This file is an excerpt of a larger parser class. It holds the grammar rules for database
// containers, partition options, DBADM options and the DROP statements. Members declared in
// other parts and used here:
//   static boolean alias_designator(PsiBuilder builder_, int level_)
//   static boolean all_containers_clause(PsiBuilder builder_, int level_)

/**
 * Parsing rules for the DB2 DROP family of statements (event monitor, function mapping, function,
 * histogram template, index extension, index, method, module, nickname, package, procedure,
 * role and schema).
 */

/**
 *   DB2 DROP statement rules (threshold, transform, trigger, trusted context, type mapping, type,
 *   user mapping, variable, view, work action set, work class set and workload) and their helper
 *   sub-rules.
 */

/**
 * Each rule method opens a marker, rolls back on failure so the next alternative starts from the
 * same token, and drops the marker on success. No node is built except where done() is called.
 */

/**
 * Parses the tails of DB2 GRANT statements and the grantee forms they share. Each method matches
 * the grammar fragment in the comment above it. A method either succeeds or rolls its marker back,
 * so on failure the builder is left where it started and the caller can try its next alternative
 * from the same token.
 */

/**
 * Parsing functions for DB2 DDL grammar rules. Each function opens a marker, tries its sequence,
 * and then either drops the marker to keep the consumed tokens or rolls back so the caller sees
 * the input untouched. Every call passes level_ + 1, so recursion_guard_ can stop runaway nesting
 * by returning false.
 */

/**
 * Static rule methods for DB2 statements such as REVOKE, with procedure designators and rename
 * clauses. Each rule returns true on a match. A rule without a pin rolls the builder back on
 * failure, so the caller can try its next alternative from the same token.
 */

/**
 * Each rule here consumes its match and returns true, or restores the builder to where it started
 * and returns false. Pinned rules are the exception: once their first element matches they keep
 * their partial input. Every nested call passes level_ + 1 to recursion_guard_.
 */

/**
 * Recursive-descent rules for part of the Db2 DDL grammar. Each rule takes builder b and nesting
 * level l, checks recursion_guard_ first, and returns true on a match. A failed rule rolls back
 * its marker and so consumes no tokens. Helper markers are dropped, which leaves their tokens in
 * the enclosing node.
 */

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

  private static boolean alter_action_types_clause_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AGGREGATE ACTIVITY DATA and the following base_extended_opt must all match, or everything is
    // rewound. A partial keyword run leaves the builder where it started.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_AGGREGATE, DB2_ACTIVITY, DB2_DATA);
    result_ = result_ && base_extended_opt(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER AUDIT POLICY policy audit_policy_item_list+
  public static boolean alter_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_audit_policy_statement")) return false;
    // This is a cheap first-token check before any marker or error section is opened. Input not
    // starting with ALTER fails with nothing to undo.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_AUDIT, DB2_POLICY);
    // Once ALTER AUDIT POLICY has matched, the statement is committed. From here on the node is
    // always closed with done() and the method returns true, even if later parts are wrong, so the
    // text is not handed to other ALTER rules.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_POLICY_REFERENCE));
    // The order pinned_ && sub-rule && result_ still parses the item list after the policy
    // reference failed. Parsing then goes on past the error instead of stopping at the first bad
    // token.
    result_ = pinned_ && alter_audit_policy_statement_4(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_AUDIT_POLICY_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even when result_ is false. The errors were already
    // recorded, and callers must not try another statement rule on the same text.
    return result_ || pinned_;
  }

  // audit_policy_item_list+
  private static boolean alter_audit_policy_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_audit_policy_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = audit_policy_item_list(builder_, level_ + 1);
    // This is one-or-more: the first item is required above, and the loop only adds repeats. The
    // offset check stops the loop if an iteration succeeds without consuming input, which would
    // otherwise spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (result_ && audit_policy_item_list(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_audit_policy_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_bufferpool_instruction_0|alter_bufferpool_instruction_1|alter_bufferpool_instruction_2|alter_bufferpool_instruction_3
  static boolean alter_bufferpool_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice: the first alternative that succeeds wins and later ones are not
    // tried. Because instruction_0 has only optional parts before SIZE, it fails unless SIZE is
    // present.
    result_ = alter_bufferpool_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_instruction_2(builder_, level_ + 1);
    // BLOCKSIZE alone lands here, because instruction_2 needs NUMBLOCKPAGES first. A BLOCKSIZE
    // that follows NUMBLOCKPAGES n is taken by instruction_2_2 instead.
    if (!result_) result_ = alter_bufferpool_instruction_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // immediate_deferred? (DBPARTITIONNUM number)? SIZE (number|number? AUTOMATIC)
  private static boolean alter_bufferpool_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_bufferpool_instruction_0_0(builder_, level_ + 1);
    result_ = result_ && alter_bufferpool_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_SIZE);
    result_ = result_ && alter_bufferpool_instruction_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // immediate_deferred?
  private static boolean alter_bufferpool_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_0")) return false;
    // This part is optional, so the result is ignored and the rule always succeeds. A partial
    // match is expected to rewind inside immediate_deferred.
    immediate_deferred(builder_, level_ + 1);
    return true;
  }

  // (DBPARTITIONNUM number)?
  private static boolean alter_bufferpool_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1")) return false;
    alter_bufferpool_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DBPARTITIONNUM number
  private static boolean alter_bufferpool_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Rolling back keeps the optional clause all-or-nothing. DBPARTITIONNUM without a number
    // consumes nothing, and the caller then expects SIZE at the original position.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number|number? AUTOMATIC
  private static boolean alter_bufferpool_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A bare number is tried first. For SIZE AUTOMATIC the number fails with nothing consumed, and
    // the second alternative matches AUTOMATIC with the number left out.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_instruction_0_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number? AUTOMATIC
  private static boolean alter_bufferpool_instruction_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_bufferpool_instruction_0_3_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_AUTOMATIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number?
  private static boolean alter_bufferpool_instruction_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1_0")) return false;
    // The number is optional, so this always returns true. AUTOMATIC alone is accepted.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // ADD DATABASE PARTITION GROUP group_reference
  private static boolean alter_bufferpool_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ADD, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NUMBLOCKPAGES number alter_bufferpool_instruction_2_2
  private static boolean alter_bufferpool_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NUMBLOCKPAGES);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && alter_bufferpool_instruction_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_bufferpool_instruction_2_2_0?
  private static boolean alter_bufferpool_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2")) return false;
    // This optional trailing BLOCKSIZE clause always succeeds, so NUMBLOCKPAGES n with nothing
    // after it is a complete instruction.
    alter_bufferpool_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER BUFFERPOOL bufferpool alter_bufferpool_instruction
  public static boolean alter_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_bufferpool_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement is committed after ALTER BUFFERPOOL; the same pin rules as the audit policy
    // statement apply.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_BUFFERPOOL);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_BUFFERPOOL_REFERENCE));
    // The instruction is required, but it is still attempted after a bad bufferpool reference
    // because the pin is checked first.
    result_ = pinned_ && alter_bufferpool_instruction(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_BUFFERPOOL_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_database_instruction_0 STORAGE ON string_list
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    // The instruction must start with ADD or DROP. Other tokens are rejected before a marker is
    // made.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ADD) || SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_DROP))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_database_instruction_0(builder_, level_ + 1);
    // ADD and DROP share the STORAGE ON string_list tail, so the keyword choice is its own rule
    // and the rest is parsed once.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_STORAGE, DB2_ON);
    result_ = result_ && string_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD|DROP
  private static boolean alter_database_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_database_partition_group_instruction_0|alter_database_partition_group_instruction_1
  static boolean alter_database_partition_group_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction")) return false;
    // This peek lets the zero-or-more loop in the statement end quickly when the next token is
    // neither ADD nor DROP.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ADD) || SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_DROP))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD is tried first. It begins with its own ADD token, so a DROP input fails on the first
    // token and falls through to instruction_1.
    result_ = alter_database_partition_group_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_database_partition_group_instruction_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD alter_database_partition_group_instruction_0_1 db_partitions_clause alter_database_partition_group_instruction_0_3
  private static boolean alter_database_partition_group_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_database_partition_group_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && db_partitions_clause(builder_, level_ + 1);
    // Only the ADD form takes trailing partition options, and they may be left out. The DROP form
    // ends at db_partitions_clause.
    result_ = result_ && alter_database_partition_group_instruction_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DBPARTITIONNUMS|DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // db_partition_options?
  private static boolean alter_database_partition_group_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_3")) return false;
    db_partition_options(builder_, level_ + 1);
    return true;
  }

  // DROP alter_database_partition_group_instruction_1_1 db_partitions_clause
  private static boolean alter_database_partition_group_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_database_partition_group_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && db_partitions_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DBPARTITIONNUMS|DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER DATABASE PARTITION GROUP group_reference alter_database_partition_group_instruction*
  public static boolean alter_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    // The pin is set only after ALTER DATABASE PARTITION has matched. ALTER followed by other
    // words rolls back fully and leaves the text for other statement rules.
    result_ = result_ && alter_database_partition_group_statement_1(builder_, level_+1);
    pinned_ = result_;
    // GROUP and the group reference are reported as errors but do not stop parsing. The
    // instruction list below is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_GROUP));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, Extra.DB2_DB_PARTITION_GROUP_REFERENCE)) && result_;
    result_ = pinned_ && alter_database_partition_group_statement_4(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_DATABASE_PARTITION_GROUP_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE PARTITION
  private static boolean alter_database_partition_group_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_database_partition_group_instruction*
  private static boolean alter_database_partition_group_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_partition_group_statement_4")) return false;
    // The list may be empty, so this always returns true. The offset check ends the loop if an
    // instruction ever succeeds without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (alter_database_partition_group_instruction(builder_, level_+1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_partition_group_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  alter_database_statement: ALTER DATABASE (!(ADD | DROP) database_reference)? alter_database_instruction+
                          ;
   */
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    // This returns false once the nesting level passes the guard's limit. Every nested call passes
    // level_ + 1 so the depth is tracked.
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    // All ALTER statements are rejected here when the next token is not ALTER, before a marker or
    // error section is opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_DATABASE);
    // The statement is pinned once ALTER DATABASE matches. From here on the statement node is
    // always completed, even if the rest is malformed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_database_statement_2(builder_, level_ + 1));
    // After the pin, the remaining parts still run even when an earlier one failed, so a broken
    // statement keeps being parsed and each failing part can record its own error instead of the
    // whole statement being dropped.
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    // The marker is rolled back only when nothing was pinned. A partially parsed statement is
    // closed with done() and keeps its node in the tree, errors included.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_DATABASE_STATEMENT);
    }
    // Leaving the error section may change the result, so its return value replaces result_ rather
    // than being discarded.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still returns true, so a caller does not go on to try
    // other rules on these tokens.
    return result_ || pinned_;
  }

  // (!(ADD | DROP) database_reference)?
  private static boolean alter_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2")) return false;
    // The part is optional. A failed match is rolled back inside the called method and is ignored
    // here, so this always returns true.
    alter_database_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !(ADD | DROP) database_reference
  private static boolean alter_database_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_database_statement_2_0_0(builder_, level_ + 1);
    // The reference is parsed only when the lookahead passed. On failure the marker restores the
    // position, and the optional wrapper carries on as if nothing was there.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(ADD | DROP)
  private static boolean alter_database_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It succeeds only when the next token is neither ADD nor DROP,
    // so that such a token after ALTER DATABASE is not read as the database name.
    result_ = !alter_database_statement_2_0_0_0(builder_, level_ + 1);
    // This rollback is unconditional, so the lookahead never consumes input whatever it matched.
    marker_.rollbackTo();
    // The NOT section is closed with pinned set to false, since a lookahead never commits.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ADD | DROP
  private static boolean alter_database_statement_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_DROP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_database_instruction+
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_database_instruction(builder_, level_ + 1);
    // This is the one-or-more loop. The offset is compared after each extra item so that an item
    // matching without consuming input cannot make it spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_database_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // An item succeeded but consumed nothing. The guard reports it and the loop stops, keeping
        // what was parsed so far.
        empty_element_parsed_guard_(builder_, offset_, "alter_database_statement_3");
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

  /*
  alter_function_instruction: EXTERNAL NAME (string | identifier)
                              | NOT? (FENCED | THREADSAFE)
                            ;
   */
  static boolean alter_function_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_function_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_function_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL NAME (string | identifier)
  private static boolean alter_function_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This alternative has no pinned prefix. A partial EXTERNAL NAME rolls back and the NOT?
    // (FENCED | THREADSAFE) alternative is still tried.
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_NAME);
    result_ = result_ && alter_function_instruction_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // string | identifier
  private static boolean alter_function_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string is tried before an identifier. Whichever matches first is kept.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = parseIdentifier(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT? (FENCED | THREADSAFE)
  private static boolean alter_function_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_function_instruction_1_0(builder_, level_ + 1);
    // If NOT was consumed but neither FENCED nor THREADSAFE follows, the rollback also returns the
    // NOT.
    result_ = result_ && alter_function_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean alter_function_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_1_0")) return false;
    // NOT is optional, so a missing NOT is not a failure and the result is ignored.
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  // FENCED | THREADSAFE
  private static boolean alter_function_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_THREADSAFE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_function_statement: ALTER function_designator alter_function_instruction+
                          ;
   */
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && function_designator(builder_, level_ + 1);
    // The pin comes only after the function designator. A bare ALTER followed by something else
    // therefore rolls back completely and can still match another ALTER statement.
    pinned_ = result_;
    result_ = result_ && alter_function_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_function_instruction+
  private static boolean alter_function_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_function_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_function_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_function_statement_2");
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

  /*
  alter_histogram_template_statement: ALTER HISTOGRAM TEMPLATE template_reference HIGH BIN VALUE number
                                    ;

   */
  public static boolean alter_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_histogram_template_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_HISTOGRAM, DB2_TEMPLATE);
    // The pin comes after all three leading keywords. Input that starts with ALTER but not
    // HISTOGRAM TEMPLATE rolls back untouched.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE));
    // Even if the template reference failed, HIGH BIN VALUE and the number are still attempted
    // because the rule is pinned.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_HIGH, DB2_BIN, DB2_VALUE)) && result_;
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_HISTOGRAM_TEMPLATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  alter_index_statement: ALTER INDEX index_reference COMPRESS yes_no
                       ;
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_COMPRESS)) && result_;
    // yes_no is shared with Db2DdlParsing rather than defined here.
    result_ = pinned_ && Db2DdlParsing.yes_no(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  alter_method_statement: ALTER method_designator EXTERNAL NAME (string | identifier)
                         ;

   */
  public static boolean alter_method_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && method_designator(builder_, level_ + 1);
    // As in the function statement, the pin waits for the method designator, so a plain ALTER
    // alone does not commit to this rule.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_EXTERNAL, DB2_NAME));
    result_ = pinned_ && alter_method_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_METHOD_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string | identifier
  private static boolean alter_method_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = parseIdentifier(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_module_instruction: ADD module_element
                          | DROP (BODY | module_object_identification)
                          | PUBLISH module_element
                        ;

   */
  static boolean alter_module_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. Each one starts with a
    // different keyword (ADD, DROP, PUBLISH), so at most one can match.
    result_ = alter_module_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_module_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_module_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD module_element
  private static boolean alter_module_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && module_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP (BODY | module_object_identification)
  private static boolean alter_module_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_module_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BODY | module_object_identification
  private static boolean alter_module_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BODY is checked first. When it matches, module_object_identification is never tried for that
    // token.
    result_ = consumeToken(builder_, DB2_BODY);
    if (!result_) {
      result_ = module_object_identification(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PUBLISH module_element
  private static boolean alter_module_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PUBLISH);
    result_ = result_ && module_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_module_statement: ALTER MODULE module_reference alter_module_instruction
                        ;

   */
  public static boolean alter_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_MODULE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE));
    // Exactly one instruction is accepted after the module reference, unlike the database and
    // function statements, which loop over one or more.
    result_ = pinned_ && alter_module_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_MODULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // starts with LOCAL or OPTIONS; tries two alternatives, then federated_column_options
  static boolean alter_nickname_alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction")) return false;
    // This cheap first-token check rejects other input before any marker is created.
    if (!nextTokenIs(builder_, DB2_LOCAL) && !nextTokenIs(builder_, DB2_OPTIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order, with federated_column_options last. If none
    // matches, the single rollback below restores the position.
    result_ = alter_nickname_alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_nickname_alter_column_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = federated_column_options(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOCAL NAME column_reference
  private static boolean alter_nickname_alter_column_instruction_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting depth is too great, which makes this
    // alternative fail without consuming tokens.
    if (!recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0 means no partial commit. If either LOCAL or NAME is missing, the marker below rolls
    // the whole sequence back.
    result_ = consumeTokens(builder_, 0, DB2_LOCAL, DB2_NAME);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    // A rollback returns the builder to where this rule started, so the caller's next alternative
    // sees the original tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCAL TYPE type_element
  private static boolean alter_nickname_alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_LOCAL, DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER (...) | ADD table_constraint | DROP (...) | allow_disallow CACHING | with_options_clause
  static boolean alter_nickname_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins. Each failed branch rolls
    // back its own tokens, so the next one starts at the same position.
    result_ = alter_nickname_instruction_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_1(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_2(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_3(builder_, level_+1);
    // The option clause is tried last. It receives the wrapped option parser, which handles each
    // single ADD/SET/DROP option.
    if (!result_) result_ = Db2GeneratedParser.with_options_clause(builder_, level_+1, alter_nickname_instruction_4_0_parser_);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER (column alteration | constraint alteration)
  private static boolean alter_nickname_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_nickname_instruction_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column alteration | constraint alteration
  private static boolean alter_nickname_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_0_1_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_0_1_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN? column_reference alter_nickname_alter_column_instruction (',' alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_0_1_0_0(builder_, level_+1);
    // The column is parsed as a short column reference, not a qualified name.
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_+1);
    result_ = result_ && alter_nickname_instruction_0_1_0_3(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN?
  private static boolean alter_nickname_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_0")) return false;
    // COLUMN is optional. The result of consumeToken is ignored, and this step always succeeds.
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // (',' alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This is a zero-or-more list, so the method always returns true. A failed `,` element is
    // rolled back by its own marker, and the loop then ends.
    while (true) {
      if (!alter_nickname_instruction_0_1_0_3_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that matched but consumed nothing stops the loop, so it cannot spin on the same
      // offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_nickname_instruction_0_1_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' alter_nickname_alter_column_instruction
  private static boolean alter_nickname_instruction_0_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (FOREIGN KEY|CHECK) constraint_reference constraint_alteration
  private static boolean alter_nickname_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only FOREIGN KEY and CHECK constraints can be altered here. The constraint name must follow
    // before the alteration itself.
    result_ = alter_nickname_instruction_0_1_1_0(builder_, level_+1);
    result_ = result_ && parseReference(builder_, level_+1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && constraint_alteration(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY|CHECK
  private static boolean alter_nickname_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOREIGN KEY has its own marker, so FOREIGN without KEY rolls back fully before CHECK is
    // tried at the original token.
    result_ = alter_nickname_instruction_0_1_1_0_0(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_nickname_instruction_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD table_constraint
  private static boolean alter_nickname_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && Db2DdlParsing.table_constraint(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP (PRIMARY KEY|(FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference)
  private static boolean alter_nickname_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_nickname_instruction_2_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY|(FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_nickname_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // PRIMARY KEY takes no constraint name. Every other DROP form below must be followed by a
    // constraint reference.
    result_ = alter_nickname_instruction_2_1_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_2_1_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_nickname_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_PRIMARY, DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_nickname_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_2_1_1_0(builder_, level_+1);
    result_ = result_ && parseReference(builder_, level_+1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT
  private static boolean alter_nickname_instruction_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOREIGN KEY is tried first as a two-token unit. UNIQUE, CHECK and CONSTRAINT are single
    // keywords tried only after it fails.
    result_ = alter_nickname_instruction_2_1_1_0_0(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, DB2_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = consumeToken(builder_, DB2_CONSTRAINT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_nickname_instruction_2_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // allow_disallow CACHING
  private static boolean alter_nickname_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALLOW or DISALLOW must be followed directly by CACHING. Otherwise both are rolled back.
    result_ = Db2DdlParsing.allow_disallow(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_CACHING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ADD|SET] nickname_option_name string | DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Because the ADD/SET prefix is optional, this branch also runs first on input that starts
    // with DROP. It must fail and roll back before the DROP branch is reached.
    result_ = alter_nickname_instruction_4_0_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_4_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ADD|SET] nickname_option_name string
  private static boolean alter_nickname_instruction_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_4_0_0_0(builder_, level_+1);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_+1);
    result_ = result_ && parseString(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ADD|SET]
  private static boolean alter_nickname_instruction_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0")) return false;
    // The ADD or SET keyword is optional. Its result is ignored, so a bare option name followed by
    // a string is also accepted.
    alter_nickname_instruction_4_0_0_0_0(builder_, level_+1);
    return true;
  }

  // ADD|SET
  private static boolean alter_nickname_instruction_4_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER NICKNAME nickname_reference
  //                  alter_nickname_instruction+
  public static boolean alter_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement")) return false;
    // This is a cheap first-token check, so other ALTER-less input is rejected before any marker
    // or error section is opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 means the statement commits only after both ALTER and NICKNAME are consumed. ALTER
    // followed by any other word leaves the statement unpinned and rolled back.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_NICKNAME);
    pinned_ = result_; // pin = 2
    // A missing or malformed nickname reference is recorded as an error at this point. Parsing
    // still goes on to the instructions.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE));
    // The instruction list is parsed before `result_` is checked, so once ALTER NICKNAME is pinned
    // the instructions are still parsed even if the nickname reference failed. That keeps the rest
    // of the statement in the tree instead of skipping it.
    result_ = pinned_ && alter_nickname_statement_3(builder_, level_+1) && result_;
    // Rollback happens only when ALTER NICKNAME itself did not match. After the pin, even a broken
    // statement is closed as DB2_ALTER_NICKNAME_STATEMENT, with its errors inside.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_NICKNAME_STATEMENT);
    // The error section can change the final result, so the value returned below is this adjusted
    // one.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even when parts failed. This stops the caller from trying
    // other statements that also start with ALTER.
    return result_ || pinned_;
  }

  // alter_nickname_instruction+
  private static boolean alter_nickname_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first instruction is required, giving one or more instructions. If it fails, the loop is
    // skipped and the marker is rolled back.
    result_ = alter_nickname_instruction(builder_, level_+1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_nickname_instruction(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an instruction succeeds without consuming input, the loop is stopped here. Otherwise it
      // would match the same empty instruction forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_nickname_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ACCESS PLAN REUSE yes_no |
  //                            OPTIMIZATION ...
  static boolean alter_package_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction")) return false;
    // Only ACCESS or OPTIMIZATION can start a package instruction, so any other token is rejected
    // before a marker is made.
    if (!nextTokenIs(builder_, DB2_ACCESS) && !nextTokenIs(builder_, DB2_OPTIMIZATION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_package_instruction_0(builder_, level_+1);
    if (!result_) result_ = alter_package_instruction_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ACCESS PLAN REUSE yes_no
  private static boolean alter_package_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ACCESS PLAN REUSE must appear as all three keywords in order before the yes/no value.
    result_ = consumeTokens(builder_, 0, DB2_ACCESS, DB2_PLAN, DB2_REUSE);
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

	/**
	 * OPTIMIZATION PROFILE must be followed by NONE or a profile name; if either part is missing,
	 * the input is restored to where this rule began.
	 */
	private static boolean alter_package_instruction_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_instruction_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE);
    result_ = result_ && alter_package_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_package_instruction_1_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_instruction_1_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE is tried before a profile name, so a NONE token is always taken as the keyword.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
    if (!result_) {
      result_ = optimization_profile_name(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	public static boolean alter_package_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement")) {
      return false;
    }
    // Cheap check before any marker is created: a statement not starting with ALTER returns false
    // with nothing consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_PACKAGE);
    // Pinned once ALTER PACKAGE is consumed. From here the statement node is always completed and
    // the rule reports success even if later parts fail, so errors are reported inside this
    // statement instead of another ALTER rule being tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // pinned_ is tested first so this clause is still parsed after the reference failed; the
    // trailing "&& result_" keeps that earlier failure in the result.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_package_statement_3(builder_, level_ + 1)) && result_;
    // The instruction list is still attempted after an earlier failure, so the parser can recover
    // past a bad reference or version.
    result_ = pinned_ && alter_package_statement_4(builder_, level_ + 1) && result_;
    // Rollback happens only when the rule neither matched nor got pinned; a pinned failure still
    // yields a DB2_ALTER_PACKAGE_STATEMENT node covering the consumed tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_PACKAGE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement counts as parsed even when incomplete, so the caller stops trying other
    // alternatives on this input.
    return result_ || pinned_;
	}
	
	private static boolean alter_package_statement_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_3")) {
      return false;
    }
    // The whole version part may be absent, so this always returns true.
    alter_package_statement_3_0(builder_, level_ + 1);
    return true;
	}
	
	private static boolean alter_package_statement_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_package_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_package_statement_3_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_3_0_0")) {
      return false;
    }
    // VERSION is optional, so both VERSION 'v1' and a bare 'v1' are accepted before the
    // instructions.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
    return true;
	}
	
	private static boolean alter_package_statement_4(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one instruction is required; if the first one fails, the whole list rolls back.
    result_ = alter_package_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && alter_package_instruction(builder_, level_ + 1)) {
			int next_offset_ = builder_.getCurrentOffset();
      // An instruction that succeeded without consuming input would loop forever here; the offset
      // check stops the loop and the guard reports the empty match.
      if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_package_statement_4");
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
	
	static boolean alter_partition_ref(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref")) {
      return false;
    }
    // Optional group: the inner result is ignored, so this rule always succeeds and consumes
    // nothing when the lookahead or the partition reference fails.
    alter_partition_ref_0(builder_, level_ + 1);
    return true;
	}
	
	private static boolean alter_partition_ref_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_partition_ref_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_partition_ref_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: this succeeds only when the next token is neither ENDING nor STARTING,
    // so those keywords are never read as the start of a partition name.
    result_ = !alter_partition_ref_0_0_0(builder_, level_ + 1);
    // The marker is always rolled back, so this lookahead never consumes tokens whatever the inner
    // rule matched.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
	}
	
	private static boolean alter_partition_ref_0_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ENDING);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STARTING);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	static boolean alter_procedure_instruction(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each failing branch rolls itself
    // back, so EXTERNAL NAME and EXTERNAL ACTION can share the leading EXTERNAL token.
    result_ = alter_procedure_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    }
    if (!result_) {
      result_ = alter_procedure_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      // NO EXTERNAL ACTION starts with NO, a different token from the NOT prefix of the next
      // alternatives but one.
      result_ = alter_procedure_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    }
    if (!result_) {
      // NOT FENCED or NOT THREADSAFE; the NOT prefix keeps these apart from the plain FENCED and
      // THREADSAFE alternatives above.
      result_ = alter_procedure_instruction_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_procedure_instruction_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_procedure_instruction_7(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_NAME);
    result_ = result_ && alter_procedure_instruction_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string literal is tried before an identifier for the external name.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NO, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_5(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_5")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    result_ = result_ && alter_procedure_instruction_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_5_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_5_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_6(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_6")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NEW, Db2Types.DB2_SAVEPOINT, Db2Types.DB2_LEVEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_7(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_7")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALTER PARAMETER name SET DATA TYPE type: every part is required, and any missing part
    // restores the input.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ALTER, Db2Types.DB2_PARAMETER);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    // Pinned only after both ALTER and the procedure designator match. If the designator fails,
    // the marker rolls back and false is returned, so another ALTER statement rule can try the
    // same input.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_procedure_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_PROCEDURE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
	}
	
	private static boolean alter_procedure_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_procedure_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same offset check as the package instruction loop: it stops when an instruction matched
    // without consuming input.
    while (result_ && alter_procedure_instruction(builder_, level_ + 1)) {
			int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_procedure_statement_2");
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
	
	static boolean alter_security_label_component_instruction(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_instruction")) {
      return false;
    }
    // ADD is the only way an instruction can start, checked before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ADD)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ADD, Db2Types.DB2_ELEMENT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && alter_security_label_component_instruction_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_security_label_component_instruction_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3")) {
      return false;
    }
    // The array or tree element clause is optional, so this always returns true.
    alter_security_label_component_instruction_3_0(builder_, level_ + 1);
    return true;
	}
	
	private static boolean alter_security_label_component_instruction_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The array clause is tried first; the tree clause is attempted only if it fails.
    result_ = array_element_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = tree_element_clause(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	public static boolean alter_security_label_component_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && alter_security_label_component_statement_1(builder_, level_ + 1);
    // Pinned after ALTER SECURITY LABEL. A missing COMPONENT keyword or name is then reported as
    // an error inside this statement rather than causing a rollback.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPONENT));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE)) && result_;
    // Exactly one instruction is parsed here, unlike the package and procedure statements, which
    // loop over one or more.
    result_ = pinned_ && alter_security_label_component_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_SECURITY_LABEL_COMPONENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
	}
	
	private static boolean alter_security_label_component_statement_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	static boolean alter_security_policy_instruction(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_instruction")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching alternative wins; if all three fail, the input is restored to where this
    // rule began.
    result_ = alter_security_policy_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_security_policy_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_security_policy_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}

  /**
   * Adapter that lets with_options_clause call back into the rule for one server option item. Each
   * call goes one level deeper, as with direct calls.
   */
  static final GeneratedParserUtilBase.Parser alter_server_statement_3_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_server_statement_3_0_0(builder_, level_ + 1);
    }
  };

  // ADD [ SECURITY LABEL ] COMPONENT security_label_component_reference
  private static boolean alter_security_policy_instruction_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ gets too deep, which bounds recursion on
    // pathological input.
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Accepts both ADD COMPONENT x and ADD SECURITY LABEL COMPONENT x. SECURITY without LABEL
    // rolls back the optional part, and the rule then fails at COMPONENT.
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_security_policy_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_COMPONENT);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
    // Rolling back on failure returns the builder to where this alternative began, so the next
    // instruction alternative starts from the same token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ SECURITY LABEL ]
  private static boolean alter_security_policy_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0_1")) return false;
    // Optional group: the result is ignored and the rule always succeeds. The inner rule restores
    // the position itself when it does not match.
    alter_security_policy_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SECURITY LABEL
  private static boolean alter_security_policy_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0 the keyword run must match as a whole, otherwise nothing is consumed.
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OVERRIDE | RESTRICT) NOT AUTHORIZED WRITE SECURITY LABEL
  private static boolean alter_security_policy_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_security_policy_instruction_1_0(builder_, level_ + 1);
    // Either OVERRIDE or RESTRICT must be followed by the full NOT AUTHORIZED WRITE SECURITY LABEL
    // run. Otherwise the whole instruction is undone.
    result_ = result_ && consumeTokens(builder_, 0, DB2_NOT, DB2_AUTHORIZED, DB2_WRITE, DB2_SECURITY, DB2_LABEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OVERRIDE | RESTRICT
  private static boolean alter_security_policy_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OVERRIDE);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USE | IGNORE) (GROUP | ROLE) AUTHORIZATIONS
  private static boolean alter_security_policy_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_security_policy_instruction_2_0(builder_, level_ + 1);
    result_ = result_ && alter_security_policy_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_AUTHORIZATIONS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USE | IGNORE
  private static boolean alter_security_policy_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USE);
    if (!result_) result_ = consumeToken(builder_, DB2_IGNORE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GROUP | ROLE
  private static boolean alter_security_policy_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_GROUP);
    if (!result_) result_ = consumeToken(builder_, DB2_ROLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  ALTER SECURITY POLICY security_policy_reference
  	alter_security_policy_instruction+
  */
  public static boolean alter_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_statement")) return false;
    // Cheap look-ahead: every ALTER statement rule exits here before creating a marker when the
    // next token is not ALTER.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_security_policy_statement_1(builder_, level_ + 1);
    // Pin point: once ALTER plus SECURITY POLICY have matched, the statement is committed. Later
    // failures are reported as errors inside this node instead of rolling back, so callers do not
    // go on to try other ALTER statements.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing or bad policy name but lets parsing go on, so the
    // instruction list is still parsed and highlighted.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    // pinned_ is tested first so the instruction list is parsed even when the reference failed.
    // The earlier result_ is ANDed last so that failure still shows in the final result.
    result_ = pinned_ && alter_security_policy_statement_3(builder_, level_ + 1) && result_;
    // The tokens are rolled back only when nothing was pinned. A pinned attempt always completes
    // the node, even with errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_SECURITY_POLICY_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even when parts failed, because the errors
    // are already in the tree.
    return result_ || pinned_;
  }

  // SECURITY POLICY
  private static boolean alter_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_POLICY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_security_policy_instruction+
  private static boolean alter_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_security_policy_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // One or more instructions: the first is required, and the rest are read until one fails.
    while (result_) {
      if (!alter_security_policy_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an instruction succeeded without advancing the offset, looping again would never end.
      // The guard reports this and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_security_policy_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTART [ WITH <number> ] | sequence_basic_option
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // RESTART is tried before the shared sequence options. The first alternative that matches
    // wins.
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTART [ WITH <number> ]
  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_RESTART);
    // RESTART alone is valid, because the WITH part is optional. RESTART WITH without a number
    // keeps RESTART and leaves WITH unconsumed.
    result_ = result_ && alter_sequence_instruction_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ WITH <number> ]
  private static boolean alter_sequence_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1")) return false;
    alter_sequence_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH <number>
  private static boolean alter_sequence_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  ALTER SEQUENCE sequence_reference
    alter_sequence_instruction+
  */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_SEQUENCE);
    // Pinned as soon as ALTER SEQUENCE matches. From here on the node is always completed, and the
    // errors are reported inside it.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // The instruction list is attempted even after a bad sequence name. The earlier result_ is
    // ANDed last, so either failure makes the result false.
    result_ = pinned_ && alter_sequence_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_SEQUENCE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_sequence_instruction+
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_sequence_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same one-or-more loop as the security policy instructions. An instruction that consumes
    // nothing ends the loop and is reported.
    while (result_) {
      if (!alter_sequence_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  alter_server_statement: ALTER SERVER
  	(
  		TYPE server_type (VERSION server_version (WRAPPER <object_name>)?  )?
  		|
  		server_reference (VERSION server_version)?
  	)
  	with_options_clause?;
  */
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_SERVER);
    // Pinned after ALTER SERVER. A broken remainder still produces an ALTER SERVER node with
    // errors.
    pinned_ = result_; // pin = 2
    // The body error is recorded, but with_options_clause below is still attempted because it is
    // guarded by pinned_ only.
    result_ = result_ && report_error_(builder_, alter_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && alter_server_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_SERVER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_server_statement_2_0 | alter_server_statement_2_1
  private static boolean alter_server_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The TYPE form is tried first. Only when it fails is the input read as a server reference.
    result_ = alter_server_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TYPE server_type (VERSION server_version (WRAPPER <object_name>)?  )?
  private static boolean alter_server_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TYPE);
    result_ = result_ && Db2PlParsing.server_type(builder_, level_ + 1);
    // The VERSION part is optional, so TYPE t by itself is a complete first alternative.
    result_ = result_ && alter_server_statement_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ VERSION server_version (WRAPPER <object_name>)?  ]
  private static boolean alter_server_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2")) return false;
    alter_server_statement_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // VERSION server_version (WRAPPER <object_name>)?
  private static boolean alter_server_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    // WRAPPER is only accepted after VERSION. TYPE t WRAPPER w does not consume WRAPPER here.
    result_ = result_ && alter_server_statement_2_0_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WRAPPER <object_name>)?
  private static boolean alter_server_statement_2_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2")) return false;
    alter_server_statement_2_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WRAPPER <object_name>
  private static boolean alter_server_statement_2_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WRAPPER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // server_reference (VERSION server_version)?
  private static boolean alter_server_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    // A server name may be followed by VERSION only. WRAPPER belongs to the TYPE form alone.
    result_ = result_ && alter_server_statement_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (VERSION <server_version>)?
  private static boolean alter_server_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_1_1")) return false;
    alter_server_statement_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // VERSION <server_version>
  private static boolean alter_server_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_options_clause
  private static boolean alter_server_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_3")) return false;
    // The options clause is optional. Its result is ignored, so ALTER SERVER without options still
    // succeeds.
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_server_statement_3_0_0_parser_);
    return true;
  }

  // alter_server_statement_3_0_0_0 | alter_server_statement_3_0_0_1
  private static boolean alter_server_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Two forms of option item are tried in order. A failed first form is rolled back, so the
    // second starts at the same token.
    result_ = alter_server_statement_3_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement_3_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_server_statement_3_0_0_0_0 server_option_name <string>
  private static boolean alter_server_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_server_statement_3_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    // An option item ends with a string literal. If it is missing, the whole item is undone,
    // including its name.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ADD|SET]
  private static boolean alter_server_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    // Each rule first passes the recursion guard; if the guard refuses, the rule fails without
    // consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0")) return false;
    // The result of ADD|SET is ignored, so this optional part always succeeds, including when
    // neither keyword is present.
    alter_server_statement_3_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD|SET
  private static boolean alter_server_statement_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    if (!result_) {
      // Rolling back restores the token position, so a failed alternative leaves no partial input
      // consumed for the caller.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP server_option_name
  private static boolean alter_server_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    // server_option_name is parsed only after DROP matched; if the name fails, line 44 also gives
    // back the DROP.
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ALTER SERVICE CLASS service_class_reference [ UNDER service_class_reference ] service_option+
  public static boolean alter_service_class_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement")) return false;
    // The same look-ahead fails fast on anything but ALTER, with no marker or error section
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SERVICE, Db2Types.DB2_CLASS);
    // The pin is set only when ALTER SERVICE CLASS all matched; from then on the statement is
    // committed, its node is always completed, and later parts only report errors.
    pinned_ = result_; // pin = 2
    // The reference is parsed only if the keywords matched, and a failure is reported as an error
    // instead of ending the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE));
    // Because the check is pinned_ rather than result_, the UNDER clause and options are still
    // parsed after a bad reference, so one error does not discard the rest of the statement.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_service_class_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_service_class_statement_5(builder_, level_ + 1) && result_;
    // Rolling back only when nothing was pinned keeps the text consumed so far inside a
    // DB2_ALTER_SERVICE_CLASS_STATEMENT node that carries the recorded errors.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_SERVICE_CLASS_STATEMENT);
    }
    // The final result passes through the error section together with the pin flag, so the section
    // exit can change the value that is returned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even with errors inside, so alter_statement stops there
    // and never tries alter_table_statement or the later alternatives.
    return result_ || pinned_;
  }

  // [ UNDER service_class_reference ]
  private static boolean alter_service_class_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4")) return false;
    // The optional UNDER clause always succeeds; when it is absent, the inner rule rolls back and
    // consumes nothing.
    alter_service_class_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // UNDER service_class_reference
  private static boolean alter_service_class_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNDER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // service_option+
  private static boolean alter_service_class_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first service_option is required; if it fails, the loop is skipped and the marker rolls
    // back.
    result_ = Db2DdlParsing.service_option(builder_, level_ + 1);
    // The offset is taken after the first option so each later iteration can check that it
    // consumed input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!result_) {
        break;
      }
      if (!Db2DdlParsing.service_option(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // If an option succeeds without moving the offset, the guard reports it and the loop stops,
      // which prevents an endless loop on an empty match.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_service_class_statement_5");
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

  /* ********************************************************** */
  // alter_audit_policy_statement
  //   |    alter_bufferpool_statement
  //   |    alter_database_partition_group_statement
  //   |    alter_database_statement
  //   |    alter_function_statement
  //   |    alter_histogram_template_statement
  //   |    alter_index_statement
  //   |    alter_method_statement
  //   |    alter_module_statement
  //   |    alter_nickname_statement
  //   |    alter_package_statement
  //   |    alter_procedure_statement
  //   |    alter_security_label_component_statement
  //   |    alter_security_policy_statement
  //   |    alter_sequence_statement
  //   |    alter_server_statement
  //   |    alter_service_class_statement
  //   |    alter_table_statement
  //   |    alter_tablespace_statement
  //   |    alter_threshold_statement
  //   |    alter_trusted_context_statement
  //   |    alter_type_statement
  //   |    alter_user_mapping_statement
  //   |    alter_view_statement
  //   |    alter_work_action_set_statement
  //   |    alter_work_class_set_statement
  //   |    alter_workload_statement
  //   |    alter_wrapper_statement
  //   |    alter_xsrobject_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // A cheap look-ahead rejects any non-ALTER token before a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    // The start offset is recorded before any alternative runs, so line 196 can tell whether the
    // last finished node covers this statement from its beginning.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order and the first success wins, so reordering them
    // changes which rule claims an ambiguous or pinned ALTER prefix.
    result_ = alter_audit_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_partition_group_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_histogram_template_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_method_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_module_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_package_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_label_component_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_service_class_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_threshold_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_workload_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_xsrobject_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the alternative that matched already finished a node starting at this statement's offset
    // whose type counts as an alter statement, the wrapper is dropped instead of nesting a second
    // DB2_ALTER_STATEMENT around it.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched text is wrapped in a generic DB2_ALTER_STATEMENT node.
      marker_.done(Db2Types.DB2_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // SET (...) | DROP (...) | ADD SCOPE table_reference | COMPRESS (SYSTEM DEFAULT | OFF)
  //   | SECURED WITH security_label_reference
  static boolean alter_table_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule creates no node of its own; a success is merged into the caller's tree through
    // drop().
    result_ = alter_table_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET (DATA TYPE ... | default_clause | column_generated_clause | EXPRESSION AS (...) |
  // INLINE LENGTH number | column_not_null_constraint_definition | sequence_basic_option)
  private static boolean alter_table_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    result_ = result_ && alter_table_column_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA TYPE ... | default_clause | column_generated_clause | EXPRESSION AS (...) |
  //       INLINE LENGTH number | column_not_null_constraint_definition | sequence_basic_option
  private static boolean alter_table_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that matches wins, so DATA TYPE is tried before the shared clauses
    // parsed elsewhere.
    result_ = alter_table_column_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.default_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_generated_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_4(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA TYPE type_element_built_in
  private static boolean alter_table_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATA and TYPE have to appear together; if only DATA matches, line 277 rolls back to before
    // it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element_built_in(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXPRESSION AS LEFT_PAREN expression RIGHT_PAREN
  private static boolean alter_table_column_instruction_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The EXPRESSION keyword has its own token type, DB2_EXPRESSION_TOKEN, and it is followed by
    // AS and a parenthesized expression.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // The expression is parsed at priority 0, so any expression form fits between the parentheses.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INLINE LENGTH number
  private static boolean alter_table_column_instruction_0_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_INLINE, Db2Types.DB2_LENGTH);
    // The length must be a number literal; if it is missing, INLINE LENGTH is rolled back as well.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP (IDENTITY | EXPRESSION | DEFAULT | NOT NULL | COLUMN SECURITY)
  private static boolean alter_table_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alter_table_column_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IDENTITY | EXPRESSION | DEFAULT | NOT NULL | COLUMN SECURITY
  private static boolean alter_table_column_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IDENTITY);
    // DROP EXPRESSION uses the same DB2_EXPRESSION_TOKEN type as SET EXPRESSION AS.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DEFAULT);
    if (!result_) result_ = alter_table_column_instruction_1_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_1_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT NULL
  private static boolean alter_table_column_instruction_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT NULL is matched as a pair; if only NOT is present, nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN SECURITY
  private static boolean alter_table_column_instruction_1_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_COLUMN, Db2Types.DB2_SECURITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD SCOPE table_reference
  private static boolean alter_table_column_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ADD, Db2Types.DB2_SCOPE);
    // The scope target is parsed as a plain table reference node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPRESS (SYSTEM DEFAULT | OFF)
  private static boolean alter_table_column_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPRESS);
    result_ = result_ && alter_table_column_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM DEFAULT | OFF
  private static boolean alter_table_column_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SYSTEM DEFAULT is tried before OFF; a lone SYSTEM rolls back and then OFF is tried.
    result_ = alter_table_column_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM DEFAULT
  private static boolean alter_table_column_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SYSTEM, Db2Types.DB2_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SECURED WITH security_label_reference
  private static boolean alter_table_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURED, Db2Types.DB2_WITH);
    // The label after SECURED WITH is parsed as a DB2_SECURITY_LABEL_REFERENCE node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  static boolean alter_table_constraint_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two constraint alternatives are tried in order; if neither matches, the rollback leaves
    // the input unchanged.
    result_ = alter_table_constraint_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_constraint_instruction_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <enable disable> QUERY OPTIMIZATION
  private static boolean alter_table_constraint_instruction_0( final PsiBuilder builder_, final int level_ )
  {
    // At too great a nesting depth the guard returns false with nothing consumed, so deep
    // recursion fails as a plain non-match.
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_constraint_instruction_0" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.enable_disable( builder_, level_ + 1 );
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens( builder_, 0, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION );
    // Rolling back on failure returns the builder to its position before enable_disable, so the
    // caller's next alternative starts from the same token.
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // [NOT] ENFORCED
  private static boolean alter_table_constraint_instruction_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_constraint_instruction_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_constraint_instruction_1_0( builder_, level_ + 1 );
    // NOT is optional, so ENFORCED alone decides the result.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_ENFORCED );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // [NOT]
  private static boolean alter_table_constraint_instruction_1_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_constraint_instruction_1_0" ) ) return false;
    // Whether or not NOT is present, the optional part succeeds and consumes at most one token.
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_NOT );
    return true;
  }

  /* ********************************************************** */
  // ADD ... | ALTER ... | RENAME ... | further alternatives
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is named for error messages about this instruction. It must be closed by the
    // matching exit call at the same level on every path, including failure.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_11(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    if (result_) {
      // The node wraps whichever alternative matched and is only created on success.
      marker_.done(Db2Types.DB2_ALTER_TABLE_INSTRUCTION);
    }
    else {
      // On failure every alternative's partial input is undone, so the caller sees no consumed
      // tokens.
      marker_.rollbackTo();
    }
    // The returned value is what the error section exit gives back, which may differ from the
    // alternatives' raw result.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD followed by one of the add alternatives, pinned on ADD
  private static boolean alter_table_instruction_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_ADD );
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1( builder_, level_ + 1 );
    // Once ADD is consumed the marker is kept even on failure, so the tokens stay consumed and the
    // later alternatives in alter_table_instruction are not tried.
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    // A pinned rule reports success to its caller even when its tail failed; the error is left for
    // the error section to report.
    return result_ || pinned_;
  }

  // <table constraint>
  //   | <distribution clause>
  //   | RESTRICT ON DROP
  //   | (<materialized query> | &LEFT_PAREN) <create table as select tail>
  //   | PARTITION <add partition>
  //   | SECURITY POLICY <policy reference>
  //   | [COLUMN] <column definition>
  private static boolean alter_table_instruction_0_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match wins. The last one always pins, so
    // it takes any input the others reject.
    result_ = Db2DdlParsing.table_constraint( builder_, level_ + 1 );
    if ( !result_ ) result_ = Db2DdlParsing.distribution_clause( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_2( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_3( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_4( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_5( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_6( builder_, level_ + 1 );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // RESTRICT ON DROP
  private static boolean alter_table_instruction_0_1_2( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_2" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    // Tests the three tokens in order; whatever consumeTokens returns also sets the pin.
    result_ = SqlGeneratedParserUtil.consumeTokens( builder_, 1, Db2Types.DB2_RESTRICT, Db2Types.DB2_ON, Db2Types.DB2_DROP );
    pinned_ = result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // (<materialized query> | &LEFT_PAREN) <create table as select tail>
  private static boolean alter_table_instruction_0_1_3( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_3" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = alter_table_instruction_0_1_3_0( builder_, level_ + 1 );
    // The rule pins on a materialized query or a lookahead left parenthesis. After ADD, a
    // parenthesis that is neither a table constraint nor a distribution clause is therefore held
    // to the select tail and never reaches the column definition.
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.create_table_as_select_tail( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // <materialized query> | &LEFT_PAREN
  private static boolean alter_table_instruction_0_1_3_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_3_0" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The materialized query is tried before the bare parenthesis lookahead.
    result_ = materialized_query( builder_, level_ + 1 );
    if ( !result_ ) result_ = alter_table_instruction_0_1_3_0_1( builder_, level_ + 1 );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // &LEFT_PAREN: looks ahead for a left parenthesis without consuming it
  private static boolean alter_table_instruction_0_1_3_0_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_3_0_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_AND_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_LEFT_PAREN );
    // The marker is always rolled back, so the left parenthesis is only checked, never consumed;
    // the result still reports whether it was next, and the select tail then starts at that
    // parenthesis.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, false, "_SECTION_AND_", null );
    return result_;
  }

  // PARTITION <add partition>
  private static boolean alter_table_instruction_0_1_4( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_4" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_PARTITION );
    pinned_ = result_;
    result_ = result_ && add_partition( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // SECURITY POLICY <policy reference>
  private static boolean alter_table_instruction_0_1_5( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_5" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeTokens( builder_, 1, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY );
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN] <column definition>
  private static boolean alter_table_instruction_0_1_6( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_6" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    // [COLUMN] is optional and always succeeds, so this rule pins whatever follows ADD. It must
    // stay the last alternative of the ADD list, or it would take input meant for later ones.
    result_ = alter_table_instruction_0_1_6_0( builder_, level_ + 1 );
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.column_definition( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_0_1_6_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_0_1_6_0" ) ) return false;
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_COLUMN );
    return true;
  }

  // ALTER (<constraint alteration> | <column alteration>), pinned on ALTER
  private static boolean alter_table_instruction_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_ALTER );
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_1_1( builder_, level_ + 1 );
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // <constraint alteration> | <column alteration>
  private static boolean alter_table_instruction_1_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_0( builder_, level_ + 1 );
    // The column branch begins with an optional COLUMN, so it pins on anything after ALTER that is
    // not FOREIGN KEY or CHECK; it must stay second.
    if ( !result_ ) result_ = alter_table_instruction_1_1_1( builder_, level_ + 1 );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (FOREIGN KEY | CHECK) <constraint reference> <alter table constraint instruction>+
  private static boolean alter_table_instruction_1_1_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = alter_table_instruction_1_1_0_0( builder_, level_ + 1 );
    pinned_ = result_;
    // The parsed reference is tagged as a constraint reference; report_error_ records an error if
    // it is missing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_( builder_, SqlGeneratedParserUtil.parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE ) );
    // Order matters: pinned_ is tested first and result_ last, so the constraint instructions are
    // still parsed after a missing or bad reference, and the rule can go on past the error that
    // report_error_ recorded.
    result_ = pinned_ && alter_table_instruction_1_1_0_2( builder_, level_ + 1 ) && result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // FOREIGN KEY | CHECK
  private static boolean alter_table_instruction_1_1_0_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0_0" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_0_0_0( builder_, level_ + 1 );
    if ( !result_ ) result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_CHECK );
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_table_instruction_1_1_0_0_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0_0_0" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeTokens( builder_, 1, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY );
    pinned_ = result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // <alter table constraint instruction>+
  private static boolean alter_table_instruction_1_1_0_2( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_0_2" ) ) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_constraint_instruction( builder_, level_ + 1 );
    // Offset after the first match, compared after each later match to detect a pass that consumed
    // nothing.
    int offset_ = builder_.getCurrentOffset();
    // Runs only if the first instruction matched, which gives one or more, never zero.
    while ( result_ && alter_table_constraint_instruction( builder_, level_ + 1 ) ) {
      final int next_offset_ = builder_.getCurrentOffset();
      // If a pass consumes no tokens, the loop would repeat forever at the same offset; the guard
      // records this and the loop stops, keeping what has matched so far.
      if ( offset_ == next_offset_ ) { SqlGeneratedParserUtil.empty_element_parsed_guard_( builder_, offset_, "alter_table_instruction_1_1_0_2" ); break; }
      offset_ = next_offset_;
    }
    if ( !result_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // [COLUMN] <column reference> <alter table column instruction>
  private static boolean alter_table_instruction_1_1_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_1" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = alter_table_instruction_1_1_1_0( builder_, level_ + 1 );
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_( builder_, SqlGeneratedParserUtil.parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE ) );
    // As in the constraint branch, the column instruction is parsed even when the column reference
    // failed, because result_ is checked only after it.
    result_ = pinned_ && alter_table_column_instruction( builder_, level_ + 1 ) && result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_1_1_1_0( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_1_1_1_0" ) ) return false;
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_COLUMN );
    return true;
  }

  // RENAME [COLUMN] <rename to clause>
  private static boolean alter_table_instruction_2( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_2" ) ) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection( builder_, level_, "_SECTION_GENERAL_", null );
    result_ = SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_RENAME );
    pinned_ = result_;
    // The optional COLUMN always succeeds, so report_error_ has nothing to report here;
    // rename_to_clause is still parsed because pinned_ is checked first on the next line.
    result_ = result_ && SqlGeneratedParserUtil.report_error_( builder_, alter_table_instruction_2_1( builder_, level_ + 1 ) );
    result_ = pinned_ && rename_to_clause( builder_, level_ + 1 ) && result_;
    if ( !result_ && !pinned_ ) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection( builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null );
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_2_1( final PsiBuilder builder_, final int level_ )
  {
    if ( !SqlGeneratedParserUtil.recursion_guard_( builder_, level_, "alter_table_instruction_2_1" ) ) return false;
    SqlGeneratedParserUtil.consumeToken( builder_, Db2Types.DB2_COLUMN );
    return true;
  }

  /* ********************************************************** */
  // DROP
  //   PRIMARY KEY
  //  | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  //  | DISTRIBUTION
  //  | materialized_query
  //  | RESTRICT ON DROP
  //  | SECURITY POLICY
  //  | [ COLUMN ] column_short_reference [ CASCADE | RESTRICT ]
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    // A failed guard returns before any marker is taken, so the rule fails without consuming
    // input.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP);
    // Once DROP is consumed the rule counts as matched even if no valid target follows, so the
    // caller stops trying other instructions and the error is reported here.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    // Only an unpinned failure is rolled back, so after DROP the consumed tokens and recorded
    // errors stay in the tree.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ tells the caller a pinned partial match succeeded; result_
    // alone says whether the whole instruction parsed.
    return result_ || pinned_;
  }

  // PRIMARY KEY
  //  | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  //  | DISTRIBUTION
  //  | materialized_query
  //  | RESTRICT ON DROP
  //  | SECURITY POLICY
  //  | [ COLUMN ] column_short_reference [ CASCADE | RESTRICT ]
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first true result wins. The column alternative must
    // stay last: its optional COLUMN prefix always succeeds and pins it, so it never returns false
    // (unless the recursion guard trips), and anything placed after it would be unreachable.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword alternatives come first so they claim their input before the column alternative,
    // which would otherwise accept it with errors.
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DISTRIBUTION);
    if (!result_) result_ = materialized_query(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_6(builder_, level_ + 1);
    // When nothing matched, the input goes back to just after DROP so the pinned caller reports
    // the error there.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position within the token list. After PRIMARY matches, a missing KEY is
    // reported as an error instead of failing the alternative.
    result_ = consumeTokens(builder_, 1, DB2_PRIMARY, DB2_KEY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_table_instruction_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_3_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A constraint name is required after the keyword. If it is missing, the rule stays pinned
    // rather than rolling back.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FOREIGN KEY
  //   | UNIQUE
  //   | CHECK
  //   | CONSTRAINT
  private static boolean alter_table_instruction_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_3_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = consumeToken(builder_, DB2_CONSTRAINT);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_table_instruction_3_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FOREIGN without KEY still returns true here, so UNIQUE, CHECK and CONSTRAINT are not tried
    // for it.
    result_ = consumeTokens(builder_, 1, DB2_FOREIGN, DB2_KEY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT ON DROP
  private static boolean alter_table_instruction_3_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning on RESTRICT means input starting with RESTRICT after DROP is claimed here and never
    // reaches the column alternative.
    result_ = consumeTokens(builder_, 1, DB2_RESTRICT, DB2_ON, DB2_DROP);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SECURITY POLICY
  private static boolean alter_table_instruction_3_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_5")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_SECURITY, DB2_POLICY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ COLUMN ] column_short_reference [ CASCADE | RESTRICT ]
  private static boolean alter_table_instruction_3_1_6(PsiBuilder builder_, int level_) {
    // Once reached, this alternative returns true, because the optional COLUMN always succeeds and
    // sets the pin.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_3_1_6_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing column reference but lets parsing go on, so a trailing
    // CASCADE or RESTRICT is still consumed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // pinned_ is tested first and result_ last, so the optional tail runs even after an earlier
    // error. Putting result_ first would skip it.
    result_ = pinned_ && alter_table_instruction_3_1_6_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ COLUMN ]
  private static boolean alter_table_instruction_3_1_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_0")) return false;
    // The result is ignored because COLUMN is optional, and the method returns true either way.
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // [ cascade | restrict ]
  private static boolean alter_table_instruction_3_1_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2")) return false;
    // The inner result is ignored so that an absent CASCADE or RESTRICT is not an error.
    alter_table_instruction_3_1_6_2_0(builder_, level_ + 1);
    return true;
  }

  // cascade | restrict
  private static boolean alter_table_instruction_3_1_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CASCADE);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ATTACH PARTITION attach_partition
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_ATTACH, DB2_PARTITION);
    pinned_ = result_; // pin = 1
    // After ATTACH PARTITION the attach_partition body is required. If it fails, the pin keeps the
    // keywords and the error in place.
    result_ = result_ && attach_partition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DETACH PARTITION partition_reference INTO table_reference
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_DETACH, DB2_PARTITION);
    pinned_ = result_; // pin = 1
    // After a missing partition reference, INTO and the target table are still tried. For example,
    // "DETACH PARTITION INTO t" still puts t in the tree as a table reference.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // Each step is ANDed with the earlier result_, so one missing piece makes result_ false while
    // the pin still returns true.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_INTO)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DATA CAPTURE (NONE | (CHANGES [(INCLUDE LONGVAR COLUMNS)]) )
  private static boolean alter_table_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_DATA, DB2_CAPTURE);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_6_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | (CHANGES [(INCLUDE LONGVAR COLUMNS)])
  private static boolean alter_table_instruction_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    // If neither NONE nor CHANGES follows DATA CAPTURE, this returns false and the pinned caller
    // records the error.
    if (!result_) result_ = alter_table_instruction_6_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // CHANGES [(INCLUDE LONGVAR COLUMNS)]
  private static boolean alter_table_instruction_6_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CHANGES);
    pinned_ = result_; // pin = 1
    // The LONGVAR clause wrapper always returns true, so CHANGES on its own is a complete match.
    result_ = result_ && alter_table_instruction_6_2_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [(INCLUDE LONGVAR COLUMNS)]
  private static boolean alter_table_instruction_6_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1_1")) return false;
    alter_table_instruction_6_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // (INCLUDE LONGVAR COLUMNS)
  private static boolean alter_table_instruction_6_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning on INCLUDE claims a partial INCLUDE clause here with errors instead of leaving it
    // for whatever follows.
    result_ = consumeTokens(builder_, 1, DB2_INCLUDE, DB2_LONGVAR, DB2_COLUMNS);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ACTIVATE NOT LOGGED INITIALLY [ WITH EMPTY TABLE  ]
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_ACTIVATE, DB2_NOT, DB2_LOGGED, DB2_INITIALLY);
    pinned_ = result_; // pin = 1
    // WITH EMPTY TABLE is optional, so the four-keyword prefix alone is a full match.
    result_ = result_ && alter_table_instruction_7_4(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ WITH EMPTY TABLE  ]
  private static boolean alter_table_instruction_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4")) return false;
    alter_table_instruction_7_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH EMPTY TABLE
  private static boolean alter_table_instruction_7_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WITH: a WITH not followed by EMPTY TABLE is claimed here and reported, not left
    // for a following clause.
    result_ = consumeTokens(builder_, 1, DB2_WITH, DB2_EMPTY, DB2_TABLE);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PCTFREE number
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_PCTFREE);
    pinned_ = result_; // pin = 1
    // PCTFREE must be followed by a number. A failed parseNumber is reported under the pin rather
    // than undoing PCTFREE.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOCKSIZE (ROW|BLOCKINSERT|TABLE)
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    // The guard runs before a marker is taken, so a refused call leaves nothing to roll back or
    // drop.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LOCKSIZE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_9_1(builder_, level_ + 1);
    // Roll back only when nothing was pinned. After the leading keyword matches, the partial input
    // is kept so the error stays attached here instead of being reparsed by another alternative.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // Every enterErrorRecordingSection must reach this exit with the same section name. Adding an
    // early return between the two would leave the section open.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once LOCKSIZE is consumed, the rule reports success even if the ROW/BLOCKINSERT/TABLE choice
    // failed. The caller then stops trying other instructions, and the keyword stays consumed with
    // the error recorded.
    return result_ || pinned_;
  }

  // ROW|BLOCKINSERT|TABLE
  private static boolean alter_table_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_BLOCKINSERT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_TABLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_APPEND on_off
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_APPEND);
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (VOLATILE|NOT VOLATILE) DB2_CARDINALITY?
  private static boolean alter_table_instruction_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_11_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_11_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VOLATILE|NOT VOLATILE
  private static boolean alter_table_instruction_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Plain VOLATILE is tried first. NOT VOLATILE begins with a different token, so the order does
    // not change which input matches.
    result_ = consumeToken(builder_, DB2_VOLATILE);
    if (!result_) {
      result_ = alter_table_instruction_11_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT VOLATILE
  private static boolean alter_table_instruction_11_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ always equals result_ here, so the rollback below happens exactly when NOT VOLATILE
    // failed to match.
    result_ = consumeTokens(builder_, 1, DB2_NOT, DB2_VOLATILE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DB2_CARDINALITY?
  private static boolean alter_table_instruction_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_1")) return false;
    // Optional token: the result is ignored and the rule always succeeds, consuming nothing when
    // CARDINALITY is absent.
    consumeToken(builder_, DB2_CARDINALITY);
    return true;
  }

  // DB2_COMPRESS (yes|no)
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMPRESS);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_12_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // yes|no
  private static boolean alter_table_instruction_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_YES);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_NO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ACTIVATE|DEACTIVATE) DB2_VALUE COMPRESSION
  private static boolean alter_table_instruction_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_13_0(builder_, level_ + 1);
    pinned_ = result_;
    // After ACTIVATE or DEACTIVATE is pinned, a missing VALUE COMPRESSION is reported as an error,
    // but the instruction still counts as parsed.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_VALUE, DB2_COMPRESSION));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ACTIVATE|DEACTIVATE
  private static boolean alter_table_instruction_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACTIVATE);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_DEACTIVATE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_LOG INDEX BUILD (on|off|null)
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_LOG, DB2_INDEX, DB2_BUILD);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_14_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (on|off|null)
  private static boolean alter_table_instruction_14_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three alternatives are single distinct tokens, so trying NULL, OFF, ON in this order
    // matches the same input as the order in the grammar comment.
    result_ = consumeToken(builder_, DB2_NULL);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_OFF);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_ON);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER TABLE table_reference alter_table_instruction+
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // Cheap look-ahead rejection before any marker or error section is opened, so a statement that
    // does not start with ALTER costs nothing.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TABLE);
    pinned_ = result_;
    // A missing table reference goes through report_error_ so it is reported without stopping the
    // parse; the ALTER TABLE tokens are already consumed and are never rolled back after the pin.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The table reference result is placed last so a failed reference cannot short-circuit the
    // call; once ALTER TABLE is pinned, the instructions are still parsed after a bad or missing
    // reference, and the statement fails only if the reference or the instruction list fails.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Only the whole statement gets a tree node. The individual instructions drop their markers
      // and leave no node of their own.
      marker_.done(DB2_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first instruction is mandatory (the "+" in the grammar). If it fails, the loop never
    // runs and the whole list rolls back.
    result_ = alter_table_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!result_) break;
      if (!alter_table_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An instruction that succeeds without consuming input would loop forever. Stop here and let
      // the guard report the empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_3");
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

  // one of the ALTER TABLESPACE options, tried in order
  static boolean alter_tablespace_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first that succeeds wins. Each failed one rolls back
    // its own marker, so the next starts at the same position. An earlier alternative that matches
    // a prefix of a later one shadows it.
    result_ = alter_tablespace_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = Db2DdlParsing.tablespace_basic_option(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_REBALANCE);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = Db2DdlParsing.size_basic_option(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_9(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_10(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tablespace_instruction_11(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD (database containers | system containers)
  private static boolean alter_tablespace_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Without a following container clause, ADD alone is rolled back and does not match this
    // alternative.
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_tablespace_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // database_container_list|system_container_clause
  private static boolean alter_tablespace_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The database container form is tried before the system container form. If it fails, it
    // restores the position just after ADD.
    result_ = alter_tablespace_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_tablespace_instruction_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [TO STRIPE SET identifier] database_container_list [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_tablespace_instruction_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_0_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [TO STRIPE SET identifier]
  private static boolean alter_tablespace_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0")) return false;
    // Optional prefix. A partial TO STRIPE without SET or an identifier is rolled back inside the
    // called rule, so those tokens are left for database_container_list.
    alter_tablespace_instruction_0_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // to stripe set identifier
  private static boolean alter_tablespace_instruction_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_STRIPE, DB2_SET);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_2")) return false;
    // Optional clause: its result is ignored, so its absence never fails the enclosing rule.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // system_container_clause on_db_partitions_clause
  private static boolean alter_tablespace_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = system_container_clause(builder_, level_ + 1);
    // After a system container clause the partition clause is required, unlike the optional one
    // after a database container list.
    result_ = result_ && Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEGIN NEW STRIPE SET database_container_list [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four keywords must match. A partial BEGIN NEW is rolled back with the rest of this
    // alternative, so later alternatives see it again.
    result_ = consumeTokens(builder_, 0, DB2_BEGIN, DB2_NEW, DB2_STRIPE, DB2_SET);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_2_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_2_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5")) return false;
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // drop tablespace_container_short_list [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && tablespace_container_short_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_3_2")) return false;
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // MAX | STOP | number (PERCENT | measure)? | database_or_all_containers
  private static boolean alter_tablespace_instruction_4_1_0(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins, so MAX and STOP are checked before
    // the number form and database_or_all_containers is tried last.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_MAX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_STOP);
    if (!result_) result_ = alter_tablespace_instruction_4_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = database_or_all_containers(builder_, level_ + 1);
    // Rolling back undoes anything a failed alternative consumed, so the caller sees the input
    // untouched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number (PERCENT | measure)?
  private static boolean alter_tablespace_instruction_4_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // A number alone is enough, because the unit suffix is optional and its wrapper always returns
    // true.
    result_ = result_ && alter_tablespace_instruction_4_1_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PERCENT | measure)?
  private static boolean alter_tablespace_instruction_4_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0_2_1")) return false;
    // The result is ignored: an absent PERCENT or measure still counts as a match.
    alter_tablespace_instruction_4_1_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  // PERCENT | measure
  private static boolean alter_tablespace_instruction_4_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PERCENT);
    if (!result_) result_ = Db2DdlParsing.measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REDUCE (MAX | STOP | number (PERCENT | measure)? | database_or_all_containers)? on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_4(PsiBuilder builder_, int level_) {
    // REDUCE alone is accepted, since both parts that follow it are optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_REDUCE);
    result_ = result_ && alter_tablespace_instruction_4_1(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MAX | STOP | number (PERCENT | measure)? | database_or_all_containers)?
  private static boolean alter_tablespace_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1")) return false;
    // When none of the size forms match, nothing is consumed and REDUCE still succeeds.
    alter_tablespace_instruction_4_1_0(builder_, level_ + 1);
    return true;
  }

  // on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_2")) return false;
    // Optional clause: its result is dropped and this rule never fails once past the recursion
    // guard.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // (EXTEND |RESIZE) database_or_all_containers on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Unlike REDUCE, EXTEND and RESIZE require database_or_all_containers, so "EXTEND" alone fails
    // and rolls back.
    result_ = alter_tablespace_instruction_5_0(builder_, level_ + 1);
    result_ = result_ && database_or_all_containers(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_5_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTEND |RESIZE
  private static boolean alter_tablespace_instruction_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXTEND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RESIZE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_5_2")) return false;
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // SWITCH ONLINE
  private static boolean alter_tablespace_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SWITCH, DB2_ONLINE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONVERT TO LARGE
  private static boolean alter_tablespace_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CONVERT, DB2_TO, DB2_LARGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOWER HIGH WATER MARK STOP?
  private static boolean alter_tablespace_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_LOWER, DB2_HIGH, DB2_WATER, DB2_MARK);
    // The four keywords must all be present; a trailing STOP is optional, so LOWER HIGH WATER MARK
    // alone matches.
    result_ = result_ && alter_tablespace_instruction_10_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STOP?
  private static boolean alter_tablespace_instruction_10_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_10_4")) return false;
    // The result is ignored so a missing STOP never fails the instruction.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_STOP);
    return true;
  }

  // MANAGED BY AUTOMATIC STORAGE
  private static boolean alter_tablespace_instruction_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_MANAGED, DB2_BY, DB2_AUTOMATIC, DB2_STORAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

// ALTER TABLESPACE tablespace_reference alter_tablespace_instruction+
public static boolean alter_tablespace_statement(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_statement")) return false;
  // Cheap first-token check that rejects non-ALTER input before any marker or error section is
  // opened.
  if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
  boolean result_ = false, pinned_ = false;
  Marker marker_ = builder_.mark();
  // Every path after this line reaches the matching exitErrorRecordingSection call; an early
  // return added between them would leave the section open.
  SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_TABLESPACE);
  // Once ALTER and TABLESPACE are both consumed the statement is committed: it is always closed as
  // DB2_ALTER_TABLESPACE_STATEMENT and reported as a match, so callers do not try other ALTER
  // statements.
  pinned_ = result_; // pin = 2
  // A missing reference makes result_ false but is reported as an error rather than stopping the
  // parse.
  result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
  // pinned_ is checked first and result_ last, so the instruction list is still parsed after a bad
  // reference.
  result_ = pinned_ && alter_tablespace_statement_3(builder_, level_ + 1) && result_;
  // Rolling back happens only before the pin; after it, a partial statement is kept as a node so
  // errors attach to it.
  if (!result_ && !pinned_) marker_.rollbackTo();
  else marker_.done(DB2_ALTER_TABLESPACE_STATEMENT);
  result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  // A pinned statement returns true even when its tail failed.
  return result_ || pinned_;
}

// alter_tablespace_instruction+
private static boolean alter_tablespace_statement_3(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_statement_3")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  // At least one instruction is required; the loop below then takes as many more as match.
  result_ = alter_tablespace_instruction(builder_, level_ + 1);
  // The offset is taken after the first item so the loop can detect an item that matched without
  // consuming input.
  int offset_ = builder_.getCurrentOffset();
  while (result_) {
    if (!alter_tablespace_instruction(builder_, level_ + 1)) break;
    int next_offset_ = builder_.getCurrentOffset();
    // An item that succeeded without advancing would repeat forever; the guard records it and the
    // loop stops.
    if (offset_ == next_offset_) {
      SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_tablespace_statement_3");
      break;
    }
    offset_ = next_offset_;
  }
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// alter_threshold_instruction_0 | enable_disable
static boolean alter_threshold_instruction(PsiBuilder builder_, int level_) {
  // Tried in this order, a WHEN clause is matched before ENABLE or DISABLE.
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = alter_threshold_instruction_0(builder_, level_ + 1);
  if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// WHEN alter_threshold_instruction_0_1
private static boolean alter_threshold_instruction_0(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WHEN);
  result_ = result_ && alter_threshold_instruction_0_1(builder_, level_ + 1);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// alter_threshold_instruction_0_1_0
//     | alter_threshold_instruction_0_1_1
private static boolean alter_threshold_instruction_0_1(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = alter_threshold_instruction_0_1_0(builder_, level_ + 1);
  // The threshold_predicate form is tried before the EXCEEDED form, so an input that fits both
  // takes the first.
  if (!result_) result_ = alter_threshold_instruction_0_1_1(builder_, level_ + 1);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// threshold_predicate alter_threshold_instruction_0_1_0_1
private static boolean alter_threshold_instruction_0_1_0(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_0")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = Db2DdlParsing.threshold_predicate(builder_, level_ + 1);
  result_ = result_ && alter_threshold_instruction_0_1_0_1(builder_, level_ + 1);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// alter_threshold_instruction_0_1_0_1_0
//     | alter_threshold_instruction_0_1_0_1_1
private static boolean alter_threshold_instruction_0_1_0_1(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_0_1")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  // PERFORM ACTION is tried before the action list; it is a fixed two-token form.
  result_ = alter_threshold_instruction_0_1_0_1_0(builder_, level_ + 1);
  if (!result_) result_ = alter_threshold_instruction_0_1_0_1_1(builder_, level_ + 1);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// PERFORM ACTION
private static boolean alter_threshold_instruction_0_1_0_1_0(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_0_1_0")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_PERFORM, DB2_ACTION);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// threshold_exceeded_action+
private static boolean alter_threshold_instruction_0_1_0_1_1(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_0_1_1")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
  // Same one-or-more loop as the instruction lists: the first action is mandatory, and a
  // non-advancing repeat ends the loop.
  int offset_ = builder_.getCurrentOffset();
  while (result_) {
    if (!Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1)) break;
    int next_offset_ = builder_.getCurrentOffset();
    if (offset_ == next_offset_) {
      SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_threshold_instruction_0_1_0_1_1");
      break;
    }
    offset_ = next_offset_;
  }
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// EXCEEDED 
//     alter_threshold_instruction_0_1_1_1
private static boolean alter_threshold_instruction_0_1_1(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_1")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  // Here EXCEEDED must be followed by at least one threshold_exceeded_action, otherwise the whole
  // branch rolls back.
  result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXCEEDED);
  result_ = result_ && alter_threshold_instruction_0_1_1_1(builder_, level_ + 1);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// threshold_exceeded_action+
private static boolean alter_threshold_instruction_0_1_1_1(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_1_1")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
  int offset_ = builder_.getCurrentOffset();
  while (result_) {
    if (!Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1)) break;
    int next_offset_ = builder_.getCurrentOffset();
    if (offset_ == next_offset_) {
      SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_threshold_instruction_0_1_1_1");
      break;
    }
    offset_ = next_offset_;
  }
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// ALTER THRESHOLD threshold_reference alter_threshold_instruction+
public static boolean alter_threshold_statement(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_statement")) return false;
  // Shares its opening keyword with ALTER TABLESPACE; the second token decides, since the pin is
  // reached only after ALTER THRESHOLD is consumed.
  if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
  boolean result_ = false, pinned_ = false;
  Marker marker_ = builder_.mark();
  SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_THRESHOLD);
  // Pinned after ALTER THRESHOLD: from here the node is always closed as
  // DB2_ALTER_THRESHOLD_STATEMENT and true is returned.
  pinned_ = result_; // pin = 2
  result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE));
  // result_ is last so the instruction list is parsed even when the reference fails.
  result_ = pinned_ && alter_threshold_statement_3(builder_, level_ + 1) && result_;
  if (!result_ && !pinned_) marker_.rollbackTo();
  else marker_.done(DB2_ALTER_THRESHOLD_STATEMENT);
  result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

// alter_threshold_instruction+
private static boolean alter_threshold_statement_3(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_threshold_statement_3")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  result_ = alter_threshold_instruction(builder_, level_ + 1);
  int offset_ = builder_.getCurrentOffset();
  while (result_) {
    // Each repeat re-enters the full instruction alternatives, so WHEN and ENABLE or DISABLE
    // instructions can be mixed in any order.
    if (!alter_threshold_instruction(builder_, level_ + 1)) break;
    int next_offset_ = builder_.getCurrentOffset();
    if (offset_ == next_offset_) {
      SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_threshold_statement_3");
      break;
    }
    offset_ = next_offset_;
  }
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// SYSTEM AUTHID SQL_USER_REFERENCE | trusted_context_attributes_clause | trusted_context_basic_option
static boolean alter_trusted_context_alter_tail(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_alter_tail")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  // SYSTEM AUTHID is tried first because it needs two fixed keywords; the attribute clause comes
  // before the basic options.
  result_ = alter_trusted_context_alter_tail_0(builder_, level_ + 1);
  if (!result_) result_ = Db2DdlParsing.trusted_context_attributes_clause(builder_, level_ + 1);
  if (!result_) result_ = Db2DdlParsing.trusted_context_basic_option(builder_, level_ + 1);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

// SYSTEM AUTHID SQL_USER_REFERENCE
private static boolean alter_trusted_context_alter_tail_0(PsiBuilder builder_, int level_) {
  if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_alter_tail_0")) return false;
  boolean result_ = false;
  Marker marker_ = builder_.mark();
  // Both keywords must match before the user reference is read; otherwise nothing is consumed.
  result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SYSTEM, DB2_AUTHID);
  // The user reference is required: SYSTEM AUTHID without it rolls back and the other tail forms
  // are tried.
  result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
  if (!result_) marker_.rollbackTo();
  else marker_.drop();
  return result_;
}

  // ALTER alter_trusted_context_alter_tail+
  //   |ADD (trusted_context_attributes_clause | use_for_clause)
  //   |DROP
  //     (ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  //      |USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  //     )
  //   |REPLACE use_for_clause
  //   |enable_disable
  static boolean alter_trusted_context_instruction(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting gets too deep, so runaway recursion fails this
    // alternative instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and each one rolls back fully on failure. Every alternative
    // therefore starts from the same token, and the first match wins.
    result_ = alter_trusted_context_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_3(builder_, level_ + 1);
    // enable_disable is tried only after the ADD, ALTER, DROP and REPLACE alternatives have
    // failed.
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_trusted_context_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first tail is mandatory, so a bare ALTER fails and rolls back to before the ALTER token.
    result_ = alter_trusted_context_alter_tail(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_trusted_context_alter_tail(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same infinite-loop guard: a tail that matched nothing ends the repetition.
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_instruction_0_1");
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

  // ADD (trusted_context_attributes_clause | use_for_clause)
  private static boolean alter_trusted_context_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_trusted_context_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // trusted_context_attributes_clause | use_for_clause
  private static boolean alter_trusted_context_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The attributes clause is tried before use_for_clause. Input matching both is parsed as
    // attributes.
    result_ = Db2DdlParsing.trusted_context_attributes_clause(builder_, level_ + 1);
    if (!result_) result_ = use_for_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP
  //     (ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  //      |USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  //     )
  private static boolean alter_trusted_context_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_trusted_context_instruction_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  //      |USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  private static boolean alter_trusted_context_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_trusted_context_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  private static boolean alter_trusted_context_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one ADDRESS string is required inside the parentheses. An empty list "ATTRIBUTES
    // ()" fails this alternative.
    result_ = consumeToken(builder_, DB2_ATTRIBUTES);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_ADDRESS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // { COMMA ADDRESS string }*
  private static boolean alter_trusted_context_instruction_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more repetitions, so this always returns true. Only the surrounding RIGHTP decides
    // success.
    while (true) {
      if (!alter_trusted_context_instruction_2_1_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_instruction_2_1_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA ADDRESS string
  private static boolean alter_trusted_context_instruction_2_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma with no ADDRESS after it is rolled back here. RIGHTP then fails on the
    // comma, and the whole DROP ATTRIBUTES alternative rolls back.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && consumeToken(builder_, DB2_ADDRESS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  private static boolean alter_trusted_context_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USE and FOR must both appear, and each name list needs at least one entry.
    result_ = consumeTokens(builder_, 0, DB2_USE, DB2_FOR);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_2(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PUBLIC | user
  private static boolean alter_trusted_context_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is checked before a user reference, so the PUBLIC token is always taken as the
    // keyword, never as a user name.
    result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // { COMMA { PUBLIC | user } }*
  private static boolean alter_trusted_context_instruction_2_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_trusted_context_instruction_2_1_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_instruction_2_1_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA { PUBLIC | user }
  private static boolean alter_trusted_context_instruction_2_1_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PUBLIC | user
  private static boolean alter_trusted_context_instruction_2_1_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same order as the first entry: PUBLIC wins over a user reference.
    result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REPLACE use_for_clause
  private static boolean alter_trusted_context_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REPLACE);
    // REPLACE reuses use_for_clause, the same rule that ADD accepts.
    result_ = result_ && use_for_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER TRUSTED CONTEXT context alter_trusted_context_instruction { alter_trusted_context_instruction }*
  public static boolean alter_trusted_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_statement")) return false;
    // Cheap lookahead that rejects non-ALTER input before any marker or error section is created.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TRUSTED, DB2_CONTEXT);
    // Once ALTER TRUSTED CONTEXT has matched, the rule is pinned. From here on, a failure later in
    // the statement no longer rolls back. Instead the node is closed with errors, so a half-typed
    // statement still yields a DB2_ALTER_TRUSTED_CONTEXT_STATEMENT element.
    pinned_ = result_;
    // report_error_ records an error when the context reference is missing, but the statement
    // keeps going.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE));
    // pinned_ is tested first and result_ last, so the instruction list is still parsed when the
    // context name failed. One bad name does not hide errors or structure in the tail.
    result_ = pinned_ && alter_trusted_context_statement_4(builder_, level_ + 1) && result_;
    // The marker is discarded only when nothing was pinned. A pinned partial parse is always
    // completed as a statement node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_TRUSTED_CONTEXT_STATEMENT);
    }
    // The error-recording section opened above must be closed on every path, and closing it may
    // adjust result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even if incomplete, so the caller does not
    // try other statement rules on these tokens.
    return result_ || pinned_;
  }

  // alter_trusted_context_instruction { alter_trusted_context_instruction }*
  private static boolean alter_trusted_context_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first instruction is required and the rest are optional. ALTER TRUSTED CONTEXT with no
    // instruction fails here, and the pinned statement records the error.
    result_ = alter_trusted_context_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_trusted_context_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an instruction succeeded without consuming input, which would otherwise
      // repeat forever at the same offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_statement_4");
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

  // ADD ( ATTRIBUTE  attribute-name data-type
  //        |method-definition)
  //   |DROP ( ATTRIBUTE  attribute-name [RESTRICT]
  //           | method-header [RESTRICT]   )
  //   |ALTER method-header  method-option-list
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative starts with a different keyword (ADD, DROP, ALTER), so the order of the
    // attempts does not change which one matches.
    result_ = alter_type_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD ( ATTRIBUTE  attribute-name data-type
  //        |method-definition)
  private static boolean alter_type_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_type_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name data-type
  //        |method-definition
  private static boolean alter_type_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_type_instruction_0_1_0(builder_, level_ + 1);
    // When ATTRIBUTE is absent, the ADD form falls back to a full method definition.
    if (!result_) result_ = Db2PlParsing.method_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name data-type
  private static boolean alter_type_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ATTRIBUTE);
    // After ATTRIBUTE the name and type are parsed together by attribute_definition.
    result_ = result_ && Db2PlParsing.attribute_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ( ATTRIBUTE  attribute-name [RESTRICT]
  //           | method-header [RESTRICT]   )
  private static boolean alter_type_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_type_instruction_1_1(builder_, level_ + 1);
    // The optional RESTRICT follows either alternative, so it is accepted after an attribute name
    // and after a method header.
    result_ = result_ && alter_type_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name
  //   | method-header
  private static boolean alter_type_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_type_instruction_1_1_0(builder_, level_ + 1);
    // A method header here is parsed by method_identifier. This alternative is reached only when
    // the ATTRIBUTE form fails.
    if (!result_) result_ = method_identifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name
  private static boolean alter_type_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ATTRIBUTE);
    // The attribute name is a plain identifier, not a reference element.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [RESTRICT]
  private static boolean alter_type_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1_2")) return false;
    // The result is ignored on purpose: RESTRICT is optional, so this rule always succeeds.
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  // ALTER method-header
  //   method-option-list
  private static boolean alter_type_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && method_identifier(builder_, level_ + 1);
    // At least one method option is required after the header. Further options are collected by
    // the loop that follows.
    result_ = result_ && method_options(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // { method_options }*
  private static boolean alter_type_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more extra options. The offset check below ends the loop if an option matches
      // without consuming input.
      if (!alter_type_instruction_2_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_type_instruction_2_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // method_options
  private static boolean alter_type_instruction_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = method_options(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses ALTER TYPE, a type reference and one or more instructions. Matching ALTER TYPE pins the
  // statement, so later failures are reported inside a DB2_ALTER_TYPE_STATEMENT node instead of
  // undoing the parse.
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 ties the commit point to the two keywords. A lower pin would commit on ALTER alone and
    // claim statements that belong to other ALTER rules.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TYPE);
    pinned_ = result_;
    // The reference is tried only when the keywords matched. A missing reference is reported but
    // does not stop the instructions from being parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // The instruction call sits before "&& result_" so it still runs after a failed reference.
    // Moving result_ to the front would skip the instructions and leave their tokens unclaimed.
    result_ = pinned_ && alter_type_statement_3(builder_, level_ + 1) && result_;
    // Rolls back only when nothing was pinned. A pinned, incomplete statement is still closed as a
    // node so the reported errors attach to it.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_TYPE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if parts failed, so callers treat the tokens as consumed and
    // do not try other alternatives.
    return result_ || pinned_;
  }

  // One or more alter_type_instruction in sequence. If the first one fails, everything is rolled
  // back and the method returns false.
  private static boolean alter_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_type_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_type_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an instruction succeeds without advancing. Without this check, an
      // element that matches empty input would loop forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_type_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Parses ALTER USER MAPPING FOR, a user, SERVER, a server reference and an options clause.
  // Pinned after ALTER USER, like alter_type_statement.
  public static boolean alter_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_USER, DB2_MAPPING, DB2_FOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_user_mapping_statement_4(builder_, level_ + 1));
    // Each later part is attempted whenever pinned, whatever happened before it, so every missing
    // part gets its own error.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SERVER)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_user_mapping_statement_7_0_parser_) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_USER_MAPPING_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER and PUBLIC are checked as keywords before falling back to a user reference, so they are
  // never parsed as user names.
  private static boolean alter_user_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USER);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Wraps alter_user_mapping_statement_7_0 so with_options_clause can call it back for each
  // option. It is a shared stateless instance.
  static final GeneratedParserUtilBase.Parser alter_user_mapping_statement_7_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_user_mapping_statement_7_0(builder_, level_ + 1);
    }
  };

  // One option is either "[ADD|SET] name 'string'" or "DROP name". The first alternative that
  // matches wins.
  private static boolean alter_user_mapping_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_user_mapping_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_user_mapping_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // A name with no ADD or SET prefix is also accepted, because the prefix is optional.
  private static boolean alter_user_mapping_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_user_mapping_statement_7_0_0_0(builder_, level_ + 1);
    result_ = result_ && user_option_name(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // The optional ADD/SET prefix always succeeds, whether or not a keyword was consumed.
  private static boolean alter_user_mapping_statement_7_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0_0")) return false;
    alter_user_mapping_statement_7_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_user_mapping_statement_7_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_user_mapping_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && user_option_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Either an ADD SCOPE chain for reference columns or the QUERY OPTIMIZATION switch.
  static boolean alter_view_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_view_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_view_instruction_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER [COLUMN] col ADD SCOPE table, followed by any number of further ALTER ... ADD SCOPE
  // clauses.
  private static boolean alter_view_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_view_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    // Pin 0 means no partial commit: if ADD or SCOPE is missing, the whole alternative fails and
    // is rolled back.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ADD, DB2_SCOPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && alter_view_instruction_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_view_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_1")) return false;
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // Zero or more repeats. It always returns true, so an absent tail does not fail the instruction.
  private static boolean alter_view_instruction_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_view_instruction_0_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_view_instruction_0_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // Same shape as the first clause in alter_view_instruction_0, but without the trailing repeat.
  private static boolean alter_view_instruction_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_view_instruction_0_6_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ADD, DB2_SCOPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_view_instruction_0_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6_0_1")) return false;
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // The enable_disable keyword followed by QUERY OPTIMIZATION.
  private static boolean alter_view_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_QUERY, DB2_OPTIMIZATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Parses ALTER VIEW, a table reference and exactly one instruction. Pinned after ALTER VIEW.
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_view_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [WORK ACTION] work-action reference, then one or more alter items.
  static boolean alter_work_action_set_alter_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_work_action_set_alter_instruction_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    result_ = result_ && alter_work_action_set_alter_instruction_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_work_action_set_alter_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction_0")) return false;
    alter_work_action_set_alter_instruction_0_0(builder_, level_ + 1);
    return true;
  }

  // WORK and ACTION are consumed together or not at all. WORK on its own is rolled back so the
  // reference can still be tried.
  private static boolean alter_work_action_set_alter_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WORK, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // One or more alter items. It uses the same no-progress guard as alter_type_statement_3.
  private static boolean alter_work_action_set_alter_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_work_action_set_alter_item(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_work_action_set_alter_item(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_work_action_set_alter_instruction_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // The alternatives are tried in order and the first match wins. SET WORK CLASS is checked first
  // because it needs a three-keyword prefix.
  static boolean alter_work_action_set_alter_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_work_action_set_alter_item_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.histogram_template_activity_option(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_work_action_set_alter_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_SET, DB2_WORK, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // The alternatives are tried in order: ADD definition, ALTER instruction, then
  // alter_work_action_set_instruction_2, then enable_disable.
  static boolean alter_work_action_set_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_work_action_set_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_work_action_set_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && work_action_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER followed by an alter instruction. Because WORK ACTION is optional there, ALTER can be
  // followed directly by the work-action reference.
  private static boolean alter_work_action_set_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_action_set_alter_instruction(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * DROP [WORK ACTION] <work action reference>; the WORK ACTION keywords may be left out.
   */
  private static boolean alter_work_action_set_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_action_set_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_work_action_set_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional part: always returns true whether or not WORK ACTION is present, unless the recursion
   * guard trips.
   */
  private static boolean alter_work_action_set_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_action_set_instruction_2_1")) return false;
    alter_work_action_set_instruction_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_work_action_set_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_action_set_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_WORK, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Adapter that lets with_options_clause call alter_wrapper_statement_3_0 once per option. It
   * adds one nesting level, as a direct call would.
   */
  static final GeneratedParserUtilBase.Parser alter_wrapper_statement_3_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return Db2Ddl2Parsing.alter_wrapper_statement_3_0(builder_, level_ + 1);
    }
  };

  /**
   * ALTER WORK ACTION SET <name> followed by one or more instructions. After ALTER WORK ACTION is
   * matched, the statement is pinned: a later failure still yields a
   * DB2_ALTER_WORK_ACTION_SET_STATEMENT node with errors reported, and the method returns true.
   */
  public static boolean alter_work_action_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_action_set_statement")) return false;
    // Cheap rejection before any marker or error section is opened, so a non-ALTER token leaves
    // the builder untouched.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_action_set_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records a missing SET but parsing goes on. The following steps put result_
    // last, so they still run after an earlier error.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE)) && result_;
    result_ = pinned_ && alter_work_action_set_statement_4(builder_, level_ + 1) && result_;
    // Rolls back only when the ALTER WORK ACTION prefix itself failed. Once pinned, the partial
    // node is kept for error recovery.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_WORK_ACTION_SET_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement counts as matched even if its tail had errors, so callers do not try
    // other ALTER alternatives on it.
    return result_ || pinned_;
  }

  private static boolean alter_work_action_set_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_action_set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_WORK, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * One-or-more list: the first instruction is required, further ones are optional.
   */
  private static boolean alter_work_action_set_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_action_set_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_work_action_set_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_work_action_set_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if an instruction succeeded without consuming input, which would otherwise loop
      // forever. The guard reports the empty match.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_work_action_set_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Alternatives ADD, ALTER and DROP, tried in that order. Each one rolls back on failure, so the
   * next starts at the same token.
   */
  static boolean alter_work_class_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_work_class_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_instruction_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_work_class_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    result_ = result_ && work_class_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_work_class_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    // work_class_alteration is defined elsewhere in this class.
    result_ = result_ && work_class_alteration(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_work_class_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_work_class_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional WORK CLASS before the dropped reference. It always succeeds past the recursion guard.
   */
  private static boolean alter_work_class_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_instruction_2_1")) return false;
    alter_work_class_instruction_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_work_class_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_WORK, DB2_CLASS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Same pinned shape as alter_work_action_set_statement, but for WORK CLASS SET and work class
   * instructions.
   */
  public static boolean alter_work_class_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_class_set_statement_1(builder_, level_ + 1);
    // Pinned only once both ALTER and WORK CLASS were consumed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE)) && result_;
    result_ = pinned_ && alter_work_class_set_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_WORK_CLASS_SET_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_work_class_set_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_WORK, DB2_CLASS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_work_class_set_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_work_class_set_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_work_class_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_work_class_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Zero-progress guard as in alter_work_action_set_statement_4.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_work_class_set_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ADD/DROP of a connection attribute is tried before workload_option. A failed first branch
   * rolls back, so workload_option sees the original token.
   */
  static boolean alter_workload_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_workload_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_workload_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = workload_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_workload_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_workload_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_workload_instruction_0_0(builder_, level_ + 1);
    result_ = result_ && connection_attribute(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Either ADD or DROP; anything else fails with no input consumed.
   */
  private static boolean alter_workload_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_workload_instruction_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ALTER WORKLOAD <name> followed by zero or more instructions. It is pinned once both keywords
   * are consumed, and only then; a missing reference is reported but the instruction list is still
   * parsed.
   */
  public static boolean alter_workload_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_workload_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",null);
    // The 2 is the pin position passed to consumeTokens. The local pinned_ flag below is set only
    // if the whole ALTER WORKLOAD pair matched.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_WORKLOAD);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE));
    result_ = pinned_ && alter_workload_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_WORKLOAD_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero-or-more list: always returns true past the recursion guard, so an ALTER WORKLOAD with no
   * instructions is accepted here.
   */
  private static boolean alter_workload_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_workload_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_workload_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Ends the loop when an instruction matched empty input, which avoids an endless loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_workload_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * ALTER WRAPPER <name> followed by an options clause. Each option is parsed by
   * alter_wrapper_statement_3_0 through the adapter field. The statement is pinned after ALTER
   * WRAPPER.
   */
  public static boolean alter_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_wrapper_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_WRAPPER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE));
    // Runs even when the reference failed, because result_ is checked last. This lets the options
    // still be parsed and highlighted.
    result_ = pinned_ && with_options_clause(builder_, level_ + 1, alter_wrapper_statement_3_0_parser_) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_WRAPPER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * An option is either [ADD|SET] name 'value' or DROP name. The form with the optional prefix is
   * tried first. On failure its marker rolls back, so the DROP form starts from the same token.
   */
  private static boolean alter_wrapper_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_wrapper_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_wrapper_statement_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * A value string is required after the option name. Without it the whole alternative is rolled
   * back.
   */
  private static boolean alter_wrapper_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_wrapper_statement_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && wrapper_option_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The ADD/SET prefix is optional: a bare name followed by a string is also accepted.
   */
  private static boolean alter_wrapper_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0_0")) return false;
    alter_wrapper_statement_3_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_wrapper_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * DROP takes only an option name, with no value string.
   */
  private static boolean alter_wrapper_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && wrapper_option_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER XSROBJECT xsrobject_reference enable_disable DECOMPOSITION
  public static boolean alter_xsrobject_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xsrobject_statement")) return false;
    // Bail out before any marker or error section is opened once nesting is too deep; the same
    // guard heads every rule here.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_XSROBJECT);
    // The rule is committed once ALTER XSROBJECT is consumed. From then on a failure later in the
    // statement still yields a statement node, and callers do not try other alternatives.
    pinned_ = result_; // pin = 2
    // The reference is only attempted when both keywords matched; report_error_ records an error
    // if it is missing.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE));
    // pinned_ comes first and result_ last, so enable_disable is still parsed after a broken
    // reference. This lets the parser recover instead of abandoning the rest of the statement.
    result_ = pinned_ && report_error_(builder_, Db2DdlParsing.enable_disable(builder_, level_ + 1)) && result_;
    // A missing DECOMPOSITION leaves result_ false, but since the rule is pinned the node is still
    // completed.
    result_ = pinned_ && consumeToken(builder_, DB2_DECOMPOSITION) && result_;
    // Rollback only happens when not even the leading keywords matched. A partial statement keeps
    // its consumed tokens and is marked with errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_ALTER_XSROBJECT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete match still reports success to the caller.
    return result_ || pinned_;
  }

  // LEFT_PAREN [name_type_element_opt (COMMA name_type_element_opt)*] RIGHT_PAREN
  static boolean argument_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list")) return false;
    // Fast reject on the opening parenthesis, before a marker is created.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The optional argument list always succeeds, so "()" is accepted. A broken list still lets
    // RIGHT_PAREN be tried, because line 44 tests pinned_ rather than result_.
    result_ = result_ && report_error_(builder_, argument_type_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // The marker is dropped rather than done, so the list creates no tree node of its own; its
      // children attach to the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [name_type_element_opt (COMMA name_type_element_opt)*]
  private static boolean argument_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1")) return false;
    // The result is ignored on purpose: the bracketed part is optional and an empty list is valid.
    argument_type_list_1_0(builder_, level_ + 1);
    return true;
  }

  // name_type_element_opt (COMMA name_type_element_opt)*
  private static boolean argument_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
    // Once a first element has parsed, a bad tail is reported here rather than rolling back the
    // element.
    pinned_ = result_; // pin = 1
    result_ = result_ && argument_type_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA name_type_element_opt)*
  private static boolean argument_type_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (argument_type_list_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration consumed nothing, the loop stops. Otherwise a match of zero width would
      // repeat forever; the guard call records the problem at that offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "argument_type_list_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA name_type_element_opt
  private static boolean argument_type_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    // Once the comma is consumed, the item counts as taken even if no element follows it. The
    // offset has then advanced, so the loop goes on rather than dropping the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (BEFORE | AFTER) string
  static boolean array_element_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_element_clause")) return false;
    // Both accepted leading tokens are checked, so the rule fails fast on anything else.
    if (!nextTokenIs(builder_, DB2_AFTER) && !nextTokenIs(builder_, DB2_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = array_element_clause_0(builder_, level_ + 1);
    // After BEFORE or AFTER the clause is committed, and a missing string becomes an error rather
    // than a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BEFORE|AFTER
  private static boolean array_element_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_element_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BEFORE);
    if (!result_) result_ = consumeToken(builder_, DB2_AFTER);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_partition_ref boundary_spec FROM table_reference [(BUILD | REQUIRE) MISSING INDEXES]
  static boolean attach_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition")) return false;
    // This rule has no pin: any missing part rolls the whole clause back, so a caller can try
    // another alternative from the same position.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_partition_ref(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.boundary_spec(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Always succeeds; the trailing MISSING INDEXES clause is optional.
    result_ = result_ && attach_partition_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // [(BUILD | REQUIRE) MISSING INDEXES]
  private static boolean attach_partition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition_4")) return false;
    attach_partition_4_0(builder_, level_ + 1);
    return true;
  }

  // (BUILD | REQUIRE) MISSING INDEXES
  private static boolean attach_partition_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = attach_partition_4_0_0(builder_, level_ + 1);
    // BUILD or REQUIRE without MISSING INDEXES rolls back to before the keyword.
    result_ = result_ && consumeTokens(builder_, 0, DB2_MISSING, DB2_INDEXES);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // BUILD | REQUIRE
  private static boolean attach_partition_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attach_partition_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BUILD);
    if (!result_) result_ = consumeToken(builder_, DB2_REQUIRE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CATEGORIES audit_category (COMMA audit_category)*) | ERROR TYPE {NORMAL | AUDIT}
  static boolean audit_policy_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list")) return false;
    // Only CATEGORIES or ERROR can start either branch; any other token fails without creating a
    // marker.
    if (!nextTokenIs(builder_, DB2_CATEGORIES) && !nextTokenIs(builder_, DB2_ERROR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = audit_policy_item_list_0(builder_, level_ + 1);
    // The ERROR TYPE branch is tried only when the CATEGORIES branch failed outright. A pinned
    // CATEGORIES branch never falls through to it.
    if (!result_) result_ = audit_policy_item_list_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // CATEGORIES audit_category (COMMA audit_category)*
  private static boolean audit_policy_item_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CATEGORIES);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, Db2DdlParsing.audit_category(builder_, level_ + 1));
    // The comma list is tried even after a missing first category, so "CATEGORIES , x" still
    // parses the later items.
    result_ = pinned_ && audit_policy_item_list_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA audit_category)*
  private static boolean audit_policy_item_list_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (audit_policy_item_list_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "audit_policy_item_list_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA audit_category
  private static boolean audit_policy_item_list_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && Db2DdlParsing.audit_category(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ERROR TYPE {NORMAL | AUDIT}
  private static boolean audit_policy_item_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_ERROR, DB2_TYPE);
    pinned_ = result_; // pin = 1
    // NORMAL or AUDIT is required once the leading keywords matched; if neither follows, the
    // pinned node records the error.
    result_ = result_ && audit_policy_item_list_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // {NORMAL | AUDIT}
  private static boolean audit_policy_item_list_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_policy_item_list_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NORMAL);
    if (!result_) result_ = consumeToken(builder_, DB2_AUDIT);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACCESSCTRL | BINDADD | CONNECT | CREATETAB | CREATE_EXTERNAL_ROUTINE | CREATE_NOT_FENCED_ROUTINE |
  //	                            DATAACCESS | DBADM [dbadm-option]... | EXPLAIN | IMPLICIT_SCHEMA | LOAD | QUIESCE_CONNECT | SECADM | SQLADM | WLMADM
  static boolean authorities_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorities_privilege")) return false;
    // Alternatives are tried in order and the first token that matches wins. The DBADM branch also
    // consumes any options that follow it.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACCESSCTRL);
    if (!result_) result_ = consumeToken(builder_, DB2_BINDADD);
    if (!result_) result_ = consumeToken(builder_, DB2_CONNECT);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATETAB);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATE_EXTERNAL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATE_NOT_FENCED_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, DB2_DATAACCESS);
    if (!result_) result_ = authorities_privilege_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_IMPLICIT_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, DB2_LOAD);
    if (!result_) result_ = consumeToken(builder_, DB2_QUIESCE_CONNECT);
    if (!result_) result_ = consumeToken(builder_, DB2_SECADM);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLADM);
    if (!result_) result_ = consumeToken(builder_, DB2_WLMADM);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBADM [dbadm-option]...
  private static boolean authorities_privilege_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorities_privilege_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DBADM);
    // Always true, so DBADM with no options is accepted.
    result_ = result_ && authorities_privilege_7_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // [dbadm-option]...
  private static boolean authorities_privilege_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorities_privilege_7_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Options are consumed greedily until dbadm_option fails or makes no progress.
    while (Db2Ddl2Parsing.dbadm_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "authorities_privilege_7_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //	 [BY ALL]
  static boolean by_all(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "by_all")) return false;
    // Always succeeds, so callers can use this rule where BY ALL may be absent.
    by_all_0(builder_, level_ + 1);
    return true;
  }

  //	 BY ALL
  private static boolean by_all_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "by_all_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BY without ALL is rolled back, so the BY token stays available to the caller.
    result_ = consumeTokens(builder_, 0, DB2_BY, DB2_ALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable QUERY OPTIMIZATION
  static boolean constraint_alteration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_alteration")) return false;
    // ENABLE or DISABLE must lead the clause. Without QUERY OPTIMIZATION after it, the whole
    // clause rolls back and is unpinned, so the keyword is left for other rules.
    if (!nextTokenIs(builder_, DB2_DISABLE) && !nextTokenIs(builder_, DB2_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_QUERY, DB2_OPTIMIZATION);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' (FILE | DEVICE) <string> [ <num> [ <measurement> ] ] ( ',' ... )* ')'
  static boolean database_container_list(PsiBuilder builder_, int level_) {
    // Guard against nesting that is too deep. It returns false without consuming input.
    if (!recursion_guard_(builder_, level_, "database_container_list")) return false;
    // Quick check on the first token, done before any marker or error section is created.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = '('
    result_ = result_ && report_error_(builder_, database_container_list_1(builder_, level_ + 1));
    // The left operand is pinned_, not result_, so once '(' is consumed the remaining parts are
    // still parsed and reported after an earlier part fails. Error recovery keeps going inside the
    // parentheses instead of giving up at the first fault.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // As written, a number is required after the string here. The measurement after it is what
    // stays optional.
    result_ = pinned_ && report_error_(builder_, database_container_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, database_container_list_4(builder_, level_ + 1)) && result_;
    // The closing ')' is not wrapped in report_error_, so a missing ')' only makes result_ false.
    // The pinned return below still reports the rule as matched.
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    // Rollback happens only when nothing was pinned, that is, when '(' was absent. After the pin,
    // consumed tokens stay in the tree even if later parts failed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The error section is closed at the same level it was opened, on every path, including
    // failure.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ makes a partly broken list count as matched, so the caller does not
    // backtrack over it.
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean database_container_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FILE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEVICE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <num> [ <measurement> ]
  private static boolean database_container_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseNumber(builder_, level_ + 1);
    // Pinned on the number, so a failed measurement after it does not undo the number.
    pinned_ = result_; // pin = 1
    result_ = result_ && database_container_list_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ <measurement> ]
  private static boolean database_container_list_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_3_1")) return false;
    // The result of measure is ignored and true is returned, which makes the measurement optional.
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  // ( ',' (FILE | DEVICE) <string> [ <num> [ <measurement> ] ] )*
  private static boolean database_container_list_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration handles one ", FILE|DEVICE <string> ..." item. The loop stops at the first
      // item that does not match.
      if (!database_container_list_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeded without advancing the offset, the loop would never end. The
      // guard reports it and breaks instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "database_container_list_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' (FILE | DEVICE) <string> [ <num> [ <measurement> ] ]
  private static boolean database_container_list_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, database_container_list_4_0_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // Unlike the parts above, this call has no report_error_, so a missing number after a comma
    // only clears result_. The item still counts as matched because the comma pinned it.
    result_ = pinned_ && database_container_list_4_0_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean database_container_list_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FILE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEVICE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <num> [ <measurement> ]
  private static boolean database_container_list_4_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseNumber(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && database_container_list_4_0_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ <measurement> ]
  private static boolean database_container_list_4_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0_3_1")) return false;
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <database container list> | <all containers clause>
  static boolean database_or_all_containers(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers")) return false;
    // Quick check before any marker is made. Both alternatives are tried only when the next token
    // is '('.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_or_all_containers_0(builder_, level_ + 1);
    // The all-containers clause is tried only after the container-list attempt failed and rolled
    // back its own tokens.
    if (!result_) result_ = all_containers_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !( '(' ALL ) <database container list>
  private static boolean database_or_all_containers_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_or_all_containers_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !( '(' ALL )
  private static boolean database_or_all_containers_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: this is true only when the input does not start with '(' ALL. For
    // example "(ALL ..." makes it false, so the container list is skipped and the all-containers
    // clause is tried instead.
    result_ = !database_or_all_containers_0_0_0(builder_, level_ + 1);
    // The lookahead must never consume input, so the marker is always rolled back, whether or not
    // '(' ALL matched.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' ALL
  private static boolean database_or_all_containers_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // <sb LIKE> <sb DBPARTITIONNUM> <num> | <sb WITHOUT> <sb TABLESPACES>
  static boolean db_partition_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partition_options")) return false;
    // Quick check: both alternatives start with LIKE or WITHOUT, so any other token fails without
    // creating a marker.
    if (!nextTokenIs(builder_, DB2_LIKE) && !nextTokenIs(builder_, DB2_WITHOUT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = db_partition_options_0(builder_, level_ + 1);
    if (!result_) result_ = db_partition_options_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <sb LIKE> <sb DBPARTITIONNUM> <num>
  private static boolean db_partition_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partition_options_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no pin, so a partial LIKE DBPARTITIONNUM match is not kept. The rollback below
    // undoes it, and the WITHOUT alternative is tried next.
    result_ = consumeTokens(builder_, 0, DB2_LIKE, DB2_DBPARTITIONNUM);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <sb WITHOUT> <sb TABLESPACES>
  private static boolean db_partition_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partition_options_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITHOUT, DB2_TABLESPACES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // '(' <num or range> ( ',' <num or range> )* ')'
  static boolean db_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partitions_clause")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // Pinned on '(' so that a malformed range list is reported inside the clause rather than
    // backtracked.
    pinned_ = result_; // pin = PL
    result_ = result_ && report_error_(builder_, Db2DdlParsing.number_range(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, db_partitions_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( <CMA> <num or range> )*
  private static boolean db_partitions_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partitions_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Items are separated by commas, for example "(1, 3:5)" gives one loop pass after the first
      // range.
      if (!db_partitions_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "db_partitions_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <CMA> <num or range>
  private static boolean db_partitions_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partitions_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    // There is no pin here, so a comma with no number or range after it is rolled back. The loop
    // then ends and ')' is expected next.
    result_ = result_ && Db2DdlParsing.number_range(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // with_without ( <sb DATAACCESS> | <sb ACCESSCTRL> )
  static boolean dbadm_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbadm_option")) return false;
    if (!nextTokenIs(builder_, DB2_WITH) && !nextTokenIs(builder_, DB2_WITHOUT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The option word must follow WITH or WITHOUT, or the whole option is rolled back.
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && dbadm_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <sb DATAACCESS> | <sb ACCESSCTRL>
  private static boolean dbadm_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbadm_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATAACCESS);
    if (!result_) result_ = consumeToken(builder_, DB2_ACCESSCTRL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // <sb DROP> alias_designator
  public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alias_designator(builder_, level_ + 1);
    // The pin is set only after the full DROP alias_designator sequence matched. Any shorter match
    // is rolled back, which leaves "DROP ..." free for other DROP statement rules to try.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_ALIAS_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <sb DROP> <sb AUDIT> <sb POLICY> policy_name
  public static boolean drop_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_audit_policy_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 commits this rule once DROP and AUDIT are matched. A missing POLICY keyword or policy
    // name is then reported as an error inside this statement, not tried against other DROP rules.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_AUDIT, DB2_POLICY);
    pinned_ = result_; // pin = 2
    // The policy name is parsed as a reference of type DB2_POLICY_REFERENCE, not as a plain
    // identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_AUDIT_POLICY_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <sb DROP> <sb BUFFERPOOL> bufferpool_name
  public static boolean drop_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_bufferpool_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 commits after DROP BUFFERPOOL, so a missing or bad bufferpool name is reported inside
    // this statement.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_BUFFERPOOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_BUFFERPOOL_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <sb DROP> <sb DATABASE> <sb PARTITION> <sb GROUP> db_partition_group_name
  public static boolean drop_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_partition_group_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 commits after DROP DATABASE. Missing PARTITION, GROUP or group name is reported as an
    // error inside this statement instead of backtracking.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_DATABASE_PARTITION_GROUP_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP EVENT MONITOR ... */
  public static boolean drop_event_monitor_statement(PsiBuilder builder_, int level_) {
    // Fails when the nesting level is too deep. Nothing has been consumed or marked yet, so
    // returning false leaves the builder untouched.
    if (!recursion_guard_(builder_, level_, "drop_event_monitor_statement")) return false;
    // Quick reject before a marker is made. Every DROP rule starts with the same token, so the
    // caller may try several of them at one position.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // This section pairs with the exit call below. There is no return between them, so every path
    // reaches the exit.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin value 2 ties commitment to the keyword prefix. Once DROP EVENT MONITOR matches, the
    // rule owns the input even if the reference after it is missing.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_EVENT, DB2_MONITOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
    // Roll back only when nothing was committed, so the next DROP alternative sees the original
    // tokens. After the pin, the marker is closed even when parsing failed, so the partial node
    // holds the error.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_EVENT_MONITOR_STATEMENT);
    }
    // The section exit decides the final result, so result_ is reassigned from it rather than
    // kept.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still reports success. Other DROP rules therefore do not
    // re-parse the same keywords.
    return result_ || pinned_;
  }

  /** DROP FUNCTION MAPPING ... */
  public static boolean drop_function_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Only DROP is consumed here. FUNCTION MAPPING comes from the helper, and the pin is set after
    // both succeed.
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_function_mapping_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_FUNCTION_MAPPING_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //FUNCTION MAPPING
  private static boolean drop_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_mapping_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0 means both keywords must match. For input "DROP FUNCTION f", MAPPING fails and the
    // rollback below gives FUNCTION back, so this rule fails unpinned and another rule can parse
    // that text.
    result_ = consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /** DROP function-designator RESTRICT? */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP); // DROP
    result_ = result_ && function_designator(builder_, level_ + 1);
    // The pin comes after the designator, not after DROP. A bare DROP with no valid designator
    // rolls back instead of committing here.
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_function_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //RESTRICT?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    // RESTRICT is optional. The result of the consume is ignored and the rule always succeeds.
    consumeToken(builder_, DB2_RESTRICT); // RESTRICT
    return true;
  }

  /** DROP HISTOGRAM TEMPLATE ... */
  public static boolean drop_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_histogram_template_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_HISTOGRAM, DB2_TEMPLATE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_HISTOGRAM_TEMPLATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP INDEX EXTENSION ... */
  public static boolean drop_index_extension_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_extension_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_INDEX, DB2_EXTENSION);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing reference but does not stop the rule, so parsing goes on to
    // RESTRICT.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE));
    // pinned_ is tested first and result_ last. RESTRICT is therefore still tried after a failed
    // reference. Unlike DROP FUNCTION, RESTRICT is required here, and its absence makes result_
    // false while the node stays pinned.
    result_ = pinned_ && consumeToken(builder_, DB2_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_INDEX_EXTENSION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP INDEX ... */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP method-designator RESTRICT? */
  public static boolean drop_method_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP); // DROP
    result_ = result_ && method_designator(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_method_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_METHOD_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_method_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT); // RESTRICT
    return true;
  }

  /** DROP MODULE ... */
  public static boolean drop_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_module_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_MODULE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_MODULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP NICKNAME ... */
  public static boolean drop_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_nickname_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_NICKNAME);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_NICKNAME_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP PACKAGE ... */
  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_PACKAGE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // The version clause is optional and its helper always returns true. Its position before
    // result_ means it is still attempted when the reference failed.
    result_ = pinned_ && drop_package_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_PACKAGE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //(VERSION? string)?
  private static boolean drop_package_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3")) return false;
    // The outcome is ignored because the whole "VERSION? string" group is optional.
    drop_package_statement_3_0(builder_, level_ + 1);
    return true;
  }

  //VERSION? string
  private static boolean drop_package_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // VERSION is optional, but the string is required. For "DROP PACKAGE p VERSION" with no
    // string, the rollback below un-consumes VERSION so no keyword is left orphaned inside the
    // statement.
    result_ = drop_package_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //VERSION?
  private static boolean drop_package_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0_0")) return false;
    consumeToken(builder_, DB2_VERSION); // VERSION
    return true;
  }

  /** DROP procedure-designator RESTRICT? */
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP); // DROP
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    // DROP plus a valid designator commits the rule. RESTRICT after it is optional, so the result
    // stays true once pinned.
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_procedure_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT); // RESTRICT
    return true;
  }

  /** DROP ROLE ... */
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP SCHEMA ... */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    // As with index extension, RESTRICT is mandatory here. It is still tried when the schema
    // reference is missing, so both errors can be reported.
    result_ = pinned_ && consumeToken(builder_, DB2_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP SECURITY LABEL COMPONENT security_label_component_reference RESTRICT?
  public static boolean drop_security_label_component_statement(PsiBuilder builder_, int level_) {
    // Stops parsing when nesting becomes too deep instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_component_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error recording section spans the whole statement. It must be closed by the
    // exitErrorRecordingSection call on every path after the mark.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_security_label_component_statement_1(builder_, level_ + 1);
    // Pin point: once DROP SECURITY LABEL COMPONENT has matched, the statement node is always
    // completed. Any later failure is reported instead of backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE));
    // The optional RESTRICT is checked before result_ in the condition. This means it is still
    // consumed after a missing reference, as long as the rule is pinned.
    result_ = pinned_ && drop_security_label_component_statement_3(builder_, level_ + 1) && result_;
    // Roll back only when the rule never pinned. The input is then untouched, so drop_statement
    // can try its next alternative.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SECURITY_LABEL_COMPONENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule counts as success to its caller even when exitErrorRecordingSection leaves
    // result_ false.
    return result_ || pinned_;
  }

  // SECURITY LABEL COMPONENT
  private static boolean drop_security_label_component_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_component_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL, Db2Types.DB2_COMPONENT);
    // Rolling back on a partial match, such as SECURITY LABEL without COMPONENT, restores the
    // position so the caller sees only DROP consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESTRICT?
  private static boolean drop_security_label_component_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_component_statement_3")) return false;
    // RESTRICT is optional, so this always returns true whether or not the token is present.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SECURITY LABEL security_label_reference RESTRICT?
  public static boolean drop_security_label_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_security_label_statement_1(builder_, level_ + 1);
    // Pinned after DROP SECURITY LABEL. A missing security label reference still yields a
    // DB2_DROP_SECURITY_LABEL_STATEMENT node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE));
    result_ = pinned_ && drop_security_label_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SECURITY_LABEL_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SECURITY LABEL
  private static boolean drop_security_label_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESTRICT?
  private static boolean drop_security_label_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SECURITY POLICY security_policy_reference RESTRICT?
  public static boolean drop_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_policy_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_security_policy_statement_1(builder_, level_ + 1);
    // Pinned after DROP SECURITY POLICY. The policy reference and RESTRICT are then parsed inside
    // a node that is always completed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    result_ = pinned_ && drop_security_policy_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SECURITY_POLICY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SECURITY POLICY
  private static boolean drop_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_policy_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESTRICT?
  private static boolean drop_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_policy_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SEQUENCE sequence_reference RESTRICT?
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_SEQUENCE);
    // pinned_ is set only when both DROP and SEQUENCE matched.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && drop_sequence_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean drop_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SERVER server_reference
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_SERVER);
    // pinned_ is set only when both DROP and SERVER matched. The server reference is the last
    // element, so its failure is not wrapped in report_error_. A pinned DB2_DROP_SERVER_STATEMENT
    // node is still completed without it.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SERVER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP service_class_designator RESTRICT?
  public static boolean drop_service_class_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_class_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && service_class_designator(builder_, level_ + 1);
    // Pinned once service_class_designator succeeds. If the designator fails, the whole attempt
    // rolls back.
    pinned_ = result_;
    // Always true because RESTRICT is optional. After the pin, result_ can only be false here if
    // the recursion guard trips.
    result_ = result_ && drop_service_class_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SERVICE_CLASS_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean drop_service_class_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_class_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // drop_alias_statement |
  //   drop_audit_policy_statement |
  //   drop_bufferpool_statement |
  //   drop_database_partition_group_statement |
  //   drop_event_monitor_statement |
  //   drop_function_mapping_statement |
  //   drop_function_statement |
  //   drop_histogram_template_statement |
  //   drop_index_statement |
  //   drop_index_extension_statement |
  //   drop_method_statement |
  //   drop_module_statement |
  //   drop_nickname_statement |
  //   drop_package_statement |
  //   drop_procedure_statement |
  //   drop_role_statement |
  //   drop_schema_statement |
  //   drop_security_label_component_statement |
  //   drop_security_label_statement |
  //   drop_security_policy_statement |
  //   drop_sequence_statement |
  //   drop_server_statement |
  //   drop_service_class_statement |
  //   drop_table_statement |
  //   drop_tablespace_statement |
  //   drop_transform_statement |
  //   drop_threshold_statement |
  //   drop_trigger_statement |
  //   drop_trusted_context_statement |
  //   drop_type_statement |
  //   drop_type_mapping_statement |
  //   drop_user_mapping_statement |
  //   drop_variable_statement |
  //   drop_view_statement |
  //   drop_work_action_set_statement |
  //   drop_work_class_set_statement |
  //   drop_workload_statement |
  //   drop_wrapper_statement |
  //   drop_xsrobject_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Fail fast without creating a marker when the next token is not DROP. Every alternative below
    // requires it.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false;
    // Start offset used to tell whether the completed child node covers this whole rule.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that returns true wins. A pinned sub-rule returns true even after a
    // later error, so no other alternative is tried once DROP and its object keyword have matched.
    result_ = drop_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_audit_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_bufferpool_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_partition_group_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_monitor_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_histogram_template_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_extension_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_method_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_module_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_nickname_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    // Order matters here: this alternative must come before drop_security_label_statement.
    // Otherwise "DROP SECURITY LABEL COMPONENT x" would pin on SECURITY LABEL and read COMPONENT
    // where a reference is expected.
    if (!result_) result_ = drop_security_label_component_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_security_label_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_security_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_service_class_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_transform_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_threshold_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trusted_context_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_variable_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_work_action_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_work_class_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_workload_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_xsrobject_statement(builder_, level_ + 1);
    // Keep the node the winning alternative built only when it starts exactly where this rule
    // began and its type already extends DB2_DROP_STATEMENT. Wrapping it again would nest one drop
    // node directly inside another.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_DROP_STATEMENT))
    {
      marker_.drop();
    } else if (result_) {
      marker_.done(Db2Types.DB2_DROP_STATEMENT);
    } else {
      // No alternative matched and none pinned, so nothing is left in the tree.
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP TABLE HIERARCHY? table_reference
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TABLE);
    pinned_ = result_;
    // HIERARCHY is optional, so this call always succeeds unless the recursion guard trips.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // The table reference is parsed whenever the rule is pinned. Because result_ comes last in the
    // condition, the reference is attempted regardless of the step before.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_TABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HIERARCHY?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_HIERARCHY);
    return true;
  }

  /* ********************************************************** */
  // DROP (TABLESPACE | TABLESPACES) tablespace_reference drop_tablespace_statement_3_0*
  public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_tablespace_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // Either TABLESPACE or TABLESPACES pins the rule. A missing tablespace reference is recorded
    // as an error, and the trailing repetition is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
    result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_TABLESPACE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLESPACE | TABLESPACES
  private static boolean drop_tablespace_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_tablespace_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACE);
    // TABLESPACES is accepted as an alternative spelling, and both produce the same statement
    // node.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // drop_tablespace_statement_3_0*
  private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are accepted, so this rule never fails on its own account.
    while (drop_tablespace_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stop if an iteration succeeded without consuming input. Otherwise the loop would repeat
      // forever at the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_tablespace_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // Optional repeat item: a comma followed by one more tablespace reference. It matches both or
  // neither.
  private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    // Rolling back puts a dangling comma back into the stream, so the caller sees it instead of
    // having it silently eaten.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * r'DROP' r'THRESHOLD' ref('threshold')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_threshold_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_threshold_statement")) return false;
    // Cheap check on the first token before a marker or error section is opened. Every DROP rule
    // here starts with it.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This must be paired with the exitErrorRecordingSection call below on every path. That is why
    // the method has no early return after this point.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_THRESHOLD);
    // Once the keyword prefix has matched, the statement is committed. Later failures are recorded
    // as errors inside this node, and no other alternative is tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_THRESHOLD_REFERENCE);
    // The marker is discarded only when even the prefix failed. A pinned but incomplete statement
    // still becomes a DB2_DROP_THRESHOLD_STATEMENT node, so the editor keeps its structure.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_THRESHOLD_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller the input was claimed, even with errors, so it
    // stops trying sibling DROP rules.
    return result_ || pinned_;
  }

  /**
   * r'DROP' drop_transform_statement_1 report_error<drop_transform_statement_2> r'FOR' ref('type')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_transform_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_transform_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_transform_statement_1(builder_, level_ + 1);
    // The pin covers DROP plus TRANSFORM or TRANSFORMS. A bare DROP followed by something else
    // still rolls back and lets other rules try.
    pinned_ = result_; // pin = 2
    // A missing ALL or transform name is reported here but does not stop parsing of FOR and the
    // type that follow.
    result_ = result_ && report_error_(builder_, drop_transform_statement_2(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so FOR and the type reference are still consumed
    // after an earlier error. This lets the rest of the statement parse.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FOR)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TRANSFORM_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // r'TRANSFORM'| r'TRANSFORMS'
  private static boolean drop_transform_statement_1(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_transform_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TRANSFORM);
    // TRANSFORM is tried before TRANSFORMS. Either one satisfies the rule.
    if (!result_) result_ = consumeToken(builder_, DB2_TRANSFORMS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // r'ALL'| ref('transform')
  private static boolean drop_transform_statement_2(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_transform_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    // The ALL keyword is checked before the reference, so ALL is never taken as a transform name.
    if (!result_) result_ = parseReference(builder_, level_ + 1, DB2_TRANSFORM_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * r'DROP' r'TRIGGER' ref('trigger')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'TRUSTED' r'CONTEXT' ref('context')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_trusted_context_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_trusted_context_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TRUSTED, DB2_CONTEXT);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_CONTEXT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TRUSTED_CONTEXT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'TYPE' r'MAPPING' ref('type_mapping')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_type_mapping_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_type_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TYPE, DB2_MAPPING);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_TYPE_MAPPING_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TYPE_MAPPING_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'TYPE' report_error<ref('type')> drop_type_statement_3
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // drop_type_mapping_statement shares the DROP TYPE prefix. This rule commits right after those
    // two tokens, so "DROP TYPE MAPPING x" only parses as a type mapping if that rule is tried
    // first.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TYPE);
    pinned_ = result_; // pin = 2
    // A missing type name is reported, but RESTRICT is still looked for.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // The optional tail is parsed even when the name failed, because of the pinned_-first
    // ordering.
    result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TYPE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (r'RESTRICT')?
  private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
    // Always succeeds, so an absent RESTRICT never fails the statement. When RESTRICT is missing,
    // no token is consumed.
    if (! recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  /**
   * r'DROP' r'USER' r'MAPPING' r'FOR' report_error<drop_user_mapping_statement_4> r'SERVER' ref('server')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_user_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This match covers the four keywords up to FOR. After it, the user part and the SERVER clause
    // are parsed with error recovery.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_USER, DB2_MAPPING, DB2_FOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_user_mapping_statement_4(builder_, level_ + 1));
    // SERVER is still required after a bad or missing user part. Both errors are reported, not
    // just the first.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SERVER)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_USER_MAPPING_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // r'USER'| r'PUBLIC'| ref('user')
  private static boolean drop_user_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_user_mapping_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keywords USER and PUBLIC are tried before a user reference, so neither word is read as a
    // user name.
    result_ = consumeToken(builder_, DB2_USER);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * r'DROP' r'VARIABLE' report_error<ref('variable')> drop_variable_statement_3
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_variable_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_variable_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_VARIABLE);
    pinned_ = result_; // pin = 2
    // A missing variable name is reported, and parsing continues to the optional RESTRICT.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && drop_variable_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_VARIABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (r'RESTRICT')?
  private static boolean drop_variable_statement_3(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_variable_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  /**
   * r'DROP' r'VIEW' report_error<drop_view_statement_2> ref('table')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_VIEW);
    pinned_ = result_; // pin = 2
    // HIERARCHY is optional. Its rule always returns true, so report_error_ never fires for it,
    // but it still runs before the table reference.
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // The view name is parsed as a table reference.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (r'HIERARCHY')?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    // Consumes HIERARCHY only if it is next. The result is ignored so the element stays optional.
    consumeToken(builder_, DB2_HIERARCHY);
    return true;
  }

  /**
   * r'DROP' r'WORK' r'ACTION' r'SET' ref('work_action_set')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_work_action_set_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_work_action_set_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WORK, DB2_ACTION, DB2_SET);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WORK_ACTION_SET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_WORK_ACTION_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'WORK' r'CLASS' r'SET' ref('work_class_set')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_work_class_set_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_work_class_set_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WORK, DB2_CLASS, DB2_SET);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WORK_CLASS_SET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_WORK_CLASS_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'WORKLOAD' report_error<ref('workload')> drop_workload_statement_3
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_workload_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_workload_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WORKLOAD);
    pinned_ = result_; // pin = 2
    // A missing workload name is reported, and the optional RESTRICT tail is still parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, DB2_WORKLOAD_REFERENCE));
    // drop_workload_statement_3 is outside the shown code. Its result is combined after result_ so
    // it is evaluated even when the name failed.
    result_ = pinned_ && drop_workload_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_WORKLOAD_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

    /**
     * Created once and shared. with_options_clause calls it for each entry in the option list, so
     * every entry is parsed as one federated_column_options_0_0 alternative.
     */
    static final GeneratedParserUtilBase.Parser federated_column_options_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder builder_, int level_) {
        return federated_column_options_0_0(builder_, level_ + 1);
      }
    };

  /* ********************************************************** */
  // RESTRICT?
  private static boolean drop_workload_statement_3(PsiBuilder builder_, int level_) {
    // RESTRICT is optional, so this returns true whether or not the token is present. It returns
    // false only when the recursion guard trips.
    if (!recursion_guard_(builder_, level_, "drop_workload_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // DROP WRAPPER wrapper_reference
  public static boolean drop_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_wrapper_statement")) return false;
    // This cheap look-ahead rejects the input before a marker or error section is opened. Other
    // DROP statements that share the leading DROP are then free to be tried.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WRAPPER);
    // The statement is committed only when both DROP and WRAPPER were consumed. A DROP followed by
    // any other keyword still rolls back, so other DROP rules can claim it.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WRAPPER_REFERENCE);
    // Once pinned, a missing or bad wrapper reference still closes a DB2_DROP_WRAPPER_STATEMENT
    // node. The error is left to the error-recording section.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_WRAPPER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure is reported as success. Callers then stop trying alternatives, and the
    // partial statement keeps its node and its error.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP XSROBJECT xsrobject_reference
  public static boolean drop_xsrobject_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_xsrobject_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_XSROBJECT);
    // This mirrors drop_wrapper_statement. The statement is committed only after DROP XSROBJECT,
    // so a missing reference is reported as an error inside the node instead of causing a
    // rollback.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_XSROBJECT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_XSROBJECT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true when the statement is pinned even though the reference failed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'db2lbacreadarray' | 'db2lbacreadset' | 'db2lbacreadtree' | exemption_privilege_3  | 'db2lbacwriteset' | 'db2lbacwritetree' | 'all'
  static boolean exemption_privilege(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order, and the first match wins. When no privilege matches,
    // the marker rolls back and nothing is consumed.
    if (!recursion_guard_(builder_, level_, "exemption_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DB2LBACREADARRAY);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACREADSET);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACREADTREE);
    // 'db2lbacwritearray' counts only together with 'writedown' or 'writeup'. If neither follows,
    // the sub-rule rolls back and the remaining keywords are tried from the same position.
    if (!result_) result_ = exemption_privilege_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACWRITESET);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACWRITETREE);
    if (!result_) result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'db2lbacwritearray' exemption_privilege_3_1
  private static boolean exemption_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exemption_privilege_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DB2LBACWRITEARRAY);
    result_ = result_ && exemption_privilege_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'writedown' | 'writeup'
  private static boolean exemption_privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exemption_privilege_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WRITEDOWN);
    if (!result_) result_ = consumeToken(builder_, DB2_WRITEUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // with_options_clause
  static boolean federated_column_options(PsiBuilder builder_, int level_) {
    // The per-option grammar is passed in as a Parser object, so the list syntax of
    // with_options_clause is reused and only the shape of a single option lives here.
    return Db2GeneratedParser.with_options_clause(builder_, level_ + 1, federated_column_options_0_0_parser_);
  }

  /* ********************************************************** */
  // federated_column_options_0_0_0 | federated_column_options_0_0_1
  private static boolean federated_column_options_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ADD/SET/bare form, "[add|set] name 'string'", is tried first. If that sequence fails,
    // the rollback restores the position, and "DROP name", which takes no value, is tried next.
    result_ = federated_column_options_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = federated_column_options_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // federated_column_options_0_0_0_0 column_option_name string
  private static boolean federated_column_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ADD/SET prefix is optional and never fails. When it is absent, the option starts
    // directly at the option name.
    result_ = federated_column_options_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.column_option_name(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // federated_column_options_0_0_0_0_0?
  private static boolean federated_column_options_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_0_0")) return false;
    // The result is ignored on purpose, because a missing prefix consumes nothing and is not an
    // error.
    federated_column_options_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'add' | 'set'
  private static boolean federated_column_options_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP column_option_name
  private static boolean federated_column_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && Db2DdlParsing.column_option_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'for' (for_from_to_alter_clause_1_0 | for_from_to_alter_clause_1_1)
  static boolean for_from_to_alter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause")) return false;
    // A fast rejection when the next token is not FOR, so no marker or error section is created.
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FOR);
    // pin = 1: everything after FOR is committed. A malformed tail is recorded as an error instead
    // of letting callers backtrack past FOR.
    pinned_ = result_; // pin = 1
    result_ = result_ && for_from_to_alter_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, not done, so this clause adds no node of its own. Its tokens belong
      // to the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true whenever FOR was consumed, even if the rest failed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // for_from_to_alter_clause_1_0 | for_from_to_alter_clause_1_1
  private static boolean for_from_to_alter_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example of the first form: "TIMERONCOST FROM 10 TO 100" or "CARDINALITY FROM 5". The second
    // form is "ALL UNITS UNBOUNDED".
    result_ = for_from_to_alter_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = for_from_to_alter_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // for_from_to_alter_clause_1_0_0 'from' number for_from_to_alter_clause_1_0_3
  private static boolean for_from_to_alter_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = for_from_to_alter_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The upper bound is optional and this always succeeds, so "CARDINALITY FROM 5" is a complete
    // clause.
    result_ = result_ && for_from_to_alter_clause_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'timeroncost' | 'cardinality'
  private static boolean for_from_to_alter_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TIMERONCOST);
    if (!result_) result_ = consumeToken(builder_, DB2_CARDINALITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // for_from_to_alter_clause_1_0_3_0?
  private static boolean for_from_to_alter_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3")) return false;
    for_from_to_alter_clause_1_0_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( 'to' 'unbounded' ) | 'to' number
  private static boolean for_from_to_alter_clause_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'to' 'unbounded' is tried first. Its rollback returns the 'to' token, so "TO 100" can then
    // be matched by the numeric alternative.
    result_ = for_from_to_alter_clause_1_0_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = for_from_to_alter_clause_1_0_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'to' 'unbounded'
  private static boolean for_from_to_alter_clause_1_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 requires the whole sequence. A partial match fails, and the marker
    // rolls back.
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_UNBOUNDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'to' number
  private static boolean for_from_to_alter_clause_1_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TO);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'all' 'units' 'unbounded'
  private static boolean for_from_to_alter_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_ALL, DB2_UNITS, DB2_UNBOUNDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'function' function_reference function_definition_tail
  public static boolean function_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_definition")) return false;
    // A fast rejection when the next token is not FUNCTION.
    if (!nextTokenIs(builder_, DB2_FUNCTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // pin = 2 is set only after the function reference, so a FUNCTION keyword without a valid
    // reference rolls back completely. Any failure in the tail after that point still yields a
    // DB2_FUNCTION_DEFINITION node.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.function_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_FUNCTION_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'function' function_reference argument_type_list? | ( 'specific' 'function' function_reference )
  static boolean function_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator")) return false;
    // Either keyword can start a designator. Checking both here avoids opening a marker for any
    // other token.
    if (!nextTokenIs(builder_, DB2_FUNCTION) && !nextTokenIs(builder_, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_designator_0(builder_, level_ + 1);
    if (!result_) result_ = function_designator_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'function' function_reference argument_type_list?
  private static boolean function_designator_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // The argument type list is optional and never fails. "FUNCTION f" alone is a complete
    // designator.
    result_ = result_ && function_designator_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // argument_type_list?
  private static boolean function_designator_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0_2")) return false;
    // The result is ignored, so a missing or unparsable list leaves the designator matched without
    // it.
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'specific' 'function' function_reference
  private static boolean function_designator_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SPECIFIC FUNCTION takes a reference but never an argument type list.
    result_ = consumeTokens(builder_, 0, DB2_SPECIFIC, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // function_designator | grant_execute_target_1 | method_designator | grant_execute_target_3 | procedure_designator | grant_execute_target_5
  static boolean grant_execute_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order matters. A designator that fails rolls back its own marker, so the next
    // alternative sees the same FUNCTION, METHOD or PROCEDURE token again. The wildcard forms are
    // tried after the named ones.
    result_ = function_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_1(builder_, level_ + 1);
    if (!result_) result_ = method_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_3(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'function' grant_execute_target_1_1 '*'
  private static boolean grant_execute_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The wildcard form is "FUNCTION [prefix] *". The prefix part is optional and always succeeds,
    // so the '*' decides the match.
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && grant_execute_target_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ASTERISK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // grant_execute_target_1_1_0?
  private static boolean grant_execute_target_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1_1")) return false;
    // The optional part's result is ignored, and this always returns true unless the recursion
    // guard trips.
    grant_execute_target_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean grant_execute_target_1_1_0(PsiBuilder builder_, int level_) {
    // level_ grows by one per nested call. The guard fails the rule once the depth limit is
    // passed, so deep or cyclic grammar paths end with false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_target_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A schema name counts as a qualifier only when a dot follows it. If the dot is missing, the
    // rollback below returns the name to the stream so the caller can reparse it as something
    // else.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_execute_target_3(PsiBuilder builder_, int level_) {
    // All four tokens or references must match in sequence. A partial match such as METHOD without
    // the asterisk is fully undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_target_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ASTERISK);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_execute_target_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_target_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_statement::=
  //   'GRANT' grant_tail
  //
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    // Checking the first token before mark() lets any non-GRANT input fail without creating a
    // marker or an error section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors found inside this section are collected and reported by exitErrorRecordingSection
    // below, which also settles the final result.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GRANT);
    // The rule is pinned once GRANT is consumed. From here on a failing tail no longer rolls back
    // the statement.
    pinned_ = result_;
    result_ = result_ && grant_tail(builder_, level_ + 1);
    // Rollback happens only when GRANT itself did not match. Because of the nextTokenIs check
    // above, that should not occur in practice.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A GRANT with an unparsable tail still becomes a DB2_GRANT_STATEMENT node. The editor then
      // keeps one statement node with an error inside rather than losing the keyword.
      marker_.done(Db2Types.DB2_GRANT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to the caller even when grant_tail failed. Callers
    // therefore keep going instead of trying another statement rule at GRANT.
    return result_ || pinned_;
  }

  // grant_tail::= the first matching alternative of grant_tail_0 .. grant_tail_16, tried in order
  static boolean grant_tail(PsiBuilder builder_, int level_) {
    // Alternatives are tried strictly in order, and the first one that matches wins. For example,
    // EXECUTE ON MODULE has to be tried in grant_tail_4 before the more general EXECUTE ON form in
    // grant_tail_7. Reordering changes which form claims the input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_0(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_1(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_2(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_3(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_4(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_5(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_6(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_7(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_8(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_9(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_10(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_11(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_12(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_13(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_14(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_15(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_16(builder_, level_ + 1);
    // Each alternative already rolls itself back on failure. This outer marker only restores the
    // position when every alternative has failed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // authorities_privilege (',' authorities_privilege)* 'ON' 'DATABASE' 'TO' grantee_list
  private static boolean grant_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_0_1(builder_, level_ + 1);
    // Passing 0 as the pin means no partial run is kept. If ON DATABASE TO does not fully match,
    // the rollback below undoes whatever part of the run did match.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_DATABASE, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' authorities_privilege)*
  private static boolean grant_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_0_1")) return false;
    // Progress is measured by the builder offset. An iteration that succeeds without consuming
    // anything would otherwise loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A success at the same offset is reported through the empty-element guard and ends the loop
      // instead of repeating.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this list tail always returns true. Only the required first
    // element is allowed to fail the rule.
    return true;
  }

  // ',' authorities_privilege
  private static boolean grant_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the following privilege are taken as one unit. A trailing comma with no
    // privilege after it is rolled back, so the loop stops before the comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'EXEMPTION' 'ON' 'RULE' exemption_privilege 'FOR' security_policy 'TO' grantee_b_list
  private static boolean grant_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXEMPTION, Db2Types.DB2_ON, Db2Types.DB2_RULE);
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    // The policy name is parsed as a DB2_POLICY_REFERENCE so it resolves as a security policy, not
    // as a generic reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // variable_privileges 'ON' 'VARIABLE' variable_reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_privileges(builder_, level_ + 1);
    // These are the only grant forms that end in with_grant_option, and it is always called.
    // Whatever with_grant_option accepts on its own decides whether the clause is optional.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'CONTROL' 'ON' 'INDEX' reference 'TO' grantee_list
  private static boolean grant_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CONTROL, Db2Types.DB2_ON, Db2Types.DB2_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('EXECUTE' | 'RUN') 'ON' 'MODULE' reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXECUTE and RUN are accepted as synonyms here and in grant_tail_7_0. Both places must be
    // kept in step.
    result_ = grant_tail_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_MODULE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'EXECUTE' | 'RUN'
  private static boolean grant_tail_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // package_privilege (',' package_privilege)* 'ON' ('PACKAGE' | 'PROGRAM') reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = package_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_5_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    // PACKAGE and PROGRAM are interchangeable keywords. Both lead to the same
    // DB2_PACKAGE_REFERENCE.
    result_ = result_ && grant_tail_5_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' package_privilege)*
  private static boolean grant_tail_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_5_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_5_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' package_privilege
  private static boolean grant_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && package_privilege(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'PACKAGE' | 'PROGRAM'
  private static boolean grant_tail_5_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PACKAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROGRAM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ROLE'? reference (',' reference)* 'TO' grantee_list ('WITH' 'ADMIN' 'OPTION')?
  private static boolean grant_tail_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The leading ROLE is optional, so this alternative can match a bare reference list followed
    // by TO. Its position after the keyword-led alternatives keeps it from claiming their input
    // first.
    result_ = grant_tail_6_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    result_ = result_ && grant_tail_6_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && grant_tail_6_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ROLE'?
  private static boolean grant_tail_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_0")) return false;
    // The result is ignored on purpose: a missing ROLE keyword is allowed and consumes nothing.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    return true;
  }

  // (',' reference)*
  private static boolean grant_tail_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_6_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_6_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' reference
  private static boolean grant_tail_6_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    // Every item in the list, not just the first, is parsed as an SQL_ROLE_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('WITH' 'ADMIN' 'OPTION')?
  private static boolean grant_tail_6_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_5")) return false;
    // WITH ADMIN OPTION is all-or-nothing. A lone WITH is rolled back inside grant_tail_6_5_0 and
    // left for whatever follows the statement.
    grant_tail_6_5_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' 'ADMIN' 'OPTION'
  private static boolean grant_tail_6_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_ADMIN, Db2Types.DB2_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('EXECUTE' | 'RUN') 'ON' grant_execute_target 'TO' grantee_list with_grant_option
  private static boolean grant_tail_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_7_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    // The object after ON is parsed by grant_execute_target. Its helpers include METHOD * FOR
    // type, PROCEDURE name, and a schema-dot qualifier.
    result_ = result_ && grant_execute_target(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'EXECUTE' | 'RUN'
  private static boolean grant_tail_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // schema_privilege grant_tail_8_1 'ON' 'SCHEMA' reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The schema privilege list is followed by the fixed ON SCHEMA keywords and then a schema
    // reference. Any failure up to with_grant_option rolls the whole alternative back.
    result_ = schema_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_8_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (grant_tail_8_1_0)*
  private static boolean grant_tail_8_1(PsiBuilder builder_, int level_) {
    // Returns false once nesting gets too deep. Every nested call passes level_ + 1, so the guard
    // limits the depth of the call chain.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_8_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_8_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an element matched but consumed nothing, another pass would match again at the same
      // offset forever. The guard records this and the loop stops. The rule still succeeds,
      // because zero repetitions are valid.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_8_1");
        break;
      }
      offset_ = next_offset_;
    }
    // A star repetition always succeeds, even with no repetitions.
    return true;
  }

  // Db2Types.DB2_COMMA schema_privilege
  private static boolean grant_tail_8_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && schema_privilege(builder_, level_ + 1);
    // The comma is given back if no schema privilege follows it. The loop then ends with the
    // builder just before that comma.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_SECURITY Db2Types.DB2_LABEL Extra.DB2_SECURITY_LABEL_REFERENCE Db2Types.DB2_TO grantee_b_list grant_tail_9_5
  private static boolean grant_tail_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must match in order, or the whole sequence fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    // The FOR ... ACCESS suffix is optional, so its absence never fails this tail.
    result_ = result_ && grant_tail_9_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_9_5_0?
  private static boolean grant_tail_9_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9_5")) return false;
    // The result is ignored because the group is optional. A partial match has already rolled
    // itself back.
    grant_tail_9_5_0(builder_, level_ + 1);
    return true;
  }

  // Db2Types.DB2_FOR grant_tail_9_5_0_1 Db2Types.DB2_ACCESS
  private static boolean grant_tail_9_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && grant_tail_9_5_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ACCESS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_ALL | Db2Types.DB2_READ | Db2Types.DB2_WRITE
  private static boolean grant_tail_9_5_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRITE);
    // Only one of ALL, READ or WRITE is consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sequence_privilege_list Db2Types.DB2_ON Db2Types.DB2_SEQUENCE SQL_SEQUENCE_REFERENCE Db2Types.DB2_TO grantee_list with_grant_option
  private static boolean grant_tail_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sequence_privilege_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_PASSTHRU Db2Types.DB2_ON Db2Types.DB2_SERVER Extra.DB2_SERVER_REFERENCE Db2Types.DB2_TO grantee_list
  private static boolean grant_tail_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PASSTHRU, Db2Types.DB2_ON, Db2Types.DB2_SERVER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_SETSESSIONUSER Db2Types.DB2_ON setsession_target_list Db2Types.DB2_TO grantee_c_list
  private static boolean grant_tail_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SETSESSIONUSER ON is followed by a target list, and the grantees use the c-list form rather
    // than grantee_list.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SETSESSIONUSER, Db2Types.DB2_ON);
    result_ = result_ && setsession_target_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_c_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USE Db2Types.DB2_OF Db2Types.DB2_TABLESPACE SQL_TABLESPACE_REFERENCE Db2Types.DB2_TO grantee_list with_grant_option
  private static boolean grant_tail_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_USE, Db2Types.DB2_OF, Db2Types.DB2_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_14_0 Db2Types.DB2_ON grant_tail_14_2 Db2Types.DB2_TO grantee_list with_grant_option
  private static boolean grant_tail_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_14_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    result_ = result_ && grant_tail_14_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_14_0_0 | table_privilege_list
  private static boolean grant_tail_14_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL [PRIVILEGES] is tried before the explicit privilege list.
    result_ = grant_tail_14_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_ALL grant_tail_14_0_0_1
  private static boolean grant_tail_14_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    result_ = result_ && grant_tail_14_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_PRIVILEGES?
  private static boolean grant_tail_14_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_0_0_1")) return false;
    // PRIVILEGES after ALL is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PRIVILEGES);
    return true;
  }

  // grant_tail_14_2_0 | SQL_TABLE_REFERENCE
  private static boolean grant_tail_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword-led object form is tried first. If the next token is not TABLE, VIEW or
    // NICKNAME, the plain table reference is tried from the same position.
    result_ = grant_tail_14_2_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_14_2_0_0 objects
  private static boolean grant_tail_14_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_14_2_0_0(builder_, level_ + 1);
    // The lookahead consumed nothing, so objects() starts at the same TABLE, VIEW or NICKNAME
    // token that the lookahead saw.
    result_ = result_ && Db2OtherParsing.objects(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &grant_tail_14_2_0_0_0 (lookahead, consumes nothing)
  private static boolean grant_tail_14_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors raised while probing are recorded in a section. This keeps a failed lookahead from
    // leaving error markers behind.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = grant_tail_14_2_0_0_0(builder_, level_ + 1);
    // The rollback happens on success as well. This makes the check a pure lookahead that never
    // advances the builder.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // Db2Types.DB2_TABLE | Db2Types.DB2_VIEW | Db2Types.DB2_NICKNAME
  private static boolean grant_tail_14_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VIEW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NICKNAME);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USAGE Db2Types.DB2_ON Db2Types.DB2_WORKLOAD Extra.DB2_WORKLOAD_REFERENCE Db2Types.DB2_TO grantee_list
  private static boolean grant_tail_15(PsiBuilder builder_, int level_) {
    // This tail and grant_tail_16 both start with USAGE ON. Each rolls back completely on failure,
    // so the other can still be tried from USAGE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_USAGE, Db2Types.DB2_ON, Db2Types.DB2_WORKLOAD);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USAGE Db2Types.DB2_ON Db2Types.DB2_XSROBJECT Extra.DB2_XSROBJECT_REFERENCE Db2Types.DB2_TO Db2Types.DB2_PUBLIC
  private static boolean grant_tail_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_USAGE, Db2Types.DB2_ON, Db2Types.DB2_XSROBJECT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    // XSROBJECT usage can only be granted TO PUBLIC. No grantee list is accepted here.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_TO, Db2Types.DB2_PUBLIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_PUBLIC | grantee_1 | grantee_2 | grantee_3 | SQL_USER_REFERENCE
  static boolean grantee(PsiBuilder builder_, int level_) {
    // The choices are tried in order. The bare user reference comes last, so a leading PUBLIC,
    // USER, GROUP or ROLE is first tried as a keyword form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PUBLIC);
    if (!result_) result_ = grantee_1(builder_, level_ + 1);
    if (!result_) result_ = grantee_2(builder_, level_ + 1);
    if (!result_) result_ = grantee_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // If every choice fails, nothing is consumed. A half-matched prefix such as USER without a
    // name has already been rolled back by its own rule.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USER SQL_USER_REFERENCE
  private static boolean grantee_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_GROUP SQL_ROLE_REFERENCE
  private static boolean grantee_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
    // GROUP and ROLE both take a role reference. Only USER takes a user reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_ROLE SQL_ROLE_REFERENCE
  private static boolean grantee_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grantee_b_0 SQL_USER_REFERENCE
  static boolean grantee_b(PsiBuilder builder_, int level_) {
    // Unlike grantee, every prefix here is followed by a user reference, and PUBLIC is not
    // accepted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grantee_b_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grantee_b_0_0?
  private static boolean grantee_b_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_0")) return false;
    // The USER, GROUP or ROLE keyword may be left out.
    grantee_b_0_0(builder_, level_ + 1);
    return true;
  }

  // Db2Types.DB2_USER | Db2Types.DB2_GROUP | Db2Types.DB2_ROLE
  private static boolean grantee_b_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grantee_b (grantee_b_list_1_0)*
  static boolean grantee_b_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = grantee_b(builder_, level_ + 1);
    // Once the first grantee has matched, the list is committed. Later failures are reported as
    // errors instead of rolling back into an alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && grantee_b_list_1(builder_, level_ + 1);
    // When pinned, the marker is dropped even on failure. The tokens consumed so far stay in the
    // tree.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The section end receives pinned_, so a failure after the pin is recorded as an error at this
    // point.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the first grantee matched. Callers therefore keep parsing after a
    // broken tail instead of backtracking.
    return result_ || pinned_;
  }

  // (grantee_b_list_1_0)*
  private static boolean grantee_b_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantee_b_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops when an element consumed nothing, which would otherwise loop without end.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantee_b_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true, because zero extra grantees after the first is valid.
    return true;
  }

	/* ********************************************************** */
	// COMMA grantee_b
	private static boolean grantee_b_list_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
		// Pin on the comma. Once it is consumed, the marker is kept and true is returned even when
		// grantee_b fails, so the partial list stays in the tree with an error instead of being
		// rolled back.
		pinned_ = result_;
		result_ = result_ && grantee_b(builder_, level_ + 1);
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		// The error section is closed on every path, including the pinned-failure path.
		// exitErrorRecordingSection may change the result, so its return value replaces result_.
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		// Returning true on a pinned failure tells any enclosing loop that this item consumed
		// input. Only an absent comma yields false and leaves the input untouched.
		return result_ || pinned_;
	}

	/* ********************************************************** */
	// (USER | GROUP) user_reference grantee_c_list_2
	static boolean grantee_c_list(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list")) return false;
		// Cheap lookahead. When the next token is neither USER nor GROUP, the function returns
		// false before a marker or error section is created.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GROUP)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_USER)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = grantee_c_list_0(builder_, level_ + 1);
		pinned_ = result_;
		// The reference outcome goes through report_error_, and parsing continues past it because
		// the rule is already pinned on USER or GROUP.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
				SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
		// The list tail is parsed before result_ is tested, so a broken user reference does not
		// stop the following ", USER x" items from being parsed. pinned_ alone decides whether the
		// tail is tried.
		result_ = pinned_ && grantee_c_list_2(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// USER | GROUP
	private static boolean grantee_c_list_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// grantee_c_list_2_0*
	private static boolean grantee_c_list_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_2")) return false;
		int offset_ = builder_.getCurrentOffset();
		// Zero or more ", (USER|GROUP) ref" items. An empty tail is valid, so this function always
		// returns true unless the recursion guard trips.
		while (true) {
			if (!grantee_c_list_2_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			// If an item reports success without consuming input, the loop would never end. The
			// guard records this and the loop stops.
			if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantee_c_list_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// COMMA (USER | GROUP) user_reference
	private static boolean grantee_c_list_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_2_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grantee_c_list_2_0_1(builder_, level_ + 1));
		// The reference is parsed even after a failed USER/GROUP keyword, because the comma
		// already pinned the item. For example, ", bob" still yields a user reference plus an
		// error.
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// USER | GROUP
	private static boolean grantee_c_list_2_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_2_0_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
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
	// grantee grantee_list_1
	static boolean grantee_list(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = grantee(builder_, level_ + 1);
		pinned_ = result_;
		// After the first grantee pins the rule, the comma-separated tail is tried. A failing tail
		// still leaves the consumed grantee in place.
		result_ = result_ && grantee_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// grantee_list_1_0*
	private static boolean grantee_list_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while (true) {
			if (!grantee_list_1_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			// This stops the loop when an iteration makes no progress, for example a pinned item
			// that reported success without moving the offset.
			if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantee_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// COMMA grantee
	private static boolean grantee_list_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
		pinned_ = result_;
		result_ = result_ && grantee(builder_, level_ + 1);
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/* ********************************************************** */
	// [MATERIALIZED] QUERY
	static boolean materialized_query(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_query")) return false;
		// Both MATERIALIZED and QUERY may start the rule. "MATERIALIZED" not followed by QUERY
		// makes the rule fail, and the marker undoes the consumed MATERIALIZED.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_MATERIALIZED)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_QUERY)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = materialized_query_0(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_QUERY);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [MATERIALIZED]
	private static boolean materialized_query_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_query_0")) return false;
		// The result of this optional token is ignored, so the function always succeeds.
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MATERIALIZED);
		return true;
	}

	/* ********************************************************** */
	// (METHOD method_reference [argument_type_list] FOR type_reference)
	//   | (SPECIFIC METHOD method_reference)
	static boolean method_designator(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_METHOD)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SPECIFIC)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The METHOD form is tried first. If it fails anywhere, for example because FOR is
		// missing, its own marker rewinds before the SPECIFIC form is tried. A METHOD input then
		// fails both forms.
		result_ = method_designator_0(builder_, level_ + 1);
		if (!result_) {
			result_ = method_designator_1(builder_, level_ + 1);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// METHOD method_reference [argument_type_list] FOR type_reference
	private static boolean method_designator_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		// The argument type list is optional here, so "METHOD m FOR t" is accepted. In
		// method_identifier it is mandatory.
		result_ = result_ && method_designator_0_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [argument_type_list]
	private static boolean method_designator_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator_0_2")) return false;
		// The return value is discarded, so an absent or failed argument list still lets the
		// sequence continue to FOR.
		argument_type_list(builder_, level_ + 1);
		return true;
	}

	// SPECIFIC METHOD method_reference
	private static boolean method_designator_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// SPECIFIC and METHOD must appear back to back. Any mismatch fails the form and rewinds
		// through the marker.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SPECIFIC, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	/* ********************************************************** */
	// (METHOD method_reference argument_type_list)
	//   | (SPECIFIC METHOD method_reference)
	static boolean method_identifier(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_identifier")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_METHOD)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SPECIFIC)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = method_identifier_0(builder_, level_ + 1);
		if (!result_) {
			result_ = method_identifier_1(builder_, level_ + 1);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// METHOD method_reference argument_type_list
	private static boolean method_identifier_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_identifier_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		// Unlike method_designator_0, there is no FOR clause, and the argument type list must
		// succeed.
		result_ = result_ && argument_type_list(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// SPECIFIC METHOD method_reference
	private static boolean method_identifier_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_identifier_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SPECIFIC, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	/* ********************************************************** */
	// [ NOT ] ( FENCED | THREADSAFE )
	static boolean method_options(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_options")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = method_options_0(builder_, level_ + 1);
		// A lone NOT without FENCED or THREADSAFE fails the rule, and the rollback restores the
		// NOT token.
		result_ = result_ && method_options_1(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [ NOT ]
	private static boolean method_options_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_options_0")) return false;
		// The result of this optional token is ignored, so this step always succeeds.
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
		return true;
	}

	// FENCED | THREADSAFE
	private static boolean method_options_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_options_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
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
	// CONDITION condition_reference [FOR [SQLSTATE [VALUE]] string]
	public static boolean module_condition_definition(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition")) return false;
		// Cheap lookahead before opening a marker. This keeps module_element's first alternative
		// inexpensive when the element is not a condition.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_CONDITION)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONDITION);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
		result_ = result_ && module_condition_definition_2(builder_, level_ + 1);
		if (result_) {
			// A DB2_MODULE_CONDITION_DEFINITION node is built only on full success. On failure
			// nothing is left behind.
			marker_.done(Db2Types.DB2_MODULE_CONDITION_DEFINITION);
		}
		else {
			marker_.rollbackTo();
		}
		return result_;
	}

	// [FOR [SQLSTATE [VALUE]] string]
	private static boolean module_condition_definition_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2")) return false;
		// The outcome is ignored. If "FOR ..." is incomplete, for example a missing string, that
		// clause is rolled back and the definition still succeeds without it, leaving FOR
		// unconsumed for the caller.
		module_condition_definition_2_0(builder_, level_ + 1);
		return true;
	}

	// FOR [SQLSTATE [VALUE]] string
	private static boolean module_condition_definition_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
		result_ = result_ && module_condition_definition_2_0_1(builder_, level_ + 1);
		// The string is required once FOR is present. Without it, the whole FOR clause rewinds.
		result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [SQLSTATE [VALUE]]
	private static boolean module_condition_definition_2_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1")) return false;
		// SQLSTATE and VALUE are optional, so "FOR 'x'" and "FOR SQLSTATE VALUE 'x'" both reach
		// the string.
		module_condition_definition_2_0_1_0(builder_, level_ + 1);
		return true;
	}

	// SQLSTATE [VALUE]
	private static boolean module_condition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLSTATE);
		result_ = result_ && module_condition_definition_2_0_1_0_1(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [VALUE]
	private static boolean module_condition_definition_2_0_1_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0_1")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VALUE);
		return true;
	}

	/* ********************************************************** */
	// module_condition_definition
	//   | function_definition
	//   | procedure_definition
	//   | type_definition
	//   | variable_definition
	static boolean module_element(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_element")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Alternatives are tried in order, and the first that succeeds wins. Each alternative
		// rolls back its own input on failure, so later ones start from the same token.
		result_ = module_condition_definition(builder_, level_ + 1);
		if (!result_) {
			result_ = function_definition(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = procedure_definition(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = type_definition(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = variable_definition(builder_, level_ + 1);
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
	// function_designator
	//   | procedure_designator
	//   | module_object_identification_2
	//   | module_object_identification_3
	//   | module_object_identification_4
	static boolean module_object_identification(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Alternatives are tried in order and the first match wins. Keep this in mind when two
		// forms share a leading keyword.
		result_ = function_designator(builder_, level_ + 1);
		if (!result_) {
			result_ = procedure_designator(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = module_object_identification_2(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = module_object_identification_3(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = module_object_identification_4(builder_, level_ + 1);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// CONDITION condition_reference
	private static boolean module_object_identification_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// This form matches CONDITION plus a reference only. It builds no node and takes no FOR
		// clause, unlike module_condition_definition.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONDITION);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

  // TYPE type_reference
  private static boolean module_object_identification_3(PsiBuilder builder_, int level_)
  {
    // Returns false when the nesting level passed down through level_ + 1 grows too deep, ending
    // runaway recursion instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // VARIABLE variable_reference
  private static boolean module_object_identification_4(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // optimization_profile_name
  //   : identifier (DOT identifier)?
  //   ;
  static boolean optimization_profile_name(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Accepts "name" or "qualifier.name". For example, "A.B" consumes three tokens. For "A." the
    // DOT-identifier part fails and rolls back only the dot, so the rule matches "A" and leaves
    // the dot unconsumed.
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && optimization_profile_name_1(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (DOT identifier)?
  private static boolean optimization_profile_name_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1")) return false;
    // Optional part: its result is ignored and the rule always succeeds, consuming nothing when no
    // DOT follows.
    optimization_profile_name_1_0(builder_, level_ + 1);
    return true;
  }

  // DOT identifier
  private static boolean optimization_profile_name_1_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // package_privilege
  //   : BIND
  //   | CONTROL
  //   | EXECUTE
  //   | RUN
  //   ;
  static boolean package_privilege(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "package_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BIND);
    // Keywords are tried in order and the first match is kept. The rollback below runs only when
    // none of them matched, so no token has been consumed.
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONTROL);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // PROCEDURE procedure_reference procedure_definition_tail
  public static boolean procedure_definition(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition")) return false;
    // Fast rejection on the first token, before any marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This must stay paired with the exit call below, with no early return between them, so the
    // error-recording section is always closed.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Pin on the second item: once PROCEDURE and a procedure reference are parsed, the node is
    // completed as DB2_PROCEDURE_DEFINITION even if the tail fails. The rule then still reports
    // success, so callers stop trying other alternatives.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.procedure_definition_tail(builder_, level_ + 1);
    // Rollback happens only when nothing was pinned; a pinned but incomplete parse keeps its
    // tokens and becomes a node with errors.
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(Db2Types.DB2_PROCEDURE_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    // True for a pinned partial match too, so the statement counts as found even when incomplete.
    return result_ || pinned_;
  }

  // procedure_designator
  //   : (PROCEDURE procedure_reference argument_type_list?)
  //   | (SPECIFIC PROCEDURE procedure_reference)
  //   ;
  static boolean procedure_designator(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator")) return false;
    // Only PROCEDURE or SPECIFIC can start either alternative, so any other token fails without
    // creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_PROCEDURE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SPECIFIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = procedure_designator_0(builder_, level_ + 1);
    if (!result_)
      result_ = procedure_designator_1(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // PROCEDURE procedure_reference argument_type_list?
  private static boolean procedure_designator_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result_ = result_ && procedure_designator_0_2(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // argument_type_list?
  private static boolean procedure_designator_0_2(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0_2")) return false;
    // Optional argument list: the rule succeeds with or without it.
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  // SPECIFIC PROCEDURE procedure_reference
  private static boolean procedure_designator_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required in sequence. With pin 0 no token is pinned, so a partial match
    // fails and the marker below rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SPECIFIC, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // rename_to_clause
  //   : column_short_reference TO
  //   identifier
  //   ;
  public static boolean rename_to_clause(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<rename to clause>" label names this rule in error messages produced inside the
    // section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename to clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Pin on the first item: a column reference alone commits the clause, and a missing TO or
    // identifier becomes an error inside DB2_RENAME_TO_CLAUSE instead of a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO));
    // The identifier is still parsed when TO was missing, because result_ is tested last; only the
    // TO error is reported and parsing goes on past it. Moving result_ first would skip the
    // identifier after a missing TO.
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(Db2Types.DB2_RENAME_TO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REVOKE revoke_tail
  public static boolean revoke_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REVOKE);
    // Pin on REVOKE: once the keyword is consumed, the statement node is always completed, even
    // when no REVOKE form matches what follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && revoke_tail(builder_, level_ + 1);
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(Db2Types.DB2_REVOKE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // the REVOKE forms, tried in order until one matches
  static boolean revoke_tail(PsiBuilder builder_, int level_)
  {
    // The first alternative that matches wins. Each one rolls back fully on failure, so every
    // attempt starts at the token after REVOKE. When two forms could both match, the earlier one
    // is chosen, so reordering changes the tree.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = revoke_tail_0(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_1(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_2(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_3(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_4(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_5(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_6(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_7(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_8(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_9(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_10(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_11(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_12(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_13(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_14(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_15(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_16(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // authorities_privilege (COMMA authorities_privilege)* ON DATABASE FROM grantee_list by_all
  private static boolean revoke_tail_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_0_1(builder_, level_ + 1);
    // ON DATABASE FROM must appear exactly in this order; a partial sequence fails the whole form.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_DATABASE,
        Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    // by_all is required here but absent from the module form in revoke_tail_4.
    result_ = result_ && by_all(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (COMMA authorities_privilege)*
  private static boolean revoke_tail_0_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1")) return false;
    // The loop stops if an iteration consumes no text. Without this check, a rule that matched
    // empty input would repeat forever; the guard call reports that case. An empty repetition
    // still returns true.
    int offset_ = builder_.getCurrentOffset();
    while (revoke_tail_0_1_0(builder_, level_ + 1))
    {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_)
      {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_tail_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA authorities_privilege
  private static boolean revoke_tail_0_1_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // EXEMPTION ON RULE exemption_privilege FOR policy_reference FROM grantee_b_list
  private static boolean revoke_tail_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first three keywords of this form are matched together; a mismatch rolls back to the
    // token after REVOKE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXEMPTION, Db2Types.DB2_ON,
        Db2Types.DB2_RULE);
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // variable_privileges ON VARIABLE variable_reference FROM grantee_list by_all (RESTRICT)?
  private static boolean revoke_tail_2(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    result_ = result_ && revoke_tail_2_7(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (RESTRICT)?
  private static boolean revoke_tail_2_7(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2_7")) return false;
    // RESTRICT is optional; success does not depend on it.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // CONTROL ON INDEX index_reference FROM grantee_list by_all
  private static boolean revoke_tail_3(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CONTROL, Db2Types.DB2_ON,
        Db2Types.DB2_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (EXECUTE | RUN) ON MODULE module_reference FROM grantee_list
  private static boolean revoke_tail_4(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = revoke_tail_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_MODULE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_4_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // package_privilege (COMMA package_privilege)* ON ... package_reference FROM grantee_list by_all
  private static boolean revoke_tail_5(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = package_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_5_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    result_ = result_ && revoke_tail_5_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (COMMA package_privilege)*
  private static boolean revoke_tail_5_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_5_1")) return false;
    // Same empty-iteration check as in revoke_tail_0_1.
    int offset_ = builder_.getCurrentOffset();
    while (revoke_tail_5_1_0(builder_, level_ + 1))
    {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_)
      {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_tail_5_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA package_privilege
  private static boolean revoke_tail_5_1_0(PsiBuilder b, int l) {
    // Returns false once nesting depth l exceeds the guard's limit, so every rule fails instead of
    // overflowing the stack.
    if (!recursion_guard_(b, l, "revoke_tail_5_1_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && package_privilege(b, l + 1);
    // Rolling back on failure restores the builder to where the comma was. The enclosing
    // repetition can then stop cleanly and leave the comma for the next rule.
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // PACKAGE | PROGRAM
  private static boolean revoke_tail_5_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_5_3")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_PACKAGE);
    if (!r) r = consumeToken(b, DB2_PROGRAM);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (ADMIN OPTION FOR)? ROLE? role_reference (COMMA role_reference)* FROM grantee_list by_all
  private static boolean revoke_tail_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = revoke_tail_6_0(b, l + 1);
    r = r && revoke_tail_6_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    r = r && revoke_tail_6_3(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (ADMIN OPTION FOR)?
  private static boolean revoke_tail_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_0")) return false;
    // The inner result is ignored because the clause is optional. On a partial match such as ADMIN
    // OPTION without FOR, the inner marker rewinds and parsing continues at ADMIN.
    revoke_tail_6_0_0(b, l + 1);
    return true;
  }

  // ADMIN OPTION FOR
  private static boolean revoke_tail_6_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_0_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    // With pin 0 nothing is kept on a partial match. The marker rollback undoes any tokens this
    // call consumed before failing.
    r = consumeTokens(b, 0, DB2_ADMIN, DB2_OPTION, DB2_FOR);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ROLE?
  private static boolean revoke_tail_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_1")) return false;
    consumeToken(b, DB2_ROLE);
    return true;
  }

  // (COMMA role_reference)*
  private static boolean revoke_tail_6_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_3")) return false;
    int c = b.getCurrentOffset();
    while (revoke_tail_6_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard reports
      // it and the loop stops. The list stays optional, so the method still returns true.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "revoke_tail_6_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA role_reference
  private static boolean revoke_tail_6_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_3_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (EXECUTE | RUN) ON grant_execute_target FROM grantee_list by_all RESTRICT
  private static boolean revoke_tail_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_7")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = revoke_tail_7_0(b, l + 1);
    r = r && consumeToken(b, DB2_ON);
    r = r && grant_execute_target(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    // Here RESTRICT is required. The sequence form makes it optional, and the other forms do not
    // take it.
    r = r && consumeToken(b, DB2_RESTRICT);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_7_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_EXECUTE);
    if (!r) r = consumeToken(b, DB2_RUN);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // schema_privilege (COMMA schema_privilege)* ON SCHEMA schema_reference FROM grantee_list by_all
  private static boolean revoke_tail_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_8")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = schema_privilege(b, l + 1);
    r = r && revoke_tail_8_1(b, l + 1);
    r = r && consumeTokens(b, 0, DB2_ON, DB2_SCHEMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (COMMA schema_privilege)*
  private static boolean revoke_tail_8_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_8_1")) return false;
    int c = b.getCurrentOffset();
    while (revoke_tail_8_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // Same no-progress check as the role list: a schema privilege that matches empty input ends
      // the loop instead of spinning.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "revoke_tail_8_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA schema_privilege
  private static boolean revoke_tail_8_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_8_1_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && schema_privilege(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // SECURITY LABEL security_label_reference FROM grantee_b_list
  private static boolean revoke_tail_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_9")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_SECURITY, DB2_LABEL);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    // This form takes grantee_b_list and has no by_all suffix.
    r = r && grantee_b_list(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // sequence_privilege_list ON SEQUENCE sequence_reference FROM grantee_list RESTRICT?
  private static boolean revoke_tail_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_10")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = sequence_privilege_list(b, l + 1);
    r = r && consumeTokens(b, 0, DB2_ON, DB2_SEQUENCE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    // This form ends after the grantees and optional RESTRICT, with no by_all.
    r = r && revoke_tail_10_6(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // RESTRICT?
  private static boolean revoke_tail_10_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_10_6")) return false;
    consumeToken(b, DB2_RESTRICT);
    return true;
  }

  // PASSTHRU ON SERVER server_reference FROM grantee_list by_all
  private static boolean revoke_tail_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_11")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_PASSTHRU, DB2_ON, DB2_SERVER);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // SETSESSIONUSER ON setsession_target_list FROM grantee_c_list
  private static boolean revoke_tail_12(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_12")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_SETSESSIONUSER, DB2_ON);
    r = r && setsession_target_list(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    // The grantee form here is grantee_c_list, and no by_all follows.
    r = r && grantee_c_list(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // USE OF TABLESPACE tablespace_reference FROM grantee_list by_all
  private static boolean revoke_tail_13(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_13")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_USE, DB2_OF, DB2_TABLESPACE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (ALL PRIVILEGES? | table_privilege_list) ON TABLE? table_reference FROM grantee_list by_all
  private static boolean revoke_tail_14(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = revoke_tail_14_0(b, l + 1);
    r = r && consumeToken(b, DB2_ON);
    r = r && revoke_tail_14_2(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ALL PRIVILEGES? | table_privilege_list
  private static boolean revoke_tail_14_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    // ALL is tried before table_privilege_list, so any input starting with ALL takes this branch
    // first. The list is tried only if that branch fails as a whole.
    r = revoke_tail_14_0_0(b, l + 1);
    if (!r) r = table_privilege_list(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ALL PRIVILEGES?
  private static boolean revoke_tail_14_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_0_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_ALL);
    // PRIVILEGES is optional, so ALL alone is enough for this branch.
    r = r && revoke_tail_14_0_0_1(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // PRIVILEGES?
  private static boolean revoke_tail_14_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_0_0_1")) return false;
    consumeToken(b, DB2_PRIVILEGES);
    return true;
  }

  // TABLE?
  private static boolean revoke_tail_14_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_2")) return false;
    consumeToken(b, DB2_TABLE);
    return true;
  }

  // USAGE ON WORKLOAD workload_reference FROM grantee_list by_all
  private static boolean revoke_tail_15(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_15")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_USAGE, DB2_ON, DB2_WORKLOAD);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // USAGE ON XSROBJECT xsrobject_reference FROM PUBLIC by_all
  private static boolean revoke_tail_16(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_16")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_USAGE, DB2_ON, DB2_XSROBJECT);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    // The grantee is fixed to PUBLIC rather than a grantee_list.
    r = r && consumeTokens(b, 0, DB2_FROM, DB2_PUBLIC);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ROUTINES (schema_alter_clause_1_0 | ALL), pinned after ROUTINES
  static boolean schema_alter_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "schema_alter_clause")) return false;
    // Checks the next token before creating a marker or entering the error-recording section, so a
    // statement that does not start with ROUTINES fails without doing either.
    if (!nextTokenIs(b, DB2_ROUTINES)) return false;
    boolean r = false;
    boolean p = false;
    Marker _m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_ROUTINES);
    // Pin point: once ROUTINES is consumed, p stays true and the rule counts as matched even if
    // the rest fails. The caller then does not backtrack into other alternatives.
    p = r;
    r = r && schema_alter_clause_1(b, l + 1);
    // Rolls back only when ROUTINES itself was missing. After the pin, the marker is dropped, so
    // consumed tokens stay and the error is reported inside this rule.
    if (!r && !p) _m.rollbackTo();
    else _m.drop();
    // Must run after the marker is resolved. It records or recovers from the failure using both r
    // and p, and its result replaces r.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // schema_alter_clause_1_0 | ALL
  private static boolean schema_alter_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "schema_alter_clause_1")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = schema_alter_clause_1_0(b, l + 1);
    if (!r) r = consumeToken(b, DB2_ALL);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // IN SCHEMA <<reference sql_schema_reference>>
  private static boolean schema_alter_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_IN, Db2Types.DB2_SCHEMA);
    // If the schema reference fails after IN SCHEMA, both keywords are rolled back and the clause
    // consumes nothing.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTERIN | CREATEIN | DROPIN
  static boolean schema_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // These are alternatives tried in order. The first matching keyword wins, and no match
    // consumes nothing.
    result_ = consumeToken(builder_, Db2Types.DB2_ALTERIN);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_CREATEIN);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DROPIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USAGE | ALTER) (, (USAGE | ALTER))*
  static boolean sequence_privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list")) return false;
    // This lookahead must list the same first tokens as sequence_privilege_list_0. A keyword added
    // there but not here is never reached.
    if (!nextTokenIs(builder_, Db2Types.DB2_ALTER) && !nextTokenIs(builder_, Db2Types.DB2_USAGE)) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = sequence_privilege_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && sequence_privilege_list_1(builder_, level_ + 1);
    // Roll back only when nothing was pinned. A pinned partial match keeps its tokens so error
    // recovery can continue after them.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The rule is pinned on its first privilege. After that, a broken tail such as "USAGE, FOO"
    // still reports success, so callers do not try other alternatives. The error recording section
    // handles the bad part.
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_ALTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (, (USAGE | ALTER))*
  private static boolean sequence_privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!sequence_privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that reports success without moving the offset would repeat forever. This
      // check stops the loop at that point.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "sequence_privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true. A single privilege with no
    // comma passes.
    return true;
  }

  // , (USAGE | ALTER)
  private static boolean sequence_privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    // The comma pins the element. A trailing comma with no privilege after it still returns true,
    // so the loop keeps the comma instead of leaving it for the caller.
    pinned_ = result_;
    result_ = result_ && sequence_privilege_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_ALTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SERVICE CLASS reference [UNDER reference]
  static boolean service_class_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_SERVICE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SERVICE and CLASS must both be present. If either the pair or the class reference fails, the
    // whole designator is rolled back.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_SERVICE, Db2Types.DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    result_ = result_ && service_class_designator_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [UNDER reference]
  private static boolean service_class_designator_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3")) return false;
    // The optional part ignores its result. A failed "UNDER" branch rolls itself back, so the
    // designator still matches without it.
    service_class_designator_3_0(builder_, level_ + 1);
    return true;
  }

  // UNDER reference
  private static boolean service_class_designator_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_UNDER);
    // "UNDER" with no valid reference fails as a whole and is rolled back, including the UNDER
    // token.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USER user | PUBLIC) (, (USER user | PUBLIC))*
  static boolean setsession_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list")) return false;
    // The lookahead must cover both alternatives of setsession_target_list_0, USER and PUBLIC.
    if (!nextTokenIs(builder_, Db2Types.DB2_PUBLIC) && !nextTokenIs(builder_, Db2Types.DB2_USER)) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = setsession_target_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && setsession_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER user | PUBLIC
  private static boolean setsession_target_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = setsession_target_list_0_0(builder_, level_ + 1);
    // PUBLIC is tried only after the USER branch has failed without consuming USER.
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_PUBLIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER user
  private static boolean setsession_target_list_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_USER);
    // Pinning on USER means "USER" with no valid user reference still counts as a match. The
    // PUBLIC alternative in the caller is then not tried for that input.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (, (USER user | PUBLIC))*
  private static boolean setsession_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!setsession_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "setsession_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , (USER user | PUBLIC)
  private static boolean setsession_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // As in the privilege list, a consumed comma pins this element even if no target follows.
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && setsession_target_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER user | PUBLIC
  private static boolean setsession_target_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = setsession_target_list_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_PUBLIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER user
  private static boolean setsession_target_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_USER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string (, string)*
  static boolean string_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Unlike the other list rules, there is no lookahead check here. The first string pins the
    // rule, and a later ", <non-string>" is kept rather than rolled back.
    result_ = parseString(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && string_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (, string)*
  private static boolean string_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!string_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "string_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , string
  private static boolean string_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    // A comma with no string after it still reports success because it is pinned.
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' string_list ')'
  static boolean string_paren_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_paren_list")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, string_list(builder_, level_ + 1));
    // The closing paren is tried whenever '(' was consumed, even if the list failed, so a bad list
    // still consumes its ')'. Keep consume before result_ in this chain, or a failed list would
    // skip it. The rule succeeds only if '(', the list and ')' all match.
    result_ = pinned_ && consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string_paren_list
  static boolean system_container_clause(PsiBuilder builder_, int level_) {
    // This is the same grammar as string_paren_list, one level deeper, so it accepts exactly what
    // that rule accepts.
    return string_paren_list(builder_, level_ + 1);
  }

  // ALTER | CONTROL | DELETE | INDEX | INSERT | (REFERENCES [column_list_as_ref_list]) | SELECT | (UPDATE [column_list_as_ref_list])
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ALTER);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_CONTROL);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DELETE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_INDEX);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_INSERT);
    // REFERENCES and UPDATE may stand alone because the column list is optional. Their place in
    // this chain only sets the order in which alternatives are tried.
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SELECT);
    if (!result_) result_ = table_privilege_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REFERENCES [column_list_as_ref_list]
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_REFERENCES);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    // The result is ignored, so REFERENCES alone is accepted. A column list that does not parse
    // leaves the following tokens to the caller.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // UPDATE [column_list_as_ref_list]
  private static boolean table_privilege_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_UPDATE);
    result_ = result_ && table_privilege_7_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean table_privilege_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_7_1")) return false;
    // As for REFERENCES, UPDATE without a column list is a complete privilege.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // table_privilege (COMMA table_privilege)*
  static boolean table_privilege_list(PsiBuilder builder_, int level_) {
    // Every rule first asks the recursion guard and returns false without consuming anything when
    // it refuses, so deeply nested input cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "table_privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // The error recording section opened here is closed by exitErrorRecordingSection, which turns
    // the pinned and unpinned outcomes into the final result.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_privilege(builder_, level_ + 1);
    // Pinned on the first element: once a privilege is parsed, a failure in the comma tail no
    // longer undoes it.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_privilege_list_1(builder_, level_ + 1);
    // The marker is rolled back only when nothing was pinned, so an unmatched list consumes no
    // tokens; a pinned partial match keeps what it consumed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete list still reports success, so the caller continues and the error
    // stays inside this list.
    return result_ || pinned_;
  }

  // (COMMA table_privilege)*
  private static boolean table_privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A false result from one repetition ends the list without failing it; zero repetitions are
      // valid.
      if (!table_privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration reported success without advancing, the loop would never end, so the guard
      // records the empty element and stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA table_privilege
  private static boolean table_privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    // Pinned as soon as the comma is consumed; a comma with no privilege after it stays an error
    // here instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_privilege(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * tablespace_container_short_list ::= '(' (FILE | DEVICE) String (COMMA (FILE | DEVICE) String)* ')'.
   */
  static boolean tablespace_container_short_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list")) return false;
    // Cheap first-token check before a marker is created: anything other than '(' fails with
    // nothing consumed.
    if (!nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ wraps each middle element so a missing FILE or DEVICE is reported while
    // parsing continues with the next element.
    result_ = result_ && report_error_(builder_, tablespace_container_short_list_1(builder_, level_ + 1));
    // pinned_ is tested before the call and result_ after it, so after '(' every later element is
    // still attempted even when an earlier one failed. Swapping the operands would skip the rest
    // at the first error.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tablespace_container_short_list_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last element, so its failure is reported by the section exit
    // rather than by report_error_.
    result_ = pinned_ && consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean tablespace_container_short_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_FILE);
    // DEVICE is tried only when FILE did not match; on failure neither consumed a token and the
    // marker is rolled back.
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DEVICE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA (FILE | DEVICE) String)*
  private static boolean tablespace_container_short_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!tablespace_container_short_list_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "tablespace_container_short_list_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA (FILE | DEVICE) String
  private static boolean tablespace_container_short_list_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablespace_container_short_list_3_0_1(builder_, level_ + 1));
    // The string is the last element of each repetition, so it is not wrapped in report_error_;
    // its failure still leaves the repetition pinned after the comma.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean tablespace_container_short_list_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_FILE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DEVICE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * threshold_predicate_clause ::=
   * CONCURRENTDBCOORDACTIVITIES > number (AND QUEUEDACTIVITIES (> number | UNBOUNDED))?
   * | SQLTEMPSPACE > number measure
   * | SQLROWSRETURNED > number
   * | ESTIMATEDSQLCOST > number
   * | CPUTIME > number (HOUR | HOURS | MINUTE | MINUTES) checking_every_n_seconds
   * | SQLROWSREAD > number checking_every_n_seconds
   * | ACTIVITYTOTALTIME > number time_measure
   */
  public static boolean threshold_predicate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<threshold predicate clause>");
    // Each alternative starts with its own keyword, so at most one can get past its first token
    // and the order of the tries does not change the outcome.
    result_ = threshold_predicate_clause_0(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_1(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_2(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_3(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_4(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_5(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_6(builder_, level_ + 1);
    if (result_) {
      // The node is built around whichever alternative matched; when none matched, everything is
      // rolled back and nothing is consumed.
      marker_.done(Db2Types.DB2_THRESHOLD_PREDICATE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule has no pin, so false is passed and a failed match is reported as plain false.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // CONCURRENTDBCOORDACTIVITIES > number (AND QUEUEDACTIVITIES (> number | UNBOUNDED))?
  private static boolean threshold_predicate_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_CONCURRENTDBCOORDACTIVITIES);
    // The comparison sign is matched by its text, not by a Db2Types constant.
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The optional QUEUEDACTIVITIES part always returns true, so it never makes this alternative
    // fail.
    result_ = result_ && threshold_predicate_clause_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AND QUEUEDACTIVITIES (> number | UNBOUNDED))?
  private static boolean threshold_predicate_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3")) return false;
    // The result is ignored on purpose: the clause is optional, and a partial match rolls back
    // inside the callee so nothing is left consumed.
    threshold_predicate_clause_0_3_0(builder_, level_ + 1);
    return true;
  }

  // AND QUEUEDACTIVITIES (> number | UNBOUNDED)
  private static boolean threshold_predicate_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // AND and QUEUEDACTIVITIES must both follow in this order; if either is missing, the callee's
    // marker rolls back the whole optional part.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_AND, Db2Types.DB2_QUEUEDACTIVITIES);
    result_ = result_ && threshold_predicate_clause_0_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // > number | UNBOUNDED
  private static boolean threshold_predicate_clause_0_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = threshold_predicate_clause_0_3_0_2_0(builder_, level_ + 1);
    // UNBOUNDED is tried only after "> number" failed and rolled back.
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_UNBOUNDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // > number
  private static boolean threshold_predicate_clause_0_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLTEMPSPACE > number measure
  private static boolean threshold_predicate_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_SQLTEMPSPACE);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The unit after the number comes from a rule of Db2DdlParsing; if it fails, the whole
    // alternative rolls back to SQLTEMPSPACE.
    result_ = result_ && Db2DdlParsing.measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLROWSRETURNED > number
  private static boolean threshold_predicate_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_SQLROWSRETURNED);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ESTIMATEDSQLCOST > number
  private static boolean threshold_predicate_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ESTIMATEDSQLCOST);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CPUTIME > number (HOUR | HOURS | MINUTE | MINUTES) checking_every_n_seconds
  private static boolean threshold_predicate_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_CPUTIME);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The unit keyword is required here, unlike the ACTIVITYTOTALTIME form, which takes a
    // time_measure instead.
    result_ = result_ && threshold_predicate_clause_4_3(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.checking_every_n_seconds(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HOUR | HOURS | MINUTE | MINUTES
  private static boolean threshold_predicate_clause_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_4_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_HOUR);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_HOURS);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_MINUTE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_MINUTES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLROWSREAD > number checking_every_n_seconds
  private static boolean threshold_predicate_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_SQLROWSREAD);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.checking_every_n_seconds(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACTIVITYTOTALTIME > number time_measure
  private static boolean threshold_predicate_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ACTIVITYTOTALTIME);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.time_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* tree_element_clause ::= ROOT | (UNDER String (OVER string_list)?). */
  static boolean tree_element_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause")) return false;
    // Fast exit: only ROOT or UNDER can start this clause, so any other token fails before a
    // marker is created.
    if (!nextTokenIs(builder_, Db2Types.DB2_ROOT) && !nextTokenIs(builder_, Db2Types.DB2_UNDER)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ROOT);
    // The UNDER form is tried only when ROOT did not match; ROOT alone never takes an OVER list.
    if (!result_) result_ = tree_element_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNDER String (OVER string_list)?
  private static boolean tree_element_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_UNDER);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && tree_element_clause_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (OVER string_list)?
  private static boolean tree_element_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1_2")) return false;
    // OVER without a valid string list rolls back inside the callee, leaving UNDER String as a
    // complete match.
    tree_element_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // OVER string_list
  private static boolean tree_element_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_OVER);
    result_ = result_ && string_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * type_definition::= TYPE sql_type_ref type_definition_tail.
   */
  public static boolean type_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_TYPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Pinned on the second element: TYPE alone still rolls back, but once a type reference
    // follows, the definition is kept even if the tail fails.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.type_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed both on full success and on a pinned partial match, so a definition
      // with a broken tail still appears in the tree.
      marker_.done(Db2Types.DB2_TYPE_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USE FOR user_clause_item ( "," user_clause_item )*
  static boolean use_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_for_clause")) return false;
    // A cheap check on the next token so that no marker or error section is opened when the clause
    // cannot start here.
    if (!nextTokenIs(b, DB2_USE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, DB2_USE, DB2_FOR);
    p = r; // pin = 1
    r = r && report_error_(b, user_clause_item(b, l + 1));
    // The list tail is tried whenever USE FOR was consumed, even if the first item failed, so the
    // parser keeps going after an error. Because r comes last, a failed first item still makes the
    // whole result false.
    r = p && use_for_clause_3(b, l + 1) && r;
    // Rolls back only when USE FOR itself did not match. After the pin, partial input stays
    // consumed.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Once pinned, this returns true even for an incomplete clause, so callers do not try other
    // alternatives over tokens already taken.
    return r || p;
  }

  // ( "," user_clause_item )*
  private static boolean use_for_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_for_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (use_for_clause_3_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The loop stops
      // here and reports that an empty element was parsed.
      if (c == n) {
        empty_element_parsed_guard_(b, c, "use_for_clause_3");
        break;
      }
      c = n;
    }
    return true;
  }

  // "," user_clause_item
  private static boolean use_for_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_for_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && user_clause_item(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  static boolean user_clause_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = user_clause_item_0(b, l + 1);
    r = r && user_clause_item_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PUBLIC | reference[sql:userReference] ( ROLE reference[sql:roleReference] )?
  private static boolean user_clause_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_PUBLIC);
    // PUBLIC is tried first. The user reference branch runs only when the next token is not
    // PUBLIC.
    if (!r) r = user_clause_item_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // reference[sql:userReference] ( ROLE reference[sql:roleReference] )?
  private static boolean user_clause_item_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The ROLE part is optional and always returns true, so success here depends only on the user
    // reference.
    r = r && user_clause_item_0_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( ROLE reference[sql:roleReference] )?
  private static boolean user_clause_item_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0_1_1")) return false;
    // The result is ignored. On a mismatch the inner rule rolls back, so nothing is consumed and
    // the option still counts as matched.
    user_clause_item_0_1_1_0(b, l + 1);
    return true;
  }

  // ROLE reference[sql:roleReference]
  private static boolean user_clause_item_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_0_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_ROLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( with_without AUTHENTICATION )?
  private static boolean user_clause_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_1")) return false;
    user_clause_item_1_0(b, l + 1);
    return true;
  }

  // with_without AUTHENTICATION
  private static boolean user_clause_item_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clause_item_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = Db2DdlParsing.with_without(b, l + 1);
    r = r && consumeToken(b, DB2_AUTHENTICATION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // user_option_name: IDENTIFIER
  static boolean user_option_name(PsiBuilder b, int l) {
    // This rule does no guard or marker of its own; it only consumes an identifier one level
    // deeper.
    return consumeIdentifier(b, l + 1);
  }

  // VARIABLE reference[sql:variableReference] variable_definition_tail
  public static boolean variable_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_definition")) return false;
    if (!nextTokenIs(b, DB2_VARIABLE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_VARIABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // Committing waits for both VARIABLE and the reference. A bare VARIABLE keyword still rolls
    // back and leaves the input untouched.
    p = r; // pin = 2
    r = r && Db2DdlParsing.variable_definition_tail(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      // A node is built even when the tail failed after the pin. An incomplete definition such as
      // "VARIABLE v" with a broken tail still becomes a DB2_VARIABLE_DEFINITION node.
      m.done(DB2_VARIABLE_DEFINITION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALL PRIVILEGES? | ( READ | WRITE ) ( ',' ( READ | WRITE ) )*
  static boolean variable_privileges(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = variable_privileges_0(b, l + 1);
    // ALL is tried first. "ALL" alone is accepted because PRIVILEGES is optional.
    if (!r) r = variable_privileges_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ALL PRIVILEGES?
  private static boolean variable_privileges_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_ALL);
    r = r && variable_privileges_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PRIVILEGES?
  private static boolean variable_privileges_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_0_1")) return false;
    consumeToken(b, DB2_PRIVILEGES);
    return true;
  }

  // ( READ | WRITE ) ( ',' ( READ | WRITE ) )*
  private static boolean variable_privileges_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = variable_privileges_1_0(b, l + 1);
    r = r && variable_privileges_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // READ | WRITE
  private static boolean variable_privileges_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_READ);
    // Either keyword is accepted. Repeats such as "READ, READ" are not rejected by this rule.
    if (!r) r = consumeToken(b, DB2_WRITE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( ',' ( READ | WRITE ) )*
  private static boolean variable_privileges_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_1")) return false;
    int c = b.getCurrentOffset();
    while (variable_privileges_1_1_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "variable_privileges_1_1");
        break;
      }
      c = n;
    }
    return true;
  }

  // ',' ( READ | WRITE )
  private static boolean variable_privileges_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && variable_privileges_1_1_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // READ | WRITE
  private static boolean variable_privileges_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_privileges_1_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, DB2_READ);
    if (!r) r = consumeToken(b, DB2_WRITE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( WITH GRANT OPTION )?
  static boolean with_grant_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_grant_option")) return false;
    with_grant_option_0(b, l + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean with_grant_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_grant_option_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // All three keywords must match. "WITH GRANT" without OPTION is rolled back, leaving WITH for
    // the caller.
    r = consumeTokens(b, 0, DB2_WITH, DB2_GRANT, DB2_OPTION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( WORK ACTION )?
  // reference[db2:work_action_reference]
  // ON WORK CLASS
  // reference[db2:work_class_reference]
  // action_types_clause
  // histogram_template_clause?
  // enable_disable?
  public static boolean work_action_definition(PsiBuilder b, int l) {
    // There is no leading-token check because WORK ACTION is optional. The definition may start
    // directly with the reference.
    if (!recursion_guard_(b, l, "work_action_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<work action definition>");
    r = work_action_definition_0(b, l + 1);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    r = r && consumeTokens(b, 0, DB2_ON, DB2_WORK, DB2_CLASS);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    r = r && Db2DdlParsing.action_types_clause(b, l + 1);
    r = r && work_action_definition_7(b, l + 1);
    r = r && work_action_definition_8(b, l + 1);
    // Nothing is pinned here, so any failed step undoes the whole definition. A node exists only
    // for a complete match.
    if (r) {
      m.done(DB2_WORK_ACTION_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ( WORK ACTION )?
  private static boolean work_action_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_0")) return false;
    work_action_definition_0_0(b, l + 1);
    return true;
  }

  // WORK ACTION
  private static boolean work_action_definition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, DB2_WORK, DB2_ACTION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // histogram_template_clause?
  private static boolean work_action_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_7")) return false;
    Db2DdlParsing.histogram_template_clause(b, l + 1);
    return true;
  }

  // enable_disable?
  private static boolean work_action_definition_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_action_definition_8")) return false;
    Db2DdlParsing.enable_disable(b, l + 1);
    return true;
  }

  // ( WORK CLASS )?
  // reference[db2:work_class_reference]
  // ( for_from_to_alter_clause | schema_alter_clause | position_clause )+
  static boolean work_class_alteration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = work_class_alteration_0(b, l + 1);
    // Both "WORK CLASS c" and a bare "c" reach this reference, because the keyword pair is
    // optional.
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    r = r && work_class_alteration_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( WORK CLASS )?
  private static boolean work_class_alteration_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_0")) return false;
    work_class_alteration_0_0(b, l + 1);
    return true;
  }

  // WORK CLASS
  private static boolean work_class_alteration_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, DB2_WORK, DB2_CLASS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( for_from_to_alter_clause | schema_alter_clause | position_clause )+
  private static boolean work_class_alteration_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The first element is required. If it fails, the `r &&` in the loop condition skips the loop
    // and the marker rolls back.
    r = work_class_alteration_2_0(b, l + 1);
    int c = b.getCurrentOffset();
    // The loop starts from the offset after the first element, so only later elements that consume
    // nothing trigger the guard.
    while (r && work_class_alteration_2_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "work_class_alteration_2");
        break;
      }
      c = n;
    }
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // for_from_to_alter_clause | schema_alter_clause | position_clause
  private static boolean work_class_alteration_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "work_class_alteration_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in this order and the first match wins, so an earlier clause that
    // accepts a prefix hides later ones.
    r = for_from_to_alter_clause(b, l + 1);
    if (!r) r = schema_alter_clause(b, l + 1);
    if (!r) r = Db2DdlParsing.position_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * Wraps the method as a Parser object so it can be passed where a parser is expected. The
   * nesting level is raised by one, as with direct calls.
   */
  static final GeneratedParserUtilBase.Parser alter_nickname_instruction_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int level) {
      return alter_nickname_instruction_4_0(b, level + 1);
    }
  };
}
