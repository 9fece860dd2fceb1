/*
 * Predicate that queryGames applies to each row it reads; when the filter is null, queryGames
 * keeps every row.
 */
package com.veltevio.game.data;

interface GameFilter {
    public abstract boolean matches(GameInfo gameinfo);
}
