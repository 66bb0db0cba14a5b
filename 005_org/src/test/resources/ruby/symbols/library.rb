# Core classes the types below are made of.
class String
  def length
  end
end

class Hash
end

# A class with methods and constants.
class Library
  SHELVES = 3
  NAME = "City library"

  def initialize(owner)
    @owner = owner
  end

  # @return [String]
  def title
    NAME
  end

  def self.open
    new
  end
end

greeting = "hello"
catalog = {:ruby => 1}
heading = Library.new.title
