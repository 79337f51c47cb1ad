<html><body><h1>TV Guide</h1><p>Terms of use: the guide lists channels and programmes for information.</p></body></html>
