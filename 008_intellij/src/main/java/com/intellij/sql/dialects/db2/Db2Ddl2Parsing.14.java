package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.connection_attribute;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.work_class_definition;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.workload_option;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.wrapper_option_name;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.with_options_clause;

public class Db2Ddl2Parsing {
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
}
