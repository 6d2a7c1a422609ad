// Stand-in for the Pixelmon mod's species list, cut down to the small species data set of the stand-in.
package com.pixelmongenerations.core.enums;

public enum EnumSpecies {
    Pikachu(25), Raichu(26), Eevee(133), Vaporeon(134), Espeon(196), Umbreon(197), Leafeon(470), Glaceon(471),
    Karrablast(588), Escavalier(589), Shelmet(616), Accelgor(617), Sylveon(700);

    private final int nationalPokedexNumber;

    EnumSpecies(int nationalPokedexNumber) {
        this.nationalPokedexNumber = nationalPokedexNumber;
    }

    public int getNationalPokedexInteger() {
        return nationalPokedexNumber;
    }
}
