// Stand-in for the Pixelmon mod's base stats.
package com.pixelmongenerations.common.entity.pixelmon.stats;

public enum StatsType {
    HP("HP"), Attack("Attack"), Defence("Defence"), SpecialAttack("Sp. Attack"), SpecialDefence("Sp. Defence"),
    Speed("Speed");

    private final String localizedName;

    StatsType(String localizedName) {
        this.localizedName = localizedName;
    }

    public String getLocalizedName() {
        return localizedName;
    }
}
