require 'tally'

counter = Tally::Counter.new(2)
counter.add(3)
puts counter.value
