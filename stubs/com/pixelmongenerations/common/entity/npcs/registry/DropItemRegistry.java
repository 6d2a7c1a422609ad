// Stand-in for the Pixelmon mod's drop registry: the plug-in reads pokemonDrops by reflection.
package com.pixelmongenerations.common.entity.npcs.registry;

import com.google.common.collect.TreeBasedTable;
import com.pixelmongenerations.core.enums.EnumSpecies;

public class DropItemRegistry {
    private static TreeBasedTable<EnumSpecies, Integer, PokemonDropInformation> pokemonDrops = TreeBasedTable.create();

    /** Drops of a species' base form, kept under column -1. */
    public static void addDrops(EnumSpecies species, PokemonDropInformation drops) {
        pokemonDrops.put(species, -1, drops);
    }
}
