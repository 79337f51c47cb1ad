<html><body><h1>Web TV</h1><p>Live stream page.</p></body></html>
