def set_it
  MY_CONST = 5
end
