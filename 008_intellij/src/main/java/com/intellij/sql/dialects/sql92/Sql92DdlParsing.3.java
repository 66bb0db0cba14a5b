package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Sql92DdlParsing {
  /* ********************************************************** */
  // initially (deferred | immediate)
  //   | not? deferrable
  static boolean constraint_attribute(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so the guard can stop runaway recursion by failing once
    // nesting gets too deep.
    if (!recursion_guard_(builder_, level_, "constraint_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute_0(builder_, level_ + 1);
    // Alternatives are tried in order, and the first match wins; the marker restores the position
    // if neither matches.
    if (!result_) result_ = constraint_attribute_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // initially (deferred | immediate)
  private static boolean constraint_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_INITIALLY);
    result_ = result_ && constraint_attribute_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // deferred | immediate
  private static boolean constraint_attribute_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQL92_IMMEDIATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // not? deferrable
  private static boolean constraint_attribute_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The optional 'not' always succeeds, so a bare 'deferrable' matches this branch too.
    result_ = constraint_attribute_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_DEFERRABLE);
    // A 'not' that is not followed by 'deferrable' is rolled back here, leaving it for later
    // rules.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // not?
  private static boolean constraint_attribute_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1_0")) return false;
    consumeToken(builder_, SQL92_NOT);
    return true;
  }

  /* ********************************************************** */
  // constraint_attribute constraint_attribute?
  static boolean constraint_attributes(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute(builder_, level_ + 1);
    // One attribute is required and a second is optional. For example, "initially deferred not
    // deferrable" gives two attributes, and a third is not consumed.
    result_ = result_ && constraint_attributes_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_attribute?
  private static boolean constraint_attributes_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes_1")) return false;
    // The result is ignored because the element is optional; a failed attempt has already rolled
    // itself back.
    constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ['constraint' constraint_name_condition <<reference SQL_CONSTRAINT_REFERENCE>>]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The whole clause is optional, so this always returns true; an absent name consumes nothing.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // 'constraint' constraint_name_condition <<reference SQL_CONSTRAINT_REFERENCE>>
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_CONSTRAINT);
    // Pin on 'constraint': once that keyword is consumed, this branch is committed and does not
    // roll back even if the name or reference after it is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match still reports success, so the optional constraint_name does not retry
    // or back out past the 'constraint' keyword.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !('check' | 'foreign' | 'not' | 'primary' | 'references' | 'unique')
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: the name is accepted only when the next token is none of the constraint
    // keywords, so in "constraint check (...)" the word check is never taken as a constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rolled back, so this check consumes no tokens whether it succeeds or fails; only the
    // inverted result is kept.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // 'check' | 'foreign' | 'not' | 'primary' | 'references' | 'unique'
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, SQL92_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_UNIQUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'create' 'assertion' <<reference SQL_ASSERTION_REFERENCE>>
  //   'check' '(' <<parseSimpleExpression 0>> ')' constraint_attributes?
  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement")) return false;
    // Cheap early exit before a marker or error section is opened; any input not starting with
    // 'create' costs nothing here.
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_ASSERTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE);
    // Pin = 3 counts 'create', 'assertion' and the reference. Only after all three match is the
    // input treated as an assertion statement rather than left for another statement rule.
    pinned_ = result_; // pin = 3
    // The first element after the pin only runs when the pin matched; report_error_ records an
    // error for a missing part without aborting the parse.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQL92_CHECK));
    // result_ sits last in each conjunction, so every later part is still attempted after an
    // earlier one fails. For example, a missing 'check' still lets '(' expr ')' be parsed, which
    // gives better recovery.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_RIGHT_PAREN)) && result_;
    result_ = pinned_ && create_assertion_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_ASSERTION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean create_assertion_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement_7")) return false;
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'create' 'character' 'set' <<reference SQL_CHARSET_REFERENCE>>
  //   ['as'] 'get' <<reference SQL_CHARSET_REFERENCE>>
  //   (collate_clause | 'collation' 'from' collation_source)?
  public static boolean create_character_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_character_set_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_CHARACTER, SQL92_SET);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    // Pin = 4 counts 'create', 'character', 'set' and the reference as separate elements, so
    // "create character set" without a name is not committed.
    pinned_ = result_; // pin = 4
    // The wrapper for the optional 'as' always returns true, so this step never reports an error.
    // It is still placed here to keep element order before 'get'.
    result_ = result_ && report_error_(builder_, create_character_set_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_GET)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    // The trailing collation part is optional and never fails the statement.
    result_ = pinned_ && create_character_set_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_CHARACTER_SET_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ['as']
  private static boolean create_character_set_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_4")) return false;
    consumeToken(builder_, SQL92_AS);
    return true;
  }

  // (collate_clause | 'collation' 'from' collation_source)?
  private static boolean create_character_set_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_7")) return false;
    create_character_set_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // collate_clause | 'collation' 'from' collation_source
  private static boolean create_character_set_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // collate_clause is tried before the 'collation' 'from' form. Reordering the alternatives
    // changes which one wins on input both could start.
    result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'collation' 'from' collation_source
  private static boolean create_character_set_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_7_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_COLLATION, SQL92_FROM);
    result_ = result_ && collation_source(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'create' 'collation' <<reference SQL_COLLATION_REFERENCE>>
  //   'for' <<reference SQL_CHARSET_REFERENCE>>
  //   'from' collation_source
  //   ('no' 'pad' | 'pad' 'space')?
  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_COLLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    // Pin = 3 commits once 'create', 'collation' and the collation reference match; a missing
    // 'for', charset or source is then reported, not backtracked.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQL92_FOR));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, collation_source(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_COLLATION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('no' 'pad' | 'pad' 'space')?
  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7")) return false;
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // 'no' 'pad' | 'pad' 'space'
  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // 'no' 'pad' and 'pad' 'space' are both all-or-nothing token pairs. A lone 'pad' followed by
    // anything else matches neither and is left unconsumed.
    result_ = create_collation_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'no' 'pad'
  private static boolean create_collation_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_NO, SQL92_PAD);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'pad' 'space'
  private static boolean create_collation_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_PAD, SQL92_SPACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'create' 'domain' <<reference SQL_DOMAIN_REFERENCE>>
  //   'as'?
  //   type_element
  //   domain_option*
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    pinned_ = result_; // pin = 3
    // The optional 'as' wrapper always succeeds, so the type_element after it is attempted whether
    // or not 'as' is present.
    result_ = result_ && report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_domain_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_DOMAIN_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'as'?
  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    consumeToken(builder_, SQL92_AS);
    return true;
  }

  // domain_option*
  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    // Zero or more options. The offset is compared after each success so that an option which
    // matches without consuming input cannot loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!domain_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeded without moving the offset is reported as an empty element, and
      // the loop stops instead of spinning.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_domain_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so the repetition never fails.
    return true;
  }

}
