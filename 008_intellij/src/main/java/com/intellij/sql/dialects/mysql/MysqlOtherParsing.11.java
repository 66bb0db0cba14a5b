package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlOtherParsing {
  // [SQL_THREAD] UNTIL ((MASTER_LOG_FILE EQ string_value COMMA MASTER_LOG_POS EQ NUM) | (RELAY_LOG_FILE EQ string_value COMMA RELAY_LOG_POS EQ NUM))
  private static boolean start_slave_statement_2_0(PsiBuilder builder_, int level_) {
    // Required UNTIL after an optional SQL_THREAD. If UNTIL or the log position clause is missing,
    // the rollback also returns any SQL_THREAD already consumed, so the caller can try its other
    // alternative from the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // This always returns true unless the recursion guard trips, so a missing SQL_THREAD never
    // fails this sequence.
    r_ = start_slave_statement_2_0_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNTIL);
    r_ = r_ && start_slave_statement_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [SQL_THREAD]
  private static boolean start_slave_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_0"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SQL_THREAD);
    return true;
  }

  // (MASTER_LOG_FILE EQ string_value COMMA MASTER_LOG_POS EQ NUM) | (RELAY_LOG_FILE EQ string_value COMMA RELAY_LOG_POS EQ NUM)
  private static boolean start_slave_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = start_slave_statement_2_0_2_0(builder_, level_ + 1);
    // MASTER_LOG_FILE and RELAY_LOG_FILE start the two branches, so at most one can match. The
    // first branch rolls back fully before the second is tried.
    if (!r_) r_ = start_slave_statement_2_0_2_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // MASTER_LOG_FILE EQ string_value COMMA MASTER_LOG_POS EQ NUM
  private static boolean start_slave_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_FILE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_POS);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // There is no pin in this branch. A partial clause such as MASTER_LOG_FILE = 'x' without the
    // position rolls back completely instead of leaving an error node.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // RELAY_LOG_FILE EQ string_value COMMA RELAY_LOG_POS EQ NUM
  private static boolean start_slave_statement_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_FILE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_POS);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    r_ = r_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [slave_thread_type_list]
  private static boolean start_slave_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_1"))
      return false;
    // The result is ignored. An absent thread type list is acceptable here.
    slave_thread_type_list(builder_, level_ + 1);
    return true;
  }

  /*
   * START TRANSACTION [ WITH CONSISTENT SNAPSHOT ] | BEGIN [WORK]
  */
  // START TRANSACTION [ WITH CONSISTENT SNAPSHOT ] | BEGIN [WORK]
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement"))
      return false;
    // Fast exit before any marker is opened when the next token is neither BEGIN nor START. The
    // expected-text label is passed for completion and error messages.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_BEGIN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_START)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<start transaction statement>"))
      return false;
    boolean r_ = false;
    int cur_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<start transaction statement>");
    r_ = start_transaction_statement_0(builder_, level_ + 1);
    // START TRANSACTION is tried before BEGIN. Each branch rolls itself back on failure, so BEGIN
    // is matched from the original position.
    if (!r_) r_ = start_transaction_statement_1(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // If a child already closed a node at this same start offset whose type extends the target
    // type, the wrapper is dropped. This prevents nesting one statement node directly inside
    // another of the same kind.
    if (last_ != null &&
        last_.getStartOffset() == cur_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    // This statement is not pinned (false is passed), so a failed parse leaves no node and lets
    // the caller try other statements.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false,
                                                          "_SECTION_GENERAL_", null);
    return r_;
  }

  // START TRANSACTION [ WITH CONSISTENT SNAPSHOT ]
  private static boolean start_transaction_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // The pin argument is 0 here. START without TRANSACTION fails the whole branch and rolls back.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_START, MysqlTypes.MYSQL_TRANSACTION);
    r_ = r_ && start_transaction_statement_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [ WITH CONSISTENT SNAPSHOT ]
  private static boolean start_transaction_statement_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0_2"))
      return false;
    // The result is ignored. WITH CONSISTENT SNAPSHOT either matches all three tokens or consumes
    // nothing.
    start_transaction_statement_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH CONSISTENT SNAPSHOT
  private static boolean start_transaction_statement_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "start_transaction_statement_0_2_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_CONSISTENT,
                                              MysqlTypes.MYSQL_SNAPSHOT);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // BEGIN [WORK]
  private static boolean start_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BEGIN);
    r_ = r_ && start_transaction_statement_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [WORK]
  private static boolean start_transaction_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1_1"))
      return false;
    // WORK is optional, so BEGIN alone is a complete statement.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WORK);
    return true;
  }

  /*
   * STOP SLAVE slave_thread_type_list
  */
  // STOP SLAVE slave_thread_type_list
  public static boolean stop_slave_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "stop_slave_statement"))
      return false;
    // Cheap token check before any marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STOP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on STOP SLAVE. Once those are consumed, p_ stays true even if the thread type list
    // fails.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_STOP, MysqlTypes.MYSQL_SLAVE);
    p_ = r_;
    r_ = r_ && slave_thread_type_list(builder_, level_ + 1);
    // Rollback happens only when the pinned prefix itself did not match. After the pin, a
    // STOP_SLAVE_STATEMENT node is still produced, and the error is recorded inside it.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_STOP_SLAVE_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    // A pinned partial parse reports success, so callers do not try other alternatives over tokens
    // already claimed here.
    return r_ || p_;
  }

  /*
   * table_reference {',' table_reference}
  */
  // table_reference {',' table_reference}
  static boolean table_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first table reference pins the list. Later failures in the comma-separated tail keep
    // what was parsed instead of rolling back.
    r_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p_ = r_;
    r_ = r_ && table_ref_list_1(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // {',' table_reference}
  private static boolean table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1"))
      return false;
    int c_ = builder_.getCurrentOffset();
    // This loop repeats ", table_reference" as long as each pass succeeds.
    while (true) {
      if (!table_ref_list_1_0(builder_, level_ + 1)) break;
      int c2_ = builder_.getCurrentOffset();
      // If a pass succeeds without advancing the offset, the guard records it and the loop stops.
      // Without this check the loop would spin forever on the same position.
      if (c_ == c2_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "table_ref_list_1");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  // ',' table_reference
  private static boolean table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1_0"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the pair. A trailing comma without a following reference still counts as
    // consumed, and the next pass then fails on the missing comma, which ends the loop.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * [[INDEX | KEY] '(' index_ref_list ')']
  */
  // [[INDEX | KEY] '(' index_ref_list ')']
  static boolean tbl_index_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause"))
      return false;
    // The whole clause is optional, so this always returns true unless the recursion guard trips.
    tbl_index_index_clause_0(builder_, level_ + 1);
    return true;
  }

  // [INDEX | KEY] '(' index_ref_list ')'
  private static boolean tbl_index_index_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "tbl_index_index_clause_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // INDEX or KEY is optional, so a bare parenthesised index list is also accepted. If the
    // parentheses or list fail, the rollback also undoes a consumed INDEX or KEY.
    r_ = tbl_index_index_clause_0_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    r_ = r_ && MysqlDmlParsing.index_ref_list(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [INDEX | KEY]
  private static boolean tbl_index_index_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "tbl_index_index_clause_0_0"))
      return false;
    tbl_index_index_clause_0_0_0(builder_, level_ + 1);
    return true;
  }

  // INDEX | KEY
  private static boolean tbl_index_index_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                 "tbl_index_index_clause_0_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // start_transaction_statement | commit_statement | rollback_statement | create_savepoint_statement | drop_savepoint_statement | lock_tables_statement | unlock_tables_statement | xa_statement
  public static boolean transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_statement"))
      return false;
    boolean r_ = false;
    int cur_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<transaction statement>");
    // Alternatives are tried in this order, and the first success wins. Each one has its own
    // leading-token check or rollback, so a failed attempt leaves the position unchanged for the
    // next.
    r_ = start_transaction_statement(builder_, level_ + 1);
    if (!r_) r_ = commit_statement(builder_, level_ + 1);
    if (!r_) r_ = rollback_statement(builder_, level_ + 1);
    if (!r_) r_ = create_savepoint_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_savepoint_statement(builder_, level_ + 1);
    if (!r_) r_ = lock_tables_statement(builder_, level_ + 1);
    if (!r_) r_ = unlock_tables_statement(builder_, level_ + 1);
    if (!r_) r_ = xa_statement(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // The child statement usually closes its own node at cur_. When that type extends
    // MYSQL_TRANSACTION_STATEMENT, the wrapper is dropped instead of adding an extra level.
    if (last_ != null &&
        last_.getStartOffset() == cur_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_TRANSACTION_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(MysqlTypes.MYSQL_TRANSACTION_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false,
                                                          "_SECTION_GENERAL_", null);
    return r_;
  }

  /*
   * UNINSTALL PLUGIN name
  */
  public static boolean uninstall_plugin_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "uninstall_plugin_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNINSTALL)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on UNINSTALL PLUGIN. A missing name still yields an UNINSTALL_PLUGIN_STATEMENT node
    // with a recorded error.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNINSTALL, MysqlTypes.MYSQL_PLUGIN);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_UNINSTALL_PLUGIN_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * UNLOCK TABLES
  */
  public static boolean unlock_tables_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlock_tables_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNLOCK)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The whole statement is these two tokens. Since p_ equals r_, the rollback branch is taken
    // only when UNLOCK TABLES did not match.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNLOCK, MysqlTypes.MYSQL_TABLES);
    p_ = r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_UNLOCK_TABLES_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * USE schema_reference
  */
  // USE schema_reference
  public static boolean use_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "use_schema_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_USE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // USE alone pins the statement. A missing or malformed schema reference still produces a
    // USE_SCHEMA_STATEMENT node.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USE);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(MysqlTypes.MYSQL_USE_SCHEMA_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_,
                                                          "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /*
   * variable_assignment_0 | known_system_var_assignment | set_assignment
  */
  // variable_assignment_0 | known_system_var_assignment | set_assignment
  static boolean variable_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // The order matters. variable_assignment_0 is tried before known_system_var_assignment and the
    // general set_assignment, and the first match wins.
    r_ = variable_assignment_0(builder_, level_ + 1);
    if (!r_) r_ = known_system_var_assignment(builder_, level_ + 1);
    if (!r_) r_ = MysqlDmlParsing.set_assignment(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

}
