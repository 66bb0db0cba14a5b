class Shelf
  def count_books
    0
  end

  def report
    count_books
  end
end
