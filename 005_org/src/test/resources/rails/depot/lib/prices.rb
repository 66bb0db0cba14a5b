module Prices
  def self.format(cents)
    format('%.2f', cents / 100.0)
  end
end
