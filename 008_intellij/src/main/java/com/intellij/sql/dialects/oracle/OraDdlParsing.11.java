package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseString;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.grant_statement;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraOtherParsing.password_value;
import static com.intellij.sql.dialects.oracle.OraOtherParsing.restore_point_clause;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PROFILE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE;

/**
 * Parser rules for Oracle DDL statements.
 */
public class OraDdlParsing {

  // 'SPFILE' ('=' <<parseString>>)?
  private static boolean create_pfile_statement_4_0(PsiBuilder builder_, int level_) {
    // Every rule first checks recursion_guard_ with its depth. A false result fails the rule
    // before any marker is created or any token is consumed.
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_SPFILE);
    r_ = r_ && create_pfile_statement_4_0_1(builder_, level_ + 1);
    // On failure the marker rewinds the builder to where this rule started. On success it is
    // dropped, because this sub-rule adds no tree node.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // ('=' <<parseString>>)?
  private static boolean create_pfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1")) return false;
    // The optional part's result is ignored. SPFILE alone is accepted, and a stray '=' without a
    // string is rolled back.
    create_pfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' <<parseString>>
  private static boolean create_pfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_OP_EQ);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_profile_statement: 'CREATE' 'PROFILE' <<profile_reference>> profile_options
  public static boolean create_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_profile_statement")) return false;
    // This cheap check rejects input before a marker or error section is opened. Without it every
    // create_* alternative would mark and roll back on non-CREATE input.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_PROFILE);
    r_ = r_ && parseReference(builder_, level_ + 1, ORA_PROFILE_REFERENCE);
    // Pin point: once the profile name is parsed, p_ stays true. A later failure in
    // profile_options still completes the statement node and returns true, so the error is
    // reported inside it and no other alternative is tried.
    p_ = r_; // pin = profile_reference
    r_ = r_ && profile_options(builder_, level_ + 1);
    // Roll back only when nothing was pinned. The builder then returns to the CREATE token and
    // another create_* rule can try the same input.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_PROFILE_STATEMENT);
    // The error section receives both r_ and p_, and its result replaces r_. The value returned
    // below therefore reflects its recovery decision.
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    // Success means the rule either fully matched or got past its pin. A pinned partial match
    // returns true even though r_ may be false.
    return r_ || p_;
  }

  //  create_restore_point_statement: 'CREATE' restore_point_clause ('AS' 'OF' (TIMESTAMP | SCN) value_expression)? ('PRESERVE' | 'GUARANTEE' 'FLASHBACK' 'DATABASE')?
  public static boolean create_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement")) return false;
    // This rule has no pin, because p_ is never set. Any failure, including restore_point_clause
    // not matching after CREATE, rolls the whole statement back.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ORA_CREATE);
    r_ = r_ && restore_point_clause(builder_, level_ + 1);
    // Both trailing parts are optional wrappers that always return true. Only restore_point_clause
    // can make the statement fail after CREATE.
    r_ = r_ && create_restore_point_statement_2(builder_, level_ + 1);
    r_ = r_ && create_restore_point_statement_3(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_RESTORE_POINT_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ('AS' 'OF' (TIMESTAMP | SCN) value_expression)?
  private static boolean create_restore_point_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_2")) return false;
    // The result is ignored so the clause stays optional. A partial "AS OF" without a valid
    // TIMESTAMP/SCN expression is rolled back by the inner rule and left unconsumed.
    create_restore_point_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // 'AS' 'OF' (TIMESTAMP | SCN) value_expression
  private static boolean create_restore_point_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    r_ = r_ && create_restore_point_statement_2_0_2(builder_, level_ + 1);
    r_ = r_ && value_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // TIMESTAMP | SCN
  private static boolean create_restore_point_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_2_0_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_TIMESTAMP);
    // SCN is tried only when TIMESTAMP did not match. Both are single tokens, so order affects
    // speed, not the result.
    if (!r_) r_ = consumeToken(builder_, ORA_SCN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // ('PRESERVE' | 'GUARANTEE' 'FLASHBACK' 'DATABASE')?
  private static boolean create_restore_point_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_3")) return false;
    create_restore_point_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'PRESERVE' | 'GUARANTEE' 'FLASHBACK' 'DATABASE'
  private static boolean create_restore_point_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_PRESERVE);
    // PRESERVE is a single token and is tried first. Otherwise the full three-token GUARANTEE
    // FLASHBACK DATABASE sequence must match, or nothing is consumed.
    if (!r_) r_ = create_restore_point_statement_3_0_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'GUARANTEE' 'FLASHBACK' 'DATABASE'
  private static boolean create_restore_point_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_3_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ORA_GUARANTEE, ORA_FLASHBACK, ORA_DATABASE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_role_statement: 'CREATE' 'ROLE' <<role_reference>> create_role_statement_3?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_ROLE);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    // Pin after the role name. A bad or partial IDENTIFIED clause then keeps the statement node
    // instead of discarding "CREATE ROLE name".
    p_ = r_; // pin = role_reference
    r_ = r_ && create_role_statement_3(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_ROLE_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // create_role_statement_3_0?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    // The IDENTIFIED clause is optional. An unmatched or partly matched clause is rolled back, and
    // the wrapper still reports success.
    create_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'NOT' 'IDENTIFIED' | 'IDENTIFIED' create_role_statement_3_0_1_1
  private static boolean create_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // NOT IDENTIFIED is tried before IDENTIFIED. The two branches start with different tokens, so
    // only one can match.
    r_ = create_role_statement_3_0_0(builder_, level_ + 1);
    if (!r_) r_ = create_role_statement_3_0_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'NOT' 'IDENTIFIED'
  private static boolean create_role_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ORA_NOT, ORA_IDENTIFIED);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'IDENTIFIED' create_role_statement_3_0_1_1
  private static boolean create_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_IDENTIFIED);
    r_ = r_ && create_role_statement_3_0_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'BY' <<password_value>> | 'USING' <<package_reference>> | 'EXTERNALLY' | 'GLOBALLY'
  private static boolean create_role_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // Branches are tried in grammar order: BY password, USING package, EXTERNALLY, GLOBALLY. The
    // first match wins and the marker is dropped, adding no node of its own.
    r_ = create_role_statement_3_0_1_1_0(builder_, level_ + 1);
    if (!r_) r_ = create_role_statement_3_0_1_1_1(builder_, level_ + 1);
    if (!r_) r_ = consumeToken(builder_, ORA_EXTERNALLY);
    if (!r_) r_ = consumeToken(builder_, ORA_GLOBALLY);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'BY' <<password_value>>
  private static boolean create_role_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_BY);
    r_ = r_ && password_value(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'USING' <<package_reference>>
  private static boolean create_role_statement_3_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_USING);
    r_ = r_ && parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_rollback_segment_statement: 'CREATE' 'PUBLIC'? 'ROLLBACK' 'SEGMENT' <<rollback_segment_reference>> create_rollback_segment_statement_5
  public static boolean create_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ORA_CREATE);
    // PUBLIC is optional, so this step never fails. Without it, ROLLBACK SEGMENT must follow
    // CREATE directly.
    r_ = r_ && create_rollback_segment_statement_1(builder_, level_ + 1);
    r_ = r_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    r_ = r_ && parseReference(builder_, level_ + 1, ORA_ROLLBACK_SEGMENT_REFERENCE);
    // Pin after the segment name. Later attribute errors keep the
    // ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT node.
    p_ = r_; // pin = rollback_segment_reference
    r_ = r_ && create_rollback_segment_statement_5(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // 'PUBLIC'?
  private static boolean create_rollback_segment_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_1")) return false;
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // create_rollback_segment_statement_5_0?
  private static boolean create_rollback_segment_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5")) return false;
    create_rollback_segment_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // create_rollback_segment_statement_5_0_0*
  private static boolean create_rollback_segment_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0")) return false;
    // Remember the offset before each repetition. The loop must stop if an iteration succeeds
    // without consuming input, or it would spin forever on the same position.
    int c_ = builder_.getCurrentOffset();
    while (create_rollback_segment_statement_5_0_0(builder_, level_ + 1)) {
      int next_ = builder_.getCurrentOffset();
      // Example: an iteration reports success at offset 40 and the builder is still at 40. The
      // guard is called once and the loop ends instead of repeating.
      if (c_ == next_) {
        empty_element_parsed_guard_(builder_, c_, "create_rollback_segment_statement_5_0");
        break;
      }
      c_ = next_;
    }
    // Zero repetitions are allowed, so this loop always succeeds. The optional wrapper above never
    // sees a failure.
    return true;
  }

  // 'TABLESPACE' <<tablespace_reference>> | storage_clause
  private static boolean create_rollback_segment_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // TABLESPACE is tried before storage_clause on each repetition. Both may repeat in any order
    // and any number of times.
    r_ = create_rollback_segment_statement_5_0_0_0(builder_, level_ + 1);
    if (!r_) r_ = storage_clause(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'TABLESPACE' <<tablespace_reference>>
  private static boolean create_rollback_segment_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_TABLESPACE);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_schema_statement: 'CREATE' 'SCHEMA' 'AUTHORIZATION' <<schema_reference>> create_schema_statement_4
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_SCHEMA, ORA_AUTHORIZATION);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // Pin after the schema name. Failures in the nested statements keep the CREATE SCHEMA node.
    p_ = r_; // pin = schema_reference
    r_ = r_ && create_schema_statement_4(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_SCHEMA_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // create_schema_statement_4_0*
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    // Same no-progress guard as the rollback segment loop. Nested statements that match empty must
    // not loop endlessly.
    int c_ = builder_.getCurrentOffset();
    while (create_schema_statement_4_0(builder_, level_ + 1)) {
      int next_ = builder_.getCurrentOffset();
      if (c_ == next_) {
        empty_element_parsed_guard_(builder_, c_, "create_schema_statement_4");
        break;
      }
      c_ = next_;
    }
    return true;
  }

  // <<create_table_statement>> | <<create_view_statement>> | <<grant_statement>>
  private static boolean create_schema_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // Nested elements are tried as table, then view, then grant, and the first match is taken.
    // Each nested rule consumes its own leading keyword.
    r_ = create_table_statement(builder_, level_ + 1);
    if (!r_) r_ = create_view_statement(builder_, level_ + 1);
    if (!r_) r_ = grant_statement(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_sequence_statement: 'CREATE' 'SEQUENCE' <<sequence_reference>> create_sequence_statement_3
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_SEQUENCE);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // Pin after the sequence name, so errors in the sequence options stay inside
    // ORA_CREATE_SEQUENCE_STATEMENT.
    p_ = r_; // pin = sequence_reference
    r_ = r_ && create_sequence_statement_3(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_SEQUENCE_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

}
