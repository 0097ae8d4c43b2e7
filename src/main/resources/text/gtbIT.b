English
Polski
Español
Français
Italiano
Português
Русский
Sì
No
Suono
Caricamento...
Premi un tasto
Nuova partita
Continua
Opzioni
Classifica
Info
Altri giochi
Comandi
Obiettivo
Informazioni
Versione 1.0. Un gioco di corsa e salti per telefoni MIDP 2.0.
Corri su ognuna delle quattro fasce dello schermo, dal bordo sinistro a quello destro, saltando edifici, buche e nuvole. Uno scontro o una caduta costa una vita. Ogni livello superato aggiunge una vita e punti. Supera tutti i 40 livelli per vincere.
5 o fuoco: inizia a correre. 6 o destra: salto corto. 4 o sinistra: salto lungo. Tasto sinistro: menu di pausa. Nei menu, 2 e 8 o su e giù spostano, 5, fuoco o il tasto sinistro scelgono, il tasto destro torna indietro.
Lingua
Azzera
Cancellare la classifica e la partita salvata?
La classifica e la partita salvata sono state cancellate.
Uscire dal gioco?
Livello
Scegli il tuo corridore
Punti
Vite
Premi 5 per correre
Complimenti! Sei al posto X della classifica. Scrivi il tuo nome:
* cancella una lettera
Giocatore
Il tuo punteggio non entra in classifica.
Menu principale
Tornare al menu principale? La partita resta salvata per continuarla.
Esci
Guarda come il corridore salta edifici e buche. Tasto destro: salta il tutorial.
Tutorial
Mai
Una volta
Sempre
