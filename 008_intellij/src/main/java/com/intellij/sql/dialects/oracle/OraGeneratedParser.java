/*
 * Builds the syntax tree for Oracle SQL and PL/SQL text on a PsiBuilder. parse either runs one
 * entry rule chosen by the requested root element type, or wraps a whole script that parseScript
 * reads statement by statement through statement_parser_. Every rule method follows one shape:
 * pass the recursion guard, open a marker, try a sequence or a list of alternatives, then close
 * the marker as an element, drop it, or roll the builder back to where it began. Pinned rules
 * commit once their first part matches, so later gaps become errors inside the element instead of
 * backtracking. Many rules call into the other Ora*Parsing classes, and statement uses
 * type_extends_ over EXTENDS_SETS_ to tell whether a finished inner node already counts as a
 * statement.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * All rule methods are static and take the builder as an argument, so the other Ora*Parsing
 * classes can call them directly; the only state they share is the builder passed through each
 * call.
 */
public class OraGeneratedParser implements PsiParser {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraGeneratedParser");

  /**
   * Dispatches on root_: for the six element types listed it runs only that rule, starting at
   * level 1, and lets the rule create its own node. Any other root_ gets the script path, where
   * this method opens the outer marker itself and closes it as root_.
   */
  @Override
  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Depth counter handed down the call chain; each rule passes level_ + 1 to what it calls, and
    // that is the value recursion_guard_ checks.
    int level_ = 0;
    // The adapted builder replaces the parameter, and every later call, including getTreeBuilt,
    // must use this one rather than the builder that was passed in.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    if (root_ == ORA_AGGREGATE_CLAUSE) {
      aggregate_clause(builder_, level_ + 1);
    }
    else if (root_ == ORA_ANALYTIC_CLAUSE) {
      analytic_clause(builder_, level_ + 1);
    }
    else if (root_ == ORA_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == ORA_KEEP_CLAUSE) {
      keep_clause(builder_, level_ + 1);
    }
    else if (root_ == ORA_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == ORA_TABLE_COLUMN_LIST) {
      table_column_list(builder_, level_ + 1);
    }
    else {
      // The root marker is opened before any statement is parsed, so every node the script
      // produces nests inside the root_ node.
      PsiBuilder.Marker marker_ = builder_.mark();
      // The boolean from parse_root_ is ignored; a script that parses badly still ends up under
      // the root node.
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) builder_.advanceLexer();
      marker_.done(root_);
    }

    // getTreeBuilt is read only after the root marker is closed, on both branches; the null check
    // keeps the method's @NotNull contract by throwing instead of returning null.
    final ASTNode treeBuilt = builder_.getTreeBuilt();
    if (treeBuilt == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/oracle/OraGeneratedParser.parse must not return null");
    }

    return treeBuilt;
  }

  /**
   * Hook for the script case in parse; it ignores root_ and hands parseScript the statement
   * adapter, which calls statement once per statement found.
   */
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  /**
   * Each TokenSet groups element types that count as one another; type_extends_ answers true only
   * when both types lie in the same set. For example ORA_SELECT_STATEMENT and ORA_STATEMENT both
   * sit in the last set, so a select node counts as a statement. A type may appear in several
   * sets, as ORA_CREATE_TABLE_STATEMENT does in the first and last. Adding a type to a set changes
   * how statement wraps nodes of that type.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    TokenSet.create(
      ORA_CREATE_CLUSTER_STATEMENT,
      ORA_CREATE_CONTEXT_STATEMENT,
      ORA_CREATE_CONTROLFILE_STATEMENT,
      ORA_CREATE_DATABASE_LINK_STATEMENT,
      ORA_CREATE_DATABASE_STATEMENT,
      ORA_CREATE_DIMENSION_STATEMENT,
      ORA_CREATE_DIRECTORY_STATEMENT,
      ORA_CREATE_DISKGROUP_STATEMENT,
      ORA_CREATE_EDITION_STATEMENT,
      ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT,
      ORA_CREATE_FUNCTION_STATEMENT,
      ORA_CREATE_INDEXTYPE_STATEMENT,
      ORA_CREATE_INDEX_STATEMENT,
      ORA_CREATE_JAVA_STATEMENT,
      ORA_CREATE_LIBRARY_STATEMENT,
      ORA_CREATE_MATERIALIZED_VIEW_STATEMENT,
      ORA_CREATE_OPERATOR_STATEMENT,
      ORA_CREATE_OUTLINE_STATEMENT,
      ORA_CREATE_PACKAGE_STATEMENT,
      ORA_CREATE_PFILE_STATEMENT,
      ORA_CREATE_PROCEDURE_STATEMENT,
      ORA_CREATE_PROFILE_STATEMENT,
      ORA_CREATE_RESTORE_POINT_STATEMENT,
      ORA_CREATE_ROLE_STATEMENT,
      ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT,
      ORA_CREATE_SCHEMA_STATEMENT,
      ORA_CREATE_SEQUENCE_STATEMENT,
      ORA_CREATE_SPFILE_STATEMENT,
      ORA_CREATE_STATEMENT,
      ORA_CREATE_SYNONYM_STATEMENT,
      ORA_CREATE_TABLESPACE_STATEMENT,
      ORA_CREATE_TABLE_STATEMENT,
      ORA_CREATE_TRIGGER_STATEMENT,
      ORA_CREATE_TYPE_BODY_STATEMENT,
      ORA_CREATE_TYPE_STATEMENT,
      ORA_CREATE_USER_STATEMENT,
      ORA_CREATE_VIEW_STATEMENT
    ),
    TokenSet.create(
      ORA_AS_ALIAS_DEFINITION,
      ORA_COLUMN_ALIAS_DEFINITION,
      ORA_COMMA_EXPRESSION,
      ORA_EXPLICIT_TABLE_EXPRESSION,
      ORA_EXPRESSION,
      ORA_FROM_ALIAS_DEFINITION,
      ORA_INDEX_FROM_ALIAS_DEFINITION,
      ORA_INTERSECT_EXPRESSION,
      ORA_JOIN_EXPRESSION,
      ORA_MODEL_COLUMN_ALIAS_DEFINITION,
      ORA_PARENTHESIZED_QUERY_EXPRESSION,
      ORA_PARENTHESIZED_TABLE_EXPRESSION,
      ORA_PIVOT_CLAUSE,
      ORA_QUERY_EXPRESSION,
      ORA_SELECT_ALIAS_DEFINITION,
      ORA_SIMPLE_COLUMN_ALIAS_DEFINITION,
      ORA_SIMPLE_QUERY_EXPRESSION,
      ORA_SPECIAL_LITERAL,
      ORA_TABLE_EXPRESSION,
      ORA_TABLE_REFERENCE,
      ORA_TABLE_REFERENCING_EXPRESSION,
      ORA_UNION_EXPRESSION,
      ORA_UNPIVOT_CLAUSE,
      ORA_VALUES_EXPRESSION
    ),
    TokenSet.create(
      ORA_EXPLICIT_TABLE_EXPRESSION,
      ORA_FROM_ALIAS_DEFINITION,
      ORA_INTERSECT_EXPRESSION,
      ORA_JOIN_EXPRESSION,
      ORA_PARENTHESIZED_QUERY_EXPRESSION,
      ORA_PARENTHESIZED_TABLE_EXPRESSION,
      ORA_PIVOT_CLAUSE,
      ORA_QUERY_EXPRESSION,
      ORA_SIMPLE_QUERY_EXPRESSION,
      ORA_TABLE_REFERENCE,
      ORA_TABLE_REFERENCING_EXPRESSION,
      ORA_UNION_EXPRESSION,
      ORA_UNPIVOT_CLAUSE,
      ORA_VALUES_EXPRESSION
    ),
    TokenSet.create(
      ORA_BETWEEN_EXPRESSION,
      ORA_BINARY_EXPRESSION,
      ORA_CASE_EXPRESSION,
      ORA_PARENTHESIZED_EXPRESSION,
      ORA_PARENTHESIZED_QUERY_EXPRESSION,
      ORA_SPECIAL_LITERAL,
      ORA_TYPE_CONSTRUCTOR_EXPRESSION,
      ORA_UNARY_EXPRESSION
    ),
    TokenSet.create(
      ORA_ALTER_CLUSTER_STATEMENT,
      ORA_ALTER_DATABASE_LINK_STATEMENT,
      ORA_ALTER_DATABASE_STATEMENT,
      ORA_ALTER_DIMENSION_STATEMENT,
      ORA_ALTER_DISKGROUP_STATEMENT,
      ORA_ALTER_FLASHBACK_ARCHIVE_STATEMENT,
      ORA_ALTER_FUNCTION_STATEMENT,
      ORA_ALTER_INDEXTYPE_STATEMENT,
      ORA_ALTER_INDEX_STATEMENT,
      ORA_ALTER_JAVA_STATEMENT,
      ORA_ALTER_LIBRARY_STATEMENT,
      ORA_ALTER_MATERIALIZED_VIEW_LOG_STATEMENT,
      ORA_ALTER_MATERIALIZED_VIEW_STATEMENT,
      ORA_ALTER_OPERATOR_STATEMENT,
      ORA_ALTER_OUTLINE_STATEMENT,
      ORA_ALTER_PACKAGE_STATEMENT,
      ORA_ALTER_PROCEDURE_STATEMENT,
      ORA_ALTER_PROFILE_STATEMENT,
      ORA_ALTER_RESOURCE_COST_STATEMENT,
      ORA_ALTER_ROLE_STATEMENT,
      ORA_ALTER_ROLLBACK_SEGMENT_STATEMENT,
      ORA_ALTER_SEQUENCE_STATEMENT,
      ORA_ALTER_SESSION_STATEMENT,
      ORA_ALTER_STATEMENT,
      ORA_ALTER_SYSTEM_STATEMENT,
      ORA_ALTER_TABLESPACE_STATEMENT,
      ORA_ALTER_TABLE_STATEMENT,
      ORA_ALTER_TRIGGER_STATEMENT,
      ORA_ALTER_TYPE_STATEMENT,
      ORA_ALTER_USER_STATEMENT,
      ORA_ALTER_VIEW_STATEMENT,
      ORA_ANALYZE_STATEMENT,
      ORA_ASSIGNMENT_STATEMENT,
      ORA_ASSOCIATE_STATISTICS_STATEMENT,
      ORA_AUDIT_STATEMENT,
      ORA_BLOCK_STATEMENT,
      ORA_CALL_STATEMENT,
      ORA_CASE_STATEMENT,
      ORA_CLOSE_STATEMENT,
      ORA_COMMENT_STATEMENT,
      ORA_COMMIT_STATEMENT,
      ORA_CONTINUE_STATEMENT,
      ORA_CREATE_CLUSTER_STATEMENT,
      ORA_CREATE_CONTEXT_STATEMENT,
      ORA_CREATE_CONTROLFILE_STATEMENT,
      ORA_CREATE_DATABASE_LINK_STATEMENT,
      ORA_CREATE_DATABASE_STATEMENT,
      ORA_CREATE_DIMENSION_STATEMENT,
      ORA_CREATE_DIRECTORY_STATEMENT,
      ORA_CREATE_DISKGROUP_STATEMENT,
      ORA_CREATE_EDITION_STATEMENT,
      ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT,
      ORA_CREATE_FUNCTION_STATEMENT,
      ORA_CREATE_INDEXTYPE_STATEMENT,
      ORA_CREATE_INDEX_STATEMENT,
      ORA_CREATE_JAVA_STATEMENT,
      ORA_CREATE_LIBRARY_STATEMENT,
      ORA_CREATE_MATERIALIZED_VIEW_STATEMENT,
      ORA_CREATE_OPERATOR_STATEMENT,
      ORA_CREATE_OUTLINE_STATEMENT,
      ORA_CREATE_PACKAGE_STATEMENT,
      ORA_CREATE_PFILE_STATEMENT,
      ORA_CREATE_PROCEDURE_STATEMENT,
      ORA_CREATE_PROFILE_STATEMENT,
      ORA_CREATE_RESTORE_POINT_STATEMENT,
      ORA_CREATE_ROLE_STATEMENT,
      ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT,
      ORA_CREATE_SCHEMA_STATEMENT,
      ORA_CREATE_SEQUENCE_STATEMENT,
      ORA_CREATE_SPFILE_STATEMENT,
      ORA_CREATE_STATEMENT,
      ORA_CREATE_SYNONYM_STATEMENT,
      ORA_CREATE_TABLESPACE_STATEMENT,
      ORA_CREATE_TABLE_STATEMENT,
      ORA_CREATE_TRIGGER_STATEMENT,
      ORA_CREATE_TYPE_BODY_STATEMENT,
      ORA_CREATE_TYPE_STATEMENT,
      ORA_CREATE_USER_STATEMENT,
      ORA_CREATE_VIEW_STATEMENT,
      ORA_DDL_STATEMENT,
      ORA_DELETE_STATEMENT,
      ORA_DISASSOCIATE_STATISTICS_STATEMENT,
      ORA_DML_STATEMENT,
      ORA_DROP_CLUSTER_STATEMENT,
      ORA_DROP_CONTEXT_STATEMENT,
      ORA_DROP_DATABASE_LINK_STATEMENT,
      ORA_DROP_DATABASE_STATEMENT,
      ORA_DROP_DIMENSION_STATEMENT,
      ORA_DROP_DIRECTORY_STATEMENT,
      ORA_DROP_DISKGROUP_STATEMENT,
      ORA_DROP_EDITION_STATEMENT,
      ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT,
      ORA_DROP_FUNCTION_STATEMENT,
      ORA_DROP_INDEXTYPE_STATEMENT,
      ORA_DROP_INDEX_STATEMENT,
      ORA_DROP_JAVA_STATEMENT,
      ORA_DROP_LIBRARY_STATEMENT,
      ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT,
      ORA_DROP_MATERIALIZED_VIEW_STATEMENT,
      ORA_DROP_OPERATOR_STATEMENT,
      ORA_DROP_OUTLINE_STATEMENT,
      ORA_DROP_PACKAGE_STATEMENT,
      ORA_DROP_PROCEDURE_STATEMENT,
      ORA_DROP_PROFILE_STATEMENT,
      ORA_DROP_RESTORE_POINT_STATEMENT,
      ORA_DROP_ROLE_STATEMENT,
      ORA_DROP_ROLLBACK_SEGMENT_STATEMENT,
      ORA_DROP_SEQUENCE_STATEMENT,
      ORA_DROP_STATEMENT,
      ORA_DROP_SYNONYM_STATEMENT,
      ORA_DROP_TABLESPACE_STATEMENT,
      ORA_DROP_TABLE_STATEMENT,
      ORA_DROP_TRIGGER_STATEMENT,
      ORA_DROP_TYPE_BODY_STATEMENT,
      ORA_DROP_TYPE_STATEMENT,
      ORA_DROP_USER_STATEMENT,
      ORA_DROP_VIEW_STATEMENT,
      ORA_EXECUTE_IMMEDIATE_STATEMENT,
      ORA_EXIT_STATEMENT,
      ORA_EXPLAIN_STATEMENT,
      ORA_FETCH_STATEMENT,
      ORA_FLASHBACK_STATEMENT,
      ORA_FORALL_STATEMENT,
      ORA_GENERAL_PL_STATEMENT,
      ORA_GOTO_STATEMENT,
      ORA_GRANT_STATEMENT,
      ORA_IF_STATEMENT,
      ORA_INSERT_STATEMENT,
      ORA_LOCK_TABLE_STATEMENT,
      ORA_LOOP_STATEMENT,
      ORA_MERGE_STATEMENT,
      ORA_NOAUDIT_STATEMENT,
      ORA_NODEF_CREATE_DATABASE_STATEMENT,
      ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT,
      ORA_NULL_STATEMENT,
      ORA_OPEN_STATEMENT,
      ORA_OTHER_STATEMENT,
      ORA_PROCEDURE_CALL_STATEMENT,
      ORA_PURGE_STATEMENT,
      ORA_RAISE_STATEMENT,
      ORA_RENAME_STATEMENT,
      ORA_RETURN_STATEMENT,
      ORA_REVOKE_STATEMENT,
      ORA_ROLLBACK_STATEMENT,
      ORA_SAVEPOINT_STATEMENT,
      ORA_SELECT_STATEMENT,
      ORA_SET_STATEMENT,
      ORA_STATEMENT,
      ORA_TRUNCATE_CLUSTER_STATEMENT,
      ORA_TRUNCATE_TABLE_STATEMENT,
      ORA_UPDATE_STATEMENT
    )
  };

  /**
   * The test is symmetric, so type_extends_(A, B) equals type_extends_(B, A), and it scans the
   * sets in order, stopping at the first hit. Example: ORA_UNION_EXPRESSION with
   * ORA_QUERY_EXPRESSION returns true through the second set; ORA_BINARY_EXPRESSION with
   * ORA_STATEMENT finds no set holding both and returns false. A type that is in no set does not
   * even extend itself.
   */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /**
   * aggregate_clause ::= WITHIN GROUP LEFT_PAREN order_by_clause RIGHT_PAREN
   */
  public static boolean aggregate_clause(PsiBuilder builder_, int level_) {
    // When recursion_guard_ rejects level_ the rule fails before any marker exists, so the builder
    // is left untouched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "aggregate_clause")) return false;
    // Cheap lookahead: unless WITHIN is the next token, no marker or error section is opened and
    // the rule fails at once.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_WITHIN)) return false;
    // result_ tracks whether every part matched so far; pinned_ records that the rule has
    // committed and must produce its node whatever follows.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both WITHIN and GROUP are read together; only when the pair matches does the rule pin.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_WITHIN, ORA_GROUP);
    pinned_ = result_;
    // report_error_ wraps the paren match so a missing '(' is recorded as an error while the chain
    // goes on to the next parts.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // Each later part is guarded by pinned_ first and combined with result_ last, so it still runs
    // after an earlier part failed. Example "WITHIN GROUP ORDER BY x )": pinned_ is true, the '('
    // is missing so result_ becomes false, yet order_by_clause and ')' are still consumed, the
    // node is closed and the method returns true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDmlParsing.order_by_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // The ORA_AGGREGATE_CLAUSE node is kept whenever the rule pinned; it is rolled back only when
    // WITHIN GROUP itself did not match.
    if (result_ || pinned_) marker_.done(ORA_AGGREGATE_CLAUSE);
    else marker_.rollbackTo();
    // exitErrorRecordingSection gets both flags and its answer replaces result_; the caller still
    // sees success whenever pinned_ is true.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * analytic_clause ::= OVER LEFT_PAREN query_partition_clause? (order_by_clause windowing_clause?)? RIGHT_PAREN
   */
  public static boolean analytic_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause")) return false;
    // Fails fast unless OVER is next; OVER is also the pin point, so "OVER" followed by anything
    // opens an ORA_ANALYTIC_CLAUSE node.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // Both optional parts return true except when their recursion guard refuses, so in practice
    // these report_error_ calls see true and only the parens can turn result_ false. Example "OVER
    // ()" gives a full match with an empty clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, analytic_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, analytic_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (result_ || pinned_) marker_.done(ORA_ANALYTIC_CLAUSE);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean analytic_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_2")) return false;
    // The partition clause is optional, so its boolean is discarded and the method succeeds
    // whether or not anything was consumed.
    OraDmlParsing.query_partition_clause(builder_, level_ + 1);
    return true;
  }

  // ((order_by_clause windowing_clause?))?
  private static boolean analytic_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_3")) return false;
    // Optional wrapper: whether the ordered group matched or rolled back, the outer sequence
    // continues.
    analytic_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // (order_by_clause windowing_clause?)
  private static boolean analytic_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // order_by_clause must match before a windowing clause is tried; a window without ordering is
    // not accepted on this path.
    result_ = OraDmlParsing.order_by_clause(builder_, level_ + 1);
    result_ = result_ && analytic_clause_3_0_1(builder_, level_ + 1);
    // On failure the rollback undoes anything order_by_clause consumed; on success the marker is
    // dropped, so the ordering and window nodes attach directly to ORA_ANALYTIC_CLAUSE.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // windowing_clause?
  private static boolean analytic_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_3_0_1")) return false;
    // Windowing is optional after the ordering; a failed attempt still lets the group succeed.
    windowing_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * bound_expr1 ::= UNBOUNDED PRECEDING | CURRENT ROW | value_expression [ ( ( FOLLOWING | PRECEDING ) ) ]
   */
  static boolean bound_expr1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first that matches wins, so the keyword pairs
    // UNBOUNDED PRECEDING and CURRENT ROW are taken whenever they match, before value_expression
    // is tried. None of the branches pins, so a total failure rolls back and consumes nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = bound_expr1_0(builder_, level_ + 1);
    if (!result_) result_ = bound_expr1_1(builder_, level_ + 1);
    if (!result_) result_ = bound_expr1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNBOUNDED PRECEDING
  private static boolean bound_expr1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The 0 passed to consumeTokens means no pin within the pair; if UNBOUNDED matches but
    // PRECEDING does not, the branch fails and the rollback restores the builder.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_UNBOUNDED, ORA_PRECEDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT ROW
  private static boolean bound_expr1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CURRENT, ORA_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value_expression [ ( ( FOLLOWING | PRECEDING ) ) ]
  private static boolean bound_expr1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // value_expression must match; the direction keyword after it is optional. Example "5
    // PRECEDING" consumes both tokens, while "5" alone also succeeds and leaves the next token for
    // the caller, such as AND in a BETWEEN form.
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && bound_expr1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ ( ( FOLLOWING | PRECEDING ) ) ]
  private static boolean bound_expr1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_2_1")) return false;
    // The direction is optional, so its result is ignored and the sequence succeeds either way.
    bound_expr1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ( FOLLOWING | PRECEDING )
  private static boolean bound_expr1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOLLOWING is tried before PRECEDING; both are single tokens, so the order only affects which
    // check runs first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOLLOWING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRECEDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * bound_expr2 ::= UNBOUNDED FOLLOWING | CURRENT ROW | value_expression [ ( ( FOLLOWING | PRECEDING ) ) ]
   */
  static boolean bound_expr2(PsiBuilder builder_, int level_) {
    // Same shape as bound_expr1 except its first alternative is UNBOUNDED FOLLOWING, so it is the
    // form used for the upper end of a BETWEEN window.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = bound_expr2_0(builder_, level_ + 1);
    if (!result_) result_ = bound_expr2_1(builder_, level_ + 1);
    if (!result_) result_ = bound_expr2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNBOUNDED FOLLOWING
  private static boolean bound_expr2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNBOUNDED must be followed by FOLLOWING here; "UNBOUNDED PRECEDING" fails this branch and
    // rolls back before the next alternative runs.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_UNBOUNDED, ORA_FOLLOWING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT ROW
  private static boolean bound_expr2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CURRENT, ORA_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value_expression [ ( ( FOLLOWING | PRECEDING ) ) ]
  private static boolean bound_expr2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same optional-direction form as in bound_expr1, so "10 FOLLOWING" or a bare "10" both end
    // the window.
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && bound_expr2_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ ( ( FOLLOWING | PRECEDING ) ) ]
  private static boolean bound_expr2_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_2_1")) return false;
    bound_expr2_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ( FOLLOWING | PRECEDING )
  private static boolean bound_expr2_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOLLOWING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRECEDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * bound_expr3 ::= UNBOUNDED PRECEDING | CURRENT ROW | value_expression ( ( PRECEDING ) )
   */
  static boolean bound_expr3(PsiBuilder builder_, int level_) {
    // Used for the single-bound form of a window, where only the start is given; its value branch
    // differs from bound_expr1 in that PRECEDING is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = bound_expr3_0(builder_, level_ + 1);
    if (!result_) result_ = bound_expr3_1(builder_, level_ + 1);
    if (!result_) result_ = bound_expr3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNBOUNDED PRECEDING
  private static boolean bound_expr3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_UNBOUNDED, ORA_PRECEDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT ROW
  private static boolean bound_expr3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CURRENT, ORA_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value_expression ( ( PRECEDING ) )
  private static boolean bound_expr3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // PRECEDING is mandatory here, so "3 FOLLOWING" fails this branch and the whole of bound_expr3
    // rolls back, consuming nothing.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRECEDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * charset_ref ::= <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CHARSET_REFERENCE>> | string
   */
  static boolean charset_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A character set is read first as a reference of type SQL_CHARSET_REFERENCE; only when that
    // fails is a string literal tried in its place.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * column_list ::= <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE>> column_list_1
   */
  static boolean column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pinned list: once the first column reference parses, the list is committed and later gaps
    // are errors rather than a rollback.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first reference is required; if it fails the list fails and nothing is consumed.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    // column_list_1 returns true unless its recursion guard refuses, so after the first reference
    // the result mostly equals pinned_.
    result_ = result_ && column_list_1(builder_, level_ + 1);
    // The marker is dropped, not closed, so the list has no node of its own; its references become
    // children of the caller's node, such as ORA_REFERENCE_LIST.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE>>)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    int offset_;
    while (true) {
      // Offset is saved before each iteration so a pass that succeeds without consuming anything
      // can be caught.
      offset_ = builder_.getCurrentOffset();
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // A successful item that consumed nothing would repeat forever; the guard reports it and the
      // loop stops instead.
      if (offset_ == builder_.getCurrentOffset()) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
    }
    // Zero repetitions is a valid match, so "a" alone with no further commas still succeeds.
    return true;
  }

  // COMMA <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE>>
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // Pins on the comma: in "a, )" the comma is consumed, the reference fails, but the item still
    // returns true with the failure passed to the error section, and the next loop pass stops at
    // ')' because no comma follows.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * column_list_as_long_ref_list ::= LEFT_PAREN column_long_list RIGHT_PAREN
   */
  public static boolean column_list_as_long_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_long_ref_list")) return false;
    // Lookahead on '(' keeps the rule from opening markers when no parenthesized list starts here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // The inner list is wrapped in report_error_, so an empty "()" records an error yet still
    // reaches the ')' check below because pinned_ is true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_long_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // The long and short column list variants close the same ORA_REFERENCE_LIST element type; they
    // differ only in the reference type their items are parsed as.
    if (result_ || pinned_) marker_.done(ORA_REFERENCE_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * column_list_as_ref_list ::= LEFT_PAREN column_list RIGHT_PAREN
   */
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // Items inside the parentheses are read as SQL_COLUMN_SHORT_REFERENCE via column_list.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (result_ || pinned_) marker_.done(ORA_REFERENCE_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * column_long_list ::= <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE>> column_long_list_1
   */
  static boolean column_long_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Items here are parsed as SQL_COLUMN_REFERENCE, the kind of reference the long list is built
    // from, unlike the short references in column_list.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_long_list_1(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE>>)*
  private static boolean column_long_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1")) return false;
    int offset_;
    while (true) {
      offset_ = builder_.getCurrentOffset();
      if (!column_long_list_1_0(builder_, level_ + 1)) break;
      // Same guard as in column_list_1 against an item that succeeds at an unchanged offset.
      if (offset_ == builder_.getCurrentOffset()) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_long_list_1");
        break;
      }
    }
    return true;
  }

  // COMMA <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE>>
  private static boolean column_long_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the item, so a trailing comma before ')' is kept and reported rather than
    // rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * comma_paren_semicolon_recover ::= !(RIGHT_PAREN | COMMA | statement_separator)
   */
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead: it never consumes input, because the marker is always rolled back. It
    // returns true while the next token is not ')', ',' or a statement separator, and false as
    // soon as one of those is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The inner match is negated: a hit on one of the stop tokens yields false.
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    // Rollback runs whether or not the inner match succeeded, undoing any token it consumed, which
    // is what keeps the check free of side effects on the token position.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // RIGHT_PAREN | COMMA | statement_separator
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokenFast is used for the stop tokens; any token it consumes is undone by the outer
    // rollback.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, false);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * dimenstion_attribute_ref ::= <<parseReference com.intellij.sql.dialects.oracle.OracleElementTypes$Extra.ORA_LEVEL_REFERENCE>>
   */
  static boolean dimenstion_attribute_ref(PsiBuilder builder_, int level_) {
    // Single delegated call with no recursion guard, marker or error section; the reference is
    // created with type ORA_LEVEL_REFERENCE from OracleElementTypes.Extra.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
  }

  /**
   * expression ::= <<empty>>
   */
  public static boolean expression(PsiBuilder builder_, int level_) {
    // Always succeeds without consuming a token: the marker is closed at once, giving an empty
    // ORA_EXPRESSION node. When parse is asked for ORA_EXPRESSION, this empty node is what the
    // root dispatch yields.
    PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(ORA_EXPRESSION);
    return true;
  }

  /**
   * index_column_list ::= index_column_ref index_column_list_1
   */
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Pinned on the first index column; after that the rest of the list is committed and gaps
    // become errors.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_;
    // As with column_list, the repetition helper returns true except on a guard refusal, and the
    // dropped marker leaves no list node of its own.
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int offset_;
    while (true) {
      offset_ = builder_.getCurrentOffset();
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration reports success without moving the offset, which would
      // otherwise never end.
      if (offset_ == builder_.getCurrentOffset()) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
        break;
      }
    }
    return true;
  }

  // COMMA index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    // Unlike column_list, items here are full value_expressions, so expressions as well as plain
    // columns can appear in an index column list.
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * index_column_list_as_ref_list ::= LEFT_PAREN index_column_list RIGHT_PAREN
   */
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Requires '(' up front; the ORA_REFERENCE_LIST node it closes matches the one built by
    // column_list_as_ref_list.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // An empty or malformed list inside the parens is recorded as an error while the ')' below is
    // still checked.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (result_ || pinned_) marker_.done(ORA_REFERENCE_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * index_column_ref ::= value_expression (ASC | DESC)?
   */
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The expression must match; the sort direction after it is optional. Example "name DESC"
    // consumes both, while "name" alone succeeds and leaves the next token untouched.
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // index_column_ref_1 returns true unless its guard refuses, so the outcome rests on
    // value_expression.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ASC | DESC)?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The ASC or DESC result is ignored because the direction is optional.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DESC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * keep_clause ::= KEEP LEFT_PAREN DENSE_RANK (FIRST | LAST) order_by_clause RIGHT_PAREN
   */
  public static boolean keep_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "keep_clause")) return false;
    // Only KEEP can start this clause; otherwise no marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_KEEP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEEP);
    // Pins on KEEP, so any later gap produces an ORA_KEEP_CLAUSE node with errors rather than a
    // rollback.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // Every part after KEEP uses the pinned_-first, result_-last form, so each is still attempted
    // after an earlier miss. Example "KEEP (DENSE_RANK LAST ORDER BY sal)" matches fully; "KEEP
    // DENSE_RANK FIRST ORDER BY sal)" misses '(' but still consumes the rest and closes the node.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_DENSE_RANK)) && result_;
    // FIRST or LAST is required; if neither is next, an error is recorded and parsing moves on to
    // order_by_clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, keep_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDmlParsing.order_by_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (result_ || pinned_) marker_.done(ORA_KEEP_CLAUSE);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FIRST | LAST
  private static boolean keep_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "keep_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LAST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * statement
   *  ::= ddl_statement
   *    | dml_statement | other_statement | general_pl_statement
   *  {recoverWhile = "statement_recover"}
   */
  public static boolean statement(PsiBuilder builder_, int level_) {
    // Unlike the clause rules there is no lookahead check, since a statement can start with many
    // tokens; every call opens a marker and a recovering error section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // Offset before any alternative runs, compared below with the start of the latest finished
    // node.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is a recover section labelled "<statement>"; the recovery predicate is supplied
    // when the section is exited below.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    // Alternatives in fixed order: DDL, then DML, then other statements, then general PL/SQL; the
    // first that succeeds wins, so moving one changes which rule claims input more than one could
    // accept.
    result_ = OraDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.general_pl_statement(builder_, level_ + 1);
    // Only after a success is the latest done marker read; on failure last_ stays null and the
    // wrapper is never dropped.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a single finished node starts exactly at start_ and its type is in a set with
    // ORA_STATEMENT, it already is the statement, so the extra wrapper is dropped. Example:
    // dml_statement closes ORA_SELECT_STATEMENT at start_, type_extends_ returns true through the
    // last set, and no ORA_STATEMENT node is added.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false here, so a failed statement does not force a node; statement_recover_parser_
    // is handed over as the predicate that decides where recovery stops.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  /**
   * statement_recover ::= !(statement_separator | CREATE | DROP | ALTER | SELECT | UPDATE | DELETE | BEGIN | END | DECLARE | ELSE | ELSEIF | ELSIF | WHEN | EXCEPTION)
   */
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead like comma_paren_semicolon_recover: it never consumes input and returns
    // true while the next token can't begin a new statement or block part. Example: next token
    // SELECT makes the inner match succeed, so this returns false and recovery stops there.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    // The rollback always runs, so any token matched by statement_recover_0 is given back and the
    // position is unchanged.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // statement_separator | CREATE | DROP | ALTER | SELECT | UPDATE | DELETE | BEGIN | END | DECLARE | ELSE | ELSEIF | ELSIF | WHEN | EXCEPTION
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A separator already parsed is checked before trying to parse one, so both cases count as a
    // stop point.
    result_ = SqlGeneratedParserUtil.statementSeparatorParsed(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, false);
    // The keyword checks use consumeTokenFast; since the outer method rolls back, the consumed
    // keyword is only a probe.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSEIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSIF);
    // WHEN, ELSE, ELSEIF, ELSIF and EXCEPTION are stop tokens alongside the statement keywords, so
    // recovery inside an IF or block halts at the next branch or handler.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WHEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_EXCEPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * subpartition_ref ::= <<parseReference com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE>>
   */
  static boolean subpartition_ref(PsiBuilder builder_, int level_) {
    // Subpartitions are parsed as references of type SQL_PARTITION_REFERENCE, the same type a
    // partition reference would use; no guard or marker is opened.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
  }

  /**
   * table_column_list ::= <<parseReference SQL_TABLE_REFERENCE>> column_list_as_ref_list
   */
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Error section labelled "<table column list>", unlike most sections in this class, which pass
    // null.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    // Pins on the table reference; the column list that follows is required. Example "t" with no
    // parentheses: pinned_ is true, result_ is false, yet the ORA_TABLE_COLUMN_LIST node is still
    // closed and the method returns true.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * table_index_column_list ::= <<parseReference SQL_TABLE_REFERENCE>> index_from_alias_definition? index_column_list_as_ref_list
   */
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same shape as table_column_list, with an optional alias between the table and its index
    // columns.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // table_index_column_list_1 returns true unless its guard refuses, so the alias never decides
    // the outcome; report_error_ here rarely records anything.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_index_column_list_1(builder_, level_ + 1));
    // The parenthesized index column list is required after the table and optional alias.
    result_ = pinned_ && index_column_list_as_ref_list(builder_, level_ + 1) && result_;
    // Closes ORA_TABLE_COLUMN_LIST, the same element type as table_column_list and
    // table_opt_column_list, so callers see one node type for all three forms.
    if (result_ || pinned_) marker_.done(ORA_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // index_from_alias_definition?
  private static boolean table_index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list_1")) return false;
    // Alias is optional; its result is discarded.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * table_opt_column_list ::= <<parseReference SQL_TABLE_REFERENCE>> column_list_as_ref_list?
   */
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // table_opt_column_list_1 returns true unless its guard refuses, so "t" alone is a full match
    // here, unlike in table_column_list where the list is required.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // An absent list is fine; a present one that fails after '(' has pinned inside
    // column_list_as_ref_list and is kept with errors.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * windowing_clause ::= ( ROWS | RANGE ) ( BETWEEN bound_expr1 AND bound_expr2 | bound_expr3 )
   */
  static boolean windowing_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause")) return false;
    // Only ROWS or RANGE can begin a window; otherwise the rule fails before opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RANGE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ROWS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = windowing_clause_0(builder_, level_ + 1);
    // Pins on ROWS or RANGE, so "ROWS" followed by nothing usable still returns true and leaves
    // the bound error to the error section.
    pinned_ = result_;
    result_ = result_ && windowing_clause_1(builder_, level_ + 1);
    // No node of its own: the marker is dropped, so window tokens and bound nodes attach to the
    // enclosing analytic clause.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROWS | RANGE
  private static boolean windowing_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RANGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BETWEEN bound_expr1 AND bound_expr2 | bound_expr3
  private static boolean windowing_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The BETWEEN form is tried first; if any part of it fails it rolls back fully and the
    // single-bound form is tried from the same position. Example "ROWS 3 PRECEDING": BETWEEN is
    // missing, so bound_expr3 reads "3 PRECEDING".
    result_ = windowing_clause_1_0(builder_, level_ + 1);
    // The fallback is bound_expr3, not bound_expr1, so a single bound must be UNBOUNDED PRECEDING,
    // CURRENT ROW, or a value followed by PRECEDING.
    if (!result_) result_ = bound_expr3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BETWEEN bound_expr1 AND bound_expr2
  private static boolean windowing_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: "BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW" matches all four parts, but a
    // missing AND makes the whole branch roll back, after which bound_expr3 is tried against
    // BETWEEN itself.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BETWEEN);
    result_ = result_ && bound_expr1(builder_, level_ + 1);
    // AND separates the lower bound from bound_expr2; the optional direction in bound_expr1 stops
    // before it when absent.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AND);
    result_ = result_ && bound_expr2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Adapter that lets parseScript, via parse_root_, call statement once per statement; it adds one
   * to the level it is given.
   */
  static final GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  /**
   * Adapter passed to the statement error section as its recovery predicate; while it returns true
   * the next token is not a stop token.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
