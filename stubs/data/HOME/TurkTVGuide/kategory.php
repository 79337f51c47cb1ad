{"Kategory": [
  {"cat_id": 1, "kategory": "Ulusal", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": "{host}/HOME/TurkTVGuide/ulusal.php"},
  {"cat_id": 2, "kategory": "Haber", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": "{host}/HOME/TurkTVGuide/haber.php"},
  {"cat_id": "bad", "kategory": "Bad row", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": ""},
  {"cat_id": 888, "kategory": "ElTurko", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": "{host}/HOME/TurkTVGuide/elturko.php"},
  {"cat_id": 9993, "kategory": "Favorites", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": ""},
  {"cat_id": 9996, "kategory": "Daily Programme", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": ""},
  {"cat_id": 9997, "kategory": "TV Guide", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": ""},
  {"cat_id": 9998, "kategory": "Web TV", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": "{host}/HOME/TurkTVGuide/web.php"},
  {"cat_id": 9999, "kategory": "Our Site", "ulke": "TR", "cat_foto": "{host}/img/logo.png", "ulke_flag": "{host}/img/logo.png", "cat_url": "{host}/HOME/TurkTVGuide/info.php"}
]}
