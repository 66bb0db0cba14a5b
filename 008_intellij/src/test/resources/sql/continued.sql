PROMPT Loading -
employees
