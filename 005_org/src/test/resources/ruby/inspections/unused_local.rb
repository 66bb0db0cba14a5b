def answer
  unused = 42
  1
end
