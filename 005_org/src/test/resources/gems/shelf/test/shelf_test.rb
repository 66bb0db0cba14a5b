require 'test/unit'
require_relative '../lib/shelf'

class ShelfTest < Test::Unit::TestCase
  def test_size
    assert_equal 2, Shelf.new.add('Emma').add('Dune').size
  end

  def test_empty
    assert_equal 1, Shelf.new.size
  end
end
