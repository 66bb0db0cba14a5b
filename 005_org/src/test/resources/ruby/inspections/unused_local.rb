def foo
  unused = 42
  1
end
