<html><script>var old = "/stream/old.m3u8"; var now = "/stream/showtv.m3u8";</script></html>
