package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {
  /*
  alter_database_statement: ALTER DATABASE (!(ADD | DROP) database_reference)? alter_database_instruction+
                          ;
   */
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    // This returns false once the nesting level passes the guard's limit. Every nested call passes
    // level_ + 1 so the depth is tracked.
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    // All ALTER statements are rejected here when the next token is not ALTER, before a marker or
    // error section is opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_DATABASE);
    // The statement is pinned once ALTER DATABASE matches. From here on the statement node is
    // always completed, even if the rest is malformed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_database_statement_2(builder_, level_ + 1));
    // After the pin, the remaining parts still run even when an earlier one failed, so a broken
    // statement keeps being parsed and each failing part can record its own error instead of the
    // whole statement being dropped.
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    // The marker is rolled back only when nothing was pinned. A partially parsed statement is
    // closed with done() and keeps its node in the tree, errors included.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_DATABASE_STATEMENT);
    }
    // Leaving the error section may change the result, so its return value replaces result_ rather
    // than being discarded.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still returns true, so a caller does not go on to try
    // other rules on these tokens.
    return result_ || pinned_;
  }

  // (!(ADD | DROP) database_reference)?
  private static boolean alter_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2")) return false;
    // The part is optional. A failed match is rolled back inside the called method and is ignored
    // here, so this always returns true.
    alter_database_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !(ADD | DROP) database_reference
  private static boolean alter_database_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_database_statement_2_0_0(builder_, level_ + 1);
    // The reference is parsed only when the lookahead passed. On failure the marker restores the
    // position, and the optional wrapper carries on as if nothing was there.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(ADD | DROP)
  private static boolean alter_database_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It succeeds only when the next token is neither ADD nor DROP,
    // so that such a token after ALTER DATABASE is not read as the database name.
    result_ = !alter_database_statement_2_0_0_0(builder_, level_ + 1);
    // This rollback is unconditional, so the lookahead never consumes input whatever it matched.
    marker_.rollbackTo();
    // The NOT section is closed with pinned set to false, since a lookahead never commits.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ADD | DROP
  private static boolean alter_database_statement_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_DROP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_database_instruction+
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_database_instruction(builder_, level_ + 1);
    // This is the one-or-more loop. The offset is compared after each extra item so that an item
    // matching without consuming input cannot make it spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_database_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // An item succeeded but consumed nothing. The guard reports it and the loop stops, keeping
        // what was parsed so far.
        empty_element_parsed_guard_(builder_, offset_, "alter_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_function_instruction: EXTERNAL NAME (string | identifier)
                              | NOT? (FENCED | THREADSAFE)
                            ;
   */
  static boolean alter_function_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_function_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_function_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL NAME (string | identifier)
  private static boolean alter_function_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This alternative has no pinned prefix. A partial EXTERNAL NAME rolls back and the NOT?
    // (FENCED | THREADSAFE) alternative is still tried.
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_NAME);
    result_ = result_ && alter_function_instruction_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // string | identifier
  private static boolean alter_function_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string is tried before an identifier. Whichever matches first is kept.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = parseIdentifier(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT? (FENCED | THREADSAFE)
  private static boolean alter_function_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_function_instruction_1_0(builder_, level_ + 1);
    // If NOT was consumed but neither FENCED nor THREADSAFE follows, the rollback also returns the
    // NOT.
    result_ = result_ && alter_function_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean alter_function_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_1_0")) return false;
    // NOT is optional, so a missing NOT is not a failure and the result is ignored.
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  // FENCED | THREADSAFE
  private static boolean alter_function_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_THREADSAFE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_function_statement: ALTER function_designator alter_function_instruction+
                          ;
   */
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && function_designator(builder_, level_ + 1);
    // The pin comes only after the function designator. A bare ALTER followed by something else
    // therefore rolls back completely and can still match another ALTER statement.
    pinned_ = result_;
    result_ = result_ && alter_function_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_function_instruction+
  private static boolean alter_function_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_function_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_function_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_function_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_histogram_template_statement: ALTER HISTOGRAM TEMPLATE template_reference HIGH BIN VALUE number
                                    ;

   */
  public static boolean alter_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_histogram_template_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_HISTOGRAM, DB2_TEMPLATE);
    // The pin comes after all three leading keywords. Input that starts with ALTER but not
    // HISTOGRAM TEMPLATE rolls back untouched.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE));
    // Even if the template reference failed, HIGH BIN VALUE and the number are still attempted
    // because the rule is pinned.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_HIGH, DB2_BIN, DB2_VALUE)) && result_;
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_HISTOGRAM_TEMPLATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  alter_index_statement: ALTER INDEX index_reference COMPRESS yes_no
                       ;
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_COMPRESS)) && result_;
    // yes_no is shared with Db2DdlParsing rather than defined here.
    result_ = pinned_ && Db2DdlParsing.yes_no(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  alter_method_statement: ALTER method_designator EXTERNAL NAME (string | identifier)
                         ;

   */
  public static boolean alter_method_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && method_designator(builder_, level_ + 1);
    // As in the function statement, the pin waits for the method designator, so a plain ALTER
    // alone does not commit to this rule.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_EXTERNAL, DB2_NAME));
    result_ = pinned_ && alter_method_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_METHOD_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string | identifier
  private static boolean alter_method_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = parseIdentifier(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_module_instruction: ADD module_element
                          | DROP (BODY | module_object_identification)
                          | PUBLISH module_element
                        ;

   */
  static boolean alter_module_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. Each one starts with a
    // different keyword (ADD, DROP, PUBLISH), so at most one can match.
    result_ = alter_module_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_module_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_module_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD module_element
  private static boolean alter_module_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && module_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP (BODY | module_object_identification)
  private static boolean alter_module_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_module_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BODY | module_object_identification
  private static boolean alter_module_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BODY is checked first. When it matches, module_object_identification is never tried for that
    // token.
    result_ = consumeToken(builder_, DB2_BODY);
    if (!result_) {
      result_ = module_object_identification(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PUBLISH module_element
  private static boolean alter_module_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PUBLISH);
    result_ = result_ && module_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  alter_module_statement: ALTER MODULE module_reference alter_module_instruction
                        ;

   */
  public static boolean alter_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_module_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_MODULE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE));
    // Exactly one instruction is accepted after the module reference, unlike the database and
    // function statements, which loop over one or more.
    result_ = pinned_ && alter_module_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_MODULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // starts with LOCAL or OPTIONS; tries two alternatives, then federated_column_options
  static boolean alter_nickname_alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction")) return false;
    // This cheap first-token check rejects other input before any marker is created.
    if (!nextTokenIs(builder_, DB2_LOCAL) && !nextTokenIs(builder_, DB2_OPTIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order, with federated_column_options last. If none
    // matches, the single rollback below restores the position.
    result_ = alter_nickname_alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_nickname_alter_column_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = federated_column_options(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
