Feature: Division
  Scenario: Divide two numbers
    Given I have entered 10 into the calculator
    When I press divide
    Then the result should be 10 on the screen
