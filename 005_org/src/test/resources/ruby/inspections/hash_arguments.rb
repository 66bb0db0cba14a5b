def pairs
  Hash[1 => 2, 3]
end
