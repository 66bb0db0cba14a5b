# Stops in a method called from a method: the frames pick, fill and the script, the string w.
class Basket
  def pick(name)
    w = name.capitalize
    puts "picked #{w}"
    w
  end
end

def fill
  Basket.new.pick("pear")
end

fill
