print numbers
