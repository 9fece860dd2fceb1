/*
 * Inverse of DefaultGameFilter: passes games whose isDefault flag is false; getNonDefaultGames
 * queries with it.
 */
package com.veltevio.game.data;

class NonDefaultGameFilter implements GameFilter {
    final GameRepository repository;

    NonDefaultGameFilter(GameRepository gameRepository) {
        repository = gameRepository;
    }

    @Override
    public boolean matches(GameInfo gameinfo) {
        return !gameinfo.isDefault;
    }
}
