notify { 'hello from puppet': }
