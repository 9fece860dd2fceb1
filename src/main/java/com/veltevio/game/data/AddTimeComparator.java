/*
 * Orders games by ascending addTimestamp, so games added earlier come first; GameRepository uses
 * it to sort the default games.
 */
package com.veltevio.game.data;

import java.util.Comparator;

class AddTimeComparator implements Comparator {
    final GameRepository repository;

    AddTimeComparator(GameRepository gameRepository) {
        repository = gameRepository;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByAddTime((GameInfo) obj, (GameInfo) obj1);
    }

    public int compareByAddTime(GameInfo gameinfo, GameInfo gameinfo1) {
        // Compares the values directly rather than returning their difference, so large timestamps
        // cannot overflow an int; for example, 5 against 9 returns -1.
        byte result = 0;
        if (gameinfo.addTimestamp > gameinfo1.addTimestamp)
            result = 1;
        else if (gameinfo.addTimestamp < gameinfo1.addTimestamp)
            result = -1;
        return result;
    }
}
