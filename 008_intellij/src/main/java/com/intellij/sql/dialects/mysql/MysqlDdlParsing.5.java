package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Each rule function starts with recursion_guard_ and passes level_ + 1 to sub-rules, so a nesting
 * depth the guard rejects makes the rule fail instead of overflowing the stack. The marker is
 * rolled back on failure so no partial tokens stay consumed.
 */
public class MysqlDdlParsing {
  // MYSQL_FIXED | MYSQL_DYNAMIC | MYSQL_DEFAULT
  private static boolean column_format_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(MYSQL_CONSTRAINT | MYSQL_KEY | MYSQL_INDEX) constraint_name_condition
  static boolean column_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Zero-width check. It consumes nothing and succeeds only if the next token is none of
    // CONSTRAINT, KEY, INDEX, CHECK, FOREIGN, PRIMARY or UNIQUE. A column name cannot then swallow
    // the keyword that opens a table-level constraint or index.
    result_ = column_name_condition_0(builder_, level_ + 1);
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !column_name_condition_0_0
  private static boolean column_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead. The marker is always rolled back, so nothing is consumed whatever the
    // inner rule matched. The result is its negation, and the NOT section keeps the inner rule's
    // expected tokens from showing up in error messages.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !column_name_condition_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // MYSQL_CONSTRAINT | MYSQL_KEY | MYSQL_INDEX
  private static boolean column_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_CONSTRAINT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_KEY);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_AUTO_INCREMENT | default_clause | column_nullable_constraint_definition | column_not_null_constraint_definition |
  //                   column_unique_constraint_definition | column_primary_key_definition | comment_clause | column_format_clause | column_foreign_key_definition | extra_timestamp_option
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each begins with a different token
    // here, so reordering changes only which sub-rule is probed first.
    result_ = consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_format_clause(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = extra_timestamp_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_NOT MYSQL_NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both tokens must be consumed before the rule pins. A lone NOT rolls back and the rule fails,
    // and a caller may then try other alternatives.
    result_ = consumeTokens(builder_, 2, MYSQL_NOT, MYSQL_NULL);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is never set here, so the rule succeeds exactly when NULL is consumed.
    result_ = consumeToken(builder_, MYSQL_NULL);
    if (result_ || pinned_) {
      marker_.done(MYSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_primary_key_definition_0 | MYSQL_KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // replaceVariants comes last in the condition, so it is reached only when neither KEY nor
    // PRIMARY is next. It relabels the expected tokens as "<constraint>" for the error message.
    if (!nextTokenIs(builder_, MYSQL_KEY) &&
        !nextTokenIs(builder_, MYSQL_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = column_primary_key_definition_0(builder_, level_ + 1);
    // A bare KEY is also accepted as a primary key definition. PRIMARY KEY is tried first so that
    // PRIMARY is not left unconsumed.
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (result_) {
      marker_.done(MYSQL_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule never pins. A failure rolls back fully and the caller can try the next column
    // option.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // MYSQL_PRIMARY MYSQL_KEY
  private static boolean column_primary_key_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_UNIQUE MYSQL_KEY?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_UNIQUE);
    // The optional KEY is taken here, so UNIQUE KEY becomes a single node and KEY is not read
    // again as a separate primary key option.
    result_ = result_ && column_unique_constraint_definition_1(builder_, level_ + 1);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_KEY?
  private static boolean column_unique_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_1")) return false;
    consumeToken(builder_, MYSQL_KEY);
    return true;
  }

  // MYSQL_COMMENT eq_opt string
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COMMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMENT);
    // The clause pins on COMMENT. From then on a missing '=' or string still gives a
    // MYSQL_COMMENT_CLAUSE node with an error, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, eq_opt(builder_, level_ + 1));
    // parseString runs even when eq_opt failed, because pinned_ is checked before result_. Parsing
    // then carries on past the error instead of stopping at it.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_COMMENT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name_0?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // Optional, so this always succeeds, even when no CONSTRAINT keyword is present.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_CONSTRAINT constraint_name_0_1
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CONSTRAINT);
    pinned_ = result_;
    // After CONSTRAINT the name itself is optional. drop() adds no node, so the keyword and name
    // belong to the enclosing element.
    result_ = result_ && constraint_name_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name_0_1_0?
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    constraint_name_0_1_0(builder_, level_ + 1);
    return true;
  }

  // constraint_name_condition constraint_reference
  private static boolean constraint_name_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The name is read only when the next token is not CHECK, FOREIGN, PRIMARY or UNIQUE. In
    // CONSTRAINT PRIMARY KEY (id), PRIMARY is therefore left for the constraint body and not taken
    // as the name.
    result_ = constraint_name_condition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !constraint_name_condition_0
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Same zero-width negation as column_name_condition_0. The keyword is never consumed here.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // MYSQL_CHECK | MYSQL_FOREIGN | MYSQL_PRIMARY | MYSQL_UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE definer_clause? EVENT if_not_exists_clause? event_reference on_schedule_clause
  //     on_completion_preserve_clause? enable_disable_event_clause? comment_clause? DO pl_statement
  public static boolean create_event_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_event_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_EVENT);
    result_ = result_ && create_event_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    // The pin falls after the event reference. CREATE followed by anything other than EVENT and a
    // name rolls back completely, so other CREATE statement rules can still match. Once the name
    // is read, the statement is committed to this node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, on_schedule_clause(builder_, level_ + 1));
    // In each of these steps pinned_ is tested before result_, so every later clause is still
    // attempted after an earlier one failed. With result_ first, one missing clause would skip the
    // rest of the statement, and DO and its body would go unparsed.
    result_ = pinned_ && report_error_(builder_, create_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_DO)) && result_;
    // The body is not wrapped in report_error_ because it is the last element and its own failure
    // already reports.
    result_ = pinned_ && MysqlPlParsing.pl_statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_CREATE_EVENT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // definer_clause?
  private static boolean create_event_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // if_not_exists_clause?
  private static boolean create_event_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // on_completion_preserve_clause?
  private static boolean create_event_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_6")) return false;
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // enable_disable_event_clause?
  private static boolean create_event_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_7")) return false;
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean create_event_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_8")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE create_index_statement_1 INDEX index_reference create_index_statement_4
  //     ON table_index_column_list create_index_statement_7
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    // create_index_statement_1 is optional and always succeeds, so only CREATE, INDEX and the
    // index reference decide whether this rule applies at all.
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned once the index name is read. A missing ON or column list after that still yields
    // MYSQL_CREATE_INDEX_STATEMENT with errors, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_index_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_ON)) && result_;
    result_ =
      pinned_ && report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_CREATE_INDEX_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_index_statement_1_0?
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    create_index_statement_1_0(builder_, level_ + 1);
    return true;
  }
}
