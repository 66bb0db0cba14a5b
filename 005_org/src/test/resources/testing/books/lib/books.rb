# Books on a shelf, counted by their titles.
class Books
  def initialize(*titles)
    @titles = titles
  end

  def count
    @titles.size
  end
end
