package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class Sql92DdlParsing {

  // <create module statement> ::=
  // <module name clause>
  // <language clause>
  // <module authorization clause>
  // [ <temporary table declaration> ... ]
  // [ <module contents> ... ]

  public static boolean create_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_module_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_MODULE)) return false;
    // pinned_ is never set in this rule. A failure in any clause rolls the whole statement back
    // and returns false.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = module_name_clause(builder_, level_ + 1);
    result_ = result_ && language_clause(builder_, level_ + 1);
    result_ = result_ && module_authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_module_statement_3(builder_, level_ + 1);
    result_ = result_ && create_module_statement_4(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_MODULE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The returned value is the one from exitErrorRecordingSection, not the raw parse result.
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // [ <temporary table declaration> ... ]

  private static boolean create_module_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_module_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset(); // begin for quantified
    while (true) {
      if (!temporary_table_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that succeeds without moving the offset would loop forever. For example, if
      // both offsets are 40, the loop stops after the guard call instead of repeating.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_module_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero temporary table declarations is valid, so this always returns true.
    return true;
  }

  // [ <module contents> ... ]

  private static boolean create_module_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_module_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset(); // begin for quantified
    while (true) {
      if (!module_contents(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_module_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <create schema statement> ::=
  // CREATE SCHEMA <schema name clause>
  // [ DEFAULT <character set specification> ]
  // [ <schema element> ... ]

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    // This is a cheap first-token test that avoids creating a marker when the statement cannot
    // start here.
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_CREATE, Sql92Types.SQL92_SCHEMA);
    result_ = result_ && schema_name_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_SCHEMA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // [ DEFAULT <character set specification> ]

  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    // The result is ignored, so a missing or malformed DEFAULT clause never fails the schema
    // statement.
    create_schema_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DEFAULT <character set specification>

  private static boolean create_schema_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_DEFAULT);
    result_ = result_ && character_set_clause(builder_, level_ + 1);
    if (!result_) {
      // If DEFAULT matched but the character set clause did not, the rollback also un-consumes
      // DEFAULT. The optional part then matches nothing, and parsing continues from DEFAULT.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ <schema element> ... ]

  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset(); // begin for quantified
    while (true) {
      // For example, two elements moving the offset from 20 to 35 to 50 are kept, the third
      // attempt fails, and the loop ends with true.
      if (!schema_element(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <create statement> ::=
  // <create schema statement>
  // |
  // <create table statement>
  // |
  // <create view statement>
  // |
  // <create domain statement>
  // |
  // <create character set statement>
  // |
  // <create collation statement>
  // |
  // <create transaction translation statement>
  // |
  // <create assertion statement>
  // |
  // <create module statement>

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // The early return needs both a first token that is neither CREATE nor MODULE and a true
    // result from replaceVariants. Because of short-circuiting, replaceVariants runs only when
    // neither token matched.
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE) && !nextTokenIs(builder_, Sql92Types.SQL92_MODULE) &&
        replaceVariants(builder_, 2, "<create statement>")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create statement>");
    // Order matters: every alternative but the module one starts with CREATE, and a pinned
    // alternative returns true even when its tail fails. The first alternative that reaches its
    // pin ends the search, and later ones are never tried.
    result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_module_statement(builder_, level_ + 1);
    LighterASTNode latestDoneMarker_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the chosen alternative already closed a node at this same start offset whose type
    // extends SQL92_CREATE_STATEMENT, the wrapper marker is dropped so that node is not nested
    // inside a second create-statement node. Any other success is wrapped in
    // SQL92_CREATE_STATEMENT.
    if (latestDoneMarker_ != null && latestDoneMarker_.getStartOffset() == start_ &&
        Sql92GeneratedParser.type_extends_(latestDoneMarker_.getTokenType(), Sql92Types.SQL92_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(Sql92Types.SQL92_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        false,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_;
  }

  // <create table statement> ::=
  // CREATE [<global or local> TEMPORARY] TABLE <table reference> <table element list>
  // [ ON COMMIT { DELETE | PRESERVE } ROWS ]

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Sql92Types.SQL92_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Sql92Types.SQL92_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin is set once the table reference is parsed. From here the statement counts as
    // recognized: the marker is closed rather than rolled back, and true is returned even if the
    // element list fails.
    pinned_ = result_; // pin = table reference
    // Before the pin takes effect, the element list is only attempted while everything so far
    // matched. Its failure passes through report_error_ but still sets result_ to false.
    result_ = result_ && report_error_(builder_, table_element_list(builder_, level_ + 1));
    // From the pin on, pinned_ is tested first and result_ last, so each remaining part is still
    // parsed after an earlier failure. The partial statement keeps its ON COMMIT clause in the
    // tree.
    result_ = pinned_ && create_table_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    // A pinned parse reports success to the caller, so create_statement does not go on to try
    // other alternatives at this offset.
    return result_ || pinned_;
  }

  // [<global or local> TEMPORARY]

  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // <global or local> TEMPORARY

  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = global_local(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Sql92Types.SQL92_TEMPORARY);
    if (!result_) {
      // global_local matching without a following TEMPORARY restores the position to before it, so
      // TABLE is then expected at the original spot.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ ON COMMIT { DELETE | PRESERVE } ROWS ]

  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    create_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT { DELETE | PRESERVE } ROWS

  private static boolean create_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON and COMMIT must appear together and in this order, or the whole clause is rolled back.
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_ON, Sql92Types.SQL92_COMMIT);
    result_ = result_ && create_table_statement_5_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Sql92Types.SQL92_ROWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE | PRESERVE

  private static boolean create_table_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DELETE is tried before PRESERVE, and exactly one of them is accepted.
    result_ = consumeToken(builder_, Sql92Types.SQL92_DELETE);
    if (!result_) result_ = consumeToken(builder_, Sql92Types.SQL92_PRESERVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <create transaction translation statement> ::=
  // CREATE TRANSLATION <transaction translation reference> FOR <source character set reference> TO <target character set reference> FROM <translation specification>

  public static boolean create_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_transaction_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_CREATE, Sql92Types.SQL92_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    // Only "CREATE TRANSLATION <reference>" is needed for the node to be kept. The FOR, TO and
    // FROM parts are then parsed one by one, each failure still leaving the later parts attempted.
    pinned_ = result_; // pin = transaction translation reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_FOR));
    // The source character set reference comes first, and the target follows TO.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_FROM)) && result_;
    result_ = pinned_ && translation_specification(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_TRANSACTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // <create view statement> ::=
  // CREATE VIEW <table reference>
  // [ <column alias list> ]
  // AS <query expression>
  // [ WITH [ <levels clause> ] CHECK OPTION ]

  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_CREATE, Sql92Types.SQL92_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin is the view name. AS and the query expression are still parsed for an incomplete
    // view definition.
    pinned_ = result_; // pin = table reference
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, Sql92DmlParsing.query_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // [ <column alias list> ]

  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    // The result is ignored, so this always returns true, and the report_error_ around it in
    // create_view_statement always receives true.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // [ WITH [ <levels clause> ] CHECK OPTION ]

  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH [ <levels clause> ] CHECK OPTION

  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_WITH);
    result_ = result_ && create_view_statement_6_0_1(builder_, level_ + 1);
    // CHECK OPTION must follow WITH, with an optional CASCADED or LOCAL in between. Otherwise WITH
    // is un-consumed and the clause matches nothing.
    result_ = result_ && consumeTokens(builder_, 0, Sql92Types.SQL92_CHECK, Sql92Types.SQL92_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ <levels clause> ]

  private static boolean create_view_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_1")) return false;
    create_view_statement_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  // <levels clause>

  private static boolean create_view_statement_6_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CASCADED is tried before LOCAL.
    result_ = consumeToken(builder_, Sql92Types.SQL92_CASCADED);
    if (!result_) result_ = consumeToken(builder_, Sql92Types.SQL92_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <cursor definition> ::=
  // DECLARE <cursor reference> [ INSENSITIVE ] [ SCROLL ] CURSOR FOR ...

  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_DECLARE)) return false;
    // There is no pin and no error-recording section here. Any failed part rolls back to before
    // DECLARE and returns false.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_DECLARE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // INSENSITIVE is only recognized before SCROLL, and each may appear at most once.
    result_ = result_ && cursor_definition_2(builder_, level_ + 1);
    result_ = result_ && cursor_definition_3(builder_, level_ + 1);
    // CURSOR must be directly followed by FOR.
    result_ = result_ && consumeTokens(builder_, 0, Sql92Types.SQL92_CURSOR, Sql92Types.SQL92_FOR);
    result_ = result_ && cursor_definition_6(builder_, level_ + 1);
    if (result_) {
      marker_.done(Sql92Types.SQL92_CURSOR_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [ INSENSITIVE ]

  private static boolean cursor_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_2")) return false;
    consumeToken(builder_, Sql92Types.SQL92_INSENSITIVE);
    return true;
  }

  // [ SCROLL ]

  private static boolean cursor_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_3")) return false;
    consumeToken(builder_, Sql92Types.SQL92_SCROLL);
    return true;
  }
}
