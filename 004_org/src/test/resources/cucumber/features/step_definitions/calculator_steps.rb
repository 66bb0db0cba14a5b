Given /^I have entered (\d+) into the calculator$/ do |n|
  @numbers ||= []
  @numbers << n.to_i
end

When /^I press add$/ do
  @result = @numbers.inject(0) { |sum, n| sum + n }
end

Then /^the result should be (\d+) on the screen$/ do |result|
  raise "expected #{result}, got #{@result}" unless @result == result.to_i
end
