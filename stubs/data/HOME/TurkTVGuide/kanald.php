<html><script>var player = {source: '\/stream\/kanald.m3u8'};</script></html>
