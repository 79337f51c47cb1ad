{"Epg": [
  {"logo": "{host}/img/logo.png", "name": "TRT 1", "title": "Morning Show", "time": "08:00"},
  {"logo": "{host}/img/logo.png", "name": "TRT 1", "title": "Evening News", "time": "19:00"}
]}
