package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlExpressionParsing.value_expression;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.charset_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.collation_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlDdlParsing {

  private static boolean alter_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are fine, so this loop always returns true. It stops as soon as an
    // iteration consumes nothing, which keeps a matching but empty element from looping forever.
    while (true) {
      if (!alter_table_statement_3_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_3_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * One ", instruction" pair. If the comma matches but the instruction does not, the rollback also
   * gives the comma back, so the loop ends before it.
   */
  private static boolean alter_table_statement_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && alter_table_instruction(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_table_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_1_2")) return false;
    // The partitions clause is optional, so its result is ignored.
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    // Checking the first token before creating a marker lets a non-ALTER statement fail fast.
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_USER);
    // The pin comes after ALTER USER. Plain ALTER followed by something else rolls back, so other
    // ALTER rules can try it.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    // The sub-rule comes before `&& result_` so that it still runs after a bad user reference, as
    // long as the statement is pinned. This lets the rest of the statement be parsed for recovery.
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ALTER_USER_STATEMENT);
    }
    // Every path after the enter call reaches this exit, which keeps the sections balanced. Its
    // return value replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the statement counts as matched even when incomplete. The node is already done
    // and the errors are recorded inside it.
    return result_ || pinned_;
  }

  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    // The pin is taken only after the whole tail succeeds, so pinned_ always equals result_ here.
    // On any failure the rule rolls back completely.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ALTER_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean char_or_charset(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice: CHARSET, then CHARACTER SET, then CHAR SET. Each two-token form must match
    // both tokens or be rolled back.
    result_ = consumeToken(builder_, MYSQL_CHARSET);
    if (!result_) result_ = char_or_charset_1(builder_, level_ + 1);
    if (!result_) result_ = char_or_charset_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean char_or_charset_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean char_or_charset_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHAR, MYSQL_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean charset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<charset clause>");
    result_ = char_or_charset(builder_, level_ + 1);
    // Pinned on the keyword, so a missing charset reference still yields a MYSQL_CHARSET_CLAUSE
    // node with an error rather than a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && charset_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHARSET_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CHECK);
    pinned_ = result_; // pin = 1
    // Each part after CHECK goes through report_error_, so a missing parenthesis or expression is
    // reported while parsing continues to the closing parenthesis.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped rather than done, so this clause adds no node of its own. Its tokens
      // belong to the enclosing node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // replaceVariants runs only when neither CHECK nor CONSTRAINT is next. It makes the
    // expected-token message read "<constraint>" instead of listing both keywords.
    if (!nextTokenIs(builder_, MYSQL_CHECK) && !nextTokenIs(builder_, MYSQL_CONSTRAINT) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // The pin comes after check_clause, so a failure before or inside it rolls back the whole
    // definition.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLLATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLLATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && collation_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COLLATE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // If the identifier parse already finished a node at this same offset whose type extends
    // MYSQL_COLUMN_ALIAS_DEFINITION, that node is reused. The marker is dropped so the alias is
    // not wrapped twice.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == offset_ &&
      type_extends_(last_.getTokenType(), MYSQL_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Runs even after a bad first alias (pinned on "("), so the rest of the list and ")" are still
    // parsed.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Pinned on the comma. A comma without a following alias still returns true with an error, and
    // because the comma was consumed, the list loop sees progress and keeps going.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_anchor_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause")) return false;
    // Same early exit as in check_constraint_definition: when neither AFTER nor FIRST is next, the
    // expected-token message reads "<column anchor clause>".
    if (!nextTokenIs(builder_, MYSQL_AFTER) && !nextTokenIs(builder_, MYSQL_FIRST) && replaceVariants(builder_, 2, "<column anchor clause>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column anchor clause>");
    // No pin here. AFTER without a column reference rolls back the whole clause instead of leaving
    // a partial node.
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = column_anchor_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_COLUMN_ANCHOR_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean column_anchor_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AFTER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = column_name_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // The pin comes after the column name. A failure in column_name_condition or the identifier
    // rolls back, so callers can try other table elements.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    // Column options are parsed even when the type failed, so a bad type does not hide the options
    // that follow it.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COLUMN_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This rule opens no error section of its own. A failed references clause rolls back with no
    // node left behind.
    result_ = foreign_key_references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean column_format_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLUMN_FORMAT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLUMN_FORMAT);
    // Pinned on COLUMN_FORMAT, so a missing or unknown format value still leaves a
    // MYSQL_COLUMN_FORMAT_CLAUSE node with an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_format_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COLUMN_FORMAT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
