English
Polski
Español
Français
Italiano
Português
Русский
Tak
Nie
Dźwięk
Wczytywanie...
Naciśnij dowolny klawisz
Nowa gra
Kontynuuj
Opcje
Ranking
Info
Więcej gier
Sterowanie
Cel gry
O grze
Wersja 1.0. Gra w bieganie i skakanie na telefony MIDP 2.0.
Biegnij przez każdy z czterech pasów ekranu, od lewej krawędzi do prawej, przeskakując budynki, dziury i chmury. Zderzenie lub upadek kosztuje życie. Każdy ukończony poziom daje życie i punkty. Przejdź wszystkie 40 poziomów, aby wygrać.
5 lub ogień: start biegu. 6 lub w prawo: krótki skok. 4 lub w lewo: długi skok. Lewy klawisz: menu pauzy. W menu 2 i 8 lub góra i dół przesuwają, 5, ogień lub lewy klawisz wybierają, prawy klawisz wraca.
Język
Resetuj
Usunąć ranking i zapisaną grę?
Ranking i zapisana gra zostały usunięte.
Wyjść z gry?
Poziom
Wybierz biegacza
Wynik
Życia
Naciśnij 5, aby biec
Gratulacje! Jesteś na miejscu X w rankingu. Wpisz swoje imię:
* usuwa literę
Gracz
Twój wynik nie mieści się w rankingu.
Menu główne
Wrócić do menu głównego? Gra zostanie zachowana na później.
Wyjdź
Zobacz, jak biegacz przeskakuje budynki i dziury. Prawy klawisz: pomiń.
Samouczek
Nigdy
Raz
Zawsze
