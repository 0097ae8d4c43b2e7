English
Polski
Español
Français
Italiano
Português
Русский
Sí
No
Sonido
Cargando...
Pulsa una tecla
Nueva partida
Continuar
Opciones
Ranking
Info
Más juegos
Controles
Objetivo
Acerca de
Versión 1.0. Un juego de correr y saltar para teléfonos MIDP 2.0.
Corre por cada una de las cuatro franjas de la pantalla, del borde izquierdo al derecho, saltando edificios, agujeros y nubes. Un choque o una caída cuesta una vida. Cada nivel superado suma una vida y puntos. Supera los 40 niveles para ganar.
5 o fuego: empezar a correr. 6 o derecha: salto corto. 4 o izquierda: salto largo. Tecla izquierda: menú de pausa. En los menús, 2 y 8 o arriba y abajo mueven, 5, fuego o la tecla izquierda eligen, la tecla derecha vuelve atrás.
Idioma
Reiniciar
¿Borrar el ranking y la partida guardada?
El ranking y la partida guardada se han borrado.
¿Salir del juego?
Nivel
Elige tu corredor
Puntos
Vidas
Pulsa 5 para correr
¡Felicidades! Estás en el puesto X del ranking. Escribe tu nombre:
* borra una letra
Jugador
Tu puntuación no entra en el ranking.
Menú principal
¿Volver al menú principal? La partida se guarda para continuarla.
Salir
Mira cómo salta el corredor sobre edificios y agujeros. Tecla derecha: omitir.
Tutorial
Nunca
Una vez
Siempre
