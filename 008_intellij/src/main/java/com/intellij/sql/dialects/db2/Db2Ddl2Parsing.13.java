package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Generated DB2 DDL parser rules for ALTER TYPE, ALTER USER MAPPING, ALTER VIEW and the
 * ALTER WORK ACTION SET family.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"}) public class Db2Ddl2Parsing {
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

}
