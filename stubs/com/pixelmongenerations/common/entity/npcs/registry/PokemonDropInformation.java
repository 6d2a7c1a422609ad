// Stand-in for the Pixelmon mod's drops of one species: the plug-in reads these fields by reflection.
package com.pixelmongenerations.common.entity.npcs.registry;

import org.spongepowered.api.item.inventory.ItemStack;

public class PokemonDropInformation {
    private ItemStack mainDrop, rareDrop, optDrop1, optDrop2;
    private int mainDropMin, mainDropMax, rareDropMin, rareDropMax, optDrop1Min, optDrop1Max, optDrop2Min, optDrop2Max;

    public PokemonDropInformation(ItemStack mainDrop, int mainDropMin, int mainDropMax, ItemStack rareDrop, int rareDropMin,
            int rareDropMax, ItemStack optDrop1, int optDrop1Min, int optDrop1Max, ItemStack optDrop2, int optDrop2Min,
            int optDrop2Max) {
        this.mainDrop = mainDrop;
        this.mainDropMin = mainDropMin;
        this.mainDropMax = mainDropMax;
        this.rareDrop = rareDrop;
        this.rareDropMin = rareDropMin;
        this.rareDropMax = rareDropMax;
        this.optDrop1 = optDrop1;
        this.optDrop1Min = optDrop1Min;
        this.optDrop1Max = optDrop1Max;
        this.optDrop2 = optDrop2;
        this.optDrop2Min = optDrop2Min;
        this.optDrop2Max = optDrop2Max;
    }
}
