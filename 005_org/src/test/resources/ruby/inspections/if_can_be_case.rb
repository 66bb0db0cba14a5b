def kind(x)
  if x == 1
    :one
  elsif x == 2
    :two
  elsif x == 3
    :three
  elsif x == 4
    :four
  end
end
