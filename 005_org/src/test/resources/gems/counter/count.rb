require 'tally'

counter = Tally::Counter.zero
counter.add(4, 2)
puts counter.value
puts Tally.sum(1, 2)
