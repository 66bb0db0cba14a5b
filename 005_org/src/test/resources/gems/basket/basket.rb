# Adds up the prices of a basket and prints the total, with the gems of the bundle it runs in.
prices = { 'tea' => 3, 'bread' => 2 }
total = 0
prices.each_value do |price|
  total += price
end
puts "total #{total}"
puts "bundle: #{defined?(Bundler) ? Bundler.definition.dependencies.map(&:name).join(', ') : 'none'}"
