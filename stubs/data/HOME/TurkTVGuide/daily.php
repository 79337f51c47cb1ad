{"Daily": [
  {"title": "TRT 1", "url": "{host}/HOME/TurkTVGuide/daily/trt1.php", "icon": "{host}/img/logo.png"},
  {"title": "Kanal D", "url": "{host}/HOME/TurkTVGuide/daily/kanald.php", "icon": "{host}/img/logo.png"}
]}
