// Stand-in for the Pixelmon mod's pokemon types.
package com.pixelmongenerations.core.enums;

public enum EnumType {
    Normal, Fire, Water, Electric, Grass, Ice, Fighting, Poison, Ground, Flying, Psychic, Bug, Rock, Ghost, Dragon,
    Dark, Steel, Mystery, Fairy;

    public String getLocalizedName() {
        return name();
    }
}
