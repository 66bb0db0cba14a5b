# A shelf of *books*.
#
# Adds books with +add+ and counts them with +size+.
class Shelf
  def initialize
    @books = []
  end

  def add(title)
    @books << title
    self
  end

  def size
    @books.size
  end

  def include?(title)
    @books.include?(title)
  end
end
