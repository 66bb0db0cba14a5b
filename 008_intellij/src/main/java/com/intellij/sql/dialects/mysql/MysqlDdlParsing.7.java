package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing routines for MySQL DDL statements: create table, create trigger, create user,
 * create view, drop and default-option clauses.
 */
public class MysqlDdlParsing {
  private static boolean create_table_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3")) return false;
    // Optional part: the clause result is ignored and the method always succeeds.
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_statement_3_2_0(builder_, level_ + 1);
    // create_table_statement_3_2_0 and _3_2_1 always return true. So this sequence fails only when
    // create_table_as_select_clause fails. The rollback then also gives back any table options and
    // partitions already consumed.
    result_ = result_ && create_table_statement_3_2_1(builder_, level_ + 1);
    result_ = result_ && create_table_as_select_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_3_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_0")) return false;
    table_option_list(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_1")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * trigger definition
   * : CREATE [definer_clause] TRIGGER trigger_reference trigger_time trigger_event
   * trigger_on_clause FOR EACH ROW trigger_body
   */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && create_trigger_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Once CREATE, the optional definer, TRIGGER and the trigger reference have matched, the
    // statement is committed. Later failures are reported but never undo it.
    pinned_ = result_; // pin = 4
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_time(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so each remaining part is still parsed after an
    // earlier part fails. That lets parsing continue past an error. Putting result_ first would
    // short-circuit and skip the rest.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_EACH, MysqlTypes.MYSQL_ROW)) && result_;
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    // A pinned statement is closed as MYSQL_CREATE_TRIGGER_STATEMENT even when incomplete. The
    // marker is rolled back only if the prefix before the pin failed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_CREATE_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, even for a broken trigger. The caller then treats the input as
    // this statement and does not try other alternatives.
    return result_ || pinned_;
  }

  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * create user
   * : CREATE USER user_definition (COMMA user_definition)*
   */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both CREATE and USER must match here. CREATE alone is rolled back so other CREATE statements
    // can be tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_USER);
    result_ = result_ && user_definition(builder_, level_ + 1);
    result_ = result_ && create_user_statement_3(builder_, level_ + 1);
    // pinned_ is never set here, so CREATE USER is all-or-nothing. Without a valid first
    // user_definition the input is rolled back and the method returns false.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_CREATE_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (COMMA user_definition)*
  private static boolean create_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if an iteration succeeds without moving the offset, which would otherwise loop
      // forever. The guard records the empty match at offset_.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && user_definition(builder_, level_ + 1);
    // A trailing COMMA with no user_definition after it is rolled back. That ends the list, and
    // the comma is left for the caller.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * create view
   * : CREATE or_replace_clause view_definition_tail
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    // or_replace_clause is required by this sequence. If it fails, the consumed CREATE is rolled
    // back.
    result_ = result_ && or_replace_clause(builder_, level_ + 1);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * database or schema
   * : DATABASE | SCHEMA
   */
  static boolean database_schema(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_schema")) return false;
    // Checking the next token before creating a marker makes inputs that cannot match fail without
    // a mark and rollback.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DATABASE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SCHEMA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SCHEMA);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * all ddl statements
   * : create_statement
   * | drop_statement
   * | alter_statement
   * | grant_statement
   * | revoke_statement
   * | rename_statement
   * | set_password_statement
   * ;
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first success wins. Each failed alternative
    // rolls itself back before the next one starts.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) result_ = set_password_statement(builder_, level_ + 1);
    // The wrapper is dropped when the matched alternative already closed a node of a type
    // extending MYSQL_DDL_STATEMENT that starts at start_. This avoids nesting a DDL node inside
    // another one. Any other success is wrapped in a new MYSQL_DDL_STATEMENT node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DDL_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(MysqlTypes.MYSQL_DDL_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    // This rule never pins, so a failure returns false with nothing consumed.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * default charset option
   * : [DEFAULT] char_or_charset [=] charset_ref
   */
  public static boolean default_charset_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default charset option>");
    result_ = default_charset_option_0(builder_, level_ + 1);
    // The charset option has no up-front token check because it starts with an optional DEFAULT
    // and then char_or_charset. All three parts must match or everything is rolled back. Nothing
    // is pinned.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CHARSET_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] char_or_charset
  private static boolean default_charset_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option_0_0(builder_, level_ + 1);
    result_ = result_ && char_or_charset(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DEFAULT]
  private static boolean default_charset_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /**
   * default value constraint
   * DEFAULT value_expression
   */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    // Pinned on DEFAULT. A missing or broken value expression still yields a
    // MYSQL_DEFAULT_CONSTRAINT_DEFINITION node, and the method returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * default collate option
   * : [DEFAULT] COLLATE [=] collation_ref
   */
  public static boolean default_collate_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option")) return false;
    // Quick rejection: only COLLATE or DEFAULT can start this option. DEFAULT alone passes the
    // check, yet without a following COLLATE the option still fails and rolls back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLLATE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<default collate option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default collate option>");
    result_ = default_collate_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_COLLATE_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] COLLATE
  private static boolean default_collate_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_collate_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DEFAULT]
  private static boolean default_collate_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /**
   * definer clause
   * : DEFINER = { user | CURRENT_USER }
   */
  public static boolean definer_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFINER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    // Pinned on DEFINER. A missing '=' is reported, but the user part is still attempted because
    // line 340 checks pinned_ before result_.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && definer_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DEFINER_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // { CURRENT_USER | user_reference }
  private static boolean definer_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT_USER is tried before a user reference so that the keyword is taken as itself rather
    // than as a user name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * [RESTRICT | CASCADE]
   */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    // Optional RESTRICT or CASCADE: the method succeeds whether or not either keyword is present.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RESTRICT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CASCADE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * drop event statement
   * : DROP EVENT [IF EXISTS] event_name
   * ;
   */
  public static boolean drop_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only after both DROP and EVENT match. DROP followed by another keyword rolls back, so
    // other DROP statements can try. After the pin, a missing event name is reported but the node
    // is still closed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_EVENT); // pin = 2
    pinned_ = result_;
    // drop_event_statement_2 always returns true because IF EXISTS is optional.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_event_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DROP_EVENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_event_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * drop function
   * : DROP FUNCTION [IF EXISTS] function_reference
   */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pin rule as for DROP EVENT: DROP FUNCTION commits the statement. A missing function
    // reference leaves an incomplete MYSQL_DROP_FUNCTION_STATEMENT node and a true result.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_FUNCTION); // pin = 2
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
