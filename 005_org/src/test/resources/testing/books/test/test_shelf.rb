require 'test/unit'
require_relative '../lib/books'

class ShelfTest < Test::Unit::TestCase
  def test_holds_one
    assert_equal 1, Books.new('Emma').count
  end
end
