// Stand-in for the Pixelmon mod's evolution rocks.
package com.pixelmongenerations.core.enums;

public enum EnumEvolutionRock {
    IcyRock, MossyRock
}
