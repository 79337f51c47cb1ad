{"TurkTVGuide": [
  {"ads_tip": "Admob", "main_link": "{host}/HOME/TurkTVGuide/kategory.php", "app_id": "sample-app-id", "banner_unit_id": "sample-banner-unit", "inter_unit_id": "sample-inter-unit", "iron_id": "sample-iron-key"}
]}
