package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {

  // ALTER alter_trusted_context_alter_tail+
  //   |ADD (trusted_context_attributes_clause | use_for_clause)
  //   |DROP
  //     (ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  //      |USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  //     )
  //   |REPLACE use_for_clause
  //   |enable_disable
  static boolean alter_trusted_context_instruction(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting gets too deep, so runaway recursion fails this
    // alternative instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and each one rolls back fully on failure. Every alternative
    // therefore starts from the same token, and the first match wins.
    result_ = alter_trusted_context_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_3(builder_, level_ + 1);
    // enable_disable is tried only after the ADD, ALTER, DROP and REPLACE alternatives have
    // failed.
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_trusted_context_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first tail is mandatory, so a bare ALTER fails and rolls back to before the ALTER token.
    result_ = alter_trusted_context_alter_tail(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_trusted_context_alter_tail(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same infinite-loop guard: a tail that matched nothing ends the repetition.
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_instruction_0_1");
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

  // ADD (trusted_context_attributes_clause | use_for_clause)
  private static boolean alter_trusted_context_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_trusted_context_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // trusted_context_attributes_clause | use_for_clause
  private static boolean alter_trusted_context_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The attributes clause is tried before use_for_clause. Input matching both is parsed as
    // attributes.
    result_ = Db2DdlParsing.trusted_context_attributes_clause(builder_, level_ + 1);
    if (!result_) result_ = use_for_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP
  //     (ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  //      |USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  //     )
  private static boolean alter_trusted_context_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_trusted_context_instruction_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  //      |USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  private static boolean alter_trusted_context_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_trusted_context_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTES LEFTP ADDRESS string { COMMA ADDRESS string }* RIGHTP
  private static boolean alter_trusted_context_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one ADDRESS string is required inside the parentheses. An empty list "ATTRIBUTES
    // ()" fails this alternative.
    result_ = consumeToken(builder_, DB2_ATTRIBUTES);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_ADDRESS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // { COMMA ADDRESS string }*
  private static boolean alter_trusted_context_instruction_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more repetitions, so this always returns true. Only the surrounding RIGHTP decides
    // success.
    while (true) {
      if (!alter_trusted_context_instruction_2_1_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_instruction_2_1_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA ADDRESS string
  private static boolean alter_trusted_context_instruction_2_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma with no ADDRESS after it is rolled back here. RIGHTP then fails on the
    // comma, and the whole DROP ATTRIBUTES alternative rolls back.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && consumeToken(builder_, DB2_ADDRESS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USE FOR { PUBLIC | user } { COMMA { PUBLIC | user } }*
  private static boolean alter_trusted_context_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USE and FOR must both appear, and each name list needs at least one entry.
    result_ = consumeTokens(builder_, 0, DB2_USE, DB2_FOR);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_2(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PUBLIC | user
  private static boolean alter_trusted_context_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is checked before a user reference, so the PUBLIC token is always taken as the
    // keyword, never as a user name.
    result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // { COMMA { PUBLIC | user } }*
  private static boolean alter_trusted_context_instruction_2_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_trusted_context_instruction_2_1_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_instruction_2_1_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA { PUBLIC | user }
  private static boolean alter_trusted_context_instruction_2_1_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PUBLIC | user
  private static boolean alter_trusted_context_instruction_2_1_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same order as the first entry: PUBLIC wins over a user reference.
    result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REPLACE use_for_clause
  private static boolean alter_trusted_context_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REPLACE);
    // REPLACE reuses use_for_clause, the same rule that ADD accepts.
    result_ = result_ && use_for_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER TRUSTED CONTEXT context alter_trusted_context_instruction { alter_trusted_context_instruction }*
  public static boolean alter_trusted_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_statement")) return false;
    // Cheap lookahead that rejects non-ALTER input before any marker or error section is created.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TRUSTED, DB2_CONTEXT);
    // Once ALTER TRUSTED CONTEXT has matched, the rule is pinned. From here on, a failure later in
    // the statement no longer rolls back. Instead the node is closed with errors, so a half-typed
    // statement still yields a DB2_ALTER_TRUSTED_CONTEXT_STATEMENT element.
    pinned_ = result_;
    // report_error_ records an error when the context reference is missing, but the statement
    // keeps going.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE));
    // pinned_ is tested first and result_ last, so the instruction list is still parsed when the
    // context name failed. One bad name does not hide errors or structure in the tail.
    result_ = pinned_ && alter_trusted_context_statement_4(builder_, level_ + 1) && result_;
    // The marker is discarded only when nothing was pinned. A pinned partial parse is always
    // completed as a statement node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALTER_TRUSTED_CONTEXT_STATEMENT);
    }
    // The error-recording section opened above must be closed on every path, and closing it may
    // adjust result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even if incomplete, so the caller does not
    // try other statement rules on these tokens.
    return result_ || pinned_;
  }

  // alter_trusted_context_instruction { alter_trusted_context_instruction }*
  private static boolean alter_trusted_context_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first instruction is required and the rest are optional. ALTER TRUSTED CONTEXT with no
    // instruction fails here, and the pinned statement records the error.
    result_ = alter_trusted_context_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_trusted_context_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an instruction succeeded without consuming input, which would otherwise
      // repeat forever at the same offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_trusted_context_statement_4");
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

  // ADD ( ATTRIBUTE  attribute-name data-type
  //        |method-definition)
  //   |DROP ( ATTRIBUTE  attribute-name [RESTRICT]
  //           | method-header [RESTRICT]   )
  //   |ALTER method-header  method-option-list
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative starts with a different keyword (ADD, DROP, ALTER), so the order of the
    // attempts does not change which one matches.
    result_ = alter_type_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD ( ATTRIBUTE  attribute-name data-type
  //        |method-definition)
  private static boolean alter_type_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_type_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name data-type
  //        |method-definition
  private static boolean alter_type_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_type_instruction_0_1_0(builder_, level_ + 1);
    // When ATTRIBUTE is absent, the ADD form falls back to a full method definition.
    if (!result_) result_ = Db2PlParsing.method_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name data-type
  private static boolean alter_type_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ATTRIBUTE);
    // After ATTRIBUTE the name and type are parsed together by attribute_definition.
    result_ = result_ && Db2PlParsing.attribute_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ( ATTRIBUTE  attribute-name [RESTRICT]
  //           | method-header [RESTRICT]   )
  private static boolean alter_type_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_type_instruction_1_1(builder_, level_ + 1);
    // The optional RESTRICT follows either alternative, so it is accepted after an attribute name
    // and after a method header.
    result_ = result_ && alter_type_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name
  //   | method-header
  private static boolean alter_type_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_type_instruction_1_1_0(builder_, level_ + 1);
    // A method header here is parsed by method_identifier. This alternative is reached only when
    // the ATTRIBUTE form fails.
    if (!result_) result_ = method_identifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE  attribute-name
  private static boolean alter_type_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ATTRIBUTE);
    // The attribute name is a plain identifier, not a reference element.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [RESTRICT]
  private static boolean alter_type_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_1_2")) return false;
    // The result is ignored on purpose: RESTRICT is optional, so this rule always succeeds.
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  // ALTER method-header
  //   method-option-list
  private static boolean alter_type_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && method_identifier(builder_, level_ + 1);
    // At least one method option is required after the header. Further options are collected by
    // the loop that follows.
    result_ = result_ && method_options(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // { method_options }*
  private static boolean alter_type_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more extra options. The offset check below ends the loop if an option matches
      // without consuming input.
      if (!alter_type_instruction_2_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_type_instruction_2_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // method_options
  private static boolean alter_type_instruction_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = method_options(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
