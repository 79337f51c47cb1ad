{"Kanallar": [
  {"KanalNo": 9995, "KanalAdi": "Haber Özel", "KanalLogo": "{host}/img/logo.png", "Bayrak": "{host}/img/logo.png", "ServerUrl": "{host}/stream/haber1.m3u8", "UserAgent": "", "Headers": "", "PatternText": "", "StaticText": "", "KategoriNo": "2", "PlayerType": "hls", "Aciklama": "Haber Özel live"},
  {"KanalNo": 201, "KanalAdi": "Haber 1", "KanalLogo": "{host}/img/logo.png", "Bayrak": "{host}/img/logo.png", "ServerUrl": "{host}/stream/haber1.m3u8", "UserAgent": "", "Headers": "", "PatternText": "", "StaticText": "", "KategoriNo": "2", "PlayerType": "hls", "Aciklama": "Haber 1 live"},
  {"KanalNo": 202, "KanalAdi": "Haber 2", "KanalLogo": "{host}/img/logo.png", "Bayrak": "{host}/img/logo.png", "ServerUrl": "{host}/stream/haber2.m3u8", "UserAgent": "", "Headers": "", "PatternText": "", "StaticText": "", "KategoriNo": "2", "PlayerType": "hls", "Aciklama": "Haber 2 live"}
]}
