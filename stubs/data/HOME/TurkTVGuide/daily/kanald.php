{"Epg": [
  {"logo": "{host}/img/logo.png", "name": "Kanal D", "title": "Series", "time": "20:00"}
]}
