def run(x)
  yield (x, 1)
end

puts (1, 2)
