package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class HsqlDdlParsing {

  // (INSTEAD_TOKEN OF_TOKEN)
  private static boolean create_trigger_statement_3_2(PsiBuilder builder_, int level_) {
    // Fails when nesting is too deep. Every nested call passes level_ + 1 so depth is counted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. INSTEAD without OF is rolled back, consuming nothing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_INSTEAD, HsqlTypes.HSQL_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INSERT_TOKEN | DELETE_TOKEN | create_trigger_statement_4_2
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) {
      return false;
    }
    boolean result_ = false;
    // The marker lets a partly matched UPDATE alternative be undone. INSERT and DELETE are single
    // tokens and consume nothing on a miss.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INSERT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DELETE);
    }
    if (!result_) {
      result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE_TOKEN create_trigger_statement_4_2_1
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_UPDATE);
    // create_trigger_statement_4_2_1 never fails past its guard, so UPDATE alone matches.
    result_ = result_ && create_trigger_statement_4_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [create_trigger_statement_4_2_1_0]
  private static boolean create_trigger_statement_4_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1")) {
      return false;
    }
    // If OF appears but the column list fails, the inner rule rolls back OF. UPDATE still matches
    // and OF stays for the caller.
    create_trigger_statement_4_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF_TOKEN column_list
  private static boolean create_trigger_statement_4_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_OF);
    result_ = result_ && HsqlGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [trigger_before_clause]
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) {
      return false;
    }
    // The optional clause's result is ignored. Only a recursion-guard refusal makes this rule
    // fail.
    trigger_before_clause(builder_, level_ + 1);
    return true;
  }

  // [trigger_referencing_clause]
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) {
      return false;
    }
    trigger_referencing_clause(builder_, level_ + 1);
    return true;
  }

  // [create_trigger_statement_8_0]
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8")) {
      return false;
    }
    // When FOR EACH is not followed by ROW or STATEMENT, the whole group is rolled back and the
    // clause counts as absent.
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // FOR_TOKEN EACH_TOKEN create_trigger_statement_8_0_2
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_FOR, HsqlTypes.HSQL_EACH);
    // ROW or STATEMENT must follow FOR EACH. A missing kind undoes FOR EACH too.
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW_TOKEN | STATEMENT_TOKEN
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ROW);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_STATEMENT_TOKEN);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [triggered_when_clause]
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) {
      return false;
    }
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE_TOKEN TYPE_TOKEN sql_type_reference AS_TOKEN type_element
   */
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) {
      return false;
    }
    // Cheap check on the first token before a marker or an error section is created. A non-CREATE
    // token fails with nothing recorded.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // The pin is set only after the type reference parses. "CREATE TYPE" with no valid name rolls
    // back completely, leaving the tokens for other CREATE alternatives.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS));
    // Because pinned_ is tested first, type_element is still parsed when AS was missing, so the
    // rest of the statement is consumed and the node keeps its full extent.
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    // Once pinned, a failing tail still completes the node. The method returns true, so callers
    // stop trying other alternatives and the errors stay inside this statement.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_CREATE_TYPE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True when the statement parsed fully or when the pin was reached, even if later parts
    // failed.
    return result_ || pinned_;
  }

  /**
   * CREATE_TOKEN USER_TOKEN sql_user_reference PASSWORD_TOKEN STRING_LITERAL create_user_statement_5
   */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Pinned after the user reference. Without a valid user name nothing is consumed and false is
    // returned.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_PASSWORD));
    // Evaluated whenever pinned, so the password literal and ADMIN are still attempted after a
    // missing PASSWORD keyword.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_CREATE_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ADMIN_TOKEN?
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) {
      return false;
    }
    // ADMIN is optional. The result of consumeToken is ignored, so the rule succeeds with or
    // without it.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ADMIN);
    return true;
  }

  /**
   * CREATE_TOKEN VIEW_TOKEN sql_table_reference create_view_statement_3 AS_TOKEN query_expression
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after the view name. A failure in the alias list, AS or the query from here on still
    // produces a view node.
    pinned_ = result_;
    // create_view_statement_3 always succeeds after its guard, so this report only fires when the
    // recursion guard refuses.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS)) && result_;
    result_ = pinned_ && HsqlDmlParsing.query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [column_alias_list]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) {
      return false;
    }
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (create_statement | drop_statement | alter_statement | grant_statement | revoke_statement)
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first success wins. A pinned alternative
    // reports success even when incomplete, which ends the search.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = drop_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = revoke_statement(builder_, level_ + 1);
    }
    // Only a node completed by the matching alternative is examined. On failure there is nothing
    // to reuse.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already produced a node at this start offset whose type extends
    // DDL_STATEMENT, the wrapper is dropped rather than nesting a redundant DDL_STATEMENT around
    // it.
    if (last_ != null &&
        last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HsqlTypes.HSQL_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HsqlTypes.HSQL_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DEFAULT_TOKEN simple_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DEFAULT)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DEFAULT);
    // Pinned on DEFAULT alone: "DEFAULT" with no expression still yields a
    // DEFAULT_CONSTRAINT_DEFINITION node and returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * domain_constraint_definition ::=
   * check_constraint_definition
   */
  static boolean domain_constraint_definition(PsiBuilder builder_, int level_) {
    // No guard here: the callee guards at the next level, so depth is still counted.
    return check_constraint_definition(builder_, level_ + 1);
  }

  /***************************************************************************************
   * ASSERTION
   ***************************************************************************************/

  // DROP COLLATION assertion_reference drop_behavior
  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_assertion_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins once both leading keywords match. Anything wrong after that is reported
    // inside this node instead of backtracking.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_COLLATION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ASSERTION_REFERENCE));
    // drop_behavior is optional and always succeeds past its guard, so result_ here depends on the
    // reference.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_ASSERTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * drop_behavior ::= [RESTRICT_TOKEN | CASCADE_TOKEN]
   */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) {
      return false;
    }
    // The inner result is ignored. The behaviour keyword is optional, and a miss consumes nothing.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT_TOKEN | CASCADE_TOKEN
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RESTRICT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CASCADE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /***************************************************************************************
   * CAST
   ***************************************************************************************/

  // DROP CAST (type_element AS type_element) drop_behavior
  public static boolean drop_cast_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after DROP CAST. Each later part is attempted even if an earlier one failed, so a
    // malformed cast signature is still consumed up to the drop behaviour.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_CAST);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_CAST_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /***************************************************************************************
   * CHARACTER SET
   ***************************************************************************************/

  // DROP CHARACTER SET CHARSET_NAME
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_character_set_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_CHARACTER, HsqlTypes.HSQL_SET);
    // Pinned after DROP CHARACTER SET. A missing charset reference leaves result_ false, but the
    // node is still completed and true is returned.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_CHARACTER_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP COLLATION COLLATION_NAME drop_behavior
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same leading keywords as drop_assertion_statement. Whichever is tried first pins on them and
    // takes the statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_COLLATION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_COLLATION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
