/*
 * Orders games by the sum of the primary and secondary weights in their core data, highest first;
 * getAllGames uses it for the non-default games.
 */
package com.veltevio.game.data;

import java.util.Comparator;

class ScoreComparator implements Comparator {
    final GameRepository repository;

    ScoreComparator(GameRepository gameRepository) {
        repository = gameRepository;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByScore((GameInfo) obj, (GameInfo) obj1);
    }

    public int compareByScore(GameInfo gameinfo, GameInfo gameinfo1) {
        // Both games need a non-null coreData. The larger sum returns -1 so that it sorts first;
        // for example, sums 9 and 4 return -1, and equal sums return 0.
        int i = gameinfo.coreData.getPrimaryWeight() + gameinfo.coreData.getSecondaryWeight();
        int j = gameinfo1.coreData.getPrimaryWeight() + gameinfo1.coreData.getSecondaryWeight();
        byte byte0;
        if (i > j)
            byte0 = -1;
        else if (i < j)
            byte0 = 1;
        else
            byte0 = 0;
        return byte0;
    }
}
