English
Polski
Español
Français
Italiano
Português
Русский
Sim
Não
Som
Carregando...
Pressione uma tecla
Novo jogo
Continuar
Opções
Ranking
Info
Mais jogos
Controles
Objetivo
Sobre
Versão 1.0. Um jogo de corrida e saltos para telefones MIDP 2.0.
Corra por cada uma das quatro faixas da tela, da borda esquerda à direita, saltando prédios, buracos e nuvens. Uma batida ou uma queda custa uma vida. Cada nível superado soma uma vida e pontos. Supere os 40 níveis para vencer.
5 ou fogo: começar a correr. 6 ou direita: salto curto. 4 ou esquerda: salto longo. Tecla esquerda: menu de pausa. Nos menus, 2 e 8 ou cima e baixo movem, 5, fogo ou a tecla esquerda escolhem, a tecla direita volta.
Idioma
Reiniciar
Apagar o ranking e o jogo salvo?
O ranking e o jogo salvo foram apagados.
Sair do jogo?
Nível
Escolha seu corredor
Pontos
Vidas
Pressione 5 para correr
Parabéns! Você é o número X do ranking. Digite seu nome:
* apaga uma letra
Jogador
Sua pontuação não entra no ranking.
Menu principal
Voltar ao menu principal? O jogo fica salvo para continuar depois.
Sair
Veja como o corredor salta prédios e buracos. Tecla direita: pular o tutorial.
Tutorial
Nunca
Uma vez
Sempre
