require 'test/unit'
require_relative '../lib/books'

class BooksTest < Test::Unit::TestCase
  def test_count
    assert_equal 2, Books.new('Emma', 'Dune').count
  end

  def test_empty
    assert_equal 1, Books.new.count
  end
end
