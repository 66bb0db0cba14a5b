package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

// Generated parser rules for DB2 statements such as RELEASE, RESIGNAL, ROLLBACK, SAVEPOINT and SET INTEGRITY.
public class Db2OtherParsing {

  // RELEASE (CURRENT | ALL SQL? | server_reference)
  public static boolean release_statement(PsiBuilder builder_, int level_) {
    // Returns false when level_ is too deep, so runaway nesting ends the rule instead of
    // overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement")) {
      return false;
    }
    // Cheap lookahead: without the keyword no marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RELEASE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RELEASE);
    result_ = result_ && release_statement_1(builder_, level_ + 1);
    // Pinned only after RELEASE and its target both parse. A RELEASE with an unparseable target is
    // rolled back whole and reported as no match, not kept as a partial node.
    pinned_ = result_; // pin = 2
    // Here pinned_ always equals result_, so this rolls back exactly when the statement failed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_RELEASE_STATEMENT);
    }
    // The pinned state is passed on so error recovery can treat a pinned but failed statement
    // differently from a non-match.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement counts as present even when incomplete, so the caller stops trying other
    // statement rules.
    return result_ || pinned_;
  }

  // CURRENT | ALL SQL? | server_reference
  private static boolean release_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins, so CURRENT and ALL are tried
    // before any server reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT);
    if (!result_) {
      result_ = release_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ALL SQL?
  private static boolean release_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    result_ = result_ && release_statement_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SQL?
  private static boolean release_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement_1_1_1")) {
      return false;
    }
    // Optional SQL after ALL. Absence is not an error, so "RELEASE ALL" matches.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    return true;
  }

  // RESIGNAL (sqlstate_or_condition signal_information?)?
  public static boolean resignal_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RESIGNAL)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESIGNAL);
    // Pinned on the keyword alone, so a bare RESIGNAL is a complete statement and is never rolled
    // back once the keyword is consumed.
    pinned_ = result_; // pin = RESIGNAL
    result_ = result_ && resignal_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_RESIGNAL_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //(sqlstate_or_condition signal_information?)?
  private static boolean resignal_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1")) {
      return false;
    }
    // The optional group's result is ignored. A failed sqlstate_or_condition rolls back inside it
    // and consumes nothing.
    resignal_statement_1_0(builder_, level_ + 1);
    return true;
  }

  //sqlstate_or_condition signal_information?
  private static boolean resignal_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    result_ = result_ && resignal_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //signal_information?
  private static boolean resignal_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1_0_1")) {
      return false;
    }
    // Optional: a missing or failed signal_information still lets the condition stand.
    signal_information(builder_, level_ + 1);
    return true;
  }

  // ROLLBACK WORK? (TO SAVEPOINT savepoint_reference?)?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ROLLBACK)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLLBACK);
    pinned_ = result_; // pin = ROLLBACK
    // report_error_ records a failed element without undoing the pin, so the node is still
    // completed below.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rollback_statement_1(builder_, level_ + 1));
    // Any failure from WORK? is held in result_ and tested last, so the TO SAVEPOINT part is still
    // parsed after an earlier error. Swapping the operands would skip it.
    result_ = pinned_ && rollback_statement_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_ROLLBACK_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //WORK?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORK);
    return true;
  }

  //(TO SAVEPOINT savepoint_reference?)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2")) {
      return false;
    }
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TO SAVEPOINT savepoint_reference?
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TO and SAVEPOINT are required together. "ROLLBACK TO x" rolls this group back and leaves TO
    // unconsumed, while the statement still ends after ROLLBACK.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_TO, Db2Types.DB2_SAVEPOINT);
    result_ = result_ && rollback_statement_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // savepoint_reference?
  private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2")) {
      return false;
    }
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    return true;
  }

  // variable_reference
  static boolean rs_locator_variable(PsiBuilder builder_, int level_) {
    // Plain delegation with no marker or recursion guard of its own. The produced node is a
    // SQL_VARIABLE_REFERENCE.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
  }

  // SAVEPOINT savepoint_reference UNIQUE? ON ROLLBACK RETAIN CURSORS (ON ROLLBACK RETAIN LOCKS)?
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SAVEPOINT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SAVEPOINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    // The pin falls after the savepoint name. A bare SAVEPOINT, or one followed by a
    // non-reference, is rolled back and fails instead of producing a node.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, savepoint_statement_2(builder_, level_ + 1));
    // Missing ON ROLLBACK RETAIN CURSORS is reported but, being past the pin, still yields a
    // DB2_SAVEPOINT_STATEMENT and a true return.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_ON, Db2Types.DB2_ROLLBACK, Db2Types.DB2_RETAIN, Db2Types.DB2_CURSORS)) && result_;
    // Always true, since the LOCKS clause is optional. The result only carries earlier failures.
    result_ = pinned_ && savepoint_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_SAVEPOINT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //UNIQUE?
  private static boolean savepoint_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_2")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNIQUE);
    return true;
  }

  //(ON ROLLBACK RETAIN LOCKS)?
  private static boolean savepoint_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_7")) {
      return false;
    }
    savepoint_statement_7_0(builder_, level_ + 1);
    return true;
  }

  //ON ROLLBACK RETAIN LOCKS
  private static boolean savepoint_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_7_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_ROLLBACK, Db2Types.DB2_RETAIN, Db2Types.DB2_LOCKS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tables (OFF ... | FULL ACCESS | PRUNE) |
  // tables with table_checked_options IMMEDIATE CHECKED check_option* |
  // tables with table_unchecked_options IMMEDIATE UNCHECKED
  static boolean set_integrity_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three alternatives begin with table references, and each rolls back fully on failure. So
    // "t1, t2 IMMEDIATE CHECKED" is parsed once as far as the missing OFF/FULL ACCESS/PRUNE, then
    // reparsed from t1 by the next alternative.
    result_ = set_integrity_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = set_integrity_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      // Tried last, so input that fits the checked form with optional options never reaches this
      // branch.
      result_ = set_integrity_tail_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference (',' table_reference)* (OFF access_mode_clause cascade_clause | FULL ACCESS | PRUNE)
  private static boolean set_integrity_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_0_1(builder_, level_ + 1);
    // The table list must be followed by one of the three endings. Anything else rolls back the
    // whole list.
    result_ = result_ && set_integrity_tail_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //(',' table_reference)*
  private static boolean set_integrity_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1")) {
      return false;
    }
    // Remembers the position so an iteration that succeeds without consuming input ends the loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_integrity_tail_0_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Zero progress would repeat forever. The guard reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are allowed, so a single table is accepted.
    return true;
  }

  // ',' table_reference
  private static boolean set_integrity_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both the comma and a following table are required. A trailing comma rolls back and is left
    // for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //OFF access_mode_clause cascade_clause | FULL ACCESS | PRUNE
  private static boolean set_integrity_tail_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_integrity_tail_0_2_0(builder_, level_ + 1);
    if (!result_) {
      result_ = set_integrity_tail_0_2_1(builder_, level_ + 1);
    }
    if (!result_) {
      // PRUNE is the last alternative and needs no marker work of its own beyond the shared one.
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PRUNE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //OFF access_mode_clause cascade_clause
  private static boolean set_integrity_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OFF);
    result_ = result_ && access_mode_clause(builder_, level_ + 1);
    // OFF needs both clauses. If either fails the OFF branch is undone and FULL ACCESS is tried
    // from the same spot.
    result_ = result_ && cascade_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //FULL ACCESS
  private static boolean set_integrity_tail_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_FULL, Db2Types.DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference table_checked_options? (',' table_reference table_checked_options?)*
  // IMMEDIATE CHECKED (check_option)*
  private static boolean set_integrity_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Per-table options are optional in this form, unlike the unchecked form, where every table
    // needs options.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_1_1(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_1_2(builder_, level_ + 1);
    // IMMEDIATE CHECKED is required after the list. Without it the whole branch rolls back to the
    // first table.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_IMMEDIATE, Db2Types.DB2_CHECKED);
    // Always true: zero or more check options, with the same zero-progress guard.
    result_ = result_ && set_integrity_tail_1_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //table_checked_options?
  private static boolean set_integrity_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_1")) {
      return false;
    }
    // Ignored result: a failed option parse rolls back on its own and the table stands alone.
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  //(',' table_reference table_checked_options?)*
  private static boolean set_integrity_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2")) {
      return false;
    }
    // Same zero-progress guard as the other repetition loops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_integrity_tail_1_2_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //',' table_reference table_checked_options?
  private static boolean set_integrity_tail_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Always succeeds, so a comma and table alone make a valid item.
    result_ = result_ && set_integrity_tail_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //table_checked_options?
  private static boolean set_integrity_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0_2")) {
      return false;
    }
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  //(check_option)*
  private static boolean set_integrity_tail_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_5")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!check_option(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if a check_option succeeds without consuming input, which would otherwise loop
      // forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_1_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //table_reference table_unchecked_options (',' table_reference table_unchecked_options)*
  // IMMEDIATE UNCHECKED
  private static boolean set_integrity_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Options are mandatory after every table here. A table without them fails this branch.
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_2_2(builder_, level_ + 1);
    // IMMEDIATE UNCHECKED closes the list. Its absence rolls back the whole branch.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_IMMEDIATE, Db2Types.DB2_UNCHECKED);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //(',' table_reference table_unchecked_options)*
  private static boolean set_integrity_tail_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_integrity_tail_2_2_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Zero-progress guard, as in the other loops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_2_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //',' table_reference table_unchecked_options
  private static boolean set_integrity_tail_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A comma and table lacking options roll back this item and end the list there, so the
    // following IMMEDIATE check then fails on the comma.
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
}
