{"Epg": [
  {"logo": "{host}/img/logo.png", "name": "TRT 1", "title": "Evening News", "time": "19:00"},
  {"logo": "{host}/img/logo.png", "name": "Kanal D", "title": "Film", "time": "20:00"},
  {"logo": "{host}/img/logo.png", "name": "Show TV", "title": "Quiz", "time": "21:30"}
]}
