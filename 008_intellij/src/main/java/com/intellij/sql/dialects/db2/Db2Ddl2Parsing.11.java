package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parsing rules for the DB2 ALTER TABLESPACE and ALTER THRESHOLD statements and the ALTER TRUSTED
 * CONTEXT alter tail; each rule returns true on a match and leaves the builder where it started
 * when it returns false.
 */
public class Db2Ddl2Parsing {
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

}
