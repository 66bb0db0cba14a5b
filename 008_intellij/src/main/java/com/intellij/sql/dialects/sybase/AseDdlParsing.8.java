package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({"ALL"})
public class AseDdlParsing {
  // This shared parser instance forwards to key_option one level deeper, so the recursion guard
  // keeps counting depth through the callback.
  static final Parser key_option_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return key_option(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // identifier
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    // The start offset is captured before marking so that a node finished by parseIdentifier can
    // be recognised as beginning exactly here.
    final int start_ = builder_.getCurrentOffset();
    final Marker marker_ = builder_.mark();
    // <column alias definition>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");

    result_ = parseIdentifier(builder_, level_ + 1);
    // The latest done marker is only looked at on success. After a failed parse it could belong to
    // some earlier, unrelated node.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When parseIdentifier has already closed a node that starts at this same offset and whose
    // type extends ASE_COLUMN_ALIAS_DEFINITION, the outer marker is dropped. This keeps the alias
    // from being wrapped twice in the same node type.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // "(" column_alias_definition (","column_alias_definition)* ")"
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // Cheap check on the next token before creating a marker or entering an error section.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    // The list pins on "(". From here on, missing aliases or a missing ")" are reported as errors
    // instead of failing the rule.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // pinned_ is tested first, so the repeated part and the closing paren are still attempted
    // after a bad first alias. This lets parsing recover inside the parentheses.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    // Only an unpinned failure rolls back. Once "(" is consumed, the tokens stay consumed and the
    // marker is just dropped.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete list still returns true, so callers carry on as if it matched and
    // the errors stay recorded.
    return result_ || pinned_;
  }

  //(","column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more ", alias" items. The method always returns true, so an empty tail is fine.
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an item succeeded without moving the offset, the loop stops here rather than spinning
      // forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //","column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // The comma pins the item. A trailing comma with no alias after it is reported as an error,
    // but the item still counts as parsed.
    pinned_ = result_;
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

  /* ********************************************************** */
  // default_constraint_definition
  //     | identity_constraint_definition
  //     | column_nullable_constraint_definition
  //     | column_not_null_constraint_definition
  //     | check_constraint_definition
  //     | column_unique_constraint_definition
  //     | column_primary_key_definition
  //     | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    // This is an ordered choice: the first alternative that succeeds wins, so the order of these
    // calls decides which node is built when more than one could match.
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = identity_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier (computed_column_clause | type_element column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // <column definition>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");

    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // A computed column clause is tried before a plain type. If it fails, the marker is rolled
    // back and the type form starts from the identifier's end again.
    result_ = computed_column_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean column_definition_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1_1")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && column_definition_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Zero or more column options after the type. The method always returns true, so a bare "name
  // type" column is accepted.
  private static boolean column_definition_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option matched without consuming input, the loop stops here to avoid looping without
      // end.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // This fast exit happens when the next token is neither CONSTRAINT nor REFERENCES, and only if
    // replaceVariants returns true. "<constraint>" is the name passed for the expected item.
    // Accepting REFERENCES here implies constraint_name can succeed without consuming anything.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) &&
        !nextTokenIs(builder_, ASE_REFERENCES) &&
        replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // <constraint>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");

    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // (clustered | nonclustered)?( asc | desc )? with_options_clause?
  static boolean column_key_definition_tail(PsiBuilder builder_, int level_) {
    // Every part of the tail is optional and each wrapper returns true, so in practice this rule
    // succeeds. For example, "primary key" followed by nothing still ends with an empty tail.
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = column_key_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //(clustered | nonclustered)?
  private static boolean column_key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_0")) return false;
    // The result is ignored on purpose. "clustered" or "nonclustered" is optional, and a failed
    // attempt has already rolled itself back.
    column_key_definition_tail_0_0(builder_, level_ + 1);
    return true;
  }

  //clustered | nonclustered
  private static boolean column_key_definition_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_0_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLUSTERED);
    if (!result_) result_ = consumeToken(builder_, ASE_NONCLUSTERED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //( asc | desc )?
  private static boolean column_key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_1")) return false;
    // Same for asc or desc: at most one is consumed, and absence is not an error.
    column_key_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  //asc | desc
  private static boolean column_key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASC);
    if (!result_) result_ = consumeToken(builder_, ASE_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //with_options_clause?
  private static boolean column_key_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_2")) return false;
    // key_option_parser_ is passed as the item parser, so each option inside the with clause is
    // parsed as a key_option.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ( ( encrypt (with <key>)? )
  // | ( off row )
  // | ( in row length_definition? )
  // | ( not compressed )
  // | ( compressed = integer ) )
  public static boolean column_limited_option(PsiBuilder builder_, int level_) {
    // These are alternatives tried in order. "not compressed" comes before "compressed =
    // <integer>", but the two never share a first token, so the order between them does not change
    // the result.
    if (!recursion_guard_(builder_, level_, "column_limited_option")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // <column limited option>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column limited option>");

    result_ = column_limited_option_0(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_1(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_2(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_3(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_LIMITED_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  //encrypt (with <key>)?
  private static boolean column_limited_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ENCRYPT);
    result_ = result_ && column_limited_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean column_limited_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0_1")) return false;
    // The "with <key>" suffix is optional, so encrypt alone is accepted. A "with" that has no key
    // reference after it is rolled back instead of consumed.
    column_limited_option_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean column_limited_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    // The key after WITH is parsed as a reference node of type ASE_KEY_REFERENCE rather than as a
    // plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //off row
  private static boolean column_limited_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_1")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_OFF, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //in row <length definition>?
  private static boolean column_limited_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_2")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_IN, ASE_ROW);
    result_ = result_ && column_limited_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean column_limited_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_2_2")) return false;
    // The length after "in row" is optional. This always returns true, so "in row" by itself is a
    // complete option.
    length_definition(builder_, level_ + 1);
    return true;
  }

  //not compressed
  private static boolean column_limited_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_3")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_NOT, ASE_COMPRESSED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //compressed = <integer>
  private static boolean column_limited_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_4")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The value after "compressed =" must be a number. Without one, the whole option is rolled
    // back, including the "compressed" and "=" tokens.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // not null
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // NOT is checked up front so that input not starting with NOT leaves without building a
    // marker.
    if (!nextTokenIs(builder_, ASE_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_NOT, ASE_NULL);
    // The rule pins only after both NOT and NULL are consumed. Input like "not compressed"
    // therefore fails here with nothing consumed, and column_limited_option can still match it
    // later.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // null
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    // The nullable form is a single NULL token, and it is checked separately from the NOT NULL
    // form above.
    if (!nextTokenIs(builder_, ASE_NULL)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_NULL);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ( column_constraint
  //     | decrypt_default
  //     | column_limited_option )
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // Constraints are tried before decrypt_default and the limited options. So a leading NOT is
    // first offered to the NOT NULL constraint, and "not compressed" only reaches
    // column_limited_option after that attempt rolls back.
    result_ = column_constraint(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name primary key column_key_definition_tail
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Same up-front check for the primary key form, with PRIMARY as the alternative first token.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    // <constraint>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ASE_PRIMARY, ASE_KEY);
    // The definition pins once PRIMARY KEY is consumed. After that the node is completed even if
    // the tail fails.
    pinned_ = result_;
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
