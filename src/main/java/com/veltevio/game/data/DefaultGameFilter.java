/*
 * Passes only games whose isDefault flag is set; GameRepository.getDefaultGames queries with it.
 */
package com.veltevio.game.data;

class DefaultGameFilter implements GameFilter {
    final GameRepository repository;

    DefaultGameFilter(GameRepository gameRepository) {
        repository = gameRepository;
    }

    @Override
    public boolean matches(GameInfo gameinfo) {
        return gameinfo.isDefault;
    }
}
