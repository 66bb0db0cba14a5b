count = 0
count += 1
console.log count
