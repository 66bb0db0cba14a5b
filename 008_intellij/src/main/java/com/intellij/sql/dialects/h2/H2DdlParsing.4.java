package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Generated grammar rules for H2 DDL statements: comment, constraint name, aggregate,
 * alias, constant, domain and index creation.
 */
public class H2DdlParsing {

  /**
   * comment_clause ::= H2_COMMENT expression
   */
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    // Stops descent once the nesting depth passed as level_ exceeds the guard's limit. Each nested
    // call passes level_ + 1, so the depth grows by one per rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_clause")) return false;
    // Cheap check of the lookahead token before any marker or error section is created, so a
    // non-matching token costs almost nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMENT);
    // Pinned on the COMMENT keyword alone. From here on the rule is committed: a missing or bad
    // expression still yields an H2_COMMENT_CLAUSE node with an error inside, instead of a
    // rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The input is rewound only when nothing was pinned. Once pinned, the node is closed over
    // whatever was consumed, so the tree keeps the partial clause.
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_COMMENT_CLAUSE); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when later parts failed. This keeps callers
    // from trying other alternatives over text that is already committed.
    return result_ || pinned_;
  }

  /**
   * comment_statement ::= H2_COMMENT H2_ON object_target H2_IS expression
   */
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_COMMENT, H2Types.H2_ON);
    // Pinned only after both COMMENT and ON matched. A bare COMMENT not followed by ON rolls back,
    // so other rules that also start with COMMENT can still match.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, object_target(builder_, level_ + 1));
    // The pattern "pinned_ && ... && result_" runs each later part even after an earlier one
    // failed. Parsing continues past the error, and the overall result stays false.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_COMMENT_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * constraint_name ::= [constraint_name_0]
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The whole constraint name is optional, so this always succeeds; failures inside
    // constraint_name_0 either roll back or are reported under its own pin.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // H2_CONSTRAINT [if_not_exists] constraint_name_condition sql_constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CONSTRAINT);
    // Pinned on CONSTRAINT. For "CONSTRAINT CHECK ..." the lookahead below fails, so the name is
    // skipped and an error is reported, but the rule still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, constraint_name_0_1(builder_, level_ + 1));
    // Negative lookahead: a name is required here, and a constraint keyword in its place means the
    // name is missing.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    // No node of its own is built. The marker is dropped, and only the SQL_CONSTRAINT_REFERENCE
    // made by parseReference stays in the tree.
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * !(H2_CHECK | H2_FOREIGN | H2_UNIQUE)
   */
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True only when none of CHECK, FOREIGN or UNIQUE is next.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rewinds, so the lookahead consumes no tokens whatever its outcome.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // H2_CHECK | H2_FOREIGN | H2_UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_UNIQUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * create_aggregate_statement ::= H2_CREATE H2_AGGREGATE [if_not_exists] sql_function_reference H2_FOR identifier
   */
  public static boolean create_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin argument 0: matching CREATE AGGREGATE does not commit the rule, so other CREATE
    // statements can still be tried after a rollback.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_AGGREGATE);
    result_ = result_ && create_aggregate_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Pinned only after the function name. Without a name the whole statement rolls back; after
    // it, a missing FOR or identifier is reported inside an H2_CREATE_AGGREGATE_STATEMENT node.
    pinned_ = result_; // pin = sql_function_reference
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_AGGREGATE_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_aggregate_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * create_alias_statement ::= H2_CREATE H2_ALIAS [if_not_exists] sql_synonym_reference [H2_DETERMINISTIC] (H2_FOR identifier | H2_AS string)
   */
  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_ALIAS);
    result_ = result_ && create_alias_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    // Pinned after the synonym name, as in the other CREATE rules. DETERMINISTIC and the FOR/AS
    // tail are parsed with error reporting from here on.
    pinned_ = result_; // pin = sql_synonym_reference
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_alias_statement_4(builder_, level_ + 1));
    result_ = pinned_ && create_alias_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_ALIAS_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_alias_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [H2_DETERMINISTIC]
  private static boolean create_alias_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DETERMINISTIC);
    return true;
  }

  // H2_FOR identifier | H2_AS string
  private static boolean create_alias_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR identifier is tried before AS string. Each branch rolls back its own tokens, so a failed
    // FOR leaves the input as it was for the AS branch.
    result_ = create_alias_statement_5_0(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // H2_FOR identifier
  private static boolean create_alias_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // H2_AS string
  private static boolean create_alias_statement_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * create_constant_statement ::= H2_CREATE H2_CONSTANT [if_not_exists] h2_constant_reference H2_VALUE expression
   */
  public static boolean create_constant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_CONSTANT);
    result_ = result_ && create_constant_statement_2(builder_, level_ + 1);
    // Uses an H2-specific reference type rather than a common SQL one, so the constant name
    // resolves as an H2 constant.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    pinned_ = result_; // pin = h2_constant_reference
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_VALUE));
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_CONSTANT_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_constant_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * create_domain_statement ::= H2_CREATE H2_DOMAIN [if_not_exists] sql_domain_reference H2_AS type_element [default_clause] [[H2_NOT] H2_NULL] [selectivity_clause] [H2_CHECK expression]
   */
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_DOMAIN);
    result_ = result_ && create_domain_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    pinned_ = result_; // pin = sql_domain_reference
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS));
    // Every optional clause after AS is attempted even if the type failed, so later clauses such
    // as CHECK still get parsed and highlighted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_8(builder_, level_ + 1)) && result_;
    // The trailing CHECK clause is not wrapped in report_error_, but it always returns true, so it
    // never makes the statement fail.
    result_ = pinned_ && create_domain_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_DOMAIN_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_domain_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [default_clause]
  private static boolean create_domain_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_6")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // [[H2_NOT] H2_NULL]
  private static boolean create_domain_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7")) return false;
    create_domain_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // [H2_NOT] H2_NULL
  private static boolean create_domain_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT is optional, but NOT without a following NULL fails this sequence and rolls back. The
    // NOT is then left unconsumed for the next clause.
    result_ = create_domain_statement_7_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [H2_NOT]
  private static boolean create_domain_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOT);
    return true;
  }

  // [selectivity_clause]
  private static boolean create_domain_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_8")) return false;
    selectivity_clause(builder_, level_ + 1);
    return true;
  }

  // [H2_CHECK expression]
  private static boolean create_domain_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9")) return false;
    create_domain_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // H2_CHECK expression
  private static boolean create_domain_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHECK without a valid expression rolls back the CHECK token too. The optional wrapper still
    // returns true, and the leftover tokens are left for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * create_index_statement ::= H2_CREATE create_index_statement_1 H2_ON table_index_column_list
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This rule never pins. Any mismatch in the index clause, ON or the column list rewinds the
    // whole statement and returns false, so the next CREATE alternative starts from CREATE again.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ON);
    // The column list rule comes from the main H2 parser, not from this class.
    result_ = result_ && H2GeneratedParser.table_index_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_INDEX_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
