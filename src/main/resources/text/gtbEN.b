English
Polski
Español
Français
Italiano
Português
Русский
Yes
No
Sound
Loading...
Press any key
New game
Continue
Options
Ranking
Info
More games
Controls
Objective
About
Version 1.0. A running and jumping game for MIDP 2.0 phones.
Run across each of the four bands of the screen, from the left edge to the right one, jumping over buildings, holes and clouds. A crash or a fall costs a life. Each level passed adds a life and points. Pass all 40 levels to win.
5 or fire: start running. 6 or right: short jump. 4 or left: long jump. Left soft key: pause menu. In menus, 2 and 8 or up and down move, 5, fire or the left soft key choose, the right soft key goes back.
Language
Reset
Delete the ranking and the saved game?
The ranking and the saved game have been deleted.
Exit the game?
Level
Choose your runner
Score
Lives
Press 5 to run
Congratulations! You are number X in the ranking. Enter your name:
* deletes a letter
Player
Your score is not in the ranking.
Main menu
Back to the main menu? Your game is kept to continue later.
Exit
Watch how the runner jumps over buildings and holes. Right soft key: skip.
Tutorial
Never
Once
Always
