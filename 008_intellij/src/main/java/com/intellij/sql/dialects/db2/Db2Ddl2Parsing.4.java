package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Db2Ddl2Parsing {
  // [ADD|SET] nickname_option_name string | DROP nickname_option_name
  final static GeneratedParserUtilBase.Parser alter_nickname_instruction_4_0_parser_ = (builder_, level_) -> alter_nickname_instruction_4_0(builder_, level_+1);

  // LOCAL NAME column_reference
  private static boolean alter_nickname_alter_column_instruction_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting depth is too great, which makes this
    // alternative fail without consuming tokens.
    if (!recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0 means no partial commit. If either LOCAL or NAME is missing, the marker below rolls
    // the whole sequence back.
    result_ = consumeTokens(builder_, 0, DB2_LOCAL, DB2_NAME);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    // A rollback returns the builder to where this rule started, so the caller's next alternative
    // sees the original tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCAL TYPE type_element
  private static boolean alter_nickname_alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_LOCAL, DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER (...) | ADD table_constraint | DROP (...) | allow_disallow CACHING | with_options_clause
  static boolean alter_nickname_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins. Each failed branch rolls
    // back its own tokens, so the next one starts at the same position.
    result_ = alter_nickname_instruction_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_1(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_2(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_3(builder_, level_+1);
    // The option clause is tried last. It receives the wrapped option parser, which handles each
    // single ADD/SET/DROP option.
    if (!result_) result_ = Db2GeneratedParser.with_options_clause(builder_, level_+1, alter_nickname_instruction_4_0_parser_);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER (column alteration | constraint alteration)
  private static boolean alter_nickname_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_nickname_instruction_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column alteration | constraint alteration
  private static boolean alter_nickname_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_0_1_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_0_1_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN? column_reference alter_nickname_alter_column_instruction (',' alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_0_1_0_0(builder_, level_+1);
    // The column is parsed as a short column reference, not a qualified name.
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_+1);
    result_ = result_ && alter_nickname_instruction_0_1_0_3(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN?
  private static boolean alter_nickname_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_0")) return false;
    // COLUMN is optional. The result of consumeToken is ignored, and this step always succeeds.
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // (',' alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This is a zero-or-more list, so the method always returns true. A failed `,` element is
    // rolled back by its own marker, and the loop then ends.
    while (true) {
      if (!alter_nickname_instruction_0_1_0_3_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that matched but consumed nothing stops the loop, so it cannot spin on the same
      // offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_nickname_instruction_0_1_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' alter_nickname_alter_column_instruction
  private static boolean alter_nickname_instruction_0_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (FOREIGN KEY|CHECK) constraint_reference constraint_alteration
  private static boolean alter_nickname_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only FOREIGN KEY and CHECK constraints can be altered here. The constraint name must follow
    // before the alteration itself.
    result_ = alter_nickname_instruction_0_1_1_0(builder_, level_+1);
    result_ = result_ && parseReference(builder_, level_+1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && constraint_alteration(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY|CHECK
  private static boolean alter_nickname_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOREIGN KEY has its own marker, so FOREIGN without KEY rolls back fully before CHECK is
    // tried at the original token.
    result_ = alter_nickname_instruction_0_1_1_0_0(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_nickname_instruction_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD table_constraint
  private static boolean alter_nickname_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && Db2DdlParsing.table_constraint(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP (PRIMARY KEY|(FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference)
  private static boolean alter_nickname_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_nickname_instruction_2_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY|(FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_nickname_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // PRIMARY KEY takes no constraint name. Every other DROP form below must be followed by a
    // constraint reference.
    result_ = alter_nickname_instruction_2_1_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_2_1_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_nickname_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_PRIMARY, DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_nickname_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_2_1_1_0(builder_, level_+1);
    result_ = result_ && parseReference(builder_, level_+1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT
  private static boolean alter_nickname_instruction_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOREIGN KEY is tried first as a two-token unit. UNIQUE, CHECK and CONSTRAINT are single
    // keywords tried only after it fails.
    result_ = alter_nickname_instruction_2_1_1_0_0(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, DB2_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = consumeToken(builder_, DB2_CONSTRAINT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_nickname_instruction_2_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // allow_disallow CACHING
  private static boolean alter_nickname_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALLOW or DISALLOW must be followed directly by CACHING. Otherwise both are rolled back.
    result_ = Db2DdlParsing.allow_disallow(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_CACHING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ADD|SET] nickname_option_name string | DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Because the ADD/SET prefix is optional, this branch also runs first on input that starts
    // with DROP. It must fail and roll back before the DROP branch is reached.
    result_ = alter_nickname_instruction_4_0_0(builder_, level_+1);
    if (!result_) result_ = alter_nickname_instruction_4_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ADD|SET] nickname_option_name string
  private static boolean alter_nickname_instruction_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_nickname_instruction_4_0_0_0(builder_, level_+1);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_+1);
    result_ = result_ && parseString(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ADD|SET]
  private static boolean alter_nickname_instruction_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0")) return false;
    // The ADD or SET keyword is optional. Its result is ignored, so a bare option name followed by
    // a string is also accepted.
    alter_nickname_instruction_4_0_0_0_0(builder_, level_+1);
    return true;
  }

  // ADD|SET
  private static boolean alter_nickname_instruction_4_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER NICKNAME nickname_reference
  //                  alter_nickname_instruction+
  public static boolean alter_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement")) return false;
    // This is a cheap first-token check, so other ALTER-less input is rejected before any marker
    // or error section is opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 means the statement commits only after both ALTER and NICKNAME are consumed. ALTER
    // followed by any other word leaves the statement unpinned and rolled back.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_NICKNAME);
    pinned_ = result_; // pin = 2
    // A missing or malformed nickname reference is recorded as an error at this point. Parsing
    // still goes on to the instructions.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE));
    // The instruction list is parsed before `result_` is checked, so once ALTER NICKNAME is pinned
    // the instructions are still parsed even if the nickname reference failed. That keeps the rest
    // of the statement in the tree instead of skipping it.
    result_ = pinned_ && alter_nickname_statement_3(builder_, level_+1) && result_;
    // Rollback happens only when ALTER NICKNAME itself did not match. After the pin, even a broken
    // statement is closed as DB2_ALTER_NICKNAME_STATEMENT, with its errors inside.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_NICKNAME_STATEMENT);
    // The error section can change the final result, so the value returned below is this adjusted
    // one.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even when parts failed. This stops the caller from trying
    // other statements that also start with ALTER.
    return result_ || pinned_;
  }

  // alter_nickname_instruction+
  private static boolean alter_nickname_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first instruction is required, giving one or more instructions. If it fails, the loop is
    // skipped and the marker is rolled back.
    result_ = alter_nickname_instruction(builder_, level_+1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_nickname_instruction(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an instruction succeeds without consuming input, the loop is stopped here. Otherwise it
      // would match the same empty instruction forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_nickname_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ACCESS PLAN REUSE yes_no |
  //                            OPTIMIZATION ...
  static boolean alter_package_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction")) return false;
    // Only ACCESS or OPTIMIZATION can start a package instruction, so any other token is rejected
    // before a marker is made.
    if (!nextTokenIs(builder_, DB2_ACCESS) && !nextTokenIs(builder_, DB2_OPTIMIZATION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_package_instruction_0(builder_, level_+1);
    if (!result_) result_ = alter_package_instruction_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ACCESS PLAN REUSE yes_no
  private static boolean alter_package_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ACCESS PLAN REUSE must appear as all three keywords in order before the yes/no value.
    result_ = consumeTokens(builder_, 0, DB2_ACCESS, DB2_PLAN, DB2_REUSE);
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
