{"Kanallar": [
  {"KanalNo": 301, "KanalAdi": "ElTurko 1", "KanalLogo": "{host}/img/logo.png", "Bayrak": "{host}/img/logo.png", "ServerUrl": "{host}/stream/elturko1.m3u8", "UserAgent": "", "Headers": "", "PatternText": "", "StaticText": "", "KategoriNo": "888", "PlayerType": "hls", "Aciklama": "ElTurko 1 live"}
]}
