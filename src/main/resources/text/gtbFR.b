English
Polski
Español
Français
Italiano
Português
Русский
Oui
Non
Son
Chargement...
Appuyez sur une touche
Nouvelle partie
Continuer
Options
Classement
Infos
Plus de jeux
Commandes
Objectif
À propos
Version 1.0. Un jeu de course et de sauts pour téléphones MIDP 2.0.
Courez sur chacune des quatre bandes de l'écran, du bord gauche au bord droit, en sautant les immeubles, les trous et les nuages. Un choc ou une chute coûte une vie. Chaque niveau passé ajoute une vie et des points. Passez les 40 niveaux pour gagner.
5 ou feu : courir. 6 ou droite : saut court. 4 ou gauche : saut long. Touche gauche : menu pause. Dans les menus, 2 et 8 ou haut et bas déplacent, 5, feu ou la touche gauche choisissent, la touche droite revient.
Langue
Réinitialiser
Effacer le classement et la partie sauvegardée ?
Le classement et la partie sauvegardée ont été effacés.
Quitter le jeu ?
Niveau
Choisissez votre coureur
Score
Vies
Appuyez sur 5 pour courir
Bravo ! Vous êtes numéro X au classement. Entrez votre nom :
* efface une lettre
Joueur
Votre score n'entre pas au classement.
Menu principal
Revenir au menu principal ? La partie est gardée pour la continuer.
Quitter
Regardez le coureur sauter les immeubles et les trous. Touche droite : passer.
Tutoriel
Jamais
Une fois
Toujours
