package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlOtherParsing {
  // 'autocommit' assign_op zero_one | 'sql_log_bin' assign_op zero_one
  static boolean known_system_var_assignment(PsiBuilder builder_, int level_) {
    // A false guard makes the rule fail without consuming anything. Every nested call passes
    // level_ + 1, so the depth grows by one per rule entered.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "known_system_var_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that succeeds wins. The second is tried only after the first has
    // rolled back its own tokens.
    result_ = known_system_var_assignment_0(builder_, level_ + 1);
    if (!result_) result_ = known_system_var_assignment_1(builder_, level_ + 1);
    if (!result_) {
      // Neither name matched, so the input is rewound to where this rule started for the caller's
      // next alternative.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'autocommit' assign_op zero_one
  private static boolean known_system_var_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "known_system_var_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The name is passed as plain text rather than a MysqlTypes constant.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "autocommit");
    // The && chain stops at the first missing piece. The rollback below then undoes any name or
    // operator already consumed.
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'sql_log_bin' assign_op zero_one
  private static boolean known_system_var_assignment_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "known_system_var_assignment_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same shape as the 'autocommit' branch; only the leading name differs.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "sql_log_bin");
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LIKE' string
  public static boolean like_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_clause")) return false;
    // Cheap look-ahead: with no LIKE next, the rule returns false before creating a marker or
    // error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LIKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIKE);
    // Once LIKE is consumed the clause is committed. A missing string after it still yields a
    // MYSQL_LIKE_CLAUSE node and a true return, so callers never fall back to where_clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached on full success and also when pinned with a missing string. The node then spans
      // only the part that was parsed.
      marker_.done(MysqlTypes.MYSQL_LIKE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops enclosing alternatives from re-parsing text that already
    // has an error reported.
    return result_ || pinned_;
  }

  // (like_clause | where_clause)?
  static boolean like_or_where(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_or_where")) return false;
    // The result is ignored on purpose: with neither clause present nothing is consumed and the
    // rule still succeeds, so it never blocks the statement.
    like_or_where_0(builder_, level_ + 1);
    return true;
  }

  // like_clause | where_clause
  private static boolean like_or_where_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_or_where_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LIKE is tried first. Because like_clause pins on LIKE, a LIKE followed by junk is never
    // re-read as a WHERE clause.
    result_ = like_clause(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.where_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LOAD' 'INDEX' 'INTO' 'CACHE' load_tbl_index_list (',' load_tbl_index_list)*
  public static boolean load_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All four keywords are requested. The 2 matches the 'pin = 2' position noted below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_INTO,
                                                   MysqlTypes.MYSQL_CACHE);
    pinned_ = result_; // pin = 2
    // report_error_ records a failed table list as an error, so parsing can continue instead of
    // abandoning the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, load_tbl_index_list(builder_, level_ + 1));
    // pinned_ is tested first so that, once pinned, the trailing list is still attempted after an
    // earlier error. result_ comes last so it cannot short-circuit that call.
    result_ = pinned_ && load_index_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_LOAD_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' load_tbl_index_list)*
  private static boolean load_index_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_index_statement_5")) return false;
    // The offset is recorded so that an iteration which succeeds without consuming input can be
    // detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!load_index_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Success with no progress would loop forever. The guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "load_index_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always succeeds.
    return true;
  }

  // ',' load_tbl_index_list
  private static boolean load_index_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_index_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma not followed by a valid table list is rolled back, which ends the repetition in
    // load_index_statement_5 cleanly.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && load_tbl_index_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference ('PARTITION' '(' ('ALL' | partition_list) ')')? tbl_index_index_clause ('IGNORE' 'LEAVES')?
  public static boolean load_tbl_index_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list")) return false;
    // There is no look-ahead check here. The first token must start a table reference or the rule
    // rolls back.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<load tbl index list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned as soon as a table reference is parsed. Every later part is then still attempted and
    // reported, even after an earlier part fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, load_tbl_index_list_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, tbl_index_index_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_tbl_index_list_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node type used here is MYSQL_TABLE_COLUMN_LIST, not a type named after this rule.
      marker_.done(MysqlTypes.MYSQL_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('PARTITION' '(' ('ALL' | partition_list) ')')?
  private static boolean load_tbl_index_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_1")) return false;
    // Optional: an absent PARTITION clause still counts as success.
    load_tbl_index_list_1_0(builder_, level_ + 1);
    return true;
  }

  // 'PARTITION' '(' ('ALL' | partition_list) ')'
  private static boolean load_tbl_index_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTITION);
    // PARTITION alone commits the clause. A missing '(' or list is reported but does not undo
    // PARTITION.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, load_tbl_index_list_1_0_2(builder_, level_ + 1)) && result_;
    // The ')' is checked even if the contents failed, so a well-placed closing paren is still
    // consumed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, not completed, so the PARTITION clause adds no node of its own.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'ALL' | partition_list
  private static boolean load_tbl_index_list_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried before partition_list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    if (!result_) result_ = partition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('IGNORE' 'LEAVES')?
  private static boolean load_tbl_index_list_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_3")) return false;
    load_tbl_index_list_3_0(builder_, level_ + 1);
    return true;
  }

  // 'IGNORE' 'LEAVES'
  private static boolean load_tbl_index_list_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_tbl_index_list_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 matches the 'pin = 1' position noted below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_IGNORE, MysqlTypes.MYSQL_LEAVES);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'LOCK' 'TABLES' table_or_table_alias lock_type (',' table_or_table_alias lock_type)*
  public static boolean lock_tables_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_tables_statement")) return false;
    // Returns false without a marker when the next token is not LOCK.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on LOCK TABLES. From here the statement node is always produced, even if the table or
    // lock type is missing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_TABLES);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlDmlParsing.table_or_table_alias(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lock_type(builder_, level_ + 1)) && result_;
    // pinned_ comes first and result_ last so the repetition is still parsed after an earlier
    // error.
    result_ = pinned_ && lock_tables_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_LOCK_TABLES_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' table_or_table_alias lock_type)*
  private static boolean lock_tables_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_tables_statement_4")) return false;
    // Same no-progress guard as load_index_statement_5: an iteration that consumes nothing stops
    // the loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!lock_tables_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "lock_tables_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_or_table_alias lock_type
  private static boolean lock_tables_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_tables_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma followed by an incomplete table entry is rolled back entirely, ending the
    // repetition.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && MysqlDmlParsing.table_or_table_alias(builder_, level_ + 1);
    result_ = result_ && lock_type(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'READ' 'LOCAL'? | 'LOW_PRIORITY'? 'WRITE'
  static boolean lock_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // READ forms are tried first. If READ is absent the WRITE form starts over from the same
    // position.
    result_ = lock_type_0(builder_, level_ + 1);
    if (!result_) result_ = lock_type_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'READ' 'LOCAL'?
  private static boolean lock_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    // The LOCAL suffix is optional and always succeeds, so only a missing READ fails this branch.
    result_ = result_ && lock_type_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LOCAL'?
  private static boolean lock_type_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    return true;
  }

  // ('LOW_PRIORITY')? 'WRITE'
  private static boolean lock_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional LOW_PRIORITY always succeeds. If WRITE is then missing, the rollback below also
    // undoes a consumed LOW_PRIORITY.
    result_ = lock_type_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WRITE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('LOW_PRIORITY')?
  private static boolean lock_type_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_type_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  // 'BINARY' | 'ENGINE' | 'ERROR' | 'GENERAL' | 'RELAY' | 'SLOW'
  static boolean log_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "log_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative is a single distinct keyword, so the order of the checks does not change
    // which one matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ERROR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_GENERAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SLOW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // One of the master option alternatives, tried in order
  public static boolean master_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "master_option_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<master option clause>");
    // Ordered choice: the first alternative that succeeds wins and later ones are not tried. An
    // alternative that parses a prefix of another must come after it.
    result_ = master_option_clause_0(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_1(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_2(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_3(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_4(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_5(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_6(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_7(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_8(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_9(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_10(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_11(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_12(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_13(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_14(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_15(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_16(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_17(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_18(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_19(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_20(builder_, level_ + 1);
    // There is no pin, so a node is created only on success. On failure all input is rewound.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_MASTER_OPTION_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // Passed false for pinned, so a failure here is reported through the error section under the
    // "<master option clause>" label given on entry.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
}
